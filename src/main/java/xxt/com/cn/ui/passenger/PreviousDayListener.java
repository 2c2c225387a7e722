package xxt.com.cn.ui.passenger;

import android.view.View;

/**
 * 前一天的车票
 */
class PreviousDayListener implements View.OnClickListener {
	private final PassengerDetail detail;

	PreviousDayListener(PassengerDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		detail.queryDayAfter(-1);
	}
}
