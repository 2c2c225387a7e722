package xxt.com.cn.ui.news;

import java.util.ArrayList;

import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.request.WeiboRequest;

/**
 * 交委微博到了：换上新列表并刷新；失败时列表清空并提示
 */
class WeiboCallback implements QueryCallback {
	private final NewsTitle title;

	WeiboCallback(NewsTitle title) {
		this.title = title;
	}

	@Override
	public void onQueryComplete(int result, String message) {
		if (!(title.settingsStore instanceof WeiboRequest))
			return;
		title.weiboList = result == 1 ? ((WeiboRequest) title.settingsStore).getPosts() : new ArrayList();
		title.refreshTitles();
		if (result != 1)
			title.showMessage("提示信息", message);
	}
}
