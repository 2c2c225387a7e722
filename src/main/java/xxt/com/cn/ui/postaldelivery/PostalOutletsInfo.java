/*
 * Shows post office results page by page for an area and condition received in the intent extras.
 * onCreate reads the extras, sets the static pageNo and calls loadOutlets, which runs an
 * OutletQuery with loadListener. setOutlets merges the returned rows into outlets and showOutlets
 * rebinds the list. pageNo is static, so every instance of this screen shares it.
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
import xxt.com.cn.data.OutletQuery;
import xxt.com.cn.query.QueryCallback;

/**
 * 邮政网点信息<br>
 * 
 * @extends BasicActivity<br>
 */
public class PostalOutletsInfo extends BasicActivity {

	/** 地区 */
	private String area;

	/** 查询条件 */
	private String condition;

	/** 页码 */
	static int pageNo;

	/** 记录数 */
	int lastCount;

	/** 加载更多的操作项 */
	Button loadMoreButton;

	/** 邮政网点数据源 */
	OutletQuery outletLoader;

	/** 邮政网点适配器 */
	OutletInfoAdapter outletAdapter;

	/** 记录数显示 */
	TextView recordCountView;

	/** 邮政网点 */
	List outlets = new ArrayList();

	/** 列表 */
	ListView listView;

	/** 图片 */
	ImageView imageView;

	/** 数据加载监听 */
	private QueryCallback loadListener = new OutletInfoLoadListener(this);

	/** 点击加载更多事件 */
	View.OnClickListener clickListener = new OutletInfoClickListener(this);

	/** 第一页替换网点数据，之后的页追加到末尾 */
	static void setOutlets(PostalOutletsInfo info, List outlets) {
		if (pageNo == 0) {
			info.outlets.clear();
			info.outlets = outlets;
			info.lastCount = info.outlets.size();
		} else {
			// lastCount is taken before appending, so it is the index of the first new row. With
			// 10 rows held and 10 more fetched, lastCount is 10 and the list grows to 20.
			info.lastCount = info.outlets.size();
			info.outlets.addAll(outlets);
		}
	}

	/** 加载数据 */
	final void loadOutlets() {
		outletLoader = new OutletQuery(this);
		outletLoader.query(area, condition, String.valueOf(pageNo));
		outletLoader.setCallback(loadListener);
	}

	/** 显示网点列表 */
	static void showOutlets(PostalOutletsInfo info) {
		info.outletAdapter = new OutletInfoAdapter(info, info.outlets);
		info.recordCountView.setText(info.outlets.size() + "条记录");
		// The footer with the load-more button is added only for page 0, so loadMoreButton is
		// assigned there and later pages reuse it.
		if (pageNo == 0) {
			View view = LayoutInflater.from(info).inflate(2130903146, null);
			info.loadMoreButton = (Button) view.findViewById(2131100146);
			info.loadMoreButton.setOnClickListener(info.clickListener);
			info.listView.addFooterView(view);
		}
		info.listView.setAdapter(info.outletAdapter);
		if (pageNo != 0) {
			// Scrolls to the first row of the newly appended page.
			info.listView.setSelection(info.lastCount);
		}
		// 不足一页时隐藏加载更多
		if (info.outletLoader.getResults().size() < 10) {
			// A latest page with fewer than 10 rows, such as 7, hides the load-more button.
			info.loadMoreButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903188);

		listView = (ListView) findViewById(R.id.outletsInfoList);
		recordCountView = (TextView) findViewById(R.id.recordCount);
		imageView = (ImageView) this.findViewById(R.id.bearImage);

		Bundle bundle = this.getIntent().getExtras();
		area = bundle.getString("area");
		condition = bundle.getString("condition");
		// Throws if the extras or the "page" string are missing or not numeric.
		pageNo = Integer.valueOf(bundle.getString("page"));
		loadOutlets();
	}
}
