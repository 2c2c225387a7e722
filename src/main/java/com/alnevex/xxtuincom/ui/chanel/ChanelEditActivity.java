/*
 * Screen for editing channels in a three-column grid: the user's selected channels above and the
 * remaining modules below, each section under a full-width title item. The module list comes from
 * the local cache key "all_mode_local". When that cache is empty, it is fetched from the network,
 * cached, and passed to initData. initData merges it with the default and customized channels from
 * DataHelper, builds the adapter with a boundary index, and wires tap-to-move and long-press
 * dragging. Each tap move shifts the boundary by one and saves the change through
 * DataHelper.updateCustomizedChannel.
 */
package com.alnevex.xxtuincom.ui.chanel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.FrameLayout;

import com.alnevex.nutil.http.app.HttpBaseCallBack;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.adapter.ChanelChangeAdapter;
import com.alnevex.xxtuincom.data.api.HttpDataController;
import com.alnevex.xxtuincom.data.request.GetModuleQuery;
import com.alnevex.xxtuincom.data.resultData.GetModuleResult;
import com.alnevex.xxtuincom.databinding.ActivityChanelEditBinding;
import com.alnevex.xxtuincom.tool.DataHelper;
import com.alnevex.xxtuincom.ui.AppActivity;
import com.alnevex.xxtuincom.widget.OnRecyclerItemClickListener;
import com.alnevex.xxtuincom.widget.RecyItemTouchHelperCallback;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChanelEditActivity extends AppActivity {
    private ActivityChanelEditBinding binding;
    private ChanelChangeAdapter adapter;
    private RecyclerView recyclerView;

    public static
    void start(Context activity) {
        Intent intent = new Intent(activity, ChanelEditActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected
    void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityChanelEditBinding) setToolbarContentView(ChanelEditActivity.this,
                R.layout.activity_chanel_edit);
        setTitle("编辑频道", 2);
        setToolbarBackground(R.color.color_ffffff);
        setToolbarBackIcon(2, R.drawable.back_orange_24);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        final List<GetModuleResult> list = new ArrayList<>();
        // Unchecked cast of the cached object; a null or empty result triggers the network fetch
        // instead.
        List<GetModuleResult> cacheList=(List<GetModuleResult>) DataHelper.getObject(getContext(),"all_mode_local");
        if (cacheList==null || cacheList.size()==0) {
            final List<GetModuleResult> list_local_all = new ArrayList<>();
            GetModuleQuery getModuleQuery=new GetModuleQuery();
            HttpDataController.getInstance().request("system/module/listModules", getModuleQuery, new TypeToken<List<GetModuleResult>>() {
                    },
                    new HttpBaseCallBack() {
                        @Override
                        public
                        void onSuccess(Object o) {
                            onModulesLoaded((List<GetModuleResult>) o);
                        }

                        @Override
                        public
                        boolean onNetworkError() {
                            return true;
                        }

                        @Override
                        public
                        void onStart() {

                        }

                        @Override
                        public
                        void onFinish() {

                        }

                        @Override
                        public
                        void onError(Exception e) {
                            // Errors are only printed, and initData never runs, so the grid stays
                            // empty.
                            e.printStackTrace();

                        }

                        public
                        void onModulesLoaded(List<GetModuleResult> data) {
                            // initData removes entries from the list it receives, so it gets this
                            // separate list, while the untouched data list is what gets cached.
                            list_local_all.addAll(data);
                            initData(list_local_all);
                            DataHelper.putObject(getContext(),"all_mode_local",data);
                        }
                    });
        }else{
            // The cached list is passed directly and is changed by initData.
            initData(cacheList);
        }
    }

    public
    void initData(List<GetModuleResult> list) {

        // Default channels, which lead the selected section and cannot be moved or removed.
        final List<GetModuleResult> loacl = DataHelper.getLocalChannels(getContext());
        final List<GetModuleResult> all_old_chaneel = DataHelper.getCustomizedChannels(getContext());

        final List<GetModuleResult> all_list = new ArrayList<>();
        final List<GetModuleResult> notselct = new ArrayList<>();
        // Removes from the customized list every entry equal to a default one, so no channel is
        // shown twice in the selected section.
        all_old_chaneel.removeAll(loacl);
        // Marks each fetched module whose moduleNo matches a default channel as default and
        // collects it, so it is left out of the lower pool.
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < loacl.size(); j++) {
                if (list.get(i).moduleNo.equals(loacl.get(j).moduleNo)) {
                    list.get(i).isDefault = true;
                    notselct.add(list.get(i));
                }
            }
        }
        // Also collects fetched modules matching a customized channel, which are likewise already
        // shown above.
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < all_old_chaneel.size(); j++) {
                if (list.get(i).moduleNo.equals(all_old_chaneel.get(j).moduleNo)) {
                    notselct.add(list.get(i));
                }
            }
        }
        // What remains in list is the pool of unselected modules.
        list.removeAll(notselct);
        // Index of the second title item: one for the top title plus every selected channel. For
        // example, 2 defaults and 3 customized channels give a = 6. The grid is then the title at
        // 0, selected channels at 1 to 5, the second title at 6, and then the pool.
        final int a = loacl.size() + all_old_chaneel.size() + 1;
        all_list.addAll(loacl);
        all_list.addAll(all_old_chaneel);
        all_list.addAll(list);
        all_list.add(0, new GetModuleResult(100));
        all_list.add(a, new GetModuleResult(102));
        adapter = new ChanelChangeAdapter(getContext(), all_list);
        // The boundary is the index of the lower title. Selected channels occupy positions 1 to
        // boundary-1, and the pool follows the boundary.
        adapter.setBoundaryPosition(a);
        GridLayoutManager manager = new GridLayoutManager(ChanelEditActivity.this, 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // Title items of type 100 and 102 fill the whole row of 3 columns; every channel cell
        // takes one column.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public
            int getSpanSize(int i) {
                if (adapter.getData().get(i).type == 102) {
                    //大标题占3个
                    return 3;
                }
                if (adapter.getData().get(i).type == 100) {
                    //大标题占3个
                    return 3;
                }
                return 1;

            }
        });
        // Dragging is attached here but starts only from onItemLongClick.
        ItemTouchHelper.Callback callback = new RecyItemTouchHelperCallback(adapter, true, true);
        final ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {
            @Override
            public
            void onItemClick(final RecyclerView.ViewHolder holder) {
                // Only normal channel cells respond, and default channels ignore taps.
                if (holder instanceof ChanelChangeAdapter.NormalViewHolder) {
                    if (adapter.getData().get(holder.getAdapterPosition()).isDefault) {
                        return;
                    }
                    // A listener is set on the add/remove frame and then clicked at once, so the
                    // move runs for this tap.
                    FrameLayout img = (FrameLayout) holder.itemView.findViewById(R.id.fl_add_reduce);

                    img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public
                        void onClick(View v) {
                            // A position past the boundary is in the pool. Adjacent swaps carry
                            // the item up to the boundary index, the title moves down one, and the
                            // boundary grows by one. For example, with boundary 6 and a tap at 9,
                            // the swaps 9↔8, 8↔7 and 7↔6 leave the item at 6 and the title at 7.
                            // The channel is saved as selected (true).
                            if (holder.getAdapterPosition() > adapter.getBoundaryPosition()) {
                                //拿当前点击的位置和显示在我的频道的最后一个item的位置比。大于最后一个位置，直接交换位置即可，只需要让标识+1
                                for (int i = holder.getAdapterPosition(); i > adapter.getBoundaryPosition(); i--) {
                                    Collections.swap(adapter.getData(), i, i - 1);
                                }
                                adapter.notifyItemMoved(holder.getAdapterPosition(), adapter.getBoundaryPosition());
                                int i = adapter.getBoundaryPosition();
                                i = i + 1;
                                adapter.setBoundaryPosition(i);
                                GetModuleResult channelModel = adapter.getData().get(holder.getAdapterPosition());
                                DataHelper.updateCustomizedChannel(ChanelEditActivity.this, channelModel, true);
                            } else {
                                // Otherwise the item is in the selected section. Swaps carry it
                                // down to the boundary index, the title moves up one, and the
                                // boundary shrinks by one. For example, with boundary 6 and a tap
                                // at 2, the swaps from 2↔3 to 5↔6 leave the title at 5 and the
                                // item at 6, first in the pool. The channel is saved with false.
                                for (int i = holder.getAdapterPosition(); i < adapter.getBoundaryPosition(); i++) {
                                    Collections.swap(adapter.getData(), i, i + 1);
                                }
                                adapter.notifyItemMoved(holder.getAdapterPosition(), adapter.getBoundaryPosition());
                                int i = adapter.getBoundaryPosition();
                                i = i - 1;
                                adapter.setBoundaryPosition(i);

                                GetModuleResult channelModel = adapter.getData().get(holder.getAdapterPosition());
                                DataHelper.updateCustomizedChannel(ChanelEditActivity.this, channelModel, false);
                            }
                            // Full refresh after the move, so every cell is redrawn against the
                            // new boundary.
                            adapter.notifyDataSetChanged();
                        }
                    });
                    img.performClick();
                }

            }

            @Override
            public
            void onItemLongClick(RecyclerView.ViewHolder holder) {
                //假如从头拖动就把头拖走了，判断不能小于position=1
                if (holder.getLayoutPosition() !=0){
                    // Only cells above the boundary, in the selected section, can be dragged, and
                    // default channels stay fixed.
                    if (holder.getLayoutPosition() < adapter.getBoundaryPosition()) {
                        //默认频道不允许拖动
                        if (!adapter.getData().get(holder.getLayoutPosition()).isDefault) {
                            touchHelper.startDrag(holder);
                        }
                    }
                }
        }
        });

    }
}
