package xxt.com.cn.loader;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xxt.com.cn.loader.model.CoachInfo;
import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.service.SettingsStore;

/**
 * 教练员查询（接口 coach）：姓名含所输文字的教练员
 */
public class CoachLoader extends SettingsStore {
	private final List<CoachInfo> coaches = new ArrayList<CoachInfo>();

	public CoachLoader(Context context) {
	}

	public final void setCoachName(String name) {
		params.put("name", name);
	}

	public final void request(QueryCallback callback) {
		query(callback);
	}

	public final List<CoachInfo> getCoaches() {
		return coaches;
	}

	@Override
	protected String getName() {
		return "coach";
	}

	@Override
	protected void readReply(JSONObject reply) throws JSONException {
		coaches.clear();
		for (HashMap<String, Object> row : readRows(reply.getJSONArray("coaches")))
			coaches.add(new CoachInfo(row));
	}
}
