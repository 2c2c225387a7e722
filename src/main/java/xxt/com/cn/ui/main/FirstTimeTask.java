package xxt.com.cn.ui.main;

import android.content.Intent;

import xxt.com.cn.basic.storage.PrefStore;

/**
 * 第一次使用：还没看过免责声明时打开它
 */
public class FirstTimeTask implements Runnable {
	private final HomeActivity home;

	public FirstTimeTask(HomeActivity home) {
		this.home = home;
	}

	@Override
	public void run() {
		if (home.isActivityResumed() && "".equals(PrefStore.get("xxt.com.cn.ui.FirstTimeFlag")))
			home.startActivity(new Intent(home, DisclaimerActivity.class));
	}
}
