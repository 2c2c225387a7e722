package xxt.com.cn.ui.subway;

import android.view.View;
import android.widget.AdapterView;

/**
 * 线路下拉框选了一条线路：突出它并列出它的各站
 */
class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
	private final Subway subway;

	ItemSelectedListener(Subway subway) {
		this.subway = subway;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		subway.showSelectedLine();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
