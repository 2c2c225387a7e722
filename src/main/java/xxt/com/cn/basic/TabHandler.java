package xxt.com.cn.basic;

import android.os.Handler;
import android.os.Message;

/**
 * 选项卡界面的界面线程：TabLoadTask 通知后更新天气
 */
public class TabHandler extends Handler {
	static final int UPDATE_WEATHER = 1;
	private final BasicTabActivity activity;

	public TabHandler(BasicTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == UPDATE_WEATHER)
			activity.updateWeather();
	}
}
