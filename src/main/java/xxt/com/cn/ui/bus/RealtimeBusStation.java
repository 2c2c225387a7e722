/*
 * Shows the bus lines listed for one stop. onCreate takes the stop name from the intent, runs the
 * first LineQuery2 through dataRefresh, and checks the type-12 bookmarks to set the favourite
 * icon. refreshList rebuilds the SimpleAdapter over stationItems and keeps the scroll position.
 * Tapping a row opens RealtimeBusLine with that row's line name and direction. updateClick toggles
 * a one-second countdown Timer, which onStop and row taps cancel, and onDestroy closes both
 * databases.
 */
package xxt.com.cn.ui.bus;

import android.content.res.Resources;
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
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import com.umeng.a.a_2;
import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.basic.db.BusDataHelper;
import xxt.com.cn.basic.db.FavorStore;
import xxt.com.cn.model.FavoriteRecord;
import xxt.com.cn.model.HistoryRecord;
import xxt.com.cn.query.LineQuery2;
import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.ui.share.ShareByWeibo;
import xxt.com.cn.util.NetworkChecker;

public class RealtimeBusStation extends BasicActivity implements
		ListView.OnItemClickListener {
	
	private Button updateButton;
	FavorStore favoriteDb;
	BusDataHelper historyDb;
	int countdown;
	Button countdownButton;
	/**
	 * Rows are maps; the "name", "detail" and "runtime" keys are displayed, and onItemClick also
	 * reads "linedirection". Both adapters read this same list object.
	 */
	List stationItems = new ArrayList();
	SimpleAdapter stationAdapter;
	ListView busListView;
	/**
	 * True while no countdown runs; updateClick uses it to decide whether to start or stop, and
	 * onItemClick resets it to true.
	 */
	private boolean timerIdle = true;
	//站点查询监听事件
	private QueryCallback stationQueryListener = new StationQueryListener(this);
	final Handler handler4 = new StationRefreshHandler(this);
	private Button refreshButton;
	private ImageButton favButton;
	private Timer refreshTimer;
	/**
	 * Replaced by a StationCountdownTask when a countdown starts; onStop cancels whichever task is
	 * current.
	 */
	TimerTask timerTask = new StationTickTask(this);
	String stationName;
	private TextView stationNameText;
	LineQuery2 stationQuery;
	int refreshInterval;

	// 记录站点历史，记录已满时提示
	static void recordHistory(RealtimeBusStation station, String flag, String extra) {
		// Uses history type 11 with the stop name as key; a null historyDb, as after onDestroy,
		// skips the write.
		if (station.historyDb != null
				&& station.historyDb.addHistory(11, station.stationName, flag, extra) == 2) {
			Toast.makeText(station, "历史记录已满，请删除", Toast.LENGTH_SHORT).show();
		}
	}

	// 重建列表并保持当前滚动位置
	static void refreshList(RealtimeBusStation station) {
		// Read before setAdapter, which puts the list back at the top; setSelection then scrolls
		// back, so if row 7 was first visible it stays first.
		int firstVisiblePosition = station.busListView.getFirstVisiblePosition();
		station.stationAdapter = new SimpleAdapter(
				station,
				station.stationItems,
				R.layout.station_line,
				new String[] { "name", "detail", "runtime" },
				(new int[] { R.id.line_station_text01,
						R.id.line_station_text02, R.id.line_station_text03 }));
		station.stationAdapter.notifyDataSetChanged();
		station.busListView.setAdapter(station.stationAdapter);
		station.busListView.setSelection(firstVisiblePosition);
	}

	/**
	 * Bookmarks the stop as type 12. Result 0 adds it and sets the stop's history flag to "1"; 1
	 * means it already exists, 2 means the list is full, and any other value means failure, each
	 * with its own message and icon.
	 */
	public void BusStationFavClick(View v) {
		a_2.a(this, "12003");
		int result = this.favoriteDb.addFavorite(12, this.stationName, "", "", "");
		if (result == 0) {
			showLoadingMessage("新增收藏记录");
			this.favButton.setBackgroundResource(2130837599);
			HistoryRecord history = this.historyDb.findHistory(11, this.stationName);
			if (null != history)
				this.historyDb.updateFlag(history.getId(), "1");
		} else if (result == 1) {
			showLoadingMessage("收藏记录已存在...");
			this.favButton.setBackgroundResource(2130837599);
		} else if (result == 2) {
			showLoadingMessage("记录已满，请删除...");
			this.favButton.setBackgroundResource(2130837598);
		} else {
			showLoadingMessage("操作失败，请查看日志");
			this.favButton.setBackgroundResource(2130837598);
		}
	}
	//刷新公交站信息
	public void dataRefresh(View view) {
		a_2.a(this, "12004");
		// Skips while a query is running, so repeated calls do not start overlapping queries.
		if (stationQuery.isRunning())
			showLoadingMessage("正在查询中，请稍等...");
		else {
			this.stationQuery.setStationName(this.stationName);
			this.stationQuery.query(this.stationQueryListener);
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置主界面
		setContentView(R.layout.bus_station);
		stationName = getExtra("stationName");
		if (null == stationName || stationName.equals("")) {
			finish();
			return;
		} else {
			updateButton = (Button) this.findViewById(R.id.Button01);
			countdownButton = (Button) this.findViewById(R.id.Button02);
			refreshButton = (Button) this.findViewById(2131099777);
			favButton = (ImageButton) this.findViewById(R.id.ImageButton01);
			refreshInterval = Integer.valueOf(getResources().getString(R.string.refresh_time));
			countdownButton.setText(refreshInterval + "秒");
			stationAdapter = new SimpleAdapter(
					this,
					stationItems,
					R.layout.station_line,
					new String[] { "name", "detail", "runtime" },
					(new int[] { R.id.line_station_text01,
							R.id.line_station_text02, R.id.line_station_text03 }));
			Resources resource = getResources();
			Drawable selector = resource.getDrawable(R.drawable.selector);
			stationNameText = (TextView) this.findViewById(R.id.TextView02);
			busListView = (ListView) this.findViewById(2131099778);
			busListView.setAdapter(stationAdapter);
			busListView.setSelector(selector);
			busListView.setCacheColorHint(0);
			busListView.setOnItemClickListener(this);
			stationNameText.setText(this.stationName);
			this.stationQuery = new LineQuery2(this);
			// Runs the first query right away; the databases are opened only after it has started.
			dataRefresh(null);
			this.favoriteDb = new FavorStore(this);
			this.historyDb = new BusDataHelper(this);
			List allFav = this.favoriteDb.getFavorites(12);
			// Returns on the first bookmark that matches this stop, keeping the on icon. Each
			// earlier non-match sets the off icon, and with no bookmarks the icon is left
			// untouched.
			for (int i = 0, size = allFav.size(); i < size; i++) {
				FavoriteRecord favorite = (FavoriteRecord) allFav.get(i);
				if (favorite.getName().equals(this.stationName)) {
					this.favButton.setBackgroundResource(2130837599);
					return;
				}
				this.favButton.setBackgroundResource(2130837598);
			}
		}
	}

	protected void onDestroy() {
		super.onDestroy();
		if (null != this.favoriteDb) {
			this.favoriteDb.close();
			this.favoriteDb = null;
		}
		if (null != this.historyDb) {
			this.historyDb.close();
			this.historyDb = null;
		}
	}

	/**
	 * Opens the line screen with the tapped row's line name and direction code, then resets the
	 * countdown to idle, as the stop branch of updateClick does.
	 */
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		a_2.a(this, "12001");
		startActivityWithArrays(RealtimeBusLine.class, new String[] {
				"LineName", "lineDirection" }, new String[] {
				(String) ((HashMap) stationItems.get(position)).get("name"),
				(String) ((HashMap) stationItems.get(position))
						.get("linedirection") });
		countdownButton.setBackgroundResource(2131165221);
		refreshButton.setBackgroundResource(2131165220);
		countdownButton.setText(refreshInterval + "秒");
		if (refreshTimer != null)
			refreshTimer.cancel();
		timerIdle = true;
		updateButton.setClickable(true);
		updateButton.setEnabled(true);

	}

	/**
	 * Cancels the countdown timer and task when the screen leaves view, and puts the countdown
	 * label and backgrounds back to their idle state.
	 */
	public void onStop() {
		super.onStop();
		countdownButton.setBackgroundResource(2131165221);
		refreshButton.setBackgroundResource(2131165220);
		countdownButton.setText(refreshInterval + "秒");
		if (refreshTimer != null) {
			refreshTimer.cancel();
		}
		if (timerTask != null)
			timerTask.cancel();
	}

	public void shareOnWeibo(View view) {
		a_2.a(this, "12002");
		if (new NetworkChecker(this).isConnected())
			startActivityWithExtra(ShareByWeibo.class, "content", "分享["
					+ stationNameText.getText().toString() + "]实时公交站台信息");
	}

	/**
	 * Same toggle as RealtimeBusLine.updateClickDown. Starting sets countdown to refreshInterval
	 * minus one and schedules a StationCountdownTask every second after a one-second delay.
	 * Stopping cancels the timer and re-enables updateButton.
	 */
	public void updateClick(View view) {
		a_2.a(this, "12005");
		if (this.timerIdle) {
			countdownButton.setBackgroundResource(2131165220);
			refreshButton.setBackgroundResource(2131165221);
			countdown = refreshInterval - 1;
			this.refreshTimer = new Timer(true);
			this.timerTask = new StationCountdownTask(this);
			this.refreshTimer.schedule(timerTask, 1000L, 1000L);
			this.timerIdle = false;
			this.updateButton.setClickable(false);
			this.updateButton.setEnabled(false);
		} else {
			countdownButton.setBackgroundResource(2131165221);
			refreshButton.setBackgroundResource(2131165220);
			countdownButton.setText(refreshInterval + "秒");
			if (this.refreshTimer != null)
				this.refreshTimer.cancel();
			this.timerIdle = true;
			this.updateButton.setClickable(true);
			this.updateButton.setEnabled(true);
		}
	}
}
