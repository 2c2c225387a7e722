package xxt.com.cn.query;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xxt.com.cn.service.SettingsStore;

/**
 * 路段路况（接口 trafficRoads）：名称含关键字的路段（关键字为空时全部），最堵的在前。每行：name、
 * index（拥堵指数 0 到 10）、state、speed、x 经度、y 纬度
 */
public class RoadQuery extends SettingsStore {
	private List<HashMap<String, Object>> roads = new ArrayList<HashMap<String, Object>>();

	public RoadQuery(Context context) {
	}

	public final void setKeyword(String keyword) {
		params.put("keyword", keyword);
	}

	public final List<HashMap<String, Object>> getRoads() {
		return roads;
	}

	@Override
	protected String getName() {
		return "trafficRoads";
	}

	@Override
	protected void readReply(JSONObject reply) throws JSONException {
		roads = readRows(reply.getJSONArray("roads"));
	}
}
