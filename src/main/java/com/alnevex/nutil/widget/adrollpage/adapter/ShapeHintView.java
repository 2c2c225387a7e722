/*
 * Shows a pager hint strip: initView rebuilds a vertical layout with an optional title line above
 * a row of dot ImageViews, and setCurrentIndex moves the selected drawable from the old dot to the
 * new one and updates the title. Subclasses only supply the two drawables, which initView asks for
 * once and shares across the dots. initView must run before setCurrentIndex, because the dots
 * array is created there.
 */
package com.alnevex.nutil.widget.adrollpage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.nutil.widget.adrollpage.HintView;

/**
 * 带形状的小圆点和文字
 */
public abstract class ShapeHintView extends LinearLayout implements HintView{

    private Context mContext;
    // 总的小圆点
    private ImageView[] dots;
    // 小圆点未选中背景样式
    private Drawable normalDrawable;
    // 小圆点选中背景样式
    private Drawable selectedDrawable;
    // 容放小圆点的LinearLayout
    private LinearLayout dotsContainer;

    private TextView titleView;

    // 小圆点的总数
    private int length = 0;
    // 当前选中的位置
    private int currentIndex = 0;

    public ShapeHintView(Context context) {
        super(context);
        mContext = context;
    }

    public ShapeHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    public void initView(int length, int gravity, int align,String hintTitle) {

        Log.d("ShapeHintView","length:"+length+" position:"+gravity);

        // Clearing first keeps repeated initView calls from stacking old title and dot rows.
        removeAllViews();

        setOrientation(LinearLayout.VERTICAL);

        dotsContainer = new LinearLayout(mContext);
        dotsContainer.setOrientation(LinearLayout.HORIZONTAL);

        titleView = new TextView(mContext);
        titleView.setTextColor(Color.WHITE);
        titleView.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);

        // 0：靠左，1：居中，2：靠右
        switch (align) {
            // An align outside 0 to 2 leaves both gravities at their defaults.
            case 0:
                setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                dotsContainer.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                break;
            case 1:
                setGravity(Gravity.CENTER);
                dotsContainer.setGravity(Gravity.CENTER);
                break;
            case 2:
                setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                dotsContainer.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                break;
        }

        // Saved for the bounds check in setCurrentIndex; 0 gives an empty dot row.
        this.length = length;
        dots = new ImageView[length];

        titleView.setText("");

        selectedDrawable = createSelectedDrawable();

        normalDrawable = createNormalDrawable();

        // 循环取得小点图片
        for (int i = 0; i < length; i++) {
            dots[i] = new ImageView(getContext());
            // The margins below are raw pixels, not dp, so the spacing varies with screen density.
            LinearLayout.LayoutParams params = new LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置每个小圆点左右的间距
            params.setMargins(10, 0, 10, 0);
            // 给控件加上这几个属性 宽，高，间距
            dots[i].setLayoutParams(params);
            // 默认为未选中样式
            dots[i].setBackgroundDrawable(normalDrawable);
            dotsContainer.addView(dots[i]);
        }
        // The title row is added only when hintTitle is not the empty string; null still adds it.
        if(!"".equals(hintTitle)) addView(titleView);
        // In the call after this, the gravity argument doubles as the starting dot: gravity %
        // length, so 7 with 3 dots selects dot 1.
        addView(dotsContainer);
        // 将当前位置的点设置为选中状态
        setCurrentIndex(length == 0 ? 0 : gravity%length,hintTitle);
    }

    /**
     * Out-of-range positions, including every position when there are no dots, are ignored.
     */
    @Override
    public void setCurrentIndex(int position,String hintTitle) {
        // 位置越界时直接返回
        if (position < 0 || position > length - 1) {
            return;
        }
        // currentIndex can lie past the end of a new, shorter dots array after initView, so the
        // old dot is reset only when still in range.
        if(dots.length>currentIndex)
            dots[currentIndex].setBackgroundDrawable(normalDrawable);
        // 当前位置对应的小圆点为选中状态。
        dots[position].setBackgroundDrawable(selectedDrawable);
        // 覆值
        currentIndex = position;
        // An empty title leaves the previous text in place.
        if(!"".equals(hintTitle)) titleView.setText(hintTitle);

    }

    public abstract Drawable createSelectedDrawable();

    public abstract Drawable createNormalDrawable();
}
