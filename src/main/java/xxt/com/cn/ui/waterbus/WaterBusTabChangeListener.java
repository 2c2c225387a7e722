package xxt.com.cn.ui.waterbus;

import android.widget.TabHost;

/**
 * 点选标签时显示对应的查询页：码头 2、航线 1、接驳 3
 */
class WaterBusTabChangeListener implements TabHost.OnTabChangeListener {
	private final WaterBusMain main;

	WaterBusTabChangeListener(WaterBusMain main) {
		this.main = main;
	}

	@Override
	public void onTabChanged(String tabId) {
		if ("码头查询".equals(tabId))
			main.lineLeftClick(null);
		else if ("接驳查询".equals(tabId))
			main.lineRightClick(null);
		else
			main.stationRightClick(null);
	}
}
