/*
 * Binds a FooterModel into an item_footer row by showing its title and hiding the divider line
 * when the title is empty. The holder looks up both views once in its constructor, and bindItem
 * casts the untyped model and holder before handing them to bindFooter.
 */
package com.alnevex.xxtuincom.adapter.delegate;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.ui.FooterModel;

import java.util.List;

public class FooterDelegate extends BaseAdapterDelegate {
    private Activity activity;
    public FooterDelegate(Activity context, int layoutId) {
        super(context, layoutId);
        this.activity = context;
    }

    @NonNull
    @Override
    protected Class<FooterModel> getModelClass() {
        return FooterModel.class;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty. In either case the divider is set to
     * GONE. Nothing here sets it back to visible.
     */
    public void bindFooter(FooterModel footer, int position, @NonNull FooterViewHolder holder){
        holder.titleView.setText(footer.title);
        if (TextUtils.isEmpty(footer.title)) {
            holder.lineView.setVisibility(View.GONE);
        }
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Uses the base class's mLayoutInflater with attachToRoot false, so RecyclerView attaches
        // the view.
        View view = mLayoutInflater.inflate(R.layout.item_footer, parent, false);
        return new FooterViewHolder(view);
    }

    @Override
    public void bindItem(Object obj, int position, @NonNull RecyclerView.ViewHolder holder) {
        bindFooter((FooterModel) obj, position, (FooterViewHolder) holder);
    }

    @Override
    public void bindItems(List list, int position, @NonNull RecyclerView.ViewHolder holder) {
        bindFooters(list, position, (FooterViewHolder) holder);
    }

    public void bindFooters(List<FooterModel> list, int i,
                               @NonNull FooterViewHolder footerViewHolder) {
    }

    /**
     * Caches the title and divider views so binding does not repeat findViewById for each row.
     */
    protected static final class FooterViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final View lineView;

        public FooterViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.footer_tv_title);
            lineView = itemView.findViewById(R.id.footer_line);
        }
    }
}
