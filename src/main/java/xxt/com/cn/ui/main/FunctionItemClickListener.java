package xxt.com.cn.ui.main;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import xxt.com.cn.basic.storage.FunctionItem;

/**
 * 点主页的功能格子：按功能表的类名和参数打开它的界面
 */
public class FunctionItemClickListener implements AdapterView.OnItemClickListener {
	private final HomePagerAdapter adapter;
	private final List<FunctionItem> items;

	public FunctionItemClickListener(HomePagerAdapter adapter, List<FunctionItem> items) {
		this.adapter = adapter;
		this.items = items;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		FunctionItem item = items.get(position);
		adapter.homeActivity.startActivityWithExtra(item.getClassName(), item.getTypeKey(),
				item.getTypeValue());
	}
}
