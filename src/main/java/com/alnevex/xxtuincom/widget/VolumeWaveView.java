package com.alnevex.xxtuincom.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 随说话音量起伏的声波线，振幅为 0~1 相对于控件半高
 */
public class VolumeWaveView extends View {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path path = new Path();
    private float amplitude;

    public VolumeWaveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.GREEN);
    }

    public void setAmplitude(float amplitude) {
        this.amplitude = Math.min(1f, amplitude);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float middle = getHeight() / 2f;
        path.reset();
        path.moveTo(0, middle);
        for (int x = 1; x <= getWidth(); x++) {
            path.lineTo(x, middle + (float) Math.sin(x * 4 * Math.PI / Math.max(1, getWidth())) * amplitude * middle);
        }
        canvas.drawPath(path, paint);
    }
}
