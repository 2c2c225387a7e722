package xxt.com.cn.ui.postaldelivery;

import android.view.MotionEvent;
import android.view.View;

/**
 * 快递公司还没加载到时，点下拉框重新加载
 */
class ExpressTouchListener implements View.OnTouchListener {
	private final ExpressActivity activity;

	ExpressTouchListener(ExpressActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && activity.companyNames.length == 0
				&& !activity.expressLoader.isRunning())
			activity.initData();
		return false;
	}
}
