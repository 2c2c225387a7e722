package xxt.com.cn.ui.logistics;

import android.widget.EditText;

import xxt.com.cn.R;

/**
 * 车辆信息页：按车牌号查营运车辆的道路运输证（接口 industryCar）
 */
class IndustryCarPage extends QueryPage {
	private final EditText plateInput;

	IndustryCarPage(Industry activity) {
		super(activity, "industryCar");
		plateInput = input(R.id.industry_car_input);
	}

	final void CheckCarInfo() {
		search(new String[] { "plate" }, plateInput);
	}
}
