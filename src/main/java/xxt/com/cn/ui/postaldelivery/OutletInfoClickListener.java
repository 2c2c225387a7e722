package xxt.com.cn.ui.postaldelivery;

import android.view.View;

/**
 * 加载更多：查下一页
 */
class OutletInfoClickListener implements View.OnClickListener {
	private final PostalOutletsInfo info;

	OutletInfoClickListener(PostalOutletsInfo info) {
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		PostalOutletsInfo.pageNo++;
		info.loadOutlets();
	}
}
