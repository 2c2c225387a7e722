package xxt.com.cn.ui.bus;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 换乘查询页的结果：按输入找到的候选站点，供选择起点或终点
 */
public class ResultPanel {
	final List<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();
	final SimpleAdapter adapter;

	ResultPanel(Context context) {
		adapter = new SimpleAdapter(context, rows, android.R.layout.simple_list_item_2,
				new String[] { "name", "detail" }, new int[] { android.R.id.text1, android.R.id.text2 });
	}

	public final void reset() {
		rows.clear();
		adapter.notifyDataSetChanged();
	}
}
