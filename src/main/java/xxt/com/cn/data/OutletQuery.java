package xxt.com.cn.data;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.service.SettingsStore;

/**
 * 一个地区的邮政网点，按名称或地址中的文字查，每页 10 条（接口 postalOutlets）；设好回调后发出请求
 */
public class OutletQuery extends SettingsStore {
	private List<HashMap<String, Object>> results;

	public OutletQuery(Context context) {
	}

	/** page 从 0 起 */
	public final void query(String area, String condition, String page) {
		params.put("area", area);
		params.put("condition", condition);
		params.put("page", page);
	}

	public final void setCallback(QueryCallback callback) {
		query(callback);
	}

	/** 本页的网点，每行有 name、address、phone */
	public final List<HashMap<String, Object>> getResults() {
		return results;
	}

	@Override
	protected String getName() {
		return "postalOutlets";
	}

	@Override
	protected void readReply(JSONObject reply) throws JSONException {
		results = readRows(reply.getJSONArray("outlets"));
	}
}
