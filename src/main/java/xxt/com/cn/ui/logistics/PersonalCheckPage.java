package xxt.com.cn.ui.logistics;

import android.widget.EditText;

import xxt.com.cn.R;

/**
 * 个人信息页：按姓名和从业资格证号查从业人员（接口 industryPerson）
 */
class PersonalCheckPage extends QueryPage {
	private final EditText nameInput;
	private final EditText certInput;

	PersonalCheckPage(Industry activity) {
		super(activity, "industryPerson");
		nameInput = input(R.id.person_name_input);
		certInput = input(R.id.person_cert_input);
	}

	final void CheckPersonInfo() {
		search(new String[] { "name", "certNo" }, nameInput, certInput);
	}
}
