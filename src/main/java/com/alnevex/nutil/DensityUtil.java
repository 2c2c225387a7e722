/*
 * Converts dp to pixels using a density read once from a context and cached for later calls.
 */
package com.alnevex.nutil;

import android.content.Context;

/**
 * 根据手机的分辨率从 dp-px
 *
 */
public class DensityUtil {

    private DensityUtil() {
    }

    private static float DEFAULT_DENSITY = 1.5f;

    private static float density = 0;

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int dp2px(Context context, float dpValue) {
        if (density == 0) {
            if (context != null) {
                density = getDensity(context);
            }
            // Falls back to 1.5 when no context was given or it reported zero; e.g. 10 dp then
            // gives (int)(15.5) = 15 px.
            if (density == 0) {
                density = DEFAULT_DENSITY;
            }
        }
        return (int) (dpValue * density + 0.5f);
    }


}
