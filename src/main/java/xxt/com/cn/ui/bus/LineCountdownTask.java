package xxt.com.cn.ui.bus;

import java.util.TimerTask;

/**
 * 自动刷新的倒计时，每秒一次
 */
class LineCountdownTask extends TimerTask {
	private final RealtimeBusLine line;

	LineCountdownTask(RealtimeBusLine line) {
		this.line = line;
	}

	@Override
	public void run() {
		line.countdown--;
		line.handler3.sendEmptyMessage(0);
	}
}
