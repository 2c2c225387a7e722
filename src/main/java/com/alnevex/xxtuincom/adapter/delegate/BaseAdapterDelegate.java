/*
 * Base for delegates over one mixed List<Object>: a delegate claims a position when the item there
 * is an instance of its model class, and binding attaches the optional click listener before
 * handing the typed list and the item to the subclass.
 */
package com.alnevex.xxtuincom.adapter.delegate;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

/**
 * Adapter 实现类的基类
 *
 * @param <T> model 的基类
 */
public abstract class BaseAdapterDelegate<T, R extends RecyclerView.ViewHolder> extends AbsAdapterDelegate<List<Object>> {
    protected final LayoutInflater mLayoutInflater;
    private OnClickListener<T> clickListener;

    public BaseAdapterDelegate(Context context, int viewType) {
        super(context, viewType);
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    @CallSuper
    public boolean isForViewType(@NonNull List<Object> items, int position) {
        return getModelClass().isInstance(items.get(position));
    }

    @Override
    @CallSuper
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull List<Object> items, int position, @NonNull RecyclerView.ViewHolder holder) {
        Object item = items.get(position);
        if (clickListener != null) {
            // The listener is read at bind time and attached only when set, so a listener set
            // later reaches a row only when that row is bound again; the item and position are
            // those of this bind.
            holder.itemView.setOnClickListener((v) -> {
                clickListener.onClick(v, (T) item, position);
            });
        }
        // The casts are unchecked: the list still holds every row kind, so bindItems may treat
        // only the element at position as T, and other indices can hold other classes that fail
        // when cast.
        bindItems((List<T>) items, position, (R) holder);
        bindItem((T) item, position, (R) holder);
    }

    public final void setClickListener(OnClickListener<T> listener) {
        this.clickListener = listener;
    }

    /**
     * 返回当前Adapter需要展示的Model的类，唯一性
     */
    @NonNull
    protected abstract Class<T> getModelClass();

    /**
     * 普通的绑定方法，针对一条数据的绑定
     */
    public abstract void bindItem(T item, int position, @NonNull R holder);

    /**
     * 根据整个 list 实现绑定，针对一条数据绑定时，会在 {@link #bindItem(Object, int, RecyclerView.ViewHolder)} 之前调用
     */
    public abstract void bindItems(List<T> items, int position, @NonNull R holder);

    public interface OnClickListener<M> {
        void onClick(View view, M model, int position);
    }
}
