package xxt.com.cn.ui.travel;

import android.view.View;

import xxt.com.cn.query.QueryCallback;

/**
 * 公交方案查到了：列出各方案；没有时显示提示
 */
class BusSearchCallback implements QueryCallback {
	private final TravelSchemeBus scheme;

	BusSearchCallback(TravelSchemeBus scheme) {
		this.scheme = scheme;
	}

	@Override
	public void onQueryComplete(int result, String message) {
		scheme.resultItems.clear();
		if (result == 1)
			scheme.resultItems.addAll(scheme.busSearcher.getPlans());
		else
			scheme.emptyText.setText(message);
		scheme.emptyText.setVisibility(scheme.resultItems.isEmpty() ? View.VISIBLE : View.GONE);
		scheme.refreshList();
	}
}
