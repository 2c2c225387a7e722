package xxt.com.cn.service;

import android.content.Context;

import org.json.JSONException;

import java.io.IOException;
import java.util.HashMap;

import xxt.com.cn.basic.storage.PrefStore;
import xxt.com.cn.ui.AppInitializer;

/**
 * 运行环境：向服务器取本设备的通讯密钥（接口 key），保存下来供离线时使用
 */
public class EnvironmentInit {

	public EnvironmentInit(Context context) {
	}

	/** 联网取密钥 */
	public final void init() throws IOException, JSONException {
		String key = SettingsStore.post(SettingsStore.getUrl("key"), new HashMap<String, String>())
				.optString("key");
		PrefStore.put("xxt.com.cn.service.CryptKey", key);
		AppInitializer.setCryptKey(key);
	}

	public final boolean isReady() {
		return !"".equals(AppInitializer.getCryptKey());
	}

	/** 不联网：用上次取得的密钥，从未取得过时抛出异常 */
	public final void load() {
		String key = PrefStore.get("xxt.com.cn.service.CryptKey");
		if ("".equals(key))
			throw new IllegalStateException("没有保存的密钥");
		AppInitializer.setCryptKey(key);
	}
}
