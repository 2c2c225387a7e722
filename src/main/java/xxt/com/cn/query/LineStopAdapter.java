package xxt.com.cn.query;

import android.content.Context;

import org.json.JSONObject;

import xxt.com.cn.service.SettingsStore;

/**
 * 提交一节课的预约（接口 orderSubmit），带上短信验证码；设好回调后发出请求
 */
public class LineStopAdapter extends SettingsStore {

	public LineStopAdapter(Context context) {
	}

	public final void submit(String name, String idNo, String phone, String orderId, String code) {
		params.put("name", name);
		params.put("idNo", idNo);
		params.put("phone", phone);
		params.put("orderId", orderId);
		params.put("code", code);
	}

	public final void setCallback(QueryCallback callback) {
		query(callback);
	}

	@Override
	protected String getName() {
		return "orderSubmit";
	}

	@Override
	protected void readReply(JSONObject reply) {
	}
}
