package xxt.com.cn.ui.logistics;

import android.widget.EditText;

import xxt.com.cn.R;

/**
 * 物流专线页：两地之间的专线（接口 logisticsLine）
 */
class LogisticsPage extends QueryPage {
	private final EditText fromInput;
	private final EditText toInput;

	LogisticsPage(Logistics activity) {
		super(activity, "logisticsLine");
		fromInput = input(R.id.logistics_from);
		toInput = input(R.id.logistics_to);
	}

	final void CheckLogisInfo() {
		search(new String[] { "from", "to" }, fromInput, toInput);
	}
}
