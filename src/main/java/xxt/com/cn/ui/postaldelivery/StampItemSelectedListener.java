package xxt.com.cn.ui.postaldelivery;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选中的年份
 */
class StampItemSelectedListener implements AdapterView.OnItemSelectedListener {
	private final Stamp stamp;

	StampItemSelectedListener(Stamp stamp) {
		this.stamp = stamp;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		stamp.selectedYear = stamp.yearNames[position];
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
