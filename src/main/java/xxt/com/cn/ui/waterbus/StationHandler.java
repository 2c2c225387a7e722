package xxt.com.cn.ui.waterbus;

import android.os.Handler;
import android.os.Message;

/**
 * 码头自动刷新在界面线程的部分：消息 0 为倒计时走一秒，到 0 时刷新并重新计时；消息 1 为立即刷新
 */
class StationHandler extends Handler {
	private final RealtimeWaterBusStation station;

	StationHandler(RealtimeWaterBusStation station) {
		this.station = station;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1 || station.countdown <= 0) {
			station.dataRefresh(null);
			station.countdown = station.refreshInterval;
		}
		station.countdownTextButton.setText(station.countdown + "秒");
	}
}
