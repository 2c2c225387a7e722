package xxt.com.cn.basic;

/**
 * 界面提示：BasicActivity 和 BasicMapActivity 都以这些方法显示加载、消息和对话框
 */
public interface MapUiCallback {
	void showLoading(String title, String message, Runnable actionOnTimeout);

	void showLoadingMessage(String message);

	void showLoadingWithTitle(String title, String message);

	void hideLoading();

	void updateLoadingText(String text);

	void showAlert(String title, String message);

	void showMessage(String title, String message);

	boolean isActivityResumed();
}
