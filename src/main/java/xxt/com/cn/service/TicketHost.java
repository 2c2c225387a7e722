package xxt.com.cn.service;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * 版本检查：服务器回答最新的版本号、下载地址和说明
 */
public class TicketHost {
	private String version = "";
	private String description = "";

	public TicketHost(Context context) {
	}

	public final void checkVersion(String url) throws Exception {
		JSONObject reply = SettingsStore.post(url, new HashMap<String, String>());
		version = reply.getString("latest");
		description = reply.optString("description");
	}

	public final String getVersion() {
		return version;
	}

	public final String getDescription() {
		return description;
	}
}
