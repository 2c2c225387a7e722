package xxt.com.cn.ui.video;

import android.view.MotionEvent;
import android.view.View;

/**
 * 在索引条上按下或滑动：显示手指下的字母，列表跳过去；抬起后稍等收起提示
 */
class IndexBarTouchListener implements View.OnTouchListener {
	private final IndexLayout layout;
	private final String[] indexItems;

	IndexBarTouchListener(IndexLayout layout, String[] indexItems) {
		this.layout = layout;
		this.indexItems = indexItems;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (indexItems.length == 0 || v.getHeight() == 0)
			return false;
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			layout.handler.postDelayed(layout.touchHandler, layout.hintDelay);
			return true;
		}
		int position = (int) (event.getY() * indexItems.length / v.getHeight());
		position = Math.max(0, Math.min(indexItems.length - 1, position));
		layout.handler.removeCallbacks(layout.touchHandler);
		layout.hintView.setText(indexItems[position]);
		layout.hintView.setVisibility(View.VISIBLE);
		layout.positionListener.onIndexSelected(indexItems[position]);
		return true;
	}
}
