package xxt.com.cn.task;

import org.json.JSONObject;

import java.util.HashMap;

import xxt.com.cn.service.SettingsStore;
import xxt.com.cn.task.model.NotificationSource;

/**
 * 取服务器最新的通知（接口 notice）
 */
public class NotificationLocator {

	/** 同步请求；没有通知时为 null */
	public final NotificationSource locate() throws Exception {
		JSONObject reply = SettingsStore.post(SettingsStore.getUrl("notice"), new HashMap<String, String>());
		if (reply.optInt("result") != 1)
			return null;
		return new NotificationSource(reply.getString("id"), reply.getString("title"),
				reply.getString("content"), reply.getString("url"));
	}
}
