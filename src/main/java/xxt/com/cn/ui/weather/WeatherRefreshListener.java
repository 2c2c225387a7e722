package xxt.com.cn.ui.weather;

import xxt.com.cn.base.ui.scrollre.RefreshListener;

/**
 * 下拉到位松开：交给 Weather 的 handler 重新查询
 */
class WeatherRefreshListener implements RefreshListener {
	private final Weather weather;

	WeatherRefreshListener(Weather weather) {
		this.weather = weather;
	}

	@Override
	public void onRefresh() {
		weather.handler.sendEmptyMessage(0);
	}
}
