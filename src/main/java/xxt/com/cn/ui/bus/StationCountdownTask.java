package xxt.com.cn.ui.bus;

import java.util.TimerTask;

/**
 * 站点自动刷新的倒计时，每秒一次
 */
class StationCountdownTask extends TimerTask {
	private final RealtimeBusStation station;

	StationCountdownTask(RealtimeBusStation station) {
		this.station = station;
	}

	@Override
	public void run() {
		station.countdown--;
		station.handler4.sendEmptyMessage(0);
	}
}
