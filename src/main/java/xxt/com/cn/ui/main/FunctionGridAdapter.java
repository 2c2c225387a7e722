package xxt.com.cn.ui.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import xxt.com.cn.R;
import xxt.com.cn.basic.storage.FunctionItem;

/**
 * 主页一页的功能格子：图标和名称
 */
public class FunctionGridAdapter extends BaseAdapter {
	private final HomeActivity home;
	private final List<FunctionItem> items;

	public FunctionGridAdapter(HomeActivity home, List<FunctionItem> items) {
		this.home = home;
		this.items = items;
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
			view = LayoutInflater.from(home).inflate(R.layout.home_grid_item, parent, false);
		FunctionItem item = items.get(position);
		ImageView icon = (ImageView) view.findViewById(R.id.home_item_icon);
		icon.setImageResource(home.getResources().getIdentifier(item.getIcon(), "drawable",
				home.getPackageName()));
		((TextView) view.findViewById(R.id.home_item_name)).setText(item.getName());
		return view;
	}
}
