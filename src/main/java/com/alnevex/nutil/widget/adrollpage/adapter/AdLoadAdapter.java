/*
 * Supplies list data to the looping pager: each page view comes from handing the item at the
 * already-wrapped data index to a caller-provided builder, the data count is the list size, and
 * pages carry no title.
 */
package com.alnevex.nutil.widget.adrollpage.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.alnevex.nutil.widget.adrollpage.RollPagerView;

import java.util.List;

/**
 * 广告轮播适配器
 */
public class AdLoadAdapter<T> extends LoopPagerAdapter {

    public interface AdLoadViewBuildLinstener<T>{
        View buildView(T itemData);
    }
    private List<T> dataList;
    private AdLoadViewBuildLinstener<T> viewBuilder;

    private AdLoadAdapter(){
        super(null);
    }

    public AdLoadAdapter(RollPagerView rollPagerView,List<T> dataList,AdLoadViewBuildLinstener<T> viewBuilder){
        super(rollPagerView);
        this.dataList = dataList;
        this.viewBuilder = viewBuilder;
    }

    @Override
    public View createView(ViewGroup container, int position) {
        // position arrives reduced modulo getDataCount() by LoopPagerAdapter.instantiateItem, so
        // it stays inside the list.
        return viewBuilder.buildView(dataList.get(position));
    }

    @Override
    protected String getTitle(int position) {
        return null;
    }

    @Override
    protected int getDataCount() {
        return dataList.size();
    }
}
