package xxt.com.cn.ui.waterbus;

import java.util.TimerTask;

/**
 * 立即刷新一次码头
 */
class StationTimerTask extends TimerTask {
	private final RealtimeWaterBusStation station;

	StationTimerTask(RealtimeWaterBusStation station) {
		this.station = station;
	}

	@Override
	public void run() {
		station.handler10.sendEmptyMessage(1);
	}
}
