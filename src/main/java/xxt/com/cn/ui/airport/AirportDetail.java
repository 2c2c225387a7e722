/*
 * Shows a flight list handed over in the intent extras and can re-query it for today through
 * FlightQuery. The extra "isTypeName" chooses between a route query (start and end) and a
 * flight-number query. The wrapped "dataList" extra supplies the list shown at start. refresh
 * posts a RefreshTask to the handler. showList and showListWithPickUp bind the current list
 * through a new QueryResultAdapter. Query results go to a TicketHost callback, and sharing opens
 * only when the network is connected.
 */
package xxt.com.cn.ui.airport;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.service.FlightQuery;
import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.ui.share.ShareByWeibo;
import xxt.com.cn.util.NetworkChecker;

/**
 * 单个航班信息界面
 * 
 */
public class AirportDetail extends BasicActivity {

	/** 公司logo控件 */
	ImageView companyLogo;
	/** 起始机场 */
	String startCity;
	/** 到达机场 */
	String endCity;
	/** 查询按航班名查询标志 */
	boolean isTypeName = true;
	/** 航班号 */
	private String flyNo;
	/** 起始城市名称控件 */
	TextView startCityView;
	/** 终点城市名称控件 */
	TextView endCityView;
	/** 显示航班信息列表 */
	ListView listView;
	/** 收藏控件 */
	ImageButton favoriteButton;
	/** 分享控件 */
	ImageButton shareButton;
	/** 列表适配类 */
	SimpleAdapter adapter;
	/** 航班信息适配器数据源 */
	List dataList;

	/** 查询日期格式化 */
	private DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

	/**
	 * 更新数据
	 * 
	 * @param view
	 *            dataUpdate 属性值
	 */
	public void dataUpdate(View view) {
		// The query date is always today, formatted as eight digits of year, month and day.
		if (isTypeName) {
			String start = startCity;
			String end = endCity;
			String date = dateFormat.format(new Date());
			// While a query is running, a second one is not started; the user sees a waiting
			// message instead.
			if (queryService.isQuerying()) {
				showLoadingMessage("正在查询中，请稍等...");
			} else {
				// The route and date are prepared on queryService before execute is called with
				// the shared callback.
				queryService.prepareRouteQuery(start, end, date);
				queryService.execute(queryCallback);
			}

		} else {
			String start = flyNo;
			String date = dateFormat.format(new Date());
			if (queryService.isQuerying()) {
				showLoadingMessage("正在查询中，请稍等...");
			} else {
				queryService.prepareFlightQuery(start, date);
				queryService.execute(queryCallback);
			}

		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flightdetail);

		// 航班查询类
		queryService = new FlightQuery(this);

		companyLogo = (ImageView) findViewById(R.id.image);
		startCityView = (TextView) findViewById(R.id.originAirport);
		endCityView = (TextView) findViewById(R.id.destAirport);
		listView = (ListView) findViewById(R.id.ticketListView);

		favoriteButton = (ImageButton) findViewById(R.id.favoriteBtn);
		shareButton = (ImageButton) findViewById(R.id.shareBtn);
		shareButton.setVisibility(View.GONE);

		// 列表选中背景
		Drawable drawable = getResources().getDrawable(R.drawable.list_selector);
		listView.setSelector(drawable);
		// A cache colour hint of 0 is transparent, so the list background stays visible while
		// scrolling.
		listView.setCacheColorHint(0);

		Bundle extras = getIntent().getExtras();

		// getBoolean returns false for a missing key, which selects the flight-number mode.
		isTypeName = extras.getBoolean("isTypeName");
		if (isTypeName) {
			startCity = extras.getString("start");
			endCity = extras.getString("end");

		} else {
			flyNo = extras.getString("flyNo");
		}
		dataList = extras.getParcelableArrayList("dataList");
		// The extra is a wrapper list whose first element is the actual flight list, and that list
		// replaces the wrapper.
		dataList = (List) dataList.get(0);
		refresh();
	}

	/**
	 * 分 享
	 * 
	 * @param view
	 *            shareOnWeibo 属性值
	 */
	public void shareOnWeibo(View view) {
		// share页面
		NetworkChecker checker = new NetworkChecker(this);
		if (checker.isConnected()) {
			// Keys and values are paired by position, so "content" gets the title and "horizontal"
			// gets "false".
			startActivityWithArrays(ShareByWeibo.class, new String[] { "content", "horizontal" },
					new String[] { "航班信息", "false" });
		}
	}

	/**
	 * 刷新
	 */
	final void refresh() {
		// Posting defers the list binding to the handler's thread, after onCreate has returned.
		handler.post(new RefreshTask(this));
	}

	/**
	 * 用含 pickUp 字段的布局显示航班列表
	 */
	void showListWithPickUp() {
		// The key at each position is bound to the view id at the same position. This variant has
		// eleven pairs, ending with "pickUp".
		adapter = new QueryResultAdapter(this, dataList, 2130903046,
				new String[] { "companyIcon", "calSign", "stratCityName", "arriveCityName", "acfType",
						"planStartTime", "planArriveTime", "actualStartTime", "actualArriveTime", "flyStat",
						"pickUp" },
				new int[] { 2131099706, 2131099708, 2131099702, 2131099704, 2131099710, 2131099703,
						2131099705, 2131099712, 2131099714, 2131099707, 2131099716 });
		listView.setAdapter(adapter);
	}

	/**
	 * 用不含 pickUp 字段的布局显示航班列表
	 */
	void showList() {
		// This variant has the same first ten pairs but no "pickUp", and uses its own layout
		// value.
		adapter = new QueryResultAdapter(this, dataList, 2130903047,
				new String[] { "companyIcon", "calSign", "stratCityName", "arriveCityName", "acfType",
						"planStartTime", "planArriveTime", "actualStartTime", "actualArriveTime", "flyStat" },
				new int[] { 2131099706, 2131099708, 2131099702, 2131099704, 2131099710, 2131099703,
						2131099705, 2131099712, 2131099714, 2131099707 });
		listView.setAdapter(adapter);
	}

	/** 查询回调 */
	private QueryCallback queryCallback = new TicketHost(this);
	/** 航班查询 */
	FlightQuery queryService;
}
