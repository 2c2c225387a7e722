/*
 * Draws a vertical dotted track through the horizontal center, with a ring marking the stop at
 * circleY. The position value selects the segments: 1 draws only the part below circleY, -1 only
 * the part above with no ring, and 0 both. setPosition also clears the color of the segment that
 * position hides. Because draw copies both colors into the paints each time, the color setters
 * take effect on the next draw.
 */
package com.alnevex.xxtuincom.widget.realBus;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;

import com.alnevex.nutil.L;

public class RealBusLineDrawable extends Drawable {

    private @ColorInt int primaryColor = Color.BLUE;
    private @ColorInt int secondaryColor = Color.YELLOW;

    /**
     * Vertical center of the ring in pixels and the point where the upper and lower segments meet.
     */
    private int circleY = 30;

    private int mWidth,mHeight;
    private Paint primaryPaint;
    private Paint secondaryPaint;
    private Paint primaryDashPaint;
    private Paint secondaryDashPaint;
    private Paint strokePaint;
    private Paint fillPaint;

    private @RealBusLineDrawable.POSITION int position;

    RealBusLineDrawable() {
        init();
    }

    private void init(){
        primaryPaint = new Paint();
        primaryPaint.setStyle(Paint.Style.FILL);
        primaryPaint.setAntiAlias(true);

        secondaryPaint = new Paint();
        secondaryPaint.setStyle(Paint.Style.FILL);
        secondaryPaint.setAntiAlias(true);

        primaryDashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        primaryDashPaint.setAntiAlias(true);
        primaryDashPaint.setStyle(Paint.Style.FILL);
        primaryDashPaint.setColor(Color.WHITE);

        // A circle of radius 3 is stamped along the line by the dash effects below, every 8.5
        // pixels, so the line shows as a row of dots. Both dash paints share this shape.
        Path path = new Path();
        path.addCircle(0f, 0f, 3f, android.graphics.Path.Direction.CCW);
        primaryDashPaint.setStrokeWidth(0.5f);
        new DashPathEffect(new float[]{8f,4f},1);
        primaryDashPaint.setPathEffect(new PathDashPathEffect(path, 8.5f,0,PathDashPathEffect.Style.ROTATE));

        secondaryDashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        secondaryDashPaint.setAntiAlias(true);
        secondaryDashPaint.setStyle(Paint.Style.FILL);
        secondaryDashPaint.setColor(Color.WHITE);
        secondaryDashPaint.setStrokeWidth(0.5f);
        secondaryDashPaint.setPathEffect(new PathDashPathEffect(path, 8.5f,0,PathDashPathEffect.Style.ROTATE));

        // The green outline and the grey fill form the ring drawn over the track at circleY.
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(0xFF22D288);
        // 这里单位是像素
        strokePaint.setStrokeWidth(3f);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(0xFFDFDFDF);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        mWidth = bounds.right - bounds.left;
        mHeight = bounds.bottom - bounds.top;

    }

    @Override
    public void draw(@NonNull Canvas canvas) {

        primaryPaint.setColor(primaryColor);
        secondaryPaint.setColor(secondaryColor);

        primaryDashPaint.setColor(primaryColor);
        secondaryDashPaint.setColor(secondaryColor);

        // The upper segment uses primaryColor and the lower one secondaryColor; for position 0 the
        // lower segment is skipped when circleY is at or past the bottom.
        if(position == 1){
            canvas.drawLine(mWidth / 2, circleY, mWidth / 2, mHeight, secondaryDashPaint);
        }else if(position == -1){
            canvas.drawLine(mWidth / 2, 0, mWidth / 2, circleY, primaryDashPaint);
        }else{
            canvas.drawLine(mWidth / 2, 0, mWidth / 2, circleY, primaryDashPaint);
            if(circleY < mHeight) {
                canvas.drawLine(mWidth / 2, circleY, mWidth / 2, mHeight, secondaryDashPaint);
            }
        }

        // Drawn after the line so the ring covers it, sized from the width: width 20 gives an
        // outline of radius 7 and a fill of radius 5. There is no ring for position -1, or when
        // circleY is not above the bottom edge.
        if(circleY < mHeight && position != -1) {
            canvas.drawCircle(mWidth / 2, circleY, mWidth / 2 - 3, strokePaint);
            canvas.drawCircle(mWidth / 2, circleY, mWidth / 2 - 5, fillPaint);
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
     * Takes effect on the next draw; a circleY at or beyond the height hides the ring and the
     * lower segment.
     */
    public void setCircleY(int y){
        this.circleY = y;
    }


    public void setPrimaryColor(@ColorInt int color){
        L.d("颜色", "" + color);
        this.primaryColor = color;
    }

    public void setSecondaryColor(@ColorInt int color){
        this.secondaryColor = color;
    }

    /**
     * Zeroing the hidden segment's color makes it transparent. A later setPrimaryColor or
     * setSecondaryColor call restores it, so call this after the color setters.
     */
    public void setPosition(@RealBusLineDrawable.POSITION int position){

        this.position = position;

        if(position == 1){
            primaryColor = 0;
        }else if(position == -1){
            secondaryColor = 0;
        }

    }

    @IntDef({-1, 0, 1})
    public @interface POSITION{

    }

}
