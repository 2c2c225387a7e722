package xxt.com.cn.task;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.service.SettingsStore;

/**
 * 出发城市和它的客运站（接口 coachStations）；设好回调后发出请求
 */
public class WebTicketTask extends SettingsStore {
	private String city = "";
	private List<HashMap<String, Object>> stations = new ArrayList<HashMap<String, Object>>();

	public WebTicketTask(Context context) {
	}

	public final void setListener(QueryCallback callback) {
		query(callback);
	}

	/** 出发城市 */
	public final String getCity() {
		return city;
	}

	/** 客运站，每行有 name、platId */
	public final List<HashMap<String, Object>> getStations() {
		return stations;
	}

	@Override
	protected String getName() {
		return "coachStations";
	}

	@Override
	protected void readReply(JSONObject reply) throws JSONException {
		city = reply.getString("city");
		stations = readRows(reply.getJSONArray("stations"));
	}
}
