/*
 * Holds the system display density, read once when the class loads, beside two static fields left
 * at their defaults.
 */
package com.alnevex.xxtuincom.widget.qmui;

import android.content.res.Resources;

public class QMUIDisplayHelper {
    public static final float density = Resources.getSystem().getDisplayMetrics().density;
    public static float densityScale;
    private static Boolean cachedFlag = null;
}
