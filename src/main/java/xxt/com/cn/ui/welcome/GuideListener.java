package xxt.com.cn.ui.welcome;

/**
 * 引导页最后一页的按钮
 */
public interface GuideListener {
	void goHome();
}
