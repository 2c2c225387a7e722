/*
 * Lists stamps for the year received in the intent extras, one page at a time. onCreate sets the
 * static pageNo and calls loadStamps, which runs a StampQuery with loadListener. setStamps merges
 * the returned rows into stamps, and showStamps rebuilds the adapter, updates the record count and
 * handles the load-more footer. pageNo is static, so every instance shares it.
 */
package xxt.com.cn.ui.postaldelivery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.data.StampQuery;

/**
 * 邮票信息<br>
 * 
 * @extends BasicActivity<br>
 */
public class StampInfo extends BasicActivity {

	/** 年份 */
	private String year;

	/** 页码 */
	static int pageNo;

	/** 记录数 */
	int lastCount;

	/** 加载更多的操作项 */
	Button loadMoreButton;

	/** 邮票数据源 */
	StampQuery stampQuery;

	/** 邮票适配器 */
	StampInfoAdapter stampAdapter;

	/** 记录数显示 */
	TextView recordCountView;

	/** 邮票 */
	List stamps = new ArrayList();

	/** 列表 */
	ListView listView;

	/** 图片 */
	ImageView imageView;

	/** 数据加载监听 */
	private QueryCallback loadListener = new StampInfoLoadListener(this);

	/** 点击加载更多事件 */
	View.OnClickListener clickListener = new StampInfoClickListener(this);

	/** 第一页替换邮票数据，之后的页追加到末尾 */
	static void setStamps(StampInfo info, List stamps) {
		if (pageNo == 0) {
			info.stamps.clear();
			info.stamps = stamps;
			info.lastCount = info.stamps.size();
		} else {
			// lastCount is captured before appending, so it indexes the first new row. With 20
			// rows held and 10 fetched, lastCount is 20 and the list holds 30 rows.
			info.lastCount = info.stamps.size();
			info.stamps.addAll(stamps);
		}
	}

	/** 加载数据 */
	final void loadStamps() {
		stampQuery = new StampQuery(this);
		stampQuery.query(year, String.valueOf(pageNo));
		stampQuery.setCallback(loadListener);
	}

	/** 显示邮票列表 */
	static void showStamps(StampInfo info) {
		info.stampAdapter = new StampInfoAdapter(info, info.stamps);
		info.recordCountView.setText(info.stamps.size() + "条记录");
		// Only page 0 inflates the footer and assigns loadMoreButton; later pages reuse that
		// button.
		if (pageNo == 0) {
			View view = LayoutInflater.from(info).inflate(2130903146, null);
			info.loadMoreButton = (Button) view.findViewById(2131100146);
			info.listView.addFooterView(view);
			info.loadMoreButton.setOnClickListener(info.clickListener);
		}
		info.listView.setAdapter(info.stampAdapter);
		if (pageNo != 0) {
			info.listView.setSelection(info.lastCount);
		}
		// 不足一页时隐藏加载更多
		if (info.stampQuery.getResults().size() < 10) {
			// A latest page with fewer than 10 rows, such as 4, hides the load-more button.
			info.loadMoreButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903214);

		listView = (ListView) findViewById(R.id.stampInfoList);
		recordCountView = (TextView) findViewById(R.id.recordCount_stamp);
		imageView = (ImageView) this.findViewById(R.id.bearImage);

		Bundle bundle = this.getIntent().getExtras();
		year = bundle.getString("year");
		// A missing extras bundle or a non-numeric "page" throws here.
		pageNo = Integer.valueOf(bundle.getString("page"));
		loadStamps();
	}
}
