package com.alnevex.nutil.widget.adrollpage;

import android.content.Context;

public class Util {

    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
