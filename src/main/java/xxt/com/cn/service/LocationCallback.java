package xxt.com.cn.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * 定位结束后，闹铃再响 RING_MILLIS 毫秒就停下
 */
class LocationCallback {
	static final long RING_MILLIS = 30000;
	private final AlarmReceiver receiver;

	LocationCallback(AlarmReceiver receiver, LocationFinder finder, Intent intent, Context context) {
		this.receiver = receiver;
	}

	final void onFinished(boolean located) {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				if (receiver.mediaPlayer != null) {
					receiver.mediaPlayer.stop();
					receiver.mediaPlayer.release();
					receiver.mediaPlayer = null;
				}
			}
		}, RING_MILLIS);
	}
}
