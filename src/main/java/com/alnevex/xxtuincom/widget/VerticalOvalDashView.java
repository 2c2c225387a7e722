package com.alnevex.xxtuincom.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.alnevex.xxtuincom.R;

/**
 * Vertical dotted line centred horizontally, with a larger dot at each end. The sizes come from
 * onMeasure.
 */
public class VerticalOvalDashView extends View {

    private int defaultSize = 100;
    private Paint linePaint, backgroundPaint;
    private Rect mRect;
    private Path largeOvalPath, smallOvalPath;
    private int mWidth;
    private int mHeight;
    private float vanish_point;

    public VerticalOvalDashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"InlinedApi", "NewApi"})
    private void init() {
        // 去掉硬件加速
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // 得到像素密度,用于单位换算
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // 设置分割线的宽度,单位为dp
        float lineHeigh = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, displayMetrics);
        vanish_point = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, displayMetrics);
        float lineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, displayMetrics);
        linePaint = new Paint();
        backgroundPaint = new Paint();
        linePaint.setColor(getResources().getColor(R.color.color_d3d3d3));
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setAntiAlias(true);
        // 初始化连续画点的曲线
        smallOvalPath = new Path();
        largeOvalPath = new Path();
        mRect = new Rect();
        // The radii are in pixels, not dp, so the dot size does not scale with screen density.
        largeOvalPath.addCircle(0, 0, 5.0f, Path.Direction.CCW);
        smallOvalPath.addCircle(0, 0, 3.0f, Path.Direction.CCW);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mRect.left = left;
        mRect.top = top;
        mRect.right = right;
        mRect.bottom = bottom;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer division: a width of 101 puts the line at x = 50.
        float leftLinePosition = mWidth / 2;
        float topLinePosition = 29;
        float bottomLinePosition = mHeight - 18;
        // Small dots run from y = 29 down to 18 px above the bottom.
        linePaint.setPathEffect(new PathDashPathEffect(smallOvalPath, vanish_point, 0, PathDashPathEffect.Style.ROTATE));
        canvas.drawLine(leftLinePosition, topLinePosition, leftLinePosition, bottomLinePosition, linePaint);
        // An advance of mHeight - 10 stamps one large dot at the line start and one more. With
        // mHeight 100 the line is 95 px long, so the dots land at y = 5 and y = 95.
        linePaint.setPathEffect(new PathDashPathEffect(largeOvalPath, mHeight - 10, 0, PathDashPathEffect.Style.ROTATE));
        canvas.drawLine(leftLinePosition, 5, leftLinePosition, mHeight, linePaint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mWidth = measureSize(widthMeasureSpec);
        mHeight = measureSize(heightMeasureSpec);
        setMeasuredDimension(mWidth, mHeight);
    }

    /**
     * 由于view的高宽需要跟屏幕适配,所以需要对View进行测量:measure
     *
     * @param measureSpec 父空间所建议的测绘规格
     * @return View的测绘规格(即高宽)
     */
    private int measureSize(int measureSpec) {
        // The default is 100 px, not dp.
        int defaultSize = this.defaultSize;//估计该View的初始大小

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) { // match_parent
            defaultSize = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) { // wrap_content
            // Example: AT_MOST 60 gives 60 and AT_MOST 300 gives 100. UNSPECIFIED always gives
            // 100.
            defaultSize = Math.min(defaultSize, specSize);
        } else { // UNSPECIFIED
            // defaultSize不变
        }
        return defaultSize;
    }
}
