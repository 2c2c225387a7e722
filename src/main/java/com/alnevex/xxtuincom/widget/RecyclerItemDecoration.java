package com.alnevex.xxtuincom.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 分割线
 */
public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {

    public enum DecorationType {
        LINEAR_VERTICAL
    }

    /**
     * 纯色分割线，高度单位为 px
     */
    public static class ColorDivider {
        private int height;
        private Paint paint = new Paint();

        public ColorDivider(int height, int color) {
            this.height = height;
            paint.setColor(color);
        }
    }

    private DecorationType type;
    private ColorDivider divider;

    public RecyclerItemDecoration(Context context, DecorationType type, ColorDivider divider) {
        this.type = type;
        this.divider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (type == DecorationType.LINEAR_VERTICAL) {
            outRect.set(0, 0, 0, divider.height);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom();
            c.drawRect(left, top, right, top + divider.height, divider.paint);
        }
    }
}
