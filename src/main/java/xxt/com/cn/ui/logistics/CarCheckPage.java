package xxt.com.cn.ui.logistics;

import android.widget.EditText;

import xxt.com.cn.R;

/**
 * 车源信息页：两地之间可用的货车（接口 carSource）
 */
class CarCheckPage extends QueryPage {
	private final EditText fromInput;
	private final EditText toInput;

	CarCheckPage(Logistics activity) {
		super(activity, "carSource");
		fromInput = input(R.id.logistics_from);
		toInput = input(R.id.logistics_to);
	}

	final void carCheck() {
		search(new String[] { "from", "to" }, fromInput, toInput);
	}
}
