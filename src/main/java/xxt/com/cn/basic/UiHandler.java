package xxt.com.cn.basic;

import android.os.Handler;
import android.os.Message;

/**
 * 地图界面的界面线程：WeatherLoadTask 通知后更新天气
 */
public class UiHandler extends Handler {
	static final int UPDATE_WEATHER = 1;
	private final BasicMapActivity activity;

	public UiHandler(BasicMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == UPDATE_WEATHER)
			activity.updateWeather();
	}
}
