package xxt.com.cn.service.ad;

import xxt.com.cn.basic.storage.PrefStore;

/**
 * 广告：地址为主页设置（接口 config）中取得的广告页
 */
public class AdProvider {

	public final String getAdUrl() {
		return PrefStore.get("xxt.com.cn.ui.main.UrlMainAd");
	}
}
