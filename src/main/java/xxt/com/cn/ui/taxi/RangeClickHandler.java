package xxt.com.cn.ui.taxi;

import android.view.View;

/**
 * 范围按钮：1000、500、200 米轮换，只显示当前范围的按钮
 */
class RangeClickHandler implements View.OnClickListener {
	private final Taxi taxi;

	RangeClickHandler(Taxi taxi) {
		this.taxi = taxi;
	}

	@Override
	public void onClick(View v) {
		taxi.rangeLevel = taxi.rangeLevel == 1 ? 3 : taxi.rangeLevel - 1;
		taxi.searchRange = taxi.rangeLevel == 3 ? 1000 : taxi.rangeLevel == 2 ? 500 : 200;
		taxi.range1kmButton.setVisibility(taxi.rangeLevel == 3 ? View.VISIBLE : View.GONE);
		taxi.range500Button.setVisibility(taxi.rangeLevel == 2 ? View.VISIBLE : View.GONE);
		taxi.range200Button.setVisibility(taxi.rangeLevel == 1 ? View.VISIBLE : View.GONE);
	}
}
