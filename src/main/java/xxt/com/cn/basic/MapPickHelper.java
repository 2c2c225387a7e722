package xxt.com.cn.basic;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mapabc.mapapi.core.OverlayItem;
import com.mapabc.mapapi.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xxt.com.cn.basic.storage.PrefStore;
import xxt.com.cn.map.NgeoPoint;

/**
 * 选地点的面板：输入框和地点列表，没有输入时列出历史地址，输入时列出按名称查到的地点，
 * 选中一项时通知 LocationListener。
 * 历史地址存为 "名称;说明;经度;纬度"，以 "|" 分隔，最近的在前
 */
public class MapPickHelper {
	private static final String HISTORY = "xxt.com.cn.basic.MapPickHistory";
	private final LinearLayout panel;
	private final EditText input;
	private final ListView list;
	private List<HashMap<String, String>> items;
	private LocationListener listener;

	public MapPickHelper(Activity activity, LoadingDialog loadingDialog) {
		panel = new LinearLayout(activity);
		panel.setOrientation(LinearLayout.VERTICAL);
		input = new EditText(activity);
		input.setSingleLine(true);
		list = new ListView(activity);
		panel.addView(input);
		panel.addView(list);
		activity.addContentView(panel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				HashMap<String, String> item = items.get(position);
				if (listener != null)
					listener.onPoiSelected(item.get("name"), item.get("detail"), item.get("x"), item.get("y"));
			}
		});
		input.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				search(s.toString().trim());
			}
		});
	}

	/** 按名称查地点并列出，没有输入时列出历史地址 */
	private void search(String name) {
		List<HashMap<String, String>> found = new ArrayList<HashMap<String, String>>();
		for (OverlayItem poi : PoiSearch.search(name)) {
			NgeoPoint point = new NgeoPoint(poi.getPoint());
			HashMap<String, String> row = new HashMap<String, String>();
			row.put("name", poi.getTitle());
			row.put("detail", poi.getSnippet());
			row.put("x", point.formatLongitude());
			row.put("y", point.formatLatitude());
			found.add(row);
		}
		setItems(name.equals("") ? null : found);
		show();
	}

	/** 记下一个选过的地点 */
	public static void saveHistory(String name, String detail, String lng, String lat) {
		String entry = name + ";" + detail + ";" + lng + ";" + lat;
		StringBuilder saved = new StringBuilder(entry);
		for (String old : PrefStore.get(HISTORY).split("\\|"))
			if (!old.equals("") && !old.equals(entry))
				saved.append("|").append(old);
		PrefStore.put(HISTORY, saved.toString());
	}

	/** 地图上标出的选中地点，只留一个 */
	private final List<String[]> markers = new ArrayList<String[]>();

	public final void clearMarkers() {
		markers.clear();
	}

	public final void markPoint(String address, String name, String x, String y) {
		markers.add(new String[] { address, name, x, y });
	}

	/** 历史地址，每项有 name, detail, x（经度）, y（纬度） */
	public static List<HashMap<String, String>> getHistory() {
		List<HashMap<String, String>> history = new ArrayList<HashMap<String, String>>();
		for (String entry : PrefStore.get(HISTORY).split("\\|")) {
			String[] item = entry.split(";", -1);
			if (item.length == 4) {
				HashMap<String, String> row = new HashMap<String, String>();
				row.put("name", item[0]);
				row.put("detail", item[1]);
				row.put("x", item[2]);
				row.put("y", item[3]);
				history.add(row);
			}
		}
		return history;
	}

	/** 面板列出的地点，形式同 getHistory */
	public final void setItems(List<HashMap<String, String>> items) {
		this.items = items;
	}

	/** 面板列出的地点，没有时为空表 */
	public final List<HashMap<String, String>> getPoiList() {
		return items == null ? new ArrayList<HashMap<String, String>>() : items;
	}

	public final void setListener(LocationListener listener) {
		this.listener = listener;
	}

	public final View getInputView() {
		return input;
	}

	public final View getSearchView() {
		return input;
	}

	public final View getResultView() {
		return list;
	}

	/** 列出 setItems 给的地点，没有给时列出历史地址 */
	public final void show() {
		if (items == null)
			items = getHistory();
		List<String> names = new ArrayList<String>();
		for (HashMap<String, String> item : items)
			names.add(item.get("name"));
		list.setAdapter(new ArrayAdapter<String>(panel.getContext(), android.R.layout.simple_list_item_1, names));
		panel.setVisibility(View.VISIBLE);
	}

	public final void hide() {
		panel.setVisibility(View.GONE);
	}

	public final boolean isShowing() {
		return panel.getVisibility() == View.VISIBLE;
	}
}
