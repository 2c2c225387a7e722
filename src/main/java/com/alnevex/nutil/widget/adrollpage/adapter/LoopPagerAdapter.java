/*
 * Makes a ViewPager loop over a finite data set: with two or more items the page count is
 * Integer.MAX_VALUE, and pager positions are reduced modulo the data count for views, titles and
 * hint dots. The constructor gives the RollPagerView a delegate that does this reduction for the
 * hint view, and registering the data observer jumps the pager to a middle page. Built views are
 * reused per data index while detached.
 */
package com.alnevex.nutil.widget.adrollpage.adapter;

import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.nutil.widget.adrollpage.HintView;
import com.alnevex.nutil.widget.adrollpage.RollPagerView;

import java.util.ArrayList;

/**
 * 实现了PagerAdapter，循环显示数据
 */
public abstract class LoopPagerAdapter extends PagerAdapter {

    public abstract View createView(ViewGroup container, int position);

    protected abstract int getDataCount();

    protected abstract String getTitle(int position);

    private RollPagerView rollPagerView;
    private int currentPosition = 0;

    /**
     * rollPagerView must be non-null here, since the hint delegate is installed on it right away.
     */
    public LoopPagerAdapter(RollPagerView rollPagerView) {
        this.rollPagerView = rollPagerView;
        rollPagerView.setHintViewDelegate(new PageHintDelegate());
    }

    @Override
    public void registerDataSetObserver(
            DataSetObserver observer) {
        super.registerDataSetObserver(observer);

        if (getCount() == 0) {
            return;
        }

        // With 3 items the pager starts at 300, and 300 % 3 = 0 shows the first item with 300
        // pages left to scroll back. A single item stays at page 0 because getCount() is then 1.
        if (getCount() == 1) {
            rollPagerView.getViewPager().setCurrentItem(0, false);
        } else {
            // 从靠中间的位置开始，这样向左滑和向右滑都可以滑到正确的页面上。
            rollPagerView.getViewPager().setCurrentItem(getDataCount() * 100,
                    false);
        }
    }

    /**
     * Every built view is kept here, tagged with its data index; only notifyDataSetChanged empties
     * it.
     */
    private ArrayList<View> viewCache= new ArrayList<>();
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view =  getOrCreateView(container,position%getDataCount());
        container.addView(view);
        return view;
    }

    /**
     * A cached view is reused only if it has no parent, because a View cannot sit in two
     * containers; when two attached pages map to one index, e.g. 300 and 303 with 3 items, the
     * second gets a new view.
     */
    private View getOrCreateView(ViewGroup container, int position){
        for(View view : viewCache){
            if(((Integer)view.getTag())==position && view.getParent() == null){
                return view;
            }
        }
        View view = createView(container, position);
        view.setTag(position);
        viewCache.add(view);
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Dropping the cache makes later pages rebuild from the new data instead of reusing stale
        // views.
        viewCache.clear();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * 0 or 1 items give the real count; more give Integer.MAX_VALUE, so the ends are out of
     * practical reach.
     */
    @Override
    @Deprecated
    public int getCount() {
        if (getDataCount() <= 0) {
            return 0;
        } else {
            if (getDataCount() == 1) {
                return 1;
            }
        }
        return Integer.MAX_VALUE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getTitle(position % getDataCount());
    }

    private class PageHintDelegate implements
            RollPagerView.HintViewDelegate {

        @Override
        public void setCurrentItem(int index, HintView hintView, String hintName) {
            if (hintView != null) {
                int newIndex = (index) % getDataCount();
                hintView.setCurrentIndex(newIndex,hintName);
            }
        }

        /**
         * The length argument is ignored; the dot count comes from getDataCount().
         */
        @Override
        public void initView(int length, int gravity, int align, HintView hintView,String hintTitle) {
            if (hintView != null) {
                // 设置圆点数目和位置属性
                hintView.initView(getDataCount(), gravity, align,hintTitle);
            }
        }
    }
}
