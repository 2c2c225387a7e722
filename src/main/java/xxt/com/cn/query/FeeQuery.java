package xxt.com.cn.query;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import xxt.com.cn.query.model.FeeStandard;
import xxt.com.cn.service.SettingsStore;

/**
 * 停车场收费标准查询（接口 parkFee）：按收费标准键取一张收费表
 */
public class FeeQuery extends SettingsStore {
	private FeeStandard result;
	private QueryCallback callback;

	public FeeQuery(Context context) {
	}

	public final void setFeeKey(String feeKey) {
		params.clear();
		params.put("feeKey", feeKey);
	}

	public final void setCallback(QueryCallback callback) {
		this.callback = callback;
	}

	/** 开始查询，结束后通知 setCallback 给的回调 */
	public final void start() {
		query(callback);
	}

	public final boolean isQuerying() {
		return isRunning();
	}

	public final FeeStandard getResult() {
		return result;
	}

	@Override
	protected String getName() {
		return "parkFee";
	}

	@Override
	protected void readReply(JSONObject reply) throws JSONException {
		JSONArray table = reply.getJSONArray("rows");
		List<List<String>> rows = new ArrayList<List<String>>();
		for (int i = 0; i < table.length(); i++)
			rows.add(readTexts(table.getJSONArray(i)));
		result = new FeeStandard(reply.getString("title"), readTexts(reply.getJSONArray("headers")), rows,
				reply.optString("remark"), reply.optString("address"));
	}

	private static List<String> readTexts(JSONArray array) throws JSONException {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < array.length(); i++)
			texts.add(array.getString(i));
		return texts;
	}
}
