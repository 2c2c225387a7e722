package com.alnevex.nutil.control.progress.Material;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 功能描述：水平进度条，布局中写类名即可，不需要另设 style
 */
public class MaterialProgressBar extends ProgressBar {

    public MaterialProgressBar(Context context) {
        this(context, null);
    }

    public MaterialProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
