package xxt.com.cn.basic;

import android.os.HandlerThread;

/**
 * 地图的后台线程
 */
public class MapWorker {
	private HandlerThread thread = new HandlerThread("MapWorker");

	public MapWorker() {
		thread.start();
	}

	public final void stop() {
		if (thread != null)
			thread.quit();
	}

	public final void release() {
		thread = null;
	}
}
