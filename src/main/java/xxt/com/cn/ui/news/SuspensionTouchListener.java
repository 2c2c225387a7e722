package xxt.com.cn.ui.news;

import android.view.MotionEvent;
import android.view.View;

/**
 * 悬浮窗上的触摸交给 SuspensionTouchHelper：拖动移窗，轻点展开或收起地区列表
 */
class SuspensionTouchListener implements View.OnTouchListener {
	private final SuspensionService service;

	SuspensionTouchListener(SuspensionService service) {
		this.service = service;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return service.touchHelper.onTouch(event);
	}
}
