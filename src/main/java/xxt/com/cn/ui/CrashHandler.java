/*
 * Despite its name, this activity starts the app: it sets up shared services, records the screen
 * size and loads environment settings. It then initializes PrefStore and stores a default map
 * centre and zoom from string resources when none is saved. The home screen is opened in every
 * case. Any failure during loading or seeding is only logged.
 */
package xxt.com.cn.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;

import xxt.com.cn.R;
import xxt.com.cn.basic.storage.PrefStore;
import xxt.com.cn.service.EnvironmentInit;
import xxt.com.cn.ui.main.HomeActivity;

public class CrashHandler extends Activity {

	/**
	 * 日志打印类
	 */
	protected Logger log = new Logger("[" + getClass().getSimpleName() + "]");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 友盟统计接口
		com.umeng.a.a_2.a();

		// AppInitializer is also set up by XxtMain for the application; here it gets this activity
		// as context before its screen size is set.
		AppInitializer.init(this);

		// 设备ui
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int densityDpi = dm.densityDpi;
		// The pixel size comes from the default display's metrics, which are filled in by the line
		// above.
		AppInitializer.setScreenSize(dm.widthPixels, dm.heightPixels);
		log.info("分辨率：" + dm.widthPixels + " x " + dm.heightPixels + " [dpi]："
				+ densityDpi);

		// update all enviroment settings: dynamic setting
		EnvironmentInit environmentInit = new EnvironmentInit(this);

		try {
			environmentInit.load();

			// update static setting
			Context ctx = this;
			// PrefStore is initialized only after environmentInit.load() succeeds, so a failing
			// load skips the preference seeding entirely.
			PrefStore.init(ctx);

			// set defaut map center & zoom
			String value_gps = PrefStore.get("xxt.com.cn.basic.LastGps");
			log.info("value_gps >>> " + value_gps);
			// Only an empty saved value is replaced. The integer latitude and longitude resources
			// are joined with ";", so 31 and 121 give "31;121".
			if (value_gps.equals("")) {
				int default_lat = Integer.valueOf(getResources().getString(
						R.string.default_lat));
				int default_lng = Integer.valueOf(getResources().getString(
						R.string.default_lng));

				String defaultGps = default_lat + ";" + default_lng;
				PrefStore.put("xxt.com.cn.basic.LastGps", defaultGps);

			}
			String value_zoom = PrefStore.get("xxt.com.cn.basic.LastZoom");
			log.info("value_zoom >>> " + value_zoom);
			// A non-integer resource makes Integer.valueOf throw, which drops to the catch below.
			if (value_zoom.equals("")) {
				int default_zoom = Integer.valueOf(getResources().getString(
						R.string.default_zoom));
				PrefStore.put("xxt.com.cn.basic.LastZoom",
						String.valueOf(default_zoom));
			}
		} catch (Exception e) {
			log.error("密钥获取失败", e);
		} finally {
			// 转到主页
			Intent intent = new Intent(CrashHandler.this, HomeActivity.class);
			// Because this runs in finally, the home screen opens even when loading or seeding
			// threw.
			startActivity(intent);
		}

	}
}
