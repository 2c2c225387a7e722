package xxt.com.cn.ui.main;

/**
 * 广告页地址可以访问时通知主页显示它
 */
public class AdLoadThread extends Thread {
	private final HomeActivity home;

	public AdLoadThread(HomeActivity home) {
		this.home = home;
	}

	@Override
	public void run() {
		if (HomeActivity.checkUrlReachable(home.adUrl))
			home.handler6.sendEmptyMessage(HomeHandler.AD_REACHABLE);
	}
}
