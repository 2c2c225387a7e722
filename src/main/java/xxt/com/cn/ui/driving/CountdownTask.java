package xxt.com.cn.ui.driving;

import java.util.TimerTask;

/**
 * 每秒一次：让界面线程把倒计时减一
 */
class CountdownTask extends TimerTask {
	private final TraineeOrderOnlineResult result;

	CountdownTask(TraineeOrderOnlineResult result) {
		this.result = result;
	}

	@Override
	public void run() {
		result.handler5.sendEmptyMessage(0);
	}
}
