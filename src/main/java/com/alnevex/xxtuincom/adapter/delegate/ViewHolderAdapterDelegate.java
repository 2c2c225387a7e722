/*
 * Base for delegates that bind one model type to a data-binding layout. isForViewType claims a
 * position when its item is an instance of getModelClass. onCreateViewHolder wraps the subclass's
 * createBinding result in a BaseViewHolder. onBindViewHolder sets the optional click listener,
 * then calls bindModels with the whole list before calling bindModel with the single item.
 * Subclasses therefore implement only the model class, the binding and the two bind methods.
 */
package com.alnevex.xxtuincom.adapter.delegate;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class ViewHolderAdapterDelegate<T, R extends ViewDataBinding>
        extends AbsAdapterDelegate<List<Object>> {

    @NonNull
    protected abstract Class<T> getModelClass();

    protected final LayoutInflater mLayoutInflater;

    public ViewHolderAdapterDelegate(Context context, int viewType) {
        super(context, viewType);
        mLayoutInflater = LayoutInflater.from(context);
    }

    @CallSuper
    @Override
    public boolean isForViewType(@NonNull final List<Object> items, int position) {
        return getModelClass().isInstance(items.get(position));
    }

    @SuppressWarnings("unchecked")
    @CallSuper
    @Override
    public void onBindViewHolder(@NonNull List<Object> items,
                               final int position,
                               @NonNull RecyclerView.ViewHolder holder) {
        // The cast is unchecked; it holds because isForViewType claimed this position for
        // getModelClass.
        final T model = (T) items.get(position);

        // The listener is read at bind time, so one set later reaches a row only when that row is
        // next bound; the item's model and position are captured for the callback.
        if (listener != null) {
            holder.itemView.setOnClickListener(v -> {
                listener.onClick(v, model, position);
            });
        }

        BaseViewHolder<R> vh = (BaseViewHolder<R>) holder;
        // items is the full adapter list and may hold other delegates' model types, so bindModels
        // must not assume every element is a T.
        bindModels((List<T>) items, position, vh);
        bindModel(model, position, vh);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        ViewDataBinding b = createBinding(parent);
        return new BaseViewHolder<>(b);
    }

    public abstract ViewDataBinding createBinding(ViewGroup parent);

    public abstract void bindModel(T model, int position, @NonNull BaseViewHolder<R> holder);

    public abstract void bindModels(List<T> models, int position, @NonNull BaseViewHolder<R> holder);

    /**
     * Null until setOnClickListener is called; after that, bound rows get an item-view click
     * handler.
     */
    private OnClickListener<T> listener;

    public final void setOnClickListener(OnClickListener<T> listener) {
        this.listener = listener;
    }

    public interface OnClickListener<M> {
        void onClick(View view, M model, int position);
    }

    protected static final class BaseViewHolder<R extends ViewDataBinding>
            extends RecyclerView.ViewHolder {

        public R binding;

        public BaseViewHolder(R binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
