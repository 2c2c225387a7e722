package xxt.com.cn.query;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xxt.com.cn.service.SettingsStore;

/**
 * 学员查询（接口 student）：姓名与身份证号相符的学员的信息和培训学时
 */
public class StudentQuery extends SettingsStore {
	private List<HashMap<String, Object>> info = new ArrayList<HashMap<String, Object>>();
	private List<HashMap<String, Object>> process = new ArrayList<HashMap<String, Object>>();

	public StudentQuery(Context context) {
	}

	public final void setStudent(String name, String idNo) {
		params.put("name", name.trim());
		params.put("idNo", idNo.trim());
	}

	public final void start(QueryCallback callback) {
		query(callback);
	}

	/** 学员信息：itemLeft, itemRight */
	public final List<HashMap<String, Object>> getInfo() {
		return info;
	}

	/** 培训过程，各科目的学时：itemLeft, itemRight */
	public final List<HashMap<String, Object>> getProcess() {
		return process;
	}

	@Override
	protected String getName() {
		return "student";
	}

	@Override
	protected void readReply(JSONObject reply) throws JSONException {
		info = readRows(reply.getJSONArray("info"));
		process = readRows(reply.getJSONArray("process"));
	}
}
