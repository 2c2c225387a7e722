/*
 * Exposes the subway line data to JavaScript in a WebView: getSubWay reads a string from the
 * SubWayModelInterface given to the constructor, logs it and returns it to the page, so that
 * source must be set before any script call.
 */
package com.alnevex.xxtuincom.ui.subway.model;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.alnevex.nutil.L;

/**
 * 地铁页面地铁线路数据的javascript Interface
 */
public class SubWayInterface {
    Context mContext;
    SubWayModelInterface modelSource;

    /**
     * Instantiate the interface and set the context
     */
    public SubWayInterface(Context c,SubWayModelInterface source) {
        mContext = c;
        modelSource=source;
    }

    @JavascriptInterface
    public String getSubWay() {
        L.d("WTF","获取SubWayModel");
        L.d("WTF",modelSource.getSubWayModel());
        return modelSource.getSubWayModel();
    }

    public interface SubWayModelInterface {
        String getSubWayModel();
    }
    public static class SubWayWebModel {
        public String start_name;
        public String end_name;
    }


}
