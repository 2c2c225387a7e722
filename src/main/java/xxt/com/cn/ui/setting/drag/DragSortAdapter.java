package xxt.com.cn.ui.setting.drag;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import xxt.com.cn.R;
import xxt.com.cn.basic.storage.FunctionItem;

/**
 * 主页功能的排序列表：每行一个功能，勾选的在主页显示
 */
public class DragSortAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList<FunctionItem> items;

	public DragSortAdapter(Context context, ArrayList<FunctionItem> items) {
		this.context = context;
		this.items = items;
	}

	/** 当前的顺序和勾选 */
	public final ArrayList<FunctionItem> getItems() {
		return items;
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
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null)
			view = LayoutInflater.from(context).inflate(R.layout.drag_item, parent, false);
		final FunctionItem item = items.get(position);
		((TextView) view.findViewById(R.id.drag_item_name)).setText(item.getName());
		CheckableLinearLayout row = (CheckableLinearLayout) view;
		row.setChecked(item.isVisible());
		row.setCheckListener(new CheckListener() {
			@Override
			public void onCheckChanged(boolean checked) {
				item.setVisible(checked);
			}
		});
		return view;
	}
}
