package xxt.com.cn.ui.main;

import android.content.Intent;
import android.provider.Settings;

import xxt.com.cn.basic.storage.PrefStore;
import xxt.com.cn.ui.DialogListener;
import xxt.com.cn.ui.MessageDialog;

/**
 * GPS 提示的"设置"：打开系统的定位设置
 */
public class GpsSettingsListener implements DialogListener {
	private final HomeActivity home;

	public GpsSettingsListener(HomeActivity home) {
		this.home = home;
	}

	@Override
	public void onClick(MessageDialog dialog) {
		if (home.dontShowCheckBox.isChecked())
			PrefStore.put("xxt.com.cn.gps.GPSOpened", "true");
		home.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
	}
}
