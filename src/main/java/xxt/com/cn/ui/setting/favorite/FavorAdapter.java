package xxt.com.cn.ui.setting.favorite;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 常用的收藏：每行一个类别和它的路线
 */
class FavorAdapter extends SimpleAdapter {

	FavorAdapter(Context context, List routes, List categories) {
		super(context, rows(routes, categories), android.R.layout.simple_list_item_2,
				new String[] { "category", "route" }, new int[] { android.R.id.text1, android.R.id.text2 });
	}

	private static List<HashMap<String, Object>> rows(List routes, List categories) {
		List<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < categories.size() && i < routes.size(); i++) {
			HashMap<String, Object> row = new HashMap<String, Object>();
			row.put("category", categories.get(i));
			row.put("route", routes.get(i));
			rows.add(row);
		}
		return rows;
	}
}
