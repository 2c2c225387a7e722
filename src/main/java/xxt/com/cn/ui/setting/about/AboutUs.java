package xxt.com.cn.ui.setting.about;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;

import com.umeng.a.a_2;

import xxt.com.cn.R;
import xxt.com.cn.ui.main.DisclaimerActivity;
import xxt.com.cn.ui.welcome.Welcome;

public class AboutUs extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_us_layout);
		// Runs on every open of this screen.
		a_2.a(this, "120");
	}
	public void showDisclaimer(View v) {
		Intent intent = new Intent(AboutUs.this,
				DisclaimerActivity.class);
		startActivity(intent);
	}

	/**
	 * 添加图标到桌面
	 */

	public void addShortcutIcon(View v) {

		// The shortcut launches Welcome as a MAIN/LAUNCHER entry; the app icon opens the splash before it.
		Intent shortcutIntent = new Intent();
		shortcutIntent.setClass(this, Welcome.class);
		shortcutIntent.setAction(Intent.ACTION_MAIN);
		shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		Intent intent = new Intent(
				"com.android.launcher.action.INSTALL_SHORTCUT");
// 获取当前应用名称

		String title = getString(R.string.app_name);
// 快捷方式名称
		intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);
		// "duplicate" false asks the launcher not to add a second icon when one with this name
		// already exists.
		intent.putExtra("duplicate", false);
		intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);

// 下面的是使用当前应用icon作为快捷方式的图标
		Parcelable icon = Intent.ShortcutIconResource.fromContext(this,

		R.drawable.icon);
		intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
		// The install request is a broadcast, so no result comes back here.
		sendBroadcast(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back with no repeat closes the screen. A held Back is consumed and ignored; every other
		// key gets the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
}
