package xxt.com.cn.service;

import java.util.Calendar;
import java.util.TimerTask;

/**
 * 停车倒计时每秒一次：剩余时间减一秒，交给界面显示
 */
class CountdownTask extends TimerTask {
	private final MessagePark park;

	CountdownTask(MessagePark park) {
		this.park = park;
	}

	@Override
	public void run() {
		synchronized (park.calendar) {
			park.calendar.add(Calendar.SECOND, -1);
		}
		park.uiHandler.sendEmptyMessage(0);
	}
}
