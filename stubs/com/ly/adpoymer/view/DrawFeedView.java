// Stand-in for the AdPoymer SDK's open-screen view (com.ly.adpoymer.view.DrawFeedView); the SDK is
// a vendor library that can't be had here. Renderers are not rebuilt, and no ad ever loads here to
// be drawn.
package com.ly.adpoymer.view;

import android.content.Context;
import android.view.ViewGroup;

import com.ly.adpoymer.adapter.AdAdapter;
import com.ly.adpoymer.model.ConfigResponseModel;

public class DrawFeedView {

    public DrawFeedView(Context context, ConfigResponseModel.Config config, ViewGroup container, String ration,
            Object ad, AdAdapter.AdListener listener) {
    }

    public void setTouchListener(DrawTouchListener listener) {
    }

    public interface DrawTouchListener {

        void onActionDown(float x, float y);

        void onActionUp(float x, float y);
    }
}
