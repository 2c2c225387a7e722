package xxt.com.cn.ui.bus;

import java.util.TimerTask;

/**
 * 立即刷新一次车辆
 */
class LineTickTask extends TimerTask {
	private final RealtimeBusLine line;

	LineTickTask(RealtimeBusLine line) {
		this.line = line;
	}

	@Override
	public void run() {
		line.handler3.sendEmptyMessage(1);
	}
}
