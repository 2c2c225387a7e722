package xxt.com.cn.ui.logistics;

import android.widget.EditText;

import xxt.com.cn.R;

/**
 * 企业信息页：按企业名称查道路运输企业的备案（接口 enterprise）
 */
class FilingService extends QueryPage {
	private final EditText nameInput;

	FilingService(Industry activity) {
		super(activity, "enterprise");
		nameInput = input(R.id.enterprise_name_input);
	}

	final void CheckEnterpriseInfo() {
		search(new String[] { "name" }, nameInput);
	}
}
