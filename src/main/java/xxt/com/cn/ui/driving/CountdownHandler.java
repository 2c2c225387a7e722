package xxt.com.cn.ui.driving;

import android.os.Handler;
import android.os.Message;

/**
 * 验证码按钮的倒计时：到 0 时停下，按钮可再次获取验证码
 */
class CountdownHandler extends Handler {
	private final TraineeOrderOnlineResult result;

	CountdownHandler(TraineeOrderOnlineResult result) {
		this.result = result;
	}

	@Override
	public void handleMessage(Message msg) {
		result.countdown--;
		if (result.countdown > 0) {
			result.identifyButton.setText(result.countdown + "秒后重新获取");
		} else {
			result.resetCountdown();
			enableButton(result);
		}
	}

	/** 验证码按钮恢复可用 */
	static void enableButton(TraineeOrderOnlineResult result) {
		result.identifyButton.setClickable(true);
		result.identifyButton.setTextColor(android.graphics.Color.BLACK);
		result.identifyButton.setText("获取验证码");
	}
}
