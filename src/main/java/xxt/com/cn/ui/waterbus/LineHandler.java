package xxt.com.cn.ui.waterbus;

import android.os.Handler;
import android.os.Message;

/**
 * 航线定时刷新在界面线程的部分：消息 0 为倒计时走一秒，到 0 时刷新并重新计时；消息 1 为立即刷新
 */
class LineHandler extends Handler {
	private final RealtimeWaterBusLine line;

	LineHandler(RealtimeWaterBusLine line) {
		this.line = line;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1 || line.countdown <= 0) {
			line.dataRefresh(null);
			line.countdown = line.refreshInterval;
		}
		line.countdownTextButton.setText(line.countdown + "秒");
	}
}
