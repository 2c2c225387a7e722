package xxt.com.cn.ui.bus;

import android.os.Handler;
import android.os.Message;

/**
 * 定时刷新在界面线程的部分：消息 0 为倒计时走一秒，到 0 时刷新车辆并重新计时；消息 1 为立即刷新
 */
class LineRefreshHandler extends Handler {
	private final RealtimeBusLine line;

	LineRefreshHandler(RealtimeBusLine line) {
		this.line = line;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1 || line.countdown <= 0) {
			line.dataRefresh(null);
			line.countdown = line.refreshInterval;
		}
		line.countdownButton.setText(line.countdown + "秒");
	}
}
