package xxt.com.cn.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.util.UUID;

import xxt.com.cn.basic.storage.PrefStore;
import xxt.com.cn.service.SettingsStore;

/**
 * 程序初始化：保存屏幕尺寸、设备标识、版本和与服务器通讯的密钥
 */
public class AppInitializer {
	public static AppInitializer instance;

	private static int screenWidth;
	private static int screenHeight;
	private static String deviceId = "";
	private static String version = "";
	private static String cryptKey = "";

	private AppInitializer() {
	}

	public static void init(Context context) {
		instance = new AppInitializer();
		Context app = context.getApplicationContext();
		PrefStore.init(app);
		SettingsStore.init(app);
		DisplayMetrics dm = app.getResources().getDisplayMetrics();
		setScreenSize(dm.widthPixels, dm.heightPixels);
		// 没有系统的设备标识时，用本机第一次运行时生成的标识
		String id = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (id == null || id.length() == 0) {
			id = PrefStore.get("xxt.com.cn.ui.DeviceId");
			if (id.length() == 0) {
				id = UUID.randomUUID().toString();
				PrefStore.put("xxt.com.cn.ui.DeviceId", id);
			}
		}
		deviceId = id;
		try {
			version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			version = "";
		}
	}

	public static void setScreenSize(int width, int height) {
		screenWidth = width;
		screenHeight = height;
	}

	public static int getScreenWidth() {
		return screenWidth;
	}

	public static int getScreenHeight() {
		return screenHeight;
	}

	/** 设备标识 */
	public static String getDeviceId() {
		return deviceId;
	}

	/** 没有 SIM 卡信息可读时以设备标识代替 */
	public static String getImsi() {
		return deviceId;
	}

	public static String getDeviceNumber() {
		return deviceId;
	}

	/** 版本名，如 "2.4.0" */
	public static String getVersion() {
		return version;
	}

	public static String getCryptKey() {
		return cryptKey;
	}

	public static void setCryptKey(String key) {
		cryptKey = key;
	}
}
