package xxt.com.cn.ui.main;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import xxt.com.cn.basic.storage.PrefStore;

/**
 * 主页界面线程：更新拥堵信息的滚动文字，显示广告页
 */
public class HomeHandler extends Handler {
	static final int CONGESTION_UPDATED = 1;
	static final int AD_REACHABLE = 2;
	private final HomeActivity home;

	public HomeHandler(HomeActivity home) {
		this.home = home;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == CONGESTION_UPDATED) {
			home.marqueeView.setText(PrefStore.get("xxt.com.cn.basic.CongestionInfo"));
		} else if (msg.what == AD_REACHABLE) {
			home.webView.setVisibility(View.VISIBLE);
			home.webView.loadUrl(home.adUrl);
			home.iconView.setVisibility(View.VISIBLE);
			home.iconView.setOnClickListener(home.homeListener);
			home.labelView.setVisibility(View.VISIBLE);
		}
	}
}
