package com.alnevex.xxtuincom.widget.MarqueenTextView;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 跑马灯的内容：每条数据生成一个 View，点击时把该条的 ViewHolder 交给监听
 *
 * @param <T> 每条的 View
 * @param <E> 数据
 */
public abstract class MarqueeFactory<T extends View, E> {
    protected Context mContext;
    private final List<T> views = new ArrayList<>();
    private OnItemClickListener<T, E> onItemClickListener;

    public MarqueeFactory(Context context) {
        mContext = context;
    }

    protected abstract T generateMarqueeItemView(E data);

    public void setData(List<E> datas) {
        views.clear();
        for (int i = 0; i < datas.size(); i++) {
            final ViewHolder<T, E> holder = new ViewHolder<>(generateMarqueeItemView(datas.get(i)), datas.get(i));
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(holder);
                    }
                }
            });
            views.add(holder.view);
        }
    }

    public List<T> getMarqueeViews() {
        return views;
    }

    public void setOnItemClickListener(OnItemClickListener<T, E> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener<V extends View, E> {
        void onItemClick(ViewHolder<V, E> holder);
    }

    public static class ViewHolder<V extends View, E> {
        public V view;
        public E data;

        public ViewHolder(V view, E data) {
            this.view = view;
            this.data = data;
        }
    }
}
