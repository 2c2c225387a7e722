package xxt.com.cn.ui.welcome;

import xxt.com.cn.service.SettingsStore;
import xxt.com.cn.ui.AppInitializer;
import xxt.com.cn.ui.Logger;
import xxt.com.cn.ui.main.BackgroundLoader;

/**
 * 向服务器取本屏幕尺寸的背景图（接口 background），下次启动时使用
 */
public class BackgroundTask extends Thread {
	private final Welcome welcome;
	private final Logger log = new Logger("[BackgroundTask]");

	public BackgroundTask(Welcome welcome) {
		this.welcome = welcome;
	}

	@Override
	public void run() {
		try {
			byte[] image = SettingsStore.send(SettingsStore.getUrl("background"), "width="
					+ AppInitializer.getScreenWidth() + "&height=" + AppInitializer.getScreenHeight());
			new BackgroundLoader(welcome).saveBackground(image);
		} catch (Exception e) {
			log.error("背景图下载失败", e);
		}
	}
}
