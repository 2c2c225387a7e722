package xxt.com.cn.ui.passenger;

import android.view.View;

/**
 * 后一天的车票
 */
class NextDayListener implements View.OnClickListener {
	private final PassengerDetail detail;

	NextDayListener(PassengerDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		detail.queryDayAfter(1);
	}
}
