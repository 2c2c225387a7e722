package com.alnevex.xxtuincom.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 大图：按图片坐标摆放子 view（站点、景点、车辆），坐标乘以 getScale() 即为 view 内的位置。
 * 图片按 xxhdpi 绘制，所以在本机上的缩放为 density / 3；图片本身是一块底色
 */
public class MyLargeImageView extends RelativeLayout {
    private static final int IMAGE_WIDTH = 3300;
    private static final int IMAGE_HEIGHT = 1700;

    private final float scale;

    public MyLargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scale = context.getResources().getDisplayMetrics().density / 3;
        setBackgroundColor(Color.parseColor("#FFB3E5FC"));
    }

    public float getScale() {
        return scale;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(MeasureSpec.makeMeasureSpec((int) (IMAGE_WIDTH * scale), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((int) (IMAGE_HEIGHT * scale), MeasureSpec.EXACTLY));
    }
}
