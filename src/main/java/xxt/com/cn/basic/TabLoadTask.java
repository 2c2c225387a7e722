package xxt.com.cn.basic;

/**
 * 界面建好后更新天气栏
 */
public class TabLoadTask implements Runnable {
	private final BasicTabActivity activity;

	public TabLoadTask(BasicTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.handler.sendEmptyMessage(TabHandler.UPDATE_WEATHER);
	}
}
