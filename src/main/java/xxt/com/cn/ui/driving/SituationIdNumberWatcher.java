package xxt.com.cn.ui.driving;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 查预约情况的身份证号只收字母和数字：输入其他字符时去掉它
 */
class SituationIdNumberWatcher implements TextWatcher {

	SituationIdNumberWatcher(TraineeOrderSituation situation) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() > 0 && !TraineeOrderSituation.isAlphanumeric(s.toString()))
			s.delete(s.length() - 1, s.length());
	}
}
