package xxt.com.cn.ui;

/**
 * 程序运行期间共用的状态；程序结束时释放
 */
public class AppState {
	private static AppState instance;

	public static synchronized AppState getInstance() {
		if (instance == null)
			instance = new AppState();
		return instance;
	}

	/** 结束所有仍打开的界面 */
	public void release() {
		ActivityRegistry.finishAll();
		instance = null;
	}
}
