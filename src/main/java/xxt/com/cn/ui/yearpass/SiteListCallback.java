package xxt.com.cn.ui.yearpass;

import android.view.View;

import java.util.List;

import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.query.SiteSearcher;

/**
 * 一页网点查完：接在列表后面，满一页时显示加载更多
 */
class SiteListCallback implements QueryCallback {
	private final TicketSiteListActivity activity;

	SiteListCallback(TicketSiteListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onQueryComplete(int result, String message) {
		activity.hideLoading();
		activity.listView.onLoadMoreComplete();
		if (result != 1) {
			activity.listView.footView.setVisibility(View.GONE);
			if (activity.page == 0)
				activity.showMessage("年票网点", message);
			return;
		}
		List sites = activity.siteSearcher.getSites();
		activity.siteList.addAll(sites);
		activity.page++;
		activity.adapter.notifyDataSetChanged();
		activity.listView.footView.setVisibility(sites.size() == SiteSearcher.PAGE_SIZE ? View.VISIBLE : View.GONE);
	}
}
