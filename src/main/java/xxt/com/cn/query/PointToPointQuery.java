package xxt.com.cn.query;

import xxt.com.cn.service.SettingsStore;

/**
 * 两点（"经度,纬度"）之间的查询。回调在查询结束时才取，所以可以在 query 之后再 setCallback
 */
public abstract class PointToPointQuery extends SettingsStore {
	private QueryCallback callback;

	public final void query(String start, String end) {
		params.put("start", start);
		params.put("end", end);
		query(new QueryCallback() {
			@Override
			public void onQueryComplete(int result, String message) {
				if (callback != null)
					callback.onQueryComplete(result, message);
			}
		});
	}

	public final void setCallback(QueryCallback callback) {
		this.callback = callback;
	}
}
