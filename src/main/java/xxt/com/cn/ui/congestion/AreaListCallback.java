package xxt.com.cn.ui.congestion;

import android.view.View;

import xxt.com.cn.query.QueryCallback;

/**
 * 全部地区的拥堵情况到了：列表每个地区一行，不显示图形
 */
class AreaListCallback implements QueryCallback {
	private final CongestionMain main;

	AreaListCallback(CongestionMain main) {
		this.main = main;
	}

	@Override
	public void onQueryComplete(int result, String message) {
		if (result != 1) {
			main.showMessage("提示信息", message);
			return;
		}
		main.areaList = main.allAreaLoader.getRows();
		main.showLineList(main.areaList);
		main.drawContainer.setVisibility(View.GONE);
	}
}
