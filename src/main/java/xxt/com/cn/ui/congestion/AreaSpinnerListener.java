package xxt.com.cn.ui.congestion;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选了一个地区：记为当前地区并加载
 */
class AreaSpinnerListener implements AdapterView.OnItemSelectedListener {
	private final CongestionMain main;

	AreaSpinnerListener(CongestionMain main) {
		this.main = main;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		CongestionMain.currentLine = main.areaNames[position];
		main.loadLine(CongestionMain.currentLine);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
