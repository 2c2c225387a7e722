package xxt.com.cn.ui.postaldelivery;

import android.view.MotionEvent;
import android.view.View;

/**
 * 地区还没加载到时，点下拉框重新加载
 */
class OutletTouchListener implements View.OnTouchListener {
	private final PostalOutlets outlets;

	OutletTouchListener(PostalOutlets outlets) {
		this.outlets = outlets;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && outlets.areaNames.length == 0
				&& !outlets.outletLoader.isRunning())
			outlets.initData();
		return false;
	}
}
