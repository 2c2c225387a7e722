/*
 * Shows the lines serving one water-bus stop, which is named by the "stationName" extra. onCreate
 * binds a SimpleAdapter over stationList and runs a first LineQuery2 lookup through dataRefresh.
 * refreshList rebuilds the adapter from stationList and keeps the scroll position. Tapping a row
 * opens RealtimeWaterBusLine for that row and stops auto refresh, which updateClick toggles with a
 * one-second Timer. Favourites (type 15) and history (type 14) for the stop live in two local
 * stores that are closed in onDestroy.
 */
package xxt.com.cn.ui.waterbus;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import com.umeng.a.a_2;
import xxt.com.cn.R;
import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.query.LineQuery2;
import xxt.com.cn.model.FavoriteRecord;
import xxt.com.cn.model.HistoryRecord;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.basic.db.BusDataHelper;
import xxt.com.cn.basic.db.FavorStore;
import xxt.com.cn.util.NetworkChecker;
import xxt.com.cn.ui.share.ShareByWeibo;

public class RealtimeWaterBusStation extends BasicActivity implements
		AdapterView.OnItemClickListener {
	SimpleAdapter adapter;

	private TextView titleText;

	String stationName;

	private ImageButton favButton;

	ListView listView;

	/**
	 * Rows are maps with keys name, detail and runtime for display, plus linedirection, which
	 * onItemClick reads.
	 */
	List stationList = new ArrayList();

	FavorStore favDb;

	BusDataHelper historyDb;

	private Button refreshButton;
	Button countdownTextButton;

	private Button pauseButton;
	/**
	 * True while no auto-refresh timer runs; updateClick flips it, and onItemClick sets it back to
	 * true.
	 */
	private boolean idle = true;
	private QueryCallback queryCallback = new StationQueryCallback(this);
	LineQuery2 stationQuery;

	private Timer countdownTimer;
	/**
	 * Seconds left before the next refresh, started at refreshInterval - 1.
	 */
	int countdown;
	int refreshInterval;
	final Handler handler10 = new StationHandler(this);

	/**
	 * updateClick replaces it with a new StationRefreshTask on each start, because a TimerTask
	 * cannot be scheduled twice.
	 */
	TimerTask countdownTask = new StationTimerTask(this);

	// 写入历史记录，记录已满时提示
	static void recordHistory(RealtimeWaterBusStation station, String type, String extra) {
		if (station.historyDb.addHistory(14, station.stationName, type, extra) == 2) {
			station.showLoadingMessage("历史记录已满，请删除");
		}
	}

	// 重建列表适配器并保持当前滚动位置
	static void refreshList(RealtimeWaterBusStation station) {
		// A new adapter is set each time, and setAdapter returns the list to the top, so the first
		// visible row is saved here and restored afterwards.
		int firstVisiblePosition = station.listView.getFirstVisiblePosition();
		station.adapter = new SimpleAdapter(station, station.stationList,
				R.layout.layout_actstation_bus, new String[] { "name",
						"detail", "runtime" }, new int[] {
						R.id.inner_station_name, R.id.inner_station_line,
						R.id.result_direct });
		station.adapter.notifyDataSetChanged();
		station.listView.setAdapter(station.adapter);
		station.listView.setSelection(firstVisiblePosition);
	}

	/**
	 * Stores the stop as favourite type 15. Results are handled as 0 added, 1 already present, 2
	 * full and anything else failed; only a new record flags the stop's type-14 history entry with
	 * "1".
	 */
	public void BusStationFavClick(View view) {
		// 自定义统计事件ID(12003)，收藏
		a_2.a(this, "12003");
		
		int result = favDb.addFavorite(15, stationName, "", "", "");

		if (result == 0) {
			showLoadingMessage("新增收藏记录");
			favButton.setBackgroundResource(R.drawable.icon_fav_actstation);
			// 根据id更新历史表
			HistoryRecord hr = this.historyDb.findHistory(14, stationName);
			if (hr != null)
				historyDb.updateFlag(hr.getId(), "1");

		} else if (result == 1) {
			showLoadingMessage("收藏记录已存在...");
			favButton.setBackgroundResource(R.drawable.icon_fav_actstation);
		} else if (result == 2) {
			showLoadingMessage("记录已满，请删除...");
			favButton.setBackgroundResource(2130837598);
		} else {
			showLoadingMessage("操作失败，请查看日志");
			favButton.setBackgroundResource(2130837598);
		}
	}

	public void dataRefresh(View view) {
		// 自定义统计事件ID(12004)，刷新
		a_2.a(this, "12004");
		
		// While a lookup is running this shows a notice instead of starting a second one; results
		// go to queryCallback.
		if (stationQuery.isRunning()) {
			showLoadingMessage("正在查询中，请稍等...");
		} else {
			stationQuery.setStationName(stationName);
			stationQuery.query(queryCallback);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_realtime_station);

		this.stationName = getExtra("stationName");
		// Without a stop name the screen closes before any setup, which leaves the stores null for
		// onDestroy.
		if (this.stationName == null || this.stationName.equals("")) {
			finish();
			return;
		} else {
			this.refreshButton = ((Button) findViewById(R.id.refresh_button));
			this.countdownTextButton = ((Button) findViewById(2131099776));
			this.pauseButton = ((Button) findViewById(2131099777));

			this.favButton = ((ImageButton) findViewById(R.id.station_fav));

			String refreshInterval = getResources().getString(
					R.string.refreshinterval);

			// Uses the same refreshinterval resource as the line screen; a non-numeric value
			// throws NumberFormatException.
			this.refreshInterval = Integer.valueOf(refreshInterval).intValue();

			countdownTextButton.setText(this.refreshInterval + "秒");
			
			this.adapter = new SimpleAdapter(this, stationList,
					R.layout.layout_actstation_bus, new String[] { "name",
							"detail", "runtime" }, new int[] {
							R.id.inner_station_name, R.id.inner_station_line,
							R.id.result_direct });

			Drawable selector = getResources().getDrawable(
					R.drawable.list_selector);
			this.titleText = ((TextView) findViewById(R.id.active_station_title));

			this.listView = ((ListView) findViewById(R.id.resultOtherList));
			this.listView.setAdapter(adapter);
			this.listView.setSelector(selector);
			this.listView.setCacheColorHint(0);
			this.listView.setOnItemClickListener(this);
			this.titleText.setText(this.stationName);

			stationQuery = new LineQuery2(this);
			favDb = new FavorStore(this);
			historyDb = new BusDataHelper(this);

			List favList = favDb.getFavorites(15);
			for (Iterator iter = favList.iterator(); iter.hasNext();) {
				FavoriteRecord element = (FavoriteRecord) iter.next();
				// A favourite with exactly this stop name shows the station star icon.
				if (element.getName().equals(stationName)) {
					favButton
							.setBackgroundResource(R.drawable.icon_fav_actstation);
					break;
				}
				favButton.setBackgroundResource(2130837598);
			}
			// Loads the list right away; dataRefresh never reads its view argument, and this first
			// load also logs event 12004.
			dataRefresh(null);
		}
	}

	protected void onDestroy() {
		super.onDestroy();
		if (favDb != null) {
			favDb.close();
			favDb = null;
		}
		if (historyDb != null) {
			historyDb.close();
			historyDb = null;
		}
	}
	
	public void onItemClick(AdapterView parnet, View view, int position, long id) {
		// 自定义统计事件ID(12001)，实时线路
		a_2.a(this, "12001");
		
		// Passes the row's name as "LineName" and its linedirection as "lineDirection", the extras
		// RealtimeWaterBusLine reads.
		startActivityWithArrays(RealtimeWaterBusLine.class, new String[] {
				"LineName", "lineDirection" }, new String[] {
				(String) ((HashMap) stationList.get(position)).get("name"),
				(String) ((HashMap) stationList.get(position))
						.get("linedirection") });

		// Then returns auto refresh to idle, resetting the buttons and re-enabling manual refresh.
		countdownTextButton.setBackgroundResource(R.drawable.reset_normal);
		pauseButton.setBackgroundResource(R.drawable.refresh_icon);
		countdownTextButton.setText(refreshInterval + "秒");
		if (this.countdownTimer != null)
			this.countdownTimer.cancel();
		idle = true;
		refreshButton.setClickable(true);
		refreshButton.setEnabled(true);

	}

	
	public void onStop() {
		super.onStop();

		// Resets the countdown buttons and cancels both timer and task when the screen is hidden.
		countdownTextButton.setBackgroundResource(R.drawable.reset_normal);
		pauseButton.setBackgroundResource(R.drawable.refresh_icon);
		countdownTextButton.setText(refreshInterval + "秒");

		if (this.countdownTimer != null)
			this.countdownTimer.cancel();
		if (this.countdownTask != null)
			this.countdownTask.cancel();
	}

	// 分享微博
	public void shareOnWeibo(View view) {
		// 自定义统计事件ID(12002)，分享
		a_2.a(this, "12002");
		
		NetworkChecker nk = new NetworkChecker(this);
		boolean isNetWork = nk.isConnected();
		// 判断网络是否连接
		if (isNetWork) {
			// Shares the title text; with no connection the click does nothing.
			startActivityWithExtra(ShareByWeibo.class, "content", "分享["
					+ titleText.getText().toString() + "]实时水巴码头信息");
		}
	}

	public void updateClick(View view) {
		// 自定义统计事件ID(12005)，刷新
		a_2.a(this, "12005");
		
		// Stopping restores the buttons and manual refresh, and cancels the Timer.
		if (this.idle == false) {
			this.countdownTextButton
					.setBackgroundResource(R.drawable.reset_normal);
			this.pauseButton.setBackgroundResource(R.drawable.refresh_icon);
			String temp = this.refreshInterval + "秒";
			this.countdownTextButton.setText(temp);
			if (this.countdownTimer != null)
				this.countdownTimer.cancel();
			idle = true;
			refreshButton.setClickable(true);
			refreshButton.setEnabled(true);
		} else {
			this.countdownTextButton
					.setBackgroundResource(R.drawable.refresh_icon);
			this.pauseButton.setBackgroundResource(R.drawable.reset_normal);
			// Starting counts down from refreshInterval - 1 on a new daemon Timer that ticks every
			// second after a one-second delay, with manual refresh disabled meanwhile.
			this.countdown = (refreshInterval - 1);
			this.countdownTimer = new Timer(true);
			this.countdownTask = new StationRefreshTask(this);
			this.countdownTimer.schedule(this.countdownTask, 1000, 1000);
			idle = false;
			refreshButton.setClickable(false);
			refreshButton.setEnabled(false);
		}
	}
}
