package xxt.com.cn.ui.waterbus;

import android.widget.TabHost;

/**
 * 点选标签时显示对应的查询页：码头 2、航线 1、接驳 3
 */
class WaterBusTabChangeListener implements TabHost.OnTabChangeListener {
	private final WaterBusMain main;
	/** 下面的方法又会切换标签，再次通知这里：那一次不再处理 */
	private boolean changing = false;

	WaterBusTabChangeListener(WaterBusMain main) {
		this.main = main;
	}

	@Override
	public void onTabChanged(String tabId) {
		if (changing)
			return;
		changing = true;
		if ("码头查询".equals(tabId))
			main.lineLeftClick(null);
		else if ("接驳查询".equals(tabId))
			main.lineRightClick(null);
		else
			main.stationRightClick(null);
		changing = false;
	}
}
