/*
 * Shows one bus line in its up or down direction. onCreate reads the line name and the requested
 * direction from the launching intent, builds the two stop-list adapters and starts a line query.
 * fillUpLine and fillDownLine load a query result into one direction's stop list, route details
 * and map points. updateBusInfo copies bus positions from lineQuery into the RouteInfo objects.
 * The user can switch direction, open the map, share, bookmark, set an alarm or toggle a
 * one-second countdown timer. Timers are cancelled in onStop and when a stop is opened, and both
 * databases are closed in onDestroy.
 */
package xxt.com.cn.ui.bus;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import com.umeng.a.a_2;
import xxt.com.cn.R;
import xxt.com.cn.basic.BasicMapActivity;
import xxt.com.cn.basic.MapManager;
import xxt.com.cn.basic.StopPoint;
import xxt.com.cn.basic.db.BusDataHelper;
import xxt.com.cn.basic.db.FavorStore;
import xxt.com.cn.map.NgeoPoint;
import xxt.com.cn.model.FavoriteRecord;
import xxt.com.cn.model.HistoryRecord;
import xxt.com.cn.query.BusQuery;
import xxt.com.cn.query.LineQuery;
import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.query.data.LineData;
import xxt.com.cn.query.data.LineDataSource;
import xxt.com.cn.ui.share.ShareByWeibo;
import xxt.com.cn.util.NetworkChecker;

