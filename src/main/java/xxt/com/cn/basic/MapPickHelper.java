package xxt.com.cn.basic;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import xxt.com.cn.basic.storage.PrefStore;

/**
 * 选地点的面板：输入框和历史地址列表，选中一项时通知 LocationListener。
 * 历史地址存为 "名称;说明;经度;纬度"，以 "|" 分隔，最近的在前
 */
public class MapPickHelper {
	private static final String HISTORY = "xxt.com.cn.basic.MapPickHistory";
	private final LinearLayout panel;
	private final EditText input;
	private final ListView list;
	private final List<String[]> history = new ArrayList<String[]>();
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
				String[] item = history.get(position);
				if (listener != null)
					listener.onPoiSelected(item[0], item[1], item[2], item[3]);
			}
		});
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

	public final void setListener(LocationListener listener) {
		this.listener = listener;
	}

	public final View getInputView() {
		return input;
	}

	public final void show() {
		history.clear();
		List<String> names = new ArrayList<String>();
		for (String entry : PrefStore.get(HISTORY).split("\\|")) {
			String[] item = entry.split(";", -1);
			if (item.length == 4) {
				history.add(item);
				names.add(item[0]);
			}
		}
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
