package xxt.com.cn.ui.bus;

import java.util.TimerTask;

/**
 * 立即刷新一次站点
 */
class StationTickTask extends TimerTask {
	private final RealtimeBusStation station;

	StationTickTask(RealtimeBusStation station) {
		this.station = station;
	}

	@Override
	public void run() {
		station.handler4.sendEmptyMessage(1);
	}
}
