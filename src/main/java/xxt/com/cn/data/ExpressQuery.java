package xxt.com.cn.data;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.service.SettingsStore;

/**
 * 快递单号的跟踪记录（接口 express）；设好回调后发出请求
 */
public class ExpressQuery extends SettingsStore {
	private List<HashMap<String, Object>> results;

	public ExpressQuery(Context context) {
	}

	/** company 为快递公司编码 */
	public final void query(String company, String number) {
		params.put("company", company);
		params.put("number", number);
	}

	public final void setCallback(QueryCallback callback) {
		query(callback);
	}

	/** 跟踪记录，每行有 time、context */
	public final List<HashMap<String, Object>> getResults() {
		return results;
	}

	@Override
	protected String getName() {
		return "express";
	}

	@Override
	protected void readReply(JSONObject reply) throws JSONException {
		results = readRows(reply.getJSONArray("tracks"));
	}
}
