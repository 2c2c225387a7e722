package xxt.com.cn.query;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import xxt.com.cn.query.model.YearPassInfo;
import xxt.com.cn.service.SettingsStore;

/**
 * 车辆的年票缴费情况（接口 yearPass）：按车牌号和车牌颜色
 */
public class CarInfoQuery extends SettingsStore {
	private YearPassInfo info;

	public CarInfoQuery(Context context) {
	}

	public final void setCondition(String plate, String color) {
		params.put("plate", plate);
		params.put("color", color);
	}

	public final YearPassInfo getInfo() {
		return info;
	}

	@Override
	protected String getName() {
		return "yearPass";
	}

	@Override
	protected void readReply(JSONObject reply) throws JSONException {
		info = new YearPassInfo(reply);
	}
}
