/*
 * Draws a filled circle centered in its bounds with a text label centered on it. The text size is
 * fixed at construction by converting 14 through AppTool.dp2px with the activity that
 * AppActivityManager reports as current.
 */
package com.alnevex.xxtuincom.widget.realBus;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;

import com.alnevex.nutil.base.app.AppActivityManager;
import com.alnevex.xxtuincom.tool.AppTool;

public class RealBusRoundTextDrawable extends Drawable {

    private @ColorInt
    int circleColor = Color.BLUE;
    private @ColorInt int mTextColor = Color.WHITE;
    private Paint circlePaint;
    private float textSize = 14f;
    private Paint textPaint;
    private String text;
    private int mWidth, mHeight;

    public RealBusRoundTextDrawable(){
        init();
    }

    private void init(){

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(circleColor);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(mTextColor);
        textPaint.setTextSize(AppTool.dp2px(AppActivityManager.getInstance().getCurrentActivity(), textSize));

    }

    @Override
    public void draw(@NonNull Canvas canvas) {

        // Radius is half the smaller side, so a 40 by 30 box gets radius 15.
        canvas.drawCircle(mWidth / 2, mHeight / 2, min(mWidth / 2, mHeight / 2), circlePaint);

        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        // Ascent is negative, so subtracting half of ascent plus descent lowers the baseline until
        // the glyphs sit centered. For example, ascent -30 and descent 8 put the baseline 11
        // pixels below the middle.
        canvas.drawText(text, mWidth / 2, (mHeight / 2) - (fm.descent + fm.ascent) / 2, textPaint);
    }


    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        mWidth = bounds.right - bounds.left;
        mHeight = bounds.bottom - bounds.top;
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    public void setText(String text){
        this.text = text;
    }

    /**
     * Updates the paint as well as the field, because draw never reapplies circleColor.
     */
    public void setCircleColor(@ColorInt int color){
        this.circleColor = color;
        this.circlePaint.setColor(color);
    }

    private float min(float val, float min){
        return val > min ? min : val;
    }

}
