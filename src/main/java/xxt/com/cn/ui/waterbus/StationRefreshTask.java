package xxt.com.cn.ui.waterbus;

import java.util.TimerTask;

/**
 * 码头自动刷新的倒计时，每秒一次
 */
class StationRefreshTask extends TimerTask {
	private final RealtimeWaterBusStation station;

	StationRefreshTask(RealtimeWaterBusStation station) {
		this.station = station;
	}

	@Override
	public void run() {
		station.countdown--;
		station.handler10.sendEmptyMessage(0);
	}
}
