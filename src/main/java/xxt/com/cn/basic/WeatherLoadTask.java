package xxt.com.cn.basic;

/**
 * 界面建好后更新天气栏
 */
public class WeatherLoadTask implements Runnable {
	private final BasicMapActivity activity;

	public WeatherLoadTask(BasicMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.handler.sendEmptyMessage(UiHandler.UPDATE_WEATHER);
	}
}
