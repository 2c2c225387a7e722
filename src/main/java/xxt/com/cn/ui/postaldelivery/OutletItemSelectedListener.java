package xxt.com.cn.ui.postaldelivery;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选中的地区
 */
class OutletItemSelectedListener implements AdapterView.OnItemSelectedListener {
	private final PostalOutlets outlets;

	OutletItemSelectedListener(PostalOutlets outlets) {
		this.outlets = outlets;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		outlets.selectedArea = outlets.areaNames[position];
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
