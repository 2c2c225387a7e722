/*
 * Exposes getSubWay to page JavaScript and returns the string that the SubWayModelInterface held
 * in modelInterface supplies.
 */
package com.alnevex.xxtuincom.ui;

import android.webkit.JavascriptInterface;

import com.alnevex.nutil.L;

public class SubWayInterface {
    /**
     * Must be assigned before script calls getSubWay, which dereferences it.
     */
    SubWayModelInterface modelInterface;

    public interface SubWayModelInterface{
        String getSubWayModel();
    }
    public static class SubWayWebModel{

    }
    @JavascriptInterface
    public String getSubWay(){
        L.d("WTF","获取SubWayModel");
        L.d("WTF",modelInterface.getSubWayModel());
        return  modelInterface.getSubWayModel();
    }
}
