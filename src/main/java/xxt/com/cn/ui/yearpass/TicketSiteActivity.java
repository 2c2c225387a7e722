/*
 * Ticket site search screen: searchSite reads the trimmed keyword and shows a loading message when
 * the searcher asks for one. It then queries the SiteSearcher made in onCreate for page 0, and the
 * results go to SiteSearchCallback.
 */
package xxt.com.cn.ui.yearpass;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.query.SiteSearcher;

public class TicketSiteActivity extends BasicActivity {
	SiteSearcher siteSearcher;
	QueryCallback searchCallback = new SiteSearchCallback(this); // 查询网点回调

	private EditText searchEdit;
	String keyword;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ticket_site_search_page);

		siteSearcher = new SiteSearcher(this);
		searchEdit = (EditText) this.findViewById(R.id.ticket_site_query_edit);

	}

	/**
	 * Depends on onCreate having set searchEdit and siteSearcher.
	 */
	public void searchSite(View v) {
		
		keyword = searchEdit.getText().toString().trim();
		
		if (siteSearcher.isShowProgress()) {
			this.showLoadingMessage("正在查询，请稍等");
		}

		siteSearcher.setCondition(keyword, 0);
		siteSearcher.query(searchCallback); // 查询结果回调函数处理查询结果
	}

}
