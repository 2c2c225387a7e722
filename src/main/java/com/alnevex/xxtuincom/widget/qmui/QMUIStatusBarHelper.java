/*
 * Keeps static status and title bar heights and a cached height, all starting at -1, with cached
 * flags starting at zero.
 */
package com.alnevex.xxtuincom.widget.qmui;

@SuppressWarnings("WeakerAccess")
public class QMUIStatusBarHelper {
    public static float statusBarHeight = -1;
    public static float titleBarHeight = -1;
    private static int cachedStatusBarHeight = -1;
    private static int cachedFlags;
}
