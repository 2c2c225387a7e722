package xxt.com.cn.ui.congestion;

import android.view.View;

/**
 * 刷新按钮：重新加载当前地区
 */
class RefreshClickListener implements View.OnClickListener {
	private final CongestionMain main;

	RefreshClickListener(CongestionMain main) {
		this.main = main;
	}

	@Override
	public void onClick(View v) {
		main.LineRefresh(v);
	}
}
