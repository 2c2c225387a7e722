package com.alnevex.nutil.widget.adrollpage;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * 功能描述：轮播图。ViewPager 加底部的页码提示，playDelay 大于 0 时每隔 playDelay 毫秒翻到下一页，
 * 手指按住时不翻页。页码提示的内容由适配器设置的 HintViewDelegate 决定。
 */
public class RollPagerView extends RelativeLayout {

    public interface HintViewDelegate {
        void setCurrentItem(int index, HintView hintView, String hintName);

        void initView(int length, int gravity, int align, HintView hintView, String hintTitle);
    }

    private final ViewPager viewPager;
    private View hintView;
    private int playDelay;
    private HintViewDelegate hintViewDelegate;

    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount());
            }
            schedulePlay();
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context) {
            @Override
            public boolean dispatchTouchEvent(android.view.MotionEvent ev) {
                // 按住时暂停轮播，松开后重新计时
                if (ev.getAction() == android.view.MotionEvent.ACTION_DOWN) {
                    RollPagerView.this.removeCallbacks(playTask);
                } else if (ev.getAction() == android.view.MotionEvent.ACTION_UP
                        || ev.getAction() == android.view.MotionEvent.ACTION_CANCEL) {
                    schedulePlay();
                }
                return super.dispatchTouchEvent(ev);
            }
        };
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (hintViewDelegate != null && hintView != null) {
                    hintViewDelegate.setCurrentItem(position, (HintView) hintView, pageTitle(position));
                }
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setHintViewDelegate(HintViewDelegate hintViewDelegate) {
        this.hintViewDelegate = hintViewDelegate;
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        initHint();
        schedulePlay();
    }

    /**
     * 翻页间隔（毫秒），0 不自动翻页
     */
    public void setPlayDelay(int playDelay) {
        this.playDelay = playDelay;
        schedulePlay();
    }

    /**
     * 翻页动画的时长（毫秒）
     */
    public void setAnimationDurtion(final int duration) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, new Scroller(getContext(), new Interpolator() {
                @Override
                public float getInterpolation(float t) {
                    t -= 1.0f;
                    return t * t * t * t * t + 1.0f;
                }
            }) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }

    /**
     * 页码提示放在底部，覆盖在图片上
     */
    public void setHintView(HintView hintView) {
        if (this.hintView != null) {
            removeView(this.hintView);
        }
        this.hintView = (View) hintView;
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.bottomMargin = Util.dp2px(getContext(), 6);
        addView(this.hintView, lp);
        initHint();
    }

    private void initHint() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (hintViewDelegate != null && hintView != null && adapter != null && adapter.getCount() > 0) {
            int current = viewPager.getCurrentItem();
            hintViewDelegate.initView(adapter.getCount(), current, 1, (HintView) hintView, pageTitle(current));
        }
    }

    private String pageTitle(int position) {
        CharSequence title = viewPager.getAdapter() == null ? null : viewPager.getAdapter().getPageTitle(position);
        return title == null ? "" : title.toString();
    }

    private void schedulePlay() {
        removeCallbacks(playTask);
        if (playDelay > 0 && isAttachedToWindow()) {
            postDelayed(playTask, playDelay);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedulePlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(playTask);
        super.onDetachedFromWindow();
    }
}
