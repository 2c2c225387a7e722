package xxt.com.cn.data;

import android.content.Context;

import org.json.JSONArray;

import xxt.com.cn.query.QueryCallback;

/**
 * 有邮政网点的地区（接口 postalAreas）；设好回调后发出请求
 */
public class OutletLoader {
	private final ListLoader loader = new ListLoader("postalAreas", "areas");

	public OutletLoader(Context context) {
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

	public final String[] getAreaNames() {
		String[] names = new String[loader.items.length()];
		for (int i = 0; i < names.length; i++)
			names[i] = loader.items.optString(i);
		return names;
	}
}
