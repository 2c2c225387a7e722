/*
 * Renders channel grid items from GetModuleResult entries: each shows the entry's description and
 * its picture, loaded through Glide with full disk caching. The item at the list's last index
 * becomes an add-channel entry instead. All binding happens in bindItems, because that last-item
 * check needs the list size.
 */
package com.alnevex.xxtuincom.adapter.delegate;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.data.resultData.GetModuleResult;

import java.util.List;

public class ChanelDelegate extends BaseAdapterDelegate<GetModuleResult, ChanelDelegate.ChanelViewHolder> {
    private Context context;

    public ChanelDelegate(Context context, int viewType) {
        super(context, viewType);
        this.context = context;
    }

    @NonNull
    @Override
    protected Class<GetModuleResult> getModelClass() {
        return GetModuleResult.class;
    }

    @Override
    public void bindItem(GetModuleResult model, int position, @NonNull ChanelViewHolder holder) {
    }

    @Override
    public void bindItems(List<GetModuleResult> items, int position, @NonNull ChanelViewHolder holder) {

        // The entry is read even at the last index and then overwritten below; Glide replaces the
        // earlier image request on the same view with the later one.
        holder.descriptionView.setText(items.get(position).description);
        Glide.with(context).load(items.get(position).pic).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.iconView);

        // 最后一项固定显示为“添加频道”入口
        if (position == items.size() - 1) {
            // items is the adapter's whole mixed list, so size minus one counts rows of every
            // kind, and this branch runs only when this delegate's item is the last element
            // overall.
            holder.descriptionView.setText("添加频道");
            holder.descriptionView.setTextColor(ContextCompat.getColor(context, R.color.color_888888));
            Glide.with(context).load(R.drawable.ic_main_chanel_add).into(holder.iconView);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The layout is inflated with a null parent, so layout params on the item's root are not
        // applied from the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_chanel, null, false);
        return new ChanelViewHolder(view);
    }

    public class ChanelViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView descriptionView;

        public ChanelViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.iv_ch);
            descriptionView = (TextView) itemView.findViewById(R.id.tv_ch);
        }
    }
}
