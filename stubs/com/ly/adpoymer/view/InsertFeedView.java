// Stand-in for the AdPoymer SDK's feed insert view (com.ly.adpoymer.view.InsertFeedView); the SDK
// is a vendor library that can't be had here. Renderers are not rebuilt, and no ad ever loads here
// to be shown.
package com.ly.adpoymer.view;

import android.content.Context;

import com.ly.adpoymer.adapter.AdAdapter;
import com.ly.adpoymer.model.ConfigResponseModel;

public class InsertFeedView {

    public InsertFeedView(Context context, ConfigResponseModel.Config config, String ration, Object ad,
            AdAdapter.AdListener listener) {
    }

    public void show() {
    }

    public void pause() {
    }

    public void resume() {
    }
}
