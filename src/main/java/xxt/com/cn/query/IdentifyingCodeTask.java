package xxt.com.cn.query;

import android.content.Context;

import org.json.JSONObject;

import xxt.com.cn.service.SettingsStore;

/**
 * 为一节课的预约向手机号发验证码（接口 identifyingCode）；设好回调后发出请求
 */
public class IdentifyingCodeTask extends SettingsStore {

	public IdentifyingCodeTask(Context context) {
	}

	public final void start(String name, String idNo, String phone, String orderId) {
		params.put("name", name);
		params.put("idNo", idNo);
		params.put("phone", phone);
		params.put("orderId", orderId);
	}

	public final void setCallback(QueryCallback callback) {
		query(callback);
	}

	@Override
	protected String getName() {
		return "identifyingCode";
	}

	@Override
	protected void readReply(JSONObject reply) {
	}
}
