/*
 * Shows a list of railway query results handed over by the previous screen and lets the user run
 * the query again for today. onCreate reads the extras, keeps element 0 of the dataList array as
 * the rows, and posts a TicketHost to the handler, which fills the list through bindResults. A
 * refresh tap starts the RailwayQuery with queryCallback, a RailwayQueryCallback that holds this
 * activity. No refresh starts while a query is still running.
 */
package xxt.com.cn.ui.railway;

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
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.query.RailwayQuery;
import xxt.com.cn.ui.airport.QueryResultAdapter;
import xxt.com.cn.ui.share.ShareByWeibo;
import xxt.com.cn.util.NetworkChecker;

public class RailwayDetail extends BasicActivity {
	ImageView logoImage;
	TextView startText;
	TextView endText;
	
	SimpleAdapter resultAdapter;
	ImageButton backButton;
	ImageButton refreshButton;
	ListView resultList;
	RailwayQuery railwayQuery;
	String fromStation;
	String toStation;
	List dataList = new ArrayList();
	private String trainNumber;
	/**
	 * Defaults to true, but onCreate always overwrites it from the isTypeName extra.
	 */
	boolean byName = true;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.railwaydetail);
		railwayQuery = new RailwayQuery(this);

		logoImage = (ImageView) findViewById(R.id.companylogo);
		startText = (TextView) findViewById(R.id.start);
		endText = (TextView) findViewById(R.id.end);
		backButton = (ImageButton) findViewById(R.id.backbutton);
		refreshButton = (ImageButton) findViewById(R.id.refreshbutton);
		refreshButton.setVisibility(View.GONE);
		resultList = (ListView) findViewById(R.id.spainquerylist);
		Drawable drawable = getResources().getDrawable(
				R.drawable.main_grid_specs);
		resultList.setSelector(drawable);// 设置点击项的selecter
		// A zero, i.e. transparent, cache colour hint keeps the list from drawing an opaque
		// background while it scrolls.
		resultList.setCacheColorHint(0);
		
		Bundle bundle = this.getIntent().getExtras();
		byName = bundle.getBoolean("isTypeName");
		// In name mode, start and end are station names. Otherwise start carries the train number
		// and end is not read.
		if (byName) {
			fromStation = bundle.getString("start");
			toStation = bundle.getString("end");
		} else {
			trainNumber = bundle.getString("start");
		}
		// Only element 0 of the parcelable list is used, and it must itself be a List of row maps
		// for the adapter.
		ArrayList titles = bundle.getParcelableArrayList("dataList");
		dataList = (List) titles.get(0);
		refreshResults();
		
	}

	final void refreshResults() {
		// Binding is posted rather than done inline, so it runs later on the handler's looper,
		// after onCreate has returned.
		handler.post(new TicketHost(this));
	}

	// 用查询结果创建适配器并绑定到列表
	static void bindResults(RailwayDetail detail) {
		// The nine keys and nine view ids are matched by position: the first key fills the first
		// id, and so on. Both arrays must therefore keep the same length and order.
		detail.resultAdapter = new QueryResultAdapter(detail, detail.dataList, 2130903195,
				new String[] { "trainNO", "fromStat", "tostat", "planLeftTime", "planArriveTime", "trainClass",
						"distance", "spandTime", "runStatus" },
				new int[] { 2131100306, 2131100346, 2131100307, 2131100343, 2131100342, 2131100345, 2131100420,
						2131100348, 2131100350 });
		detail.resultList.setAdapter(detail.resultAdapter);
	}

	private DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
	public void dataRailwayUpdate(View v) {

		if (byName) {
			String start = fromStation;
			String end = toStation;
			String day = dateFormat.format(new Date());
			// Only one query may run at a time. While one is busy, a tap just shows a wait message
			// and is otherwise dropped.
			boolean queryIsBusy = railwayQuery.isRunning();
			if (queryIsBusy) {
				showLoadingMessage("正在查询中，请稍等...");
			} else {
				railwayQuery.setStationQuery(start, end, day);
				railwayQuery.start(queryCallback);
			}
		} else {
			String train = trainNumber;
			String day = dateFormat.format(new Date());
			boolean queryIsBusy = railwayQuery.isRunning();
			if (queryIsBusy) {
				showLoadingMessage("正在查询中，请稍等...");
			} else {
				railwayQuery.setTrainQuery(train, day);
				railwayQuery.start(queryCallback);
			}
		}
	}
	
	private QueryCallback queryCallback = new RailwayQueryCallback(this);
	public void shareOnWeibo(View v) {
		NetworkChecker checker = new NetworkChecker(this);
		if (checker.isConnected() == true) {
			 startActivityWithArrays(ShareByWeibo.class, new String[] {
					"content", "horizontal" },
					new String[] { "铁路信息",
							"false" });
		}
	}
}
