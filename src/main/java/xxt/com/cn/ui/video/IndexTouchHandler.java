package xxt.com.cn.ui.video;

import android.view.View;

/**
 * 手指离开索引条一会儿后收起提示字母
 */
class IndexTouchHandler implements Runnable {
	private final IndexLayout layout;

	IndexTouchHandler(IndexLayout layout, byte unused) {
		this.layout = layout;
	}

	@Override
	public void run() {
		layout.hintView.setVisibility(View.INVISIBLE);
	}
}
