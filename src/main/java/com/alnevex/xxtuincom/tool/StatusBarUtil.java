package com.alnevex.xxtuincom.tool;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 状态栏
 */
public class StatusBarUtil {

    private static int statusBarHeight;

    /**
     * Both constructors are kept so the view can be inflated from XML (the AttributeSet form) or
     * created in code.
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
