package xxt.com.cn.ui.yearpass;

import java.util.HashMap;

import xxt.com.cn.query.QueryCallback;

/**
 * 网点查询的结果：列出找到的网点和地址
 */
class SiteSearchCallback implements QueryCallback {
	private final TicketSiteActivity activity;

	SiteSearchCallback(TicketSiteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onQueryComplete(int result, String message) {
		activity.hideLoading();
		if (result != 1) {
			activity.showMessage("年票网点", message);
			return;
		}
		StringBuilder text = new StringBuilder();
		for (HashMap<String, Object> site : activity.siteSearcher.getSites())
			text.append(site.get("name")).append('\n').append(site.get("address")).append("\n\n");
		activity.showMessage("年票网点", text.toString().trim());
	}
}
