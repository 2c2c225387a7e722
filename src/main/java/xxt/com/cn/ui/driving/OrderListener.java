package xxt.com.cn.ui.driving;

import xxt.com.cn.query.QueryCallback;

/**
 * 预约的结果
 */
class OrderListener implements QueryCallback {
	private final TraineeOrderOnlineResult result;

	OrderListener(TraineeOrderOnlineResult result) {
		this.result = result;
	}

	@Override
	public void onQueryComplete(int code, String message) {
		result.showMessage(code == 1 ? "预约成功" : "预约失败", message);
	}
}
