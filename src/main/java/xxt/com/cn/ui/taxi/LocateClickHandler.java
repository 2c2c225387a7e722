package xxt.com.cn.ui.taxi;

import android.view.View;

/**
 * 定位按钮：查本机位置附近的空车
 */
class LocateClickHandler implements View.OnClickListener {
	private final Taxi taxi;

	LocateClickHandler(Taxi taxi) {
		this.taxi = taxi;
	}

	@Override
	public void onClick(View v) {
		taxi.lngString = "";
		taxi.latString = "";
		taxi.emptyRefresh(v);
	}
}
