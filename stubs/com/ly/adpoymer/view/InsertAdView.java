// Stand-in for the AdPoymer SDK's insert view (com.ly.adpoymer.view.InsertAdView); the SDK is a
// vendor library that can't be had here. Renderers are not rebuilt, and no ad ever loads here to be
// shown.
package com.ly.adpoymer.view;

import android.content.Context;

import com.ly.adpoymer.adapter.AdAdapter;
import com.ly.adpoymer.model.ConfigResponseModel;

import java.util.List;

public class InsertAdView {

    public InsertAdView(Context context, ConfigResponseModel.Config config, String ration, List<?> ads,
            AdAdapter.AdListener listener, Object param) {
    }

    public void show() {
    }

    public void pause() {
    }

    public void resume() {
    }
}
