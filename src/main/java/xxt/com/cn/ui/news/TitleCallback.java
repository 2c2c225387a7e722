package xxt.com.cn.ui.news;

import java.util.ArrayList;

import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.request.NewsTitleRequest;

/**
 * 新闻标题到了：换上新列表并刷新；失败时列表清空并提示
 */
class TitleCallback implements QueryCallback {
	private final NewsTitle title;

	TitleCallback(NewsTitle title) {
		this.title = title;
	}

	@Override
	public void onQueryComplete(int result, String message) {
		// 切换类别后到达的旧回答不再显示
		if (!(title.settingsStore instanceof NewsTitleRequest))
			return;
		title.newsList = result == 1 ? ((NewsTitleRequest) title.settingsStore).getTitles() : new ArrayList();
		title.refreshTitles();
		if (result != 1)
			title.showMessage("提示信息", message);
	}
}
