/*
 * Paints a row background in two colors split horizontally at splitY, choosing the layout from the
 * select value given to the constructor or to setSelect. Width and height come from
 * onBoundsChange, and drawing starts at the canvas origin, not at the left and top of the bounds.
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
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;

public class RealBusBackDrawable extends Drawable {

    private @ColorInt int fillColor = 0;
    private @ColorInt int bottomColor = Color.GRAY;
    private int mWidth;
    private int mHeight;
    private Paint topPaint;
    private Paint bottomPaint;
    /**
     * Height in pixels of the top band; it is used only when select is -1 or 1.
     */
    private int splitY = 30;

    private @SELECT int select;

    public RealBusBackDrawable(@SELECT int select,@ColorInt int fillColor, @ColorInt int bottomColor){
        this.select = select;
        this.fillColor = fillColor;
        this.bottomColor = bottomColor;
        init();
    }

    private void init(){

        topPaint = new Paint();
        topPaint.setStyle(Paint.Style.FILL);
        topPaint.setAntiAlias(true);

        bottomPaint = new Paint();
        bottomPaint.setStyle(Paint.Style.FILL);
        bottomPaint.setAntiAlias(true);


    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        mWidth = bounds.right - bounds.left;
        mHeight = bounds.bottom - bounds.top;
    }

    /**
     * Select -1 puts fillColor above splitY and bottomColor below, 1 swaps them, and 0 floods the
     * canvas with fillColor. With height 100 and splitY 30, select 1 gives a 30-pixel bottomColor
     * band over 70 pixels of fillColor. The colors are copied into the paints here, since init
     * leaves them unset.
     */
    @Override
    public void draw(@NonNull Canvas canvas) {

        topPaint.setColor(fillColor);
        bottomPaint.setColor(bottomColor);

       switch (select){
           case -1:
               canvas.drawRect(new Rect(0, 0, mWidth, splitY), topPaint);
               canvas.drawRect(new Rect(0, splitY, mWidth, mHeight), bottomPaint);
               break;
           case 0:
               canvas.drawColor(fillColor);
               break;
           case 1:
               canvas.drawRect(new Rect(0, 0, mWidth, splitY), bottomPaint);
               canvas.drawRect(new Rect(0, splitY, mWidth, mHeight), topPaint);
               break;

       }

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

    /**
     * Both setters only store the value, which shows on the next draw.
     */
    public void setSplitY(int splitY){
        this.splitY = splitY;
    }

    public void setSelect(@SELECT int select){
        this.select = select;
    }

    @IntDef({-1, 0, 1})
    public @interface SELECT {

    }


}
