package xxt.com.cn.query;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import xxt.com.cn.query.model.SituationInfo;
import xxt.com.cn.service.SettingsStore;

/**
 * 学员的预约情况（接口 orderSituation）；设好回调后发出请求
 */
public class SituationQuery extends SettingsStore {
	private SituationInfo situation;

	public SituationQuery(Context context) {
	}

	public final void query(String name, String idNo) {
		params.put("name", name);
		params.put("idNo", idNo);
	}

	public final void setCallback(QueryCallback callback) {
		query(callback);
	}

	public final SituationInfo getSituation() {
		return situation;
	}

	@Override
	protected String getName() {
		return "orderSituation";
	}

	/** 回答中最近的一次预约在前 */
	@Override
	protected void readReply(JSONObject reply) throws JSONException {
		situation = new SituationInfo(readRows(reply.getJSONArray("situations")).get(0));
	}
}
