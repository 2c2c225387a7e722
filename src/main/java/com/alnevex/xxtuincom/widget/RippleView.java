package com.alnevex.xxtuincom.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * 从中心向外扩散的波纹，语音搜索聆听时显示
 */
public class RippleView extends View {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long duration = 2000;
    private Interpolator interpolator = new LinearInterpolator();
    private ValueAnimator animator;
    private float fraction = -1;

    public RippleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void start() {
        stopImmediately();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            fraction = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /**
     * 当前这一圈波纹扩散完后停止
     */
    public void stop() {
        if (animator != null) {
            animator.setRepeatCount(0);
        }
    }

    public void stopImmediately() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        fraction = -1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (fraction < 0) {
            return;
        }
        int alpha = paint.getAlpha();
        paint.setAlpha((int) (255 * (1 - fraction)));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f * fraction, paint);
        paint.setAlpha(alpha);
    }
}
