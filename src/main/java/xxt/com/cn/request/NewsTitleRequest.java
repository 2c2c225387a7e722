package xxt.com.cn.request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xxt.com.cn.service.SettingsStore;

/**
 * 新闻标题（接口 newsTitle）：某一类别、某一地区的新闻，新的在前
 */
public class NewsTitleRequest extends SettingsStore {
	private List<HashMap<String, Object>> titles = new ArrayList<HashMap<String, Object>>();

	public NewsTitleRequest(Context context) {
	}

	/** 地区为空时不限地区 */
	public final void setCategory(String category, String region) {
		params.put("category", category);
		params.put("region", region);
	}

	/** 每行：id, showid（序号）, title, status, time */
	public final List<HashMap<String, Object>> getTitles() {
		return titles;
	}

	@Override
	protected String getName() {
		return "newsTitle";
	}

	@Override
	protected void readReply(JSONObject reply) throws JSONException {
		titles = readRows(reply.getJSONArray("titles"));
	}
}
