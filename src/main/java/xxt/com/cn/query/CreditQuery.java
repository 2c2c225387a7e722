package xxt.com.cn.query;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xxt.com.cn.service.SettingsStore;

/**
 * 驾校诚信考核排名（接口 drivingCredit），考核分高的在前
 */
public class CreditQuery extends SettingsStore {
	private List<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();

	public CreditQuery(Context context) {
	}

	public final void prepare() {
		params.clear();
	}

	public final void start(QueryCallback callback) {
		query(callback);
	}

	/** 每行：itemArea, itemName, corpStep（名次与考核分）, itemLevel（全部、无或 A 到 AAAAA） */
	public final List<HashMap<String, Object>> getItems() {
		return items;
	}

	@Override
	protected String getName() {
		return "drivingCredit";
	}

	@Override
	protected void readReply(JSONObject reply) throws JSONException {
		items = readRows(reply.getJSONArray("items"));
	}
}
