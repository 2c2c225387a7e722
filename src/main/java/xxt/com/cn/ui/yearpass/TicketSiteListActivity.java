/*
 * Lists ticket sites in a MyListView and asks for more when scrolling stops at the end. onCreate
 * sets up the adapter over siteList, hides the footer and sends the first query with an empty
 * keyword; results go to SiteListCallback. The activity replaces the list's own scroll listener,
 * so it forwards onScroll to keep the list's touch handling informed. An idle stop at the last row
 * calls listView.onLoadMore, which shows the footer spinner and calls loadMore here.
 */
package xxt.com.cn.ui.yearpass;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;

import java.util.ArrayList;
import java.util.List;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.query.SiteSearcher;

public class TicketSiteListActivity extends BasicActivity implements AbsListView.OnScrollListener, LoadMoreListener {

	SiteSearcher siteSearcher;
	QueryCallback searchCallback = new SiteListCallback(this); // 年票网点列表回调

	List siteList;

	MyListView listView;

	SiteListAdapter adapter;

	int page = 0;

	@Override
	public final void loadMore() {

		if (siteSearcher.isShowProgress()) {
			this.showLoadingMessage("正在查询，请稍等");
		}

		siteSearcher.prepareLoadMore();
		siteSearcher.setCondition("", page);
		siteSearcher.query(searchCallback); // 查询结果回调函数处理查询结果
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ticket_site_listview_page);

		siteList = new ArrayList();

		listView = (MyListView) findViewById(R.id.ticket_site_listview);
		listView.setGroupIndicator(null);
		listView.setOnLoadMoreListener(this);
		// This replaces the listener MyListView registered on itself, which is why onScroll below
		// forwards to the list.
		listView.setOnScrollListener(this);
		listView.footView.setVisibility(View.GONE);
		adapter = new SiteListAdapter(this, siteList);
		listView.setAdapter(adapter);

		siteSearcher = new SiteSearcher(this);

		if (siteSearcher.isShowProgress()) {
			this.showLoadingMessage("正在查询，请稍等");
		}

		siteSearcher.setCondition("", page);
		siteSearcher.query(searchCallback); // 查询结果回调函数处理查询结果
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		listView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		// getCount includes the footer row, so the test holds once the footer, the final position,
		// is visible.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
			listView.onLoadMore();
			adapter.notifyDataSetChanged();
		}
	}

}
