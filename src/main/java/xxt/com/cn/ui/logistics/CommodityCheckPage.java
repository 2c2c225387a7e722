package xxt.com.cn.ui.logistics;

import android.widget.EditText;

import xxt.com.cn.R;

/**
 * 货源信息页：两地之间待运的货物（接口 goodsSource）
 */
class CommodityCheckPage extends QueryPage {
	private final EditText fromInput;
	private final EditText toInput;

	CommodityCheckPage(Logistics activity) {
		super(activity, "goodsSource");
		fromInput = input(R.id.logistics_from);
		toInput = input(R.id.logistics_to);
	}

	final void commodityCheck() {
		search(new String[] { "from", "to" }, fromInput, toInput);
	}
}
