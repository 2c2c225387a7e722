package xxt.com.cn.ui.postaldelivery;

import android.view.MotionEvent;
import android.view.View;

/**
 * 年份还没加载到时，点下拉框重新加载
 */
class StampTouchListener implements View.OnTouchListener {
	private final Stamp stamp;

	StampTouchListener(Stamp stamp) {
		this.stamp = stamp;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && stamp.yearNames.length == 0
				&& !stamp.stampLoader.isRunning())
			stamp.initData();
		return false;
	}
}
