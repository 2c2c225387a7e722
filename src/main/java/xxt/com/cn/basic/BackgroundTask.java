package xxt.com.cn.basic;

import android.graphics.Bitmap;

import xxt.com.cn.ui.main.BackgroundLoader;

/**
 * 用户设过背景图时，在后台读出，交给界面线程换上
 */
public class BackgroundTask implements Runnable {
	private final BasicActivity activity;

	public BackgroundTask(BasicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!BackgroundLoader.hasBackground)
			return;
		Bitmap background = new BackgroundLoader(activity).loadBackground();
		if (background != null)
			activity.handler.obtainMessage(ActivityHandler.BACKGROUND_LOADED, background).sendToTarget();
	}
}
