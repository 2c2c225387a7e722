package xxt.com.cn.ui.main;

import xxt.com.cn.basic.storage.PrefStore;
import xxt.com.cn.ui.DialogListener;
import xxt.com.cn.ui.MessageDialog;

/**
 * GPS 提示的"跳过"：勾了"不再提示"就记下来
 */
public class GpsSkipListener implements DialogListener {
	private final HomeActivity home;

	public GpsSkipListener(HomeActivity home) {
		this.home = home;
	}

	@Override
	public void onClick(MessageDialog dialog) {
		if (home.dontShowCheckBox.isChecked())
			PrefStore.put("xxt.com.cn.gps.GPSOpened", "true");
	}
}
