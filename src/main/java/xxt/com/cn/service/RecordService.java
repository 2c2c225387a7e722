package xxt.com.cn.service;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xxt.com.cn.query.QueryCallback;

/**
 * 指标公证备案查询（接口 quotaRecord）：申请编码、姓名和证件号码都相符时，回答备案记录
 */
public class RecordService extends SettingsStore {
	private String[] records = new String[0];

	public RecordService(Context context) {
	}

	public final void setRecordQuery(String code, String name, String idNo) {
		params.put("code", code.trim());
		params.put("name", name.trim());
		params.put("idNo", idNo.trim());
	}

	public final void request(QueryCallback callback) {
		query(callback);
	}

	/** 每条记录为"项目：内容" */
	public final String[] getRecords() {
		return records;
	}

	@Override
	protected String getName() {
		return "quotaRecord";
	}

	@Override
	protected void readReply(JSONObject reply) throws JSONException {
		JSONArray list = reply.getJSONArray("records");
		records = new String[list.length()];
		for (int i = 0; i < records.length; i++)
			records[i] = list.getString(i);
	}
}
