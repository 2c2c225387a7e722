package xxt.com.cn.basic;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;

/**
 * 界面线程的 Handler：BackgroundTask 读好的背景图在这里换上
 */
public class ActivityHandler extends Handler {
	static final int BACKGROUND_LOADED = 1;
	private final BasicActivity activity;

	public ActivityHandler(BasicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == BACKGROUND_LOADED)
			activity.getWindow().setBackgroundDrawable(
					new BitmapDrawable(activity.getResources(), (Bitmap) msg.obj));
	}
}
