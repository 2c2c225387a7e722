package xxt.com.cn.ui.main;

import xxt.com.cn.basic.storage.PrefStore;

/**
 * 取最新的拥堵信息，存入属性并更新主页的滚动文字
 */
public class RefreshThread extends Thread {
	private final HomeActivity home;

	public RefreshThread(HomeActivity home) {
		this.home = home;
	}

	@Override
	public void run() {
		if (home.homeRequest.load() == 1) {
			PrefStore.put("xxt.com.cn.basic.CongestionInfo", home.homeRequest.getCongestionInfo());
			home.handler6.sendEmptyMessage(HomeHandler.CONGESTION_UPDATED);
		}
	}
}
