package xxt.com.cn.ui.news;

import android.os.Binder;

/**
 * 绑定悬浮窗服务时交给 NewsTitle 的对象
 */
class SuspensionBinder extends Binder {
	private final SuspensionService service;

	SuspensionBinder(SuspensionService service) {
		this.service = service;
	}

	final SuspensionService getService() {
		return service;
	}
}
