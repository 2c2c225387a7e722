package xxt.com.cn.ui.bus;

import android.widget.TabHost;

/**
 * 点选标签时显示对应的查询页：站点 2、线路 1、换乘 3
 */
class QueryTabChangeListener implements TabHost.OnTabChangeListener {
	private final RealBusMain main;

	QueryTabChangeListener(RealBusMain main) {
		this.main = main;
	}

	@Override
	public void onTabChanged(String tabId) {
		RealBusMain.showTab(main, "站点查询".equals(tabId) ? 2 : "换乘查询".equals(tabId) ? 3 : 1);
	}
}
