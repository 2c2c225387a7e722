package xxt.com.cn.ui;

/**
 * MessageDialog 按钮的监听器；按下后对话框随即关闭
 */
public interface DialogListener {
	void onClick(MessageDialog dialog);
}
