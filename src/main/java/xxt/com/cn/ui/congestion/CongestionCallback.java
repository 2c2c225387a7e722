package xxt.com.cn.ui.congestion;

import android.view.View;

import xxt.com.cn.query.QueryCallback;

/**
 * 一个地区的拥堵情况到了：列表显示当前指数，图形显示今日、昨日和历史三条线
 */
class CongestionCallback implements QueryCallback {
	private final CongestionMain main;

	CongestionCallback(CongestionMain main) {
		this.main = main;
	}

	@Override
	public void onQueryComplete(int result, String message) {
		if (result != 1) {
			main.showMessage("提示信息", message);
			return;
		}
		main.lineItems = main.areaLoader.getRows();
		main.todayList = main.areaLoader.getToday();
		main.yesterdayList = main.areaLoader.getYesterday();
		main.weekList = main.areaLoader.getHistory();
		main.showLineList(main.lineItems);
		main.drawView.setData(main.todayList, main.yesterdayList, main.weekList);
		main.drawContainer.setVisibility(View.VISIBLE);
		main.drawView.invalidate();
	}
}
