package com.alnevex.xxtuincom.widget.BottomBar;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.xxtuincom.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航栏：每项一个图标加标题，等宽排列。点击或 setCurrentItem 切换选中项并通知监听
 */
public class BottomBar extends LinearLayout {
    private final List<LinearLayout> tabViews = new ArrayList<>();
    private List<TabEntity> tabEntities = new ArrayList<>();
    private int currentItem;
    private OnTabSelectedListener listener;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabEntities(ArrayList<TabEntity> tabEntities) {
        this.tabEntities = tabEntities;
        removeAllViews();
        tabViews.clear();
        for (int i = 0; i < tabEntities.size(); i++) {
            final int index = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
            tab.addView(icon, new LayoutParams(size, size));
            TextView title = new TextView(getContext());
            title.setText(tabEntities.get(i).title);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tab.addView(title);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(index);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            tabViews.add(tab);
        }
        currentItem = 0;
        updateTabs();
    }

    /**
     * 选中第 index 项；与当前项相同时通知 onTabReselected
     */
    public void setCurrentItem(int index) {
        int lastItem = currentItem;
        if (index == lastItem) {
            if (listener != null) {
                listener.onTabReselected(index);
            }
            return;
        }
        currentItem = index;
        updateTabs();
        if (listener != null) {
            listener.onTabUnselected(lastItem);
            listener.onTabSelected(index, lastItem);
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    private void updateTabs() {
        for (int i = 0; i < tabViews.size(); i++) {
            boolean selected = i == currentItem;
            TabEntity entity = tabEntities.get(i);
            LinearLayout tab = tabViews.get(i);
            tab.setSelected(selected);
            ((ImageView) tab.getChildAt(0)).setImageResource(selected ? entity.selectedIcon : entity.normalIcon);
            ((TextView) tab.getChildAt(1)).setTextColor(ContextCompat.getColor(getContext(),
                    selected ? R.color.color_FF8C2C : R.color.color_888888));
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int index, int lastIndex);

        void onTabUnselected(int index);

        void onTabReselected(int index);
    }
}