public class RealtimeBusLine extends BasicMapActivity implements
		OnItemClickListener {

	// 站点标记序列
	private static final String MARKERS = "\u2460\u2461\u2462\u2463\u2464\u2465\u2466\u2467\u2468\u2469";

	private String lineName;
	String lineDirection;
	/**
	 * Seconds in the auto-refresh countdown, parsed from the refresh_time string resource in
	 * onCreate; the countdown label starts from it and is reset to it.
	 */
	int refreshInterval;
	private ImageButton favButton;
	private Button refreshButton;
	private BusDataHelper historyDb;

	private RelativeLayout panelLayout;
	private Button updateButton;
	private FavorStore favoriteDb;

	/**
	 * Rows shown by upAdapter and downAdapter. The fill methods clear and refill these same list
	 * objects, and onItemClick reads each row as a HashMap with a "station" key.
	 */
	List upStations = new ArrayList();
	List downStations = new ArrayList();

	/**
	 * True while no countdown runs; it decides whether the next tap on updateClickDown starts or
	 * stops the countdown, and onItemClick sets it back to true.
	 */
	private boolean timerIdle = true;

	// 代表上行和下行
	//默认显示上行车的实时公交
	boolean upDirection = true;

	/**
	 * Map stops for each direction, appended to by the fill methods and handed to the stop overlay
	 * in viewMap.
	 */
	List upPoints = new ArrayList(); // 记录站点
	List downPoints = new ArrayList();

	/**
	 * Per-direction route details and stations; the fill methods write them, and updateBusInfo,
	 * showRouteTimes, shareOnWeibo and BusLineFavClick read them.
	 */
	RouteInfo upLineInfo = new RouteInfo(this);
	RouteInfo downLineInfo = new RouteInfo(this);

	LineDataSource lineDataSource = new LineDataSource();

	/**
	 * Stop names in order, empty until a fill method runs; alarmClockClick treats an empty array
	 * as a query that has not finished yet.
	 */
	String[] downStationNames = {};
	String[] upStationNames = {};
	private QueryCallback lineQueryListener = new LineQueryListener(this);
	
	private QueryCallback stationQueryListener = new LineRefreshListener(this);
	
	/**
	 * Set by the fill methods once a direction has data; switchLine refuses to switch to a
	 * direction without it, and updateBusInfo skips that direction.
	 */
	boolean hasUpData = false;

	boolean hasDownData = false;
	final Handler handler3 = new LineRefreshHandler(this);
	
	public Timer refreshTimer;
	/**
	 * Starts as a LineTickTask but is replaced by a LineCountdownTask whenever a countdown starts;
	 * cancelTimers cancels whichever one is current.
	 */
	TimerTask timerTask = new LineTickTask(this);

	LineQuery lineQuery;

	BusQuery busQuery;

	LineStopAdapter upAdapter;
	LineStopAdapter downAdapter;
	ListView busListView;

	TextView lineTitle;
	
	private TextView scheduleText;

	/**
	 * Set to refreshInterval - 1 in updateClickDown, just before the first tick is scheduled one
	 * second later; a 30-second interval starts it at 29.
	 */
	int countdown;
	Button countdownButton;

	// 返回标记序列中 c 之后的字符，c 为 '\0' 时返回第一个
	static char nextMarker(char c) {
		// indexOf finds c's position and the character after it is returned, so the first marker
		// yields the second.
		return c == '\0' ? MARKERS.charAt(0)
				: MARKERS.charAt(MARKERS.indexOf(c) + 1);
	}

	static char firstMarker() {
		return MARKERS.charAt(0);
	}

	// 填充上行线路信息
	static void fillUpLine(RealtimeBusLine line, LineData data) {
		if (data == null)
			return;
		// Direction code "0" means up, the value onCreate, switchLine and alarmClockClick test
		// for.
		line.lineDirection = "0";
		line.upLineInfo.title = "上行:" + data.getStartStation() + " 至 " + data.getEndStation();
		line.upLineInfo.startStation = data.getStartStation();
		line.upLineInfo.firstBusTime = data.getFirstBusTime();
		line.upLineInfo.endStation = data.getEndStation();
		line.upLineInfo.lastBusTime = data.getLastBusTime();
		line.upLineInfo.code = data.getCode();
		line.upLineInfo.remark = data.getRemark();
		// Names and ids are parallel comma-separated lists, and stop numbers start at 1, so the
		// first name becomes stop 1.
		String[] names = data.getStationNames().split(",");
		String[] ids = data.getStationIds().split(",");
		line.upStationNames = names;
		for (int i = 0; i < names.length; i++) {
			line.upLineInfo.addStation(i + 1, names[i], ids[i]);
		}
		// 坐标格式为 "经度,纬度;经度,纬度;..."
		String[] coordinates = data.getCoordinates().split(";");
		for (int i = 0; i < coordinates.length; i++) {
			String[] lngLat = coordinates[i].split(",");
			// Coordinates are scaled to integer microdegrees, with latitude taken from the second
			// field: "120.5,30.25" gives lat 30250000 and lng 120500000. Each point takes its name
			// from names at the same index.
			int lat = (int) (Double.valueOf(lngLat[1]) * 1E06);
			int lng = (int) (Double.valueOf(lngLat[0]) * 1E06);
			StopPoint stopPoint = new StopPoint();
			stopPoint.point = new NgeoPoint(lat, lng);
			stopPoint.name = names[i];
			line.upPoints.add(stopPoint);
		}
		// Clearing and then calling addAll keeps the list object the adapter holds, so a repeated
		// fill replaces the rows instead of adding to them.
		line.upStations.clear();
		line.upStations.addAll(line.upLineInfo.stations);
		// Both fill methods set the shared title, so it shows the direction filled last.
		line.lineTitle.setText(data.getTitle());
		line.hasUpData = true;
	}

	// 填充下行线路信息
	static void fillDownLine(RealtimeBusLine line, LineData data) {
		if (data == null)
			return;
		// Direction code "1" means down; when both fills run, lineDirection ends at the value of
		// the later call.
		line.lineDirection = "1";
		line.downLineInfo.title = "下行:" + data.getStartStation() + " 至 " + data.getEndStation();
		line.downLineInfo.startStation = data.getStartStation();
		line.downLineInfo.firstBusTime = data.getFirstBusTime();
		line.downLineInfo.endStation = data.getEndStation();
		line.downLineInfo.lastBusTime = data.getLastBusTime();
		line.downLineInfo.code = data.getCode();
		line.downLineInfo.remark = data.getRemark();
		String[] names = data.getStationNames().split(",");
		String[] ids = data.getStationIds().split(",");
		line.downStationNames = names;
		for (int i = 0; i < names.length; i++) {
			line.downLineInfo.addStation(i + 1, names[i], ids[i]);
		}
		// Same parsing as in fillUpLine: longitude first, latitude second, each scaled by 1E06.
		String[] coordinates = data.getCoordinates().split(";");
		for (int i = 0; i < coordinates.length; i++) {
			String[] lngLat = coordinates[i].split(",");
			int lat = (int) (Double.valueOf(lngLat[1]) * 1E06);
			int lng = (int) (Double.valueOf(lngLat[0]) * 1E06);
			StopPoint stopPoint = new StopPoint();
			stopPoint.point = new NgeoPoint(lat, lng);
			stopPoint.name = names[i];
			line.downPoints.add(stopPoint);
		}
		line.downStations.clear();
		line.downStations.addAll(line.downLineInfo.stations);
		line.lineTitle.setText(data.getTitle());
		line.hasDownData = true;
	}

	// 将查询到的车辆信息更新到上下行站点
	static void updateBusInfo(RealtimeBusLine line) {
		if (line.hasUpData) {
			// The indexes and values come back from lineQuery as parallel arrays, and each pair is
			// passed to setBusInfo for that direction.
			int[] indexes = line.lineQuery.getUpIndexes();
			int[] values = line.lineQuery.getUpValues();
			for (int i = 0; i < indexes.length; i++) {
				line.upLineInfo.setBusInfo(indexes[i], values[i]);
			}
		}
		if (line.hasDownData) {
			int[] indexes = line.lineQuery.getDownIndexes();
			int[] values = line.lineQuery.getDownValues();
			for (int i = 0; i < indexes.length; i++) {
				line.downLineInfo.setBusInfo(indexes[i], values[i]);
			}
		}
	}

	/**
	 * lineTitle, the adapters and the lists are set up before the query starts at the end, because
	 * the fill methods write into them.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bus_line);
		lineName = getIntentExtra("LineName");
		lineDirection = getIntentExtra("lineDirection");
		if (null == lineName || lineName.equals("")) {//所选的Item为null或为空,则不进行以下的一系列赋值
			finish();
			return;
		}

		initMapView();
		

		panelLayout = (RelativeLayout) this.findViewById(R.id.RelativeLayout03);

		updateButton = (Button) this.findViewById(R.id.Button01);
		countdownButton = (Button) this.findViewById(R.id.Button1);
		refreshButton = (Button) this.findViewById(R.id.Button0);
		 
		// The map starts hidden; viewMap shows it and Back hides it again.
		mapManager.hide();
		mapManager.reset();
		
		upAdapter = new LineStopAdapter(this, upStations);
		downAdapter = new LineStopAdapter(this, downStations);
		Resources resource = getResources();
		Drawable selector = resource.getDrawable(R.drawable.selector);
		busListView = (ListView) this.findViewById(R.id.ListView01);
		// "0" shows the up list and "1" the down list, as fillUpLine and switchLine set them. Any
		// other value, or null, sets no adapter, and upDirection keeps its default of true.
		if (   (lineDirection != null)   && lineDirection.equals("0")) {
			upDirection = true;
			busListView.setAdapter(upAdapter);
		} else if ((lineDirection != null) && lineDirection.equals("1")) {
			upDirection = false;
			busListView.setAdapter(downAdapter);
		}
		
	
		busListView.setSelector(selector);
		busListView.setCacheColorHint(0);
		busListView.setOnItemClickListener(this);
		lineTitle = (TextView) this.findViewById(R.id.title_info);
		scheduleText = (TextView) this.findViewById(R.id.schedule_info);
		
		// Integer.valueOf throws NumberFormatException if refresh_time is not a whole number.
		refreshInterval = Integer.valueOf(getResources().getString(R.string.refresh_time));
		countdownButton.setText(refreshInterval + "秒");
		lineQuery = new LineQuery(this);
		busQuery = new BusQuery(this);
		busQuery.prepare();
		
		this.favButton = (ImageButton) this.findViewById(R.id.ImageButton_Favor);
		this.favoriteDb = new FavorStore(this);
		this.historyDb = new BusDataHelper(this);
		// Needs favoriteDb and historyDb, which are created just above; it also writes a history
		// entry for this line.
		this.updateFavIcon();
		String name = this.lineName;
		// 线路正在查询中时不再查询
		if (lineQuery.isRunning()) {
			showToast("正在查询中，请稍等...");
		} else {
			lineQuery.setLineName(name);
			this.lineQuery.query(this.lineQueryListener);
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
	 * Opens the station screen for the tapped stop in the direction being shown. It then stops any
	 * countdown and returns the refresh controls to idle, the same reset as the stop branch of
	 * updateClickDown.
	 */
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		a_2.a(this, "12011");
		if (this.upDirection) {
			startActivityWithExtras(RealtimeBusStation.class,
					new String[] { "stationName" }, new String[] { (String) ((HashMap) upStations
							.get(position)).get("station") });
		} else {
			startActivityWithExtras(RealtimeBusStation.class,
					new String[] { "stationName" }, new String[] { (String) ((HashMap) downStations
							.get(position)).get("station") });
		}
		cancelTimers();
		countdownButton.setBackgroundResource(2131165221);
		refreshButton.setBackgroundResource(2131165220);
		countdownButton.setText(refreshInterval + "秒");
		if (this.refreshTimer != null)
			this.refreshTimer.cancel();
		this.timerIdle = true;
		updateButton.setClickable(true);
		updateButton.setEnabled(true);

	}
	
	//显示上行车或下行车的起止站点及首末班车时间
	void showRouteTimes(RouteInfo lineInfo) {
		StringBuilder msgBuilder = new StringBuilder();
		msgBuilder.append("始发站：").append(lineInfo.startStation).append("\n");
		msgBuilder.append("终点站：").append(lineInfo.endStation).append("\n");
		msgBuilder.append("首末班车时间：").append(lineInfo.firstBusTime).append("/")
				.append(lineInfo.lastBusTime);
		scheduleText.setText(msgBuilder.toString());

	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first Back closes the map and shows the panel again; only a Back with the map hidden
		// finishes. Back is consumed; other keys get the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			if (this.mapManager.isShowing()) {
				this.mapManager.hide();
				this.panelLayout.setVisibility(View.VISIBLE);
			} else {
				finish();
			}
		}
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	/**
	 * Adds the line under history type 10, with flag "1" for a bookmarked line and "0" otherwise;
	 * an addHistory result of 2 triggers the history-full toast.
	 */
	private void recordHistory(String flag) {
		int result = this.historyDb.addHistory(10, lineName, flag, "");
		if (result == 2)
			Toast.makeText(this, "历史记录已满，请删除", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Scans the type-11 bookmarks for this line name. A match shows the on icon, records history
	 * flag "1" and stops. Each non-matching entry before a match sets the off icon and records
	 * flag "0". With no bookmarks, only flag "0" is recorded and the icon is left as it is.
	 */
	private void updateFavIcon() {
		List allFav = this.favoriteDb.getFavorites(11);
		if ((null == allFav) || (allFav.size() == 0)) {
			recordHistory("0");
			return;
		}
		for (int i = 0, size = allFav.size(); i < size; i++) {
			FavoriteRecord favorite = (FavoriteRecord) allFav.get(i);
			if (favorite.getName().equals(lineName)) {
				this.favButton.setBackgroundResource(R.drawable.btn_favor_on);
				recordHistory("1");
				return;
			} else {
				this.favButton.setBackgroundResource(R.drawable.btn_favor_off);
				recordHistory("0");
			}
		}

		return;
	}

	/**
	 * The null checks let this run before any countdown has started. A cancelled Timer cannot be
	 * scheduled again, so updateClickDown creates a new one each time.
	 */
	private void cancelTimers() {
		if (null != this.timerTask)
			this.timerTask.cancel();
		if (null != this.refreshTimer)
			this.refreshTimer.cancel();
	}

	public void onStop() {
		super.onStop();
		cancelTimers();
	}
	
	public void onResume() {
		super.onResume();
		
	}

	/**
	 * Builds the share text from the title and the end stops of the direction being shown, then
	 * hands it to ShareByWeibo; without a network connection nothing happens.
	 */
	public void shareOnWeibo(View view) {
		a_2.a(this, "12006");
		if (new NetworkChecker(this).isConnected()) {
			StringBuffer sb = new StringBuffer();
			sb.append("分享[" + lineTitle.getText().toString()
					+ "]实时公交线路信息\n");
			if (this.upDirection) {
				appendRouteInfo(sb, this.upLineInfo);
			} else
				appendRouteInfo(sb, this.downLineInfo);

			startActivityWithExtra(ShareByWeibo.class, "content", sb.toString());
		}
	}

	private static void appendRouteInfo(StringBuffer sb, RouteInfo routeInfo) {
		sb.append("始发站：").append(routeInfo.startStation).append("\n");
		sb.append("终点站：").append(routeInfo.endStation).append("\n");
	}

	/**
	 * Bookmarks the line as type 11, using the down direction's end stops as its description.
	 * addFavorite's result picks the toast and icon: 0 means added (and the line's history flag is
	 * set to "1"), 1 means already present, 2 means full, and anything else means failure.
	 */
	public void BusLineFavClick(View v) {
		a_2.a(this, "12012");
		int result = this.favoriteDb.addFavorite(11, this.lineName, this.downLineInfo.startStation
				+ "--" + this.downLineInfo.endStation, "", "");
		if (result == 0) {
			showToast("新增收藏记录");
			this.favButton.setBackgroundResource(R.drawable.btn_favor_on);
			HistoryRecord history = historyDb.findHistory(10, this.lineName);
			if (null != history)
				this.historyDb.updateFlag(history.getId(), "1");
		} else if (result == 1) {
			showToast("收藏记录已存在...");
			this.favButton.setBackgroundResource(R.drawable.btn_favor_on);
		} else if (result == 2) {
			showToast("记录已满，请删除...");
			this.favButton.setBackgroundResource(R.drawable.btn_favor_off);
		} else {
			showToast("操作失败，请查看日志");
			this.favButton.setBackgroundResource(R.drawable.btn_favor_off);
		}
	}

	public void alarmClockClick(View view) {
		// The stop names stay empty until the line query has filled them; before that there are
		// none to hand to the alarm screen.
		if ((lineDirection.equals("1") ? downStationNames : upStationNames).length == 0) {
			showToast("正在查询中，请稍等...");
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("lineName", lineName);
		if (lineDirection.equals("1")) {
			intent.putExtra("stationNames", downStationNames);
		} else {
			intent.putExtra("stationNames", upStationNames);
		}
		intent.putExtra("flag", "bus");
		intent.putExtra("lineDirection", lineDirection);
		intent.setClass(this, BusAlarmClock.class);
		startActivity(intent);
	}

	/**
	 * Switches only if the other direction has data. lineDirection, upDirection and the adapter
	 * change together, so alarmClockClick, viewMap and dataRefresh then work on the same
	 * direction.
	 */
	public void switchLine(View view) {
		a_2.a(this, "12007");
		if (this.upDirection) {
			if (!this.hasDownData) {
				showToastWithTitle("提示信息", "本条线路没有下行信息。");
			}else {
				this.lineDirection = "1";
				this.upDirection = false;
				this.busListView.setAdapter(this.downAdapter);
				showRouteTimes(this.downLineInfo);
				showToast("下行");
				}
		}else {
			if (!this.hasUpData) {
				showToastWithTitle("提示信息", "本条线路没有上行信息。");
			}else {
				this.lineDirection = "0";
				this.upDirection = true;
				this.busListView.setAdapter(this.upAdapter);
				showRouteTimes(this.upLineInfo);
				showToast("上行");
			}
		}
	}

	/**
	 * Toggles the auto-refresh countdown. Starting creates a daemon Timer that runs a
	 * LineCountdownTask every second after a one-second delay, and disables updateButton. Stopping
	 * cancels the timer, restores the label to refreshInterval seconds and re-enables the button.
	 */
	public void updateClickDown(View view) {
		a_2.a(this, "12010");
		if (!this.timerIdle) {
			countdownButton.setBackgroundResource(2131165221);
			refreshButton.setBackgroundResource(2131165220);
			countdownButton.setText(refreshInterval + "秒");
			if (this.refreshTimer != null)
				this.refreshTimer.cancel();
			this.timerIdle = true;
			this.updateButton.setClickable(true);
			this.updateButton.setEnabled(true);
		} else {
			countdownButton.setBackgroundResource(2131165220);
			refreshButton.setBackgroundResource(2131165221);
			countdown = refreshInterval - 1;
			refreshTimer = new Timer(true);
			timerTask = new LineCountdownTask(this);
			refreshTimer.schedule(timerTask, 1000L, 1000L);
			this.timerIdle = false;
			this.updateButton.setClickable(false);
			this.updateButton.setEnabled(false);
		}
	}

	/**
	 * Both directions must have stops, even though only one is drawn.
	 */
	public void viewMap(View view) {
		if ((this.upStations.size() == 0) || (this.downStations.size() == 0)) {
			// 当站点集合为空时返回
			return;
		}
		a_2.a(this, "12008");
		this.mapManager.show();
		this.panelLayout.setVisibility(View.GONE);
		// Releases the old map manager and builds a new one, then gives its stop overlay the
		// points of the direction being shown.
		this.mapManager.release();
		this.mapManager = new MapManager(this, this.messageHelper);
		if (upDirection) {
			this.mapManager.stopOverlay.setStops(this.upPoints);
		} else
			this.mapManager.stopOverlay.setStops(this.downPoints);
	}

	/**
	 * Like viewMap, this does nothing until both directions have stops. The line id comes from
	 * lineDataSource for the direction being shown, and the result goes to stationQueryListener.
	 */
	public void dataRefresh(View view) {
		if (upStations.size() == 0 || downStations.size() == 0) {
			return;
		}
		a_2.a(this, "12009");
		String lineId = (upDirection) ? lineDataSource.getUpLine().getLineId()
				: lineDataSource.getDownLine().getLineId();
		//获取站点信息的公交对象
		busQuery.setLineId(lineId);
		busQuery.query(stationQueryListener);
	}
	
}
