package com.alnevex.xxtuincom.widget.MarqueenTextView;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.alnevex.xxtuincom.data.resultData.AdvertisementResult;

/**
 * 单行文字的跑马灯内容，公告显示标题
 */
public class SimpleMF<E> extends MarqueeFactory<TextView, E> {

    public SimpleMF(Context context) {
        super(context);
    }

    @Override
    protected TextView generateMarqueeItemView(E data) {
        TextView textView = new TextView(mContext);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setText(data instanceof AdvertisementResult ? ((AdvertisementResult) data).title : String.valueOf(data));
        return textView;
    }
}
