package xxt.com.cn.ui.setting.drag;

import android.view.View;

/**
 * 行的勾选框的点击：记下勾选状态并通知行的 CheckListener
 */
public class CheckClickListener implements View.OnClickListener {
	private final CheckableLinearLayout layout;

	public CheckClickListener(CheckableLinearLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		layout.checked = layout.checkBox.isChecked();
		if (layout.checkListener != null)
			layout.checkListener.onCheckChanged(layout.checked);
	}
}
