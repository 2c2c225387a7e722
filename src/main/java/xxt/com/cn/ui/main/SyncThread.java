package xxt.com.cn.ui.main;

import xxt.com.cn.basic.storage.PrefStore;
import xxt.com.cn.request.DataRequest;

/**
 * 同步服务器的主页设置（广告页地址和开关），下次进入主页时生效
 */
public class SyncThread extends Thread {
	private final HomeActivity home;

	public SyncThread(HomeActivity home) {
		this.home = home;
	}

	@Override
	public void run() {
		home.dataRequest = new DataRequest();
		if (home.dataRequest.load() == 1) {
			home.resultItem = home.dataRequest.getResultItem();
			PrefStore.put("xxt.com.cn.ui.main.UrlMainAd", home.resultItem.adUrl);
			PrefStore.put("xxt.com.cn.ui.main.MainAdFlag", home.resultItem.adFlag);
		}
	}
}
