package xxt.com.cn.ui.logistics;

import android.widget.EditText;

import xxt.com.cn.R;

/**
 * 报检状态查询页：按报检号查检验检疫进度（接口 inspection）
 */
class InspectionPage extends QueryPage {
	private final EditText noInput;

	InspectionPage(Eport activity) {
		super(activity, "inspection");
		noInput = input(R.id.inspection_no_input);
	}

	final void CheckInspectionInfo() {
		search(new String[] { "no" }, noInput);
	}
}
