package xxt.com.cn.ui.news;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/**
 * 点一条新闻：打开它的详细内容（微博没有详细内容）
 */
class NewsItemClickListener implements AdapterView.OnItemClickListener {
	private final NewsTitle title;

	NewsItemClickListener(NewsTitle title) {
		this.title = title;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map item = (Map) parent.getItemAtPosition(position);
		if (item.containsKey("id"))
			title.startActivityWithExtra(NewsDetail.class, "id", (String) item.get("id"));
	}
}
