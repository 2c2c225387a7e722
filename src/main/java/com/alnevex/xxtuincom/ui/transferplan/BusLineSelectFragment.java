/*
 * Bottom-sheet dialog that lets the user pick one bus line from a route's alternatives.
 * showWithLines copies the lines and the caller's current line name, then shows the dialog.
 * Building the content view checks that name against the remembered choice and preloads the
 * adapter with it. Row taps update a tentative index through the adapter callback, and only the
 * confirm button commits it and reports it to the DialogSelectListener; cancel or an outside touch
 * drops it. Indices persist in the fragment, so reusing one instance remembers the last confirmed
 * line.
 */
package com.alnevex.xxtuincom.ui.transferplan;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.services.route.RouteBusLineItem;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.databinding.DialogBusSelectBinding;
import com.alnevex.xxtuincom.databinding.ItemDialogBusSelectBinding;
import com.alnevex.xxtuincom.tool.AppTool;

import java.util.ArrayList;
import java.util.List;

public class BusLineSelectFragment extends DialogFragment {

    private DialogBusSelectBinding binding;
    private DialogSelectListener selectListener;
    /**
     * Index tapped in the current showing. It is reset to confirmedIndex each time the content
     * view is built.
     */
    private int selectedIndex = 0;
    /**
     * Last index committed with the confirm button. It survives dismissal and is reset to 0 when
     * the line list no longer matches it.
     */
    private int confirmedIndex = 0;

    private List<RouteBusLineItem> busLines = new ArrayList<>();
    private SelectAdapter adapter;
    /**
     * Name of the line the caller currently uses, compared with the remembered choice in
     * resetSelectionIfChanged.
     */
    private String selectedLineName;

    public static BusLineSelectFragment newInstance() {
        return new BusLineSelectFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createDialog(getContext());
    }

    /**
     * Builds a bottom-anchored dialog as wide as the screen. createContentView runs twice, once
     * for setView and once for setContentView, so the binding field and the button listeners
     * belong to the second inflated view, the one installed last.
     */
    private AlertDialog createDialog(Context context) {
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.BottomDialogFragment)
                .setCancelable(true)
                .setView(createContentView(context))
                .create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(createContentView(context));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        int width = AppTool.getScreenWidth(context);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialogFragment_Animation);
        return dialog;
    }

    private View createContentView(Context context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_bus_select, null, false);

        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(manager);
        // The adapter is created once per fragment and reused across showings and both inflations,
        // so its selection carries over until setData resets it.
        if (adapter == null) {
            adapter = new SelectAdapter(context);
        }
        binding.recyclerView.setAdapter(adapter);
        // Checks confirmedIndex against the new lines before it is copied into selectedIndex and
        // passed to the adapter as the highlighted row.
        resetSelectionIfChanged();
        selectedIndex = confirmedIndex;
        adapter.setData(busLines, confirmedIndex);

        binding.cancelButton.setOnClickListener(v -> dismiss());

        // Commits the tentative choice and reports it. If no row was tapped, selectedIndex still
        // equals confirmedIndex, so the same line is reported again.
        binding.confirmButton.setOnClickListener(v -> {
            dismiss();
            confirmedIndex = selectedIndex;

            if (selectListener != null) {
                selectListener.onBusLineConfirmed(selectedIndex);
            }
        });

        // Row taps only record the position; nothing is reported until confirm.
        adapter.setCallBack((position, busLineItem) -> BusLineSelectFragment.this.selectedIndex = position);

        return binding.getRoot();
    }

    /**
     * Falls back to index 0 when the remembered index is out of range for the new list, including
     * an empty list, or when the line at that index, with trailing brackets stripped, differs from
     * the caller's stripped line name. Example: confirmedIndex 2 with a new list of two lines
     * resets to 0 before any get call.
     */
    private void resetSelectionIfChanged() {
        // 数据有变更，重置选中索引
        if (confirmedIndex >= busLines.size()) {
            confirmedIndex = 0;
            return;
        }
        String oldName = AppTool.stripTrailingBrackets(busLines.get(confirmedIndex).getBusLineName());
        String newName = AppTool.stripTrailingBrackets(selectedLineName);
        if (!oldName.equals(newName)) {
            confirmedIndex = 0;
        }
    }

    /**
     * Lists the lines and marks one as selected with a dot and the row's selected state.
     */
    protected final static class SelectAdapter extends RecyclerView.Adapter {
        private Context context;
        private List<RouteBusLineItem> lines = new ArrayList<>();
        private int selectedPosition = 0;
        private SelectBusCallBack callback;

        public SelectAdapter(Context context) {
            this.context = context;
        }

        public SelectBusViewHolder inflateViewHolder(ViewGroup parent, int type) {
            ItemDialogBusSelectBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.item_dialog_bus_select, parent, false);
            return new SelectBusViewHolder(binding);
        }

        public void bindItem(SelectBusViewHolder holder, int position) {
            RouteBusLineItem busLine = lines.get(position);
            String name = AppTool.stripTrailingBrackets(busLine.getBusLineName());
            holder.binding.tvName.setText(name);
            holder.binding.dot1.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
            holder.binding.fragmentRepeatRela.setSelected(position == selectedPosition);
            // Reads the holder's adapter position at click time rather than the bound position,
            // then redraws every row so the dot moves from the old row to the new one.
            holder.binding.fragmentRepeatRela.setOnClickListener(v -> {
                selectedPosition = holder.getAdapterPosition();
                if (callback != null) {
                    callback.onItemSelected(selectedPosition, busLine);
                }
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return lines.size();
        }

        /**
         * Copies the given list into the adapter's own list and sets the highlighted row without
         * calling the selection callback.
         */
        public void setData(List<RouteBusLineItem> list, int selectedPosition) {
            lines.clear();
            lines.addAll(list);
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }

        public void setCallBack(SelectBusCallBack callback) {
            this.callback = callback;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((SelectBusViewHolder) holder, position);
        }

        public final class SelectBusViewHolder extends RecyclerView.ViewHolder {

            public ItemDialogBusSelectBinding binding;

            public SelectBusViewHolder(ItemDialogBusSelectBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

    public interface SelectBusCallBack {
        void onItemSelected(int position, RouteBusLineItem busLine);
    }

    public void setSelectListener(DialogSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface DialogSelectListener {
        void onBusLineConfirmed(int position);
    }

    /**
     * Ignored while the fragment is already added, so a second call during a showing neither
     * replaces the lines nor shows a second dialog.
     */
    public void showWithLines(FragmentManager fm, String tag, String selectedLineName, List<RouteBusLineItem> busLines) {
        if (isAdded()) {
            return;
        }
        this.busLines.clear();
        this.busLines.addAll(busLines);
        this.selectedLineName = selectedLineName;
        show(fm, tag);
    }
}
