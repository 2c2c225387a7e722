package com.alnevex.nutil.control;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：选择对话框里的列表，一行一项，点击某一行时把该项和位置交给监听，由监听关闭对话框
 */
public class DialogSelectAdapter extends BaseAdapter {
    private final ListView listView;
    private final Context context;
    private List<?> items = new ArrayList<>();
    private OnListViewSelectListener listener;

    public DialogSelectAdapter(ListView listView, Context context, Dialog dialog) {
        this.listView = listView;
        this.context = context;
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onSelect(items.get(position), position);
                }
            }
        });
    }

    public void setItems(List<?> items) {
        this.items = items;
    }

    public void setOnListViewSelectListener(OnListViewSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 把当前的列表显示到 ListView 上
     */
    public void refresh() {
        if (listView.getAdapter() != this) {
            listView.setAdapter(this);
        } else {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = (TextView) View.inflate(context, android.R.layout.simple_list_item_1, null);
        }
        textView.setText(String.valueOf(items.get(position)));
        return textView;
    }

    public interface OnListViewSelectListener {
        void onSelect(Object item, int position);
    }
}
