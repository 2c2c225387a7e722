// Stand-in for the Sina Weibo SDK's request parameters (com.weibo.sdk.android.WeiboParameters), a
// vendor library that can't be had here. It keeps what it is given, in order.
package com.weibo.sdk.android;

import java.util.LinkedHashMap;
import java.util.Map;

public class WeiboParameters {
	private final Map<String, String> values = new LinkedHashMap<String, String>();

	public void add(String key, String value) {
		values.put(key, value);
	}

	public String getValue(String key) {
		return values.get(key);
	}
}
