package xxt.com.cn.ui.news;

import android.view.MotionEvent;

import xxt.com.cn.basic.storage.PrefStore;

/**
 * 拖动悬浮窗并记下它的位置；没有移动的一按一放算轻点，展开或收起地区列表
 */
class SuspensionTouchHelper {
	/** 移动超过这么多像素才算拖动 */
	private static final int SLOP = 10;
	private final SuspensionService service;
	private float downX, downY;
	private int startX, startY;

	SuspensionTouchHelper(SuspensionService service, byte unused) {
		this.service = service;
	}

	final boolean onTouch(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getRawX();
			downY = event.getRawY();
			startX = service.layoutParams.x;
			startY = service.layoutParams.y;
			service.touchMoved = false;
			break;
		case MotionEvent.ACTION_MOVE:
			int dx = (int) (event.getRawX() - downX), dy = (int) (event.getRawY() - downY);
			if (Math.abs(dx) > SLOP || Math.abs(dy) > SLOP)
				service.touchMoved = true;
			if (service.touchMoved) {
				service.layoutParams.x = startX + dx;
				service.layoutParams.y = startY + dy;
				service.windowManager.updateViewLayout(service.rootView, service.layoutParams);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (service.touchMoved) {
				PrefStore.put("xxt.com.cn.ui.news.SuspensionX", String.valueOf(service.layoutParams.x));
				PrefStore.put("xxt.com.cn.ui.news.SuspensionY", String.valueOf(service.layoutParams.y));
			} else {
				SuspensionService.toggleRegionList(service);
			}
			break;
		}
		return true;
	}
}
