/*
 * Sizes a placeholder view to the system status bar height, so content drawn under the status bar
 * is pushed down. The height is read from the platform's status_bar_height dimension and cached.
 */
package com.alnevex.xxtuincom.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 状态栏
 */
public class StatusBarUtil {

    /**
     * Pixel height shared by every call. A value of 0 means the height has not been read yet, so
     * if the resource is missing, the lookup repeats on every call.
     */
    private static int statusBarHeight;

    /**
     * 把占位的 view 高度设为状态栏高度，页面内容画在状态栏下面时用它把内容顶下来
     */
    public static void adjustStatusBar(View statusBar, Activity activity) {
        if (statusBarHeight == 0) {
            int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            statusBarHeight = resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
        }
        ViewGroup.LayoutParams lp = statusBar.getLayoutParams();
        // statusBar must already have LayoutParams, which it has once inflated into a layout.
        // Otherwise lp is null.
        lp.height = statusBarHeight;
        statusBar.setLayoutParams(lp);
    }

    /**
     * Plain View subclass that can serve as the placeholder in XML layouts.
     */
    public static class StatusBarView extends View {
        public StatusBarView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public StatusBarView(Context context) {
            super(context);
        }
    }


}
