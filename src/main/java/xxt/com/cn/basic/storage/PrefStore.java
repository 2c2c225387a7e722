package xxt.com.cn.basic.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 程序的属性数据：键如 "xxt.com.cn.ui.WeatherCity"，值都以文字保存，没有的键取 ""
 */
public class PrefStore {
	/** 是否共享数据（数据共享开关） */
	public static boolean dataShareEnabled = true;

	private static SharedPreferences prefs;

	public static void init(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences("xxt", Context.MODE_PRIVATE);
	}

	public static String get(String key) {
		return prefs.getString(key, "");
	}

	public static void put(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}

	public static int getInt(String key, int defaultValue) {
		try {
			return Integer.parseInt(get(key));
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	public static boolean getBoolean(String key) {
		return Boolean.parseBoolean(get(key));
	}
}
