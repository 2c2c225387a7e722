package xxt.com.cn.ui.news;

import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.request.NewsDetailRequest;

/**
 * 新闻内容到了：显示它
 */
class NewsDetailCallback implements QueryCallback {
	private final NewsDetail detail;

	NewsDetailCallback(NewsDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onQueryComplete(int result, String message) {
		if (result != 1) {
			detail.showMessage("提示信息", message);
			return;
		}
		detail.newsData.clear();
		detail.newsData.putAll(((NewsDetailRequest) detail.settingsStore).getNews());
		detail.imageFlag = "1".equals(detail.newsData.get("imageFlag")) ? 1 : 0;
		NewsDetail.showNewsDetail(detail);
	}
}
