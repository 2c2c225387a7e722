package xxt.com.cn.ui.share;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 分享内容改变时显示还能输入的字数（微博最多 140 字）
 */
class ShareTextWatcher implements TextWatcher {
	private final ShareByWeibo share;

	ShareTextWatcher(ShareByWeibo share) {
		this.share = share;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		share.countView.setText(String.valueOf(140 - s.length()));
	}
}
