package xxt.com.cn.ui.main;

import android.view.View;

/**
 * 广告页的关闭图标
 */
public class HomeListener implements View.OnClickListener {
	private final HomeActivity home;

	public HomeListener(HomeActivity home) {
		this.home = home;
	}

	@Override
	public void onClick(View v) {
		home.webView.setVisibility(View.GONE);
		home.iconView.setVisibility(View.GONE);
		home.labelView.setVisibility(View.GONE);
	}
}
