package xxt.com.cn.ui.bus;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.basic.db.BusDataHelper;
import xxt.com.cn.basic.location.LocationHelper;
import xxt.com.cn.map.NgeoPoint;
import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.query.SearchQuery;

/**
 * 查询页（线路或站点）：输入框和列表。没有搜索结果时列出查询历史；按名称或在当前位置附近搜索，
 * 点一行打开它的实时界面（界面参数 extraName 为行的 name）
 */
class QueryPanel implements QueryCallback, AdapterView.OnItemClickListener {
	final BasicActivity activity;
	private final BusDataHelper busDb;
	private final int historyType;
	private final Class<?> screen;
	private final String extraName;
	private final String emptyHint;
	private final SearchQuery search;
	final EditText input;
	private final ListView list;
	private final List<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();
	private final SimpleAdapter adapter;
	private boolean searched = false;

	QueryPanel(BasicActivity activity, BusDataHelper busDb, SearchQuery search, int historyType,
			Class<?> screen, String extraName, int layoutId, int listId, String emptyHint) {
		this.activity = activity;
		this.busDb = busDb;
		this.search = search;
		this.historyType = historyType;
		this.screen = screen;
		this.extraName = extraName;
		this.emptyHint = emptyHint;
		input = (EditText) activity.findViewById(layoutId).findViewById(R.id.query_input);
		list = (ListView) activity.findViewById(listId);
		adapter = new SimpleAdapter(activity, rows, android.R.layout.simple_list_item_2,
				new String[] { "name", "detail" }, new int[] { android.R.id.text1, android.R.id.text2 });
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
	}

	/** 没有搜索结果时重新列出查询历史 */
	public final void refresh() {
		if (searched)
			return;
		rows.clear();
		for (HashMap<String, Object> history : busDb.getHistory(historyType)) {
			history.put("detail", "查询历史");
			rows.add(history);
		}
		adapter.notifyDataSetChanged();
	}

	final void submitKeyword() {
		String keyword = input.getText().toString().trim();
		if (keyword.equals("")) {
			activity.showLoadingMessage(emptyHint);
			return;
		}
		search.setKeyword(keyword);
		startSearch();
	}

	/** 在当前位置附近搜索；还没有定位时用地图的默认中心 */
	final void searchAround() {
		NgeoPoint point = LocationHelper.getLocation();
		if (point == null)
			point = new NgeoPoint(Integer.parseInt(activity.getString(R.string.default_lat)),
					Integer.parseInt(activity.getString(R.string.default_lng)));
		search.setPoint(point);
		startSearch();
	}

	private void startSearch() {
		if (search.isRunning()) {
			activity.showLoadingMessage("正在查询中，请稍等...");
			return;
		}
		activity.hideKeyboard(input.getWindowToken());
		search.query(this);
	}

	final void clear() {
		input.setText("");
		searched = false;
		refresh();
	}

	@Override
	public void onQueryComplete(int result, String message) {
		if (result != 1) {
			activity.showLoadingMessage(message);
			return;
		}
		searched = true;
		rows.clear();
		for (HashMap<String, Object> row : search.getRows()) {
			if (!row.containsKey("detail"))
				row.put("detail", "途经：" + row.get("lines"));
			rows.add(row);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, screen);
		intent.putExtra(extraName, (String) rows.get(position).get("name"));
		activity.startActivity(intent);
	}
}
