// Stand-in for the AdPoymer SDK's open-screen video view (com.ly.adpoymer.view.FeedVideoView); the
// SDK is a vendor library that can't be had here. Renderers are not rebuilt, and no ad ever loads
// here to be drawn.
package com.ly.adpoymer.view;

import android.content.Context;
import android.view.ViewGroup;

import com.ly.adpoymer.adapter.AdAdapter;
import com.ly.adpoymer.model.ConfigResponseModel;

public class FeedVideoView {

    public FeedVideoView(Context context, ConfigResponseModel.Config config, ViewGroup container, String ration,
            Object ad, AdAdapter.AdListener listener) {
    }

    public void setTouchListener(VideoTouchListener listener) {
    }

    public interface VideoTouchListener {

        void onActionDown(float x, float y);

        void onActionUp(float x, float y);
    }
}
