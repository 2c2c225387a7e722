package com.alnevex.xxtuincom.widget;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.alnevex.nutil.DensityUtil;

/**
 * 功能描述：按钮上的加载圈。show() 在文字左边画一个转动的圆弧，hide() 还原按钮原来的图标
 */
public class LoadingDrawableUtil {
    private final TextView textView;
    private Drawable[] drawables;
    private ValueAnimator animator;

    public LoadingDrawableUtil(TextView textView) {
        this.textView = textView;
    }

    public void show() {
        show(textView.getCurrentTextColor(), 2);
    }

    /**
     * @param color       圆弧颜色
     * @param strokeWidth 圆弧线宽，单位 dp
     */
    public void show(int color, int strokeWidth) {
        if (animator != null) {
            return;
        }
        drawables = textView.getCompoundDrawables();
        final ArcDrawable arc = new ArcDrawable(color, DensityUtil.dp2px(textView.getContext(), strokeWidth));
        int size = (int) textView.getTextSize();
        arc.setBounds(0, 0, size, size);
        textView.setCompoundDrawables(arc, drawables[1], drawables[2], drawables[3]);
        animator = ValueAnimator.ofFloat(0, 360);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            arc.angle = (float) animation.getAnimatedValue();
            arc.invalidateSelf();
        });
        animator.start();
    }

    public void hide() {
        if (animator == null) {
            return;
        }
        animator.cancel();
        animator = null;
        textView.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    public void destroy() {
        hide();
    }

    private static class ArcDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF oval = new RectF();
        private float angle;

        ArcDrawable(int color, int strokeWidth) {
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
        }

        @Override
        public void draw(Canvas canvas) {
            float inset = paint.getStrokeWidth() / 2;
            oval.set(getBounds());
            oval.inset(inset, inset);
            canvas.drawArc(oval, angle, 270, false, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
