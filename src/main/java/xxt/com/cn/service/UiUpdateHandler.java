package xxt.com.cn.service;

import android.os.Handler;
import android.os.Message;

import java.util.Calendar;

import xxt.com.cn.basic.storage.PrefStore;

/**
 * 显示停车剩余的时、分、秒；到 0 时停止倒计时，记下时间已到
 */
class UiUpdateHandler extends Handler {
	private final MessagePark park;

	UiUpdateHandler(MessagePark park) {
		this.park = park;
	}

	@Override
	public void handleMessage(Message msg) {
		int hours, minutes, seconds;
		synchronized (park.calendar) {
			hours = park.calendar.get(Calendar.HOUR_OF_DAY);
			minutes = park.calendar.get(Calendar.MINUTE);
			seconds = park.calendar.get(Calendar.SECOND);
		}
		park.remainingHoursView.setText(String.format("%02d", hours));
		park.remainingMinutesView.setText(String.format("%02d", minutes));
		park.remainingSecondsView.setText(String.format("%02d", seconds));
		if (hours == 0 && minutes == 0 && seconds == 0) {
			PrefStore.put("xxt.com.cn.ui.park.ParkTimeOver", "true");
			park.actionButton.setText("返   回");
			park.stopCountdown();
		}
	}
}
