package xxt.com.cn.service;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xxt.com.cn.query.QueryCallback;

/**
 * 线路价格指数（接口 linePrice）：某日所在一周各条线路的整车、重货、轻货价格
 */
public class LinePriceService extends SettingsStore {
	private List<HashMap<String, Object>> lines = new ArrayList<HashMap<String, Object>>();
	private List<HashMap<String, Object>> details = new ArrayList<HashMap<String, Object>>();

	public LinePriceService(Context context) {
	}

	/** yyyy-MM-dd */
	public final void setSearchDate(String date) {
		params.put("date", date);
	}

	public final void request(QueryCallback callback) {
		query(callback);
	}

	/** 每条线路：itemCity, itemCar, itemWeight, itemLight */
	public final List<HashMap<String, Object>> getLines() {
		return lines;
	}

	/** 统计说明：itemLeft, itemRight */
	public final List<HashMap<String, Object>> getDetails() {
		return details;
	}

	@Override
	protected String getName() {
		return "linePrice";
	}

	@Override
	protected void readReply(JSONObject reply) throws JSONException {
		lines = readRows(reply.getJSONArray("lines"));
		details = readRows(reply.getJSONArray("items"));
	}
}
