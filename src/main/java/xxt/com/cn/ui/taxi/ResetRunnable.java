package xxt.com.cn.ui.taxi;

import android.view.View;

/**
 * 新的查询开始：空车数归零
 */
class ResetRunnable implements Runnable {
	private final Taxi taxi;

	ResetRunnable(Taxi taxi) {
		this.taxi = taxi;
	}

	@Override
	public void run() {
		taxi.resultCountText.setText("0");
		taxi.resultBadge.setVisibility(View.GONE);
	}
}
