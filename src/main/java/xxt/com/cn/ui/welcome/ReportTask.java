package xxt.com.cn.ui.welcome;

import java.util.HashMap;

import xxt.com.cn.service.SettingsStore;
import xxt.com.cn.ui.Logger;

/**
 * 把设备与应用信息报给服务器（接口 report）；失败只记日志
 */
public class ReportTask extends Thread {
	private final ReportParams params;
	private final Logger log = new Logger("[ReportTask]");

	public ReportTask(ReportParams params) {
		this.params = params;
	}

	@Override
	public void run() {
		HashMap<String, String> form = new HashMap<String, String>();
		form.put("channel", params.channel);
		form.put("density", params.density);
		form.put("deviceId", params.deviceId);
		form.put("screenHeight", params.screenHeight);
		form.put("screenWidth", params.screenWidth);
		form.put("operator", params.operator);
		form.put("deviceModel", params.deviceModel);
		form.put("osVersion", params.osVersion);
		form.put("phoneNumber", params.phoneNumber);
		form.put("appVersion", params.appVersion);
		try {
			SettingsStore.post(SettingsStore.getUrl("report"), form);
		} catch (Exception e) {
			log.error("设备信息上报失败", e);
		}
	}
}
