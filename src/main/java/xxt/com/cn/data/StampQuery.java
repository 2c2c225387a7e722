package xxt.com.cn.data;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.service.SettingsStore;

/**
 * 一年发行的邮票，每页 10 条（接口 stamps）；设好回调后发出请求
 */
public class StampQuery extends SettingsStore {
	private List<HashMap<String, Object>> results;

	public StampQuery(Context context) {
	}

	/** page 从 0 起 */
	public final void query(String year, String page) {
		params.put("year", year);
		params.put("page", page);
	}

	public final void setCallback(QueryCallback callback) {
		query(callback);
	}

	/** 本页的邮票，每行有 code、name、date */
	public final List<HashMap<String, Object>> getResults() {
		return results;
	}

	@Override
	protected String getName() {
		return "stamps";
	}

	@Override
	protected void readReply(JSONObject reply) throws JSONException {
		results = readRows(reply.getJSONArray("stamps"));
	}
}
