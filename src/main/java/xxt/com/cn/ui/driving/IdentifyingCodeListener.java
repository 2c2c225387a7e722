package xxt.com.cn.ui.driving;

import xxt.com.cn.query.QueryCallback;

/**
 * 验证码已发出，或发送失败：提示，失败时停止倒计时
 */
class IdentifyingCodeListener implements QueryCallback {
	private final TraineeOrderOnlineResult result;

	IdentifyingCodeListener(TraineeOrderOnlineResult result) {
		this.result = result;
	}

	@Override
	public void onQueryComplete(int code, String message) {
		if (code == 1) {
			result.showLoadingMessage(message);
		} else {
			result.resetCountdown();
			CountdownHandler.enableButton(result);
			result.showMessage("提示信息", message);
		}
	}
}
