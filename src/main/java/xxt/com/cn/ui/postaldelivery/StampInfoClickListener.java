package xxt.com.cn.ui.postaldelivery;

import android.view.View;

/**
 * 加载更多：查下一页
 */
class StampInfoClickListener implements View.OnClickListener {
	private final StampInfo info;

	StampInfoClickListener(StampInfo info) {
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		StampInfo.pageNo++;
		info.loadStamps();
	}
}
