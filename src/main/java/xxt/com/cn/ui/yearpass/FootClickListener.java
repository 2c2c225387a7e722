package xxt.com.cn.ui.yearpass;

import android.view.View;

/**
 * 点列表底部：加载更多
 */
class FootClickListener implements View.OnClickListener {
	private final MyListView listView;

	FootClickListener(MyListView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(View v) {
		listView.onLoadMore();
	}
}
