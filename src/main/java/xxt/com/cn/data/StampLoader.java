package xxt.com.cn.data;

import android.content.Context;

import org.json.JSONArray;

import xxt.com.cn.query.QueryCallback;

/**
 * 发行过邮票的年份（接口 stampYears）；设好回调后发出请求
 */
public class StampLoader {
	private final ListLoader loader = new ListLoader("stampYears", "years");

	public StampLoader(Context context) {
	}

	/** 清掉上次的结果 */
	public final void load() {
		loader.items = new JSONArray();
	}

	public final void setCallback(QueryCallback callback) {
		loader.query(callback);
	}

	public final boolean isRunning() {
		return loader.isRunning();
	}

	public final String[] getYearNames() {
		String[] names = new String[loader.items.length()];
		for (int i = 0; i < names.length; i++)
			names[i] = loader.items.optString(i);
		return names;
	}
}
