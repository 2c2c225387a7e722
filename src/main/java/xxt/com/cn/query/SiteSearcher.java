package xxt.com.cn.query;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xxt.com.cn.service.SettingsStore;

/**
 * 年票代办网点（接口 yearPassSites）：按名称或地址中的文字查，每页 10 个；空的文字查全部
 */
public class SiteSearcher extends SettingsStore {
	/** 每页的网点数 */
	public static final int PAGE_SIZE = 10;
	private boolean showProgress = true;
	private List<HashMap<String, Object>> sites = new ArrayList<HashMap<String, Object>>();

	public SiteSearcher(Context context) {
	}

	/** page 从 0 起 */
	public final void setCondition(String keyword, int page) {
		params.put("keyword", keyword);
		params.put("page", String.valueOf(page));
	}

	/** 加载更多时由列表底部显示进度，不再弹出等待框 */
	public final void prepareLoadMore() {
		showProgress = false;
	}

	public final boolean isShowProgress() {
		return showProgress;
	}

	/** 本页的网点，每行有 name、address、phone、hours */
	public final List<HashMap<String, Object>> getSites() {
		return sites;
	}

	@Override
	protected String getName() {
		return "yearPassSites";
	}

	@Override
	protected void readReply(JSONObject reply) throws JSONException {
		sites = readRows(reply.getJSONArray("sites"));
	}
}
