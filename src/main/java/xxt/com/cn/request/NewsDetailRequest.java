package xxt.com.cn.request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

import xxt.com.cn.service.SettingsStore;

/**
 * 一条新闻（接口 newsDetail）：title, inTime, author, source, yyContext，有图时 imageFlag 为 1、imgURL 为图的地址
 */
public class NewsDetailRequest extends SettingsStore {
	private final HashMap<String, String> news = new HashMap<String, String>();

	public NewsDetailRequest(Context context) {
	}

	public final void setNewsId(int id) {
		params.put("id", String.valueOf(id));
	}

	public final HashMap<String, String> getNews() {
		return news;
	}

	@Override
	protected String getName() {
		return "newsDetail";
	}

	@Override
	protected void readReply(JSONObject reply) throws JSONException {
		news.clear();
		JSONObject item = reply.getJSONObject("news");
		for (Iterator<String> keys = item.keys(); keys.hasNext();) {
			String key = keys.next();
			news.put(key, item.getString(key));
		}
	}
}
