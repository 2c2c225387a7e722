/*
 * Backs a channel editing list split into two sections around boundaryPosition. Position 0 is a
 * title row when its item has type 100, the row at boundaryPosition is the second title, and every
 * other row is an editable tile. Tiles before the boundary show a reduce badge and tiles after it
 * an add badge. The caller moves items in data and updates the boundary to match, and all binding
 * happens in the payload overload.
 */
package com.alnevex.xxtuincom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.data.resultData.GetModuleResult;

import java.util.List;

public class ChanelChangeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<GetModuleResult> data;
    /**
     * Index of the second title row; it must be kept in step with data whenever items move between
     * the sections.
     */
    private int boundaryPosition;

    public int getBoundaryPosition() {
        return boundaryPosition;
    }

    public void setBoundaryPosition(int position) {
        this.boundaryPosition = position;
    }

    public List<GetModuleResult> getData() {
        return data;
    }

    public Context getContext() {
        return context;
    }

    public ChanelChangeAdapter(Context context, List<GetModuleResult> data) {
        this.context = context;
        this.data = data;
    }


    //视图类型：100 我的标题，102 其他标题，101 普通项
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the two title types gets the editable tile layout.
        if (viewType == 100) {
            return new MyTitleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_chanel_my_title, null, false));
        } else if (viewType == 102) {
            return new OtherTitleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_chanel_other_title, null, false));
        } else {
            return new NormalViewHolder(LayoutInflater.from(context).inflate(R.layout.item_chanel_edit, null, false));
        }
    }

    /**
     * Left empty because binding happens in the payload overload below, whose super call lands
     * here.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // A full bind with no payload sets the title, badge and icon; a partial bind refreshes
        // only the badge and icon, keeping the title already shown.
        if (payloads.isEmpty()) {
            if (holder instanceof NormalViewHolder) {
                ((NormalViewHolder) holder).titleView.setText(data.get(position).description);
                // The badge is found by id on each bind rather than kept in the holder.
                ImageView addReduceBadge = (ImageView) holder.itemView.findViewById(R.id.tv_add_deduce);
                // With boundaryPosition 4, rows 1 to 3 show reduce and rows 5 onward show add.
                if (position > boundaryPosition) {
                    addReduceBadge.setImageResource(R.drawable.ic_chanel_add);
                } else {
                    addReduceBadge.setImageResource(R.drawable.ic_chanel_reduce);
                }
                // Default modules show no add or reduce badge.
                addReduceBadge.setVisibility(data.get(position).isDefault ? View.GONE : View.VISIBLE);
                Glide.with(context).load(data.get(position).pic).into(((NormalViewHolder) holder).iconView);
            }
        } else {

            if (holder instanceof NormalViewHolder) {
                ImageView addReduceBadge = (ImageView) holder.itemView.findViewById(R.id.tv_add_deduce);
                if (position > boundaryPosition) {
                    addReduceBadge.setImageResource(R.drawable.ic_chanel_add);
                } else {
                    addReduceBadge.setImageResource(R.drawable.ic_chanel_reduce);
                }
                addReduceBadge.setVisibility(data.get(position).isDefault ? View.GONE : View.VISIBLE);
                Glide.with(context).load(data.get(position).pic).into(((NormalViewHolder) holder).iconView);
            }
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is a title only when its own item has type 100; otherwise position 0 is
        // checked against the boundary like any other row.
        if (position == 0 && data.get(0).type == 100) {
            return 100;
        }
        if (position == boundaryPosition) {
            return 102;
        }
        return 101;
    }

    public static class MyTitleViewHolder extends RecyclerView.ViewHolder {
        public MyTitleViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class OtherTitleViewHolder extends RecyclerView.ViewHolder {
        public OtherTitleViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class NormalViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private FrameLayout addReduceLayout;
        private ImageView iconView;


        public NormalViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_ch);
            addReduceLayout = (FrameLayout) itemView.findViewById(R.id.fl_add_reduce);
            iconView = (ImageView) itemView.findViewById(R.id.iv_ch);
        }
    }

}
