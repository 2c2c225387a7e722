package com.alnevex.xxtuincom.widget;

import android.content.Context;
import android.widget.TextView;

/**
 * 跑马灯文字：一直当作有焦点，单行的 marquee 文字不用获取焦点也会滚动
 */
public class AutoScrollTextView extends TextView {

    public AutoScrollTextView(Context context) {
        super(context);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
