package xxt.com.cn.loader;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xxt.com.cn.loader.model.CoachCarInfo;
import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.service.SettingsStore;

/**
 * 教练车查询（接口 coachCar）：车牌号含所输文字的教练车
 */
public class CoachCarLoader extends SettingsStore {
	private final List<CoachCarInfo> cars = new ArrayList<CoachCarInfo>();

	public CoachCarLoader(Context context) {
	}

	public final void setPlateNumber(String plate) {
		params.put("plate", plate);
	}

	public final void request(QueryCallback callback) {
		query(callback);
	}

	public final List<CoachCarInfo> getCars() {
		return cars;
	}

	@Override
	protected String getName() {
		return "coachCar";
	}

	@Override
	protected void readReply(JSONObject reply) throws JSONException {
		cars.clear();
		for (HashMap<String, Object> row : readRows(reply.getJSONArray("cars")))
			cars.add(new CoachCarInfo(row));
	}
}
