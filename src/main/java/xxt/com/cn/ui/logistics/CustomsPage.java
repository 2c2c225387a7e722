package xxt.com.cn.ui.logistics;

import android.widget.EditText;

import xxt.com.cn.R;

/**
 * 报关状态查询页：按报关单号查报关进度（接口 customs）
 */
class CustomsPage extends QueryPage {
	private final EditText noInput;

	CustomsPage(Eport activity) {
		super(activity, "customs");
		noInput = input(R.id.customs_no_input);
	}

	final void CheckCustomsInfo() {
		search(new String[] { "no" }, noInput);
	}
}
