package xxt.com.cn.request;

import org.json.JSONException;
import org.json.JSONObject;

import xxt.com.cn.service.SettingsStore;
import xxt.com.cn.ui.main.HomeActivity;

/**
 * 主页滚动显示的拥堵信息（接口 congestionInfo）
 */
public class HomeRequest extends SettingsStore {
	private String congestionInfo = "";

	public HomeRequest(HomeActivity home) {
	}

	@Override
	protected String getName() {
		return "congestionInfo";
	}

	@Override
	protected void readReply(JSONObject reply) throws JSONException {
		congestionInfo = reply.getString("text");
	}

	public final String getCongestionInfo() {
		return congestionInfo;
	}
}
