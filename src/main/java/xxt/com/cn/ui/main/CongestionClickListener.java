package xxt.com.cn.ui.main;

import android.view.View;

/**
 * 点拥堵信息：打开拥堵指数
 */
public class CongestionClickListener implements View.OnClickListener {
	private final HomeActivity home;

	public CongestionClickListener(HomeActivity home, byte unused) {
		this.home = home;
	}

	@Override
	public void onClick(View v) {
		home.startActivityWithExtra("xxt.com.cn.ui.congestion.CongestionMain", "flag", "0");
	}
}
