package xxt.com.cn.query;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xxt.com.cn.service.SettingsStore;

/**
 * 驾校分支查询（接口 drivingBranch）：名称或所属驾校名称含关键字的教学分点
 */
public class BranchQuery extends SettingsStore {
	private List<HashMap<String, Object>> corps = new ArrayList<HashMap<String, Object>>();

	public BranchQuery(Context context) {
	}

	/** 名称中的关键字 */
	public final void setKeyword(String keyword) {
		params.put("keyword", keyword);
	}

	public final void start(QueryCallback callback) {
		query(callback);
	}

	/** 每行：corpName, corpAddress, corpLevel, branchName */
	public final List<HashMap<String, Object>> getCorps() {
		return corps;
	}

	@Override
	protected String getName() {
		return "drivingBranch";
	}

	@Override
	protected void readReply(JSONObject reply) throws JSONException {
		corps = readRows(reply.getJSONArray("corps"));
	}
}
