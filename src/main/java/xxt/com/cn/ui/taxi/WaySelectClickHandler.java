package xxt.com.cn.ui.taxi;

import android.view.View;

/**
 * 选位置方式的按钮
 */
class WaySelectClickHandler implements View.OnClickListener {
	private final Taxi taxi;

	WaySelectClickHandler(Taxi taxi) {
		this.taxi = taxi;
	}

	@Override
	public void onClick(View v) {
		taxi.waySelect(v);
	}
}
