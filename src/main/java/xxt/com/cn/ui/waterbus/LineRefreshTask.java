package xxt.com.cn.ui.waterbus;

import java.util.TimerTask;

/**
 * 航线自动刷新的倒计时，每秒一次
 */
class LineRefreshTask extends TimerTask {
	private final RealtimeWaterBusLine line;

	LineRefreshTask(RealtimeWaterBusLine line) {
		this.line = line;
	}

	@Override
	public void run() {
		line.countdown--;
		line.handler9.sendEmptyMessage(0);
	}
}
