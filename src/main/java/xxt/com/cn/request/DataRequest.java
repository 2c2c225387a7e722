package xxt.com.cn.request;

import org.json.JSONException;
import org.json.JSONObject;

import xxt.com.cn.request.model.ResultItem;
import xxt.com.cn.service.SettingsStore;

/**
 * 主页设置（接口 config）
 */
public class DataRequest extends SettingsStore {
	private final ResultItem resultItem = new ResultItem();

	@Override
	protected String getName() {
		return "config";
	}

	@Override
	protected void readReply(JSONObject reply) throws JSONException {
		resultItem.adUrl = reply.getString("adUrl");
		resultItem.adFlag = reply.getString("adFlag");
	}

	public final ResultItem getResultItem() {
		return resultItem;
	}
}
