package xxt.com.cn.request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xxt.com.cn.R;
import xxt.com.cn.service.SettingsStore;

/**
 * 交委微博（接口 weibo）：含关键字的微博，新的在前
 */
public class WeiboRequest extends SettingsStore {
	private List<HashMap<String, Object>> posts = new ArrayList<HashMap<String, Object>>();

	public WeiboRequest(Context context) {
	}

	public final void setKeyword(String keyword) {
		params.put("keyword", keyword);
	}

	/** 每行：logo（图标）, content */
	public final List<HashMap<String, Object>> getPosts() {
		return posts;
	}

	@Override
	protected String getName() {
		return "weibo";
	}

	@Override
	protected void readReply(JSONObject reply) throws JSONException {
		posts = readRows(reply.getJSONArray("posts"));
		for (HashMap<String, Object> post : posts)
			post.put("logo", R.drawable.weibo_logo);
	}
}
