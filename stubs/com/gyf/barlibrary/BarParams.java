// Part of the replacement for the ImmersionBar library (com.gyf.barlibrary), which Maven Central
// does not serve: the status bar settings an ImmersionBar collects until init() applies them.
package com.gyf.barlibrary;

public class BarParams {
    /** Alpha of the status bar; nothing here sets it, so it stays 0. */
    public float statusBarAlpha = 0.0f;
    /** Colour (not a resource id); null leaves the window's colour as it is. */
    public Integer statusBarColor;
    public boolean statusBarDarkFont;
    public boolean fitsSystemWindows;
    /** Whether the content is laid out under a see-through status bar. */
    public boolean transparentStatusBar;
    /** Id of a title bar view that is pushed down by the status bar's height, or 0. */
    public int titleBarViewId;
}
