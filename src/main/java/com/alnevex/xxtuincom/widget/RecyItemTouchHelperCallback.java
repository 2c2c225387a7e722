package com.alnevex.xxtuincom.widget;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.alnevex.xxtuincom.adapter.ChanelChangeAdapter;
import com.alnevex.xxtuincom.data.resultData.GetModuleResult;
import com.alnevex.xxtuincom.tool.DataHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 编辑频道的拖动排序：只有“我的频道”中非默认的频道可以拖动，也只能拖到这些频道的位置上。
 * 拖动结束后按新顺序保存我的频道。
 */
public class RecyItemTouchHelperCallback extends ItemTouchHelper.Callback {
    private final ChanelChangeAdapter adapter;
    private final boolean longPressDragEnabled;
    private final boolean swipeEnabled;

    public RecyItemTouchHelperCallback(ChanelChangeAdapter adapter, boolean longPressDragEnabled, boolean swipeEnabled) {
        this.adapter = adapter;
        this.longPressDragEnabled = longPressDragEnabled;
        this.swipeEnabled = swipeEnabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return longPressDragEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnabled;
    }

    private boolean isMovable(int position) {
        return position > 0 && position < adapter.getBoundaryPosition() && !adapter.getData().get(position).isDefault;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (!isMovable(viewHolder.getAdapterPosition())) {
            return 0;
        }
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        if (!isMovable(from) || !isMovable(to)) {
            return false;
        }
        Collections.swap(adapter.getData(), from, to);
        adapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        List<GetModuleResult> customized = new ArrayList<>();
        for (int i = 1; i < adapter.getBoundaryPosition(); i++) {
            if (!adapter.getData().get(i).isDefault) {
                customized.add(adapter.getData().get(i));
            }
        }
        DataHelper.putObject(adapter.getContext(), "mode_customized_chanel", customized);
    }
}
