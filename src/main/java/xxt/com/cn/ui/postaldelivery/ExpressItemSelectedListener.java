package xxt.com.cn.ui.postaldelivery;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选中的快递公司，记下它的编码
 */
class ExpressItemSelectedListener implements AdapterView.OnItemSelectedListener {
	private final ExpressActivity activity;

	ExpressItemSelectedListener(ExpressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.expressCompany = activity.companyCodes[position];
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		activity.expressCompany = null;
	}
}
