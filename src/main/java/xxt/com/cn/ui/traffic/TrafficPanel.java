package xxt.com.cn.ui.traffic;

import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xxt.com.cn.query.QueryCallback;

/**
 * 路况地图上的一个面板：一块可显示或隐藏的区域和其中两行一项的列表（键 name 和 detail）
 */
abstract class TrafficPanel implements QueryCallback {
	final TrafficMap activity;
	private final View panel;
	final List<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();
	final SimpleAdapter adapter;

	TrafficPanel(TrafficMap activity, int panelId, int listId) {
		this.activity = activity;
		panel = activity.findViewById(panelId);
		adapter = new SimpleAdapter(activity, rows, android.R.layout.simple_list_item_2,
				new String[] { "name", "detail" }, new int[] { android.R.id.text1, android.R.id.text2 });
		((ListView) activity.findViewById(listId)).setAdapter(adapter);
	}

	final void show() {
		panel.setVisibility(View.VISIBLE);
	}

	final void hide() {
		panel.setVisibility(View.GONE);
	}

	/** 查询结束：成功时由 fill 填入各行，否则提示 */
	@Override
	public final void onQueryComplete(int result, String message) {
		rows.clear();
		if (result == 1)
			fill();
		else
			activity.showToast(message);
		adapter.notifyDataSetChanged();
	}

	abstract void fill();
}
