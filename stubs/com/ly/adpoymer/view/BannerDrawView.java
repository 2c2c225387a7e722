// Stand-in for the AdPoymer SDK's drawn banner view (com.ly.adpoymer.view.BannerDrawView); the SDK
// is a vendor library that can't be had here. Renderers are not rebuilt, and no ad ever loads here
// to be drawn.
package com.ly.adpoymer.view;

import android.content.Context;

import com.ly.adpoymer.adapter.AdAdapter;
import com.ly.adpoymer.model.ConfigResponseModel;

import java.util.List;

public class BannerDrawView {

    public BannerDrawView(Context context, ConfigResponseModel.Config config, String ration, List<?> ads,
            AdAdapter.AdListener listener, int refresh, Object param) {
    }

    public void setRefresh(int refresh) {
    }

    public void setTouchListener(BannerDrawTouchListener listener) {
    }

    public interface BannerDrawTouchListener {

        void onActionDown(float x, float y);

        void onActionUp(float x, float y);
    }
}
