package xxt.com.cn.ui.waterbus;

import java.util.TimerTask;

/**
 * 立即刷新一次船的位置
 */
class LineTimerTask extends TimerTask {
	private final RealtimeWaterBusLine line;

	LineTimerTask(RealtimeWaterBusLine line) {
		this.line = line;
	}

	@Override
	public void run() {
		line.handler9.sendEmptyMessage(1);
	}
}
