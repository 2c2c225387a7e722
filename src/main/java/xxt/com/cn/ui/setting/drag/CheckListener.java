package xxt.com.cn.ui.setting.drag;

/**
 * 行的勾选框被点了
 */
public interface CheckListener {
	void onCheckChanged(boolean checked);
}
