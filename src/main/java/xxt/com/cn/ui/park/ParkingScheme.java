/*
 * Fetches route schemes between two points and opens the detail screen for one of them. onCreate
 * shows the start and end names from the intent and starts a RouteSearcher query with both points,
 * unless one is already running. timeDetail and disDetail pass the shortest-time or
 * shortest-distance result to showDetail, which forwards its time, distance, route text and track
 * list to ParkingDetail.
 */
package xxt.com.cn.ui.park;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.query.RouteSearcher;
import xxt.com.cn.query.result.RouteSchemeResult;

public class ParkingScheme extends BasicActivity {
	private TextView startLabel;
	private TextView endLabel;
	private String startName, endName;
	// 查询需要用到的数据
	private String startX, startY, endX, endY;
	TextView timeView;
	TextView distanceView;
	RouteSchemeResult timeResult;
	/**
	 * Both start out null; showDetail treats a null result like a failed one.
	 */
	RouteSchemeResult distanceResult;

	private void showDetail(RouteSchemeResult qr) {
		if (qr == null || !qr.isSuccess()) {
			showLoadingWithTitle("提示信息", "抱歉，无法获取线路描述！");
		} else {
			Intent intent = new Intent(this, ParkingDetail.class);
			intent.putExtra("start", startName);
			intent.putExtra("end", endName);
			// Total time goes out as a string because ParkingDetail casts each extra it reads to
			// String; the track list goes as an ArrayList, which ParkingDetail reads back as a
			// serializable extra.
			intent.putExtra("totalTime", String.valueOf(qr.getTotalTime()));
			intent.putExtra("dis", qr.getDistance());
			intent.putExtra("route", qr.getRoute());
			// 路线的gps数据
			intent.putStringArrayListExtra("listTrack", qr.getTrackList());
			startActivity(intent);
		}
	}

	public void timeDetail(View v) {
		// 时间最短的情况
		showDetail(timeResult);
	}

	public void disDetail(View v) {
		// 距离最短的情况
		showDetail(distanceResult);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.parking_scheme);
		startLabel = (TextView) findViewById(R.id.parking_scheme_start_text_view);
		endLabel = (TextView) findViewById(R.id.parking_scheme_end_text_view);
		timeView = (TextView) findViewById(R.id.time_summary_text_view);
		distanceView = (TextView) findViewById(R.id.distance_summary_text_view);

		/*----------------获取从 上个界面 传递过来的数据--------------*/
		startName = (String) (getIntent().getSerializableExtra("start"));
		endName = (String) (getIntent().getSerializableExtra("end"));
		startX = (String) (getIntent().getSerializableExtra("startX"));
		startY = (String) (getIntent().getSerializableExtra("startY"));
		endX = (String) (getIntent().getSerializableExtra("endX"));
		endY = (String) (getIntent().getSerializableExtra("endY"));
		/*-------------------------------------------*/
		startLabel.setText(startName);
		endLabel.setText(endName);

		routeQuery = new RouteSearcher(this);
		// While a query is running, only the loading message is shown: no new query starts and no
		// callback is set here.
		if (routeQuery.isRunning()) {
			showLoadingMessage("正在查询中，请稍等...");
		} else {
			// Points are sent as "x,y", for example "121.47,31.23". A missing extra becomes "null".
			// -------开始查询--------------------
			routeQuery.query(startX + "," + startY, endX + "," + endY);
			routeQuery.setCallback(queryCallback);
		}

	}

	RouteSearcher routeQuery;
	/**
	 * Field initialisers run before onCreate, so the callback already exists when the query is
	 * started.
	 */
	QueryCallback queryCallback = new SchemeQueryCallback(this);
	Runnable queryRunnable = new SchemeResultRunnable(this);
}
