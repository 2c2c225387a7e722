// Part of the replacement for the ImmersionBar library (com.gyf.barlibrary), which Maven Central
// does not serve: the colour check the app uses to choose dark or light status bar text.
package com.gyf.barlibrary;

import android.graphics.Color;

public final class FlymeOSStatusBarFontUtils {

    private FlymeOSStatusBarFontUtils() {
    }

    /**
     * A colour counts as black when its grey level (0 to 255, by the usual luma weights) is below
     * level.
     */
    public static boolean isBlackColor(int color, int level) {
        int grey = (int) (Color.red(color) * 0.299 + Color.green(color) * 0.587 + Color.blue(color) * 0.114);
        return grey < level;
    }
}
