package xxt.com.cn.ui.congestion;

import android.view.View;

import xxt.com.cn.query.QueryCallback;

/**
 * 公告到了：显示公告列表，没有公告时显示提示
 */
class BroadcastCallback implements QueryCallback {
	private final CongestionMain main;

	BroadcastCallback(CongestionMain main) {
		this.main = main;
	}

	@Override
	public void onQueryComplete(int result, String message) {
		main.broadcastItems = main.broadcastLoader.getItems();
		main.showBroadcastList();
		if (main.broadcastItems.isEmpty()) {
			main.emptyView.setText(message);
			main.emptyView.setVisibility(View.VISIBLE);
		}
	}
}
