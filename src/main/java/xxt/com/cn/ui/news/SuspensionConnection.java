package xxt.com.cn.ui.news;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * 连上悬浮窗服务：记下服务并接收地区的选择；交委微博不分地区，不显示悬浮窗
 */
class SuspensionConnection implements ServiceConnection {
	private final NewsTitle title;

	SuspensionConnection(NewsTitle title) {
		this.title = title;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		if (binder == null)
			return;
		title.suspensionService = ((SuspensionBinder) binder).getService();
		title.suspensionService.setListener(title.suspensionListener);
		if (title.currentCategory.equals("交委微博"))
			title.suspensionService.removeOverlayView();
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		title.suspensionService = null;
	}
}
