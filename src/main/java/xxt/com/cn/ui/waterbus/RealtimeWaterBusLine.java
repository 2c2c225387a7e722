/*
 * Shows one water-bus line in its up and down directions. onCreate reads the line name and
 * starting direction from the intent and starts a LineQuery. The static fill methods copy a
 * LineData result into upInfo/downInfo, the station lists and the map points. upDirection and
 * lineDirection track which direction is on screen, and they steer switching, the map, sharing and
 * the alarm screen. A BusQuery keyed by the shown direction's line id refreshes on demand, and
 * updateClickDown toggles a one-second Timer for repeated refreshes that item clicks and onStop
 * cancel.
 */
package xxt.com.cn.ui.waterbus;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import com.umeng.a.a_2;
import xxt.com.cn.R;
import xxt.com.cn.query.LineQuery;
import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.query.BusQuery;
import xxt.com.cn.query.data.LineDataSource;
import xxt.com.cn.query.data.LineData;
import xxt.com.cn.model.FavoriteRecord;
import xxt.com.cn.model.HistoryRecord;
import xxt.com.cn.basic.BasicMapActivity;
import xxt.com.cn.basic.MapManager;
import xxt.com.cn.basic.StopPoint;
import xxt.com.cn.basic.db.BusDataHelper;
import xxt.com.cn.basic.db.FavorStore;
import xxt.com.cn.util.NetworkChecker;
import xxt.com.cn.map.NgeoPoint;
import xxt.com.cn.ui.share.ShareByWeibo;

public class RealtimeWaterBusLine extends BasicMapActivity implements
		AdapterView.OnItemClickListener {

	private Button refreshButton;

	private RelativeLayout panelLayout;

	Button countdownTextButton;

	private Button countdownButton;
	private ImageButton favButton;
	public Timer countdownTimer;
	private TextView timeText;
	TextView infoText;

	/**
	 * Holds "0" for up and "1" for down; onCreate, both fill methods and switchLine set it, and
	 * alarmClockClick reads it.
	 */
	String lineDirection; // 线路方向
	LineQuery lineQuery;
	BusQuery stationQuery;

	/**
	 * Seconds left before the next automatic refresh, started by updateClickDown at
	 * refreshInterval - 1.
	 */
	int countdown;
	/**
	 * Auto-refresh period in seconds, parsed in onCreate from the refreshinterval string resource.
	 */
	int refreshInterval;
	private String lineName;

	/**
	 * True while the up list is on screen; onCreate and switchLine set it together with
	 * lineDirection.
	 */
	boolean upDirection = true;

	/**
	 * Row data for the two StationAdapters; the fill methods clear and refill them from the
	 * RouteInfo stations.
	 */
	List upStations = new ArrayList();
	List downStations = new ArrayList();

	/**
	 * True while no auto-refresh timer runs; updateClickDown flips it, and onItemClick sets it
	 * back to true.
	 */
	private boolean idle = true;

	/**
	 * Map markers for each direction, one per coordinate pair of the line result.
	 */
	List upPoints = new ArrayList();
	List downPoints = new ArrayList();

	RouteInfo upInfo = new RouteInfo(this);
	RouteInfo downInfo = new RouteInfo(this);

	StationAdapter upAdapter;
	StationAdapter downAdapter;
	ListView listView;

	private BusDataHelper historyDb;
	private FavorStore favDb;
	LineDataSource lineData = new LineDataSource(); //实体线路对象

	/**
	 * These start empty rather than null, so a length check works before any line result is
	 * stored.
	 */
	String[] downStationNames = new String[0], upStationNames = new String[0];

	private QueryCallback lineCallback = new LineQueryCallback(this);

	private QueryCallback stationCallback = new TicketHost(this);

	/**
	 * Set only by fillUpLine/fillDownLine on a non-null result; switchLine refuses a direction
	 * that is still false, and updateStationStates skips it.
	 */
	boolean hasUp;
	boolean hasDown;

	final Handler handler9 = new LineHandler(this);

	/**
	 * Initial task; updateClickDown replaces it with a new LineRefreshTask on each start, because
	 * a TimerTask cannot be scheduled twice.
	 */
	TimerTask countdownTask = new LineTimerTask(this);

	// 取圆圈数字序列中 c 之后的标记，c 为 '\0' 时取首个
	static char nextMarker(char c) {
		// A char not in the sequence gives indexOf -1, so the result is charAt(0) again; passing
		// the sequence's last char throws StringIndexOutOfBoundsException.
		return c == '\0' ? " \u2461\u2462\u2462\u2463\u2464\u2465\u2466\u2467\u2468\u2469".charAt(0)
				: " \u2461\u2462\u2462\u2463\u2464\u2465\u2466\u2467\u2468\u2469"
						.charAt(" \u2461\u2462\u2462\u2463\u2464\u2465\u2466\u2467\u2468\u2469".indexOf(c) + 1);
	}

	/**
	 * Returns the same value nextMarker returns for '\0'.
	 */
	static char firstMarker() {
		return " \u2461\u2462\u2462\u2463\u2464\u2465\u2466\u2467\u2468\u2469".charAt(0);
	}

	// 填充上行线路数据
	static void fillUpLine(RealtimeWaterBusLine line, LineData result) {
		// A null result changes nothing, so hasUp stays false and this direction stays
		// unreachable.
		if (result != null) {
			// fillDownLine sets "1" here instead, so whichever fill method runs last decides
			// lineDirection.
			line.lineDirection = "0";
			line.upInfo.title = "上行:" + result.getStartStation() + " 至 " + result.getEndStation();
			line.upInfo.startStation = result.getStartStation();
			line.upInfo.firstTime = result.getFirstBusTime();
			line.upInfo.endStation = result.getEndStation();
			line.upInfo.lastTime = result.getLastBusTime();
			line.upInfo.detail = result.getCode();
			line.upInfo.remark = result.getRemark();
			// Names and ids are parallel comma lists, and stations are numbered from 1; ids needs
			// at least as many entries as names, or ids[i] throws.
			String[] names = result.getStationNames().split(",");
			String[] ids = result.getStationIds().split(",");
			line.upStationNames = names;
			int length = names.length;
			for (int i = 0; i < length; i++) {
				line.upInfo.addStation(i + 1, names[i], ids[i]);
			}
			// Coordinates are ';'-separated "lng,lat" pairs, scaled to millionths of a degree and
			// truncated; "113.5,22.25" gives lat 22250000 and lng 113500000. Each pair takes the
			// name at the same index, so there can be no more pairs than names.
			String[] coords = result.getCoordinates().split(";");
			int coordCount = coords.length;
			for (int i = 0; i < coordCount; i++) {
				String[] lngLat = coords[i].split(",");
				int lat = (int) (Double.valueOf(lngLat[1]) * 1E06);
				int lng = (int) (Double.valueOf(lngLat[0]) * 1E06);
				StopPoint stationPoint = new StopPoint();
				stationPoint.point = new NgeoPoint(lat, lng);
				stationPoint.name = names[i];
				line.upPoints.add(stationPoint);
			}
			// Cleared before copying, so the list holds only upInfo's stations.
			line.upStations.clear();
			line.upStations.addAll(line.upInfo.stations);
			line.infoText.setText(result.getTitle());
			line.hasUp = true;
		}
	}

	// 填充下行线路数据
	static void fillDownLine(RealtimeWaterBusLine line, LineData result) {
		if (result != null) {
			// Same steps as fillUpLine, applied to the down direction's fields and lists.
			line.lineDirection = "1";
			line.downInfo.title = "下行:" + result.getStartStation() + " 至 " + result.getEndStation();
			line.downInfo.startStation = result.getStartStation();
			line.downInfo.firstTime = result.getFirstBusTime();
			line.downInfo.endStation = result.getEndStation();
			line.downInfo.lastTime = result.getLastBusTime();
			line.downInfo.detail = result.getCode();
			line.downInfo.remark = result.getRemark();
			String[] names = result.getStationNames().split(",");
			String[] ids = result.getStationIds().split(",");
			line.downStationNames = names;
			for (int i = 0; i < names.length; i++) {
				line.downInfo.addStation(i + 1, names[i], ids[i]);
			}
			String[] coords = result.getCoordinates().split(";");
			for (int i = 0; i < coords.length; i++) {
				String[] lngLat = coords[i].split(",");
				int lat = (int) (Double.valueOf(lngLat[1]) * 1E06);
				int lng = (int) (Double.valueOf(lngLat[0]) * 1E06);
				StopPoint stationPoint = new StopPoint();
				stationPoint.point = new NgeoPoint(lat, lng);
				stationPoint.name = names[i];
				line.downPoints.add(stationPoint);
			}
			line.downStations.clear();
			line.downStations.addAll(line.downInfo.stations);
			line.infoText.setText(result.getTitle());
			line.hasDown = true;
		}
	}

	// 根据查询结果更新各站台状态
	static void updateStationStates(RealtimeWaterBusLine line) {
		// The index and value arrays are read pairwise, and each pair updates one station; the
		// values array must be at least as long as the indexes.
		if (line.hasUp) {
			int[] indexes = line.lineQuery.getUpIndexes();
			int[] states = line.lineQuery.getUpValues();
			for (int i = 0; i < indexes.length; i++) {
				line.upInfo.updateStation(indexes[i], states[i]);
			}
		}
		if (line.hasDown) {
			int[] indexes = line.lineQuery.getDownIndexes();
			int[] states = line.lineQuery.getDownValues();
			for (int i = 0; i < indexes.length; i++) {
				line.downInfo.updateStation(indexes[i], states[i]);
			}
		}
	}

	/**
	 * Stores the line as favourite type 14, with the down direction's terminals as the detail.
	 * Results are handled as 0 added, 1 already present, 2 store full and anything else failed.
	 * Only a new record also flags the line's type-13 history entry with "1".
	 */
	public void BusLineFavClick(View view) {

		a_2.a(this, "12012");// 用户统计

		String detail = downInfo.startStation + "--" + downInfo.endStation; // 取出用户看到的行驶线路信息
		int result = favDb.addFavorite(14, lineName, detail, "", "");

		if (result == 0) {
			showToast("新增收藏记录");
			favButton.setBackgroundResource(R.drawable.icon_fav);

			// 根据id更新历史表
			HistoryRecord hr = this.historyDb.findHistory(13, lineName);
			if (hr != null)
				historyDb.updateFlag(hr.getId(), "1");

		} else if (result == 1) {
			showToast("收藏记录已存在...");
			favButton.setBackgroundResource(R.drawable.icon_fav);
		} else if (result == 2) {
			showToast("记录已满，请删除...");
			favButton.setBackgroundResource(R.drawable.icon_fav_sel);
		} else {
			showToast("操作失败，请查看日志");
			favButton.setBackgroundResource(R.drawable.icon_fav_sel);
		}
	}

	/**
	 * Cancels the current task and its Timer; the null check covers countdownTimer before auto
	 * refresh has ever started.
	 */
	private void cancelTimers() {
		if (countdownTask != null) {
			countdownTask.cancel();
		}
		if (countdownTimer != null) {
			countdownTimer.cancel();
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
		intent.putExtra("lineName", lineName); // 用户看到的线路名称
		// Any value other than "1" sends the up direction's stop names.
		if (lineDirection.equals("1")) {
			intent.putExtra("stationNames", downStationNames); // 用户看到的行驶站台
		} else {
			intent.putExtra("stationNames", upStationNames); // 用户看到的行驶站台
		}
		intent.putExtra("flag", "bus"); // 标示去向
		intent.putExtra("lineDirection", lineDirection); // 传递方向
		intent.setClass(this, WaterBusAlarmClock.class);
		startActivity(intent);
	}

	/**
	 * Writes the two terminal lines of the share text; showFirstLastTime builds the same two lines
	 * and then adds the times.
	 */
	private static void appendTerminals(StringBuffer sBuffer, RouteInfo sRuote) {
		sBuffer.append("始发站：").append(sRuote.startStation).append("\n");
		sBuffer.append("终点站：").append(sRuote.endStation).append("\n");
	}

	public void dataRefresh(View view) {

		// Needs both directions loaded; until then the click does nothing.
		if (upStations.size() == 0 || downStations.size() == 0) {
			return;
		}
		a_2.a(this, "12009");// 用户统计

		// Queries by the line id of the shown direction, and the result goes to stationCallback.
		String stationId = upDirection ? lineData.getUpLine().getLineId() : lineData.getDownLine()
				.getLineId();
		stationQuery.setLineId(stationId);
		stationQuery.query(stationCallback);
	}

	/**
	 * Adds a type-13 history entry for this line with the flag passed in ("1" when a favourite
	 * matched in onCreate, "0" otherwise). A return of 2 is treated as a full table.
	 */
	private void recordHistory(String type) {
		long id = this.historyDb.addHistory(13, lineName, type, "");

		if (id == 2) {
			Toast.makeText(this, "历史记录已满，请删除", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_busline);

		// The extras are keyed "LineName" and "lineDirection", the keys RealtimeWaterBusStation
		// sends.
		this.lineName = getIntentExtra("LineName");
		this.lineDirection = getIntentExtra("lineDirection");

		// Without a line name there is nothing to query, so the screen closes before any view or
		// store is set up.
		if (lineName == null || lineName.equals("")) {
			finish();
			return;
		} else {

			initMapView();

			this.panelLayout = ((RelativeLayout) findViewById(R.id.road_panel));
			this.refreshButton = ((Button) findViewById(R.id.refresh_button));
			this.countdownTextButton = ((Button) findViewById(R.id.lineicon_countdown));
			this.countdownButton = ((Button) findViewById(R.id.countdown_button));

			// The map starts hidden; viewMap builds and shows a new one on demand.
			mapManager.hide();
			mapManager.reset();

			upAdapter = new StationAdapter(this, upStations);
			downAdapter = new StationAdapter(this, downStations);

			Drawable selector = getResources().getDrawable(R.drawable.list_selector);

			this.listView = (ListView) findViewById(R.id.resultList);

			// Init Data List Direct

			if (lineDirection != null) {
				// "0" starts on the up list and "1" on the down list, as fillUpLine and switchLine
				// set them; any other value, or none, leaves the list without an adapter until the
				// line is loaded.
				if (lineDirection.equals("0")) {
					upDirection = true;
					listView.setAdapter(upAdapter);
				} else if (lineDirection.equals("1")) {
					upDirection = false;
					listView.setAdapter(downAdapter);
				}
			}

			this.listView.setSelector(selector);
			this.listView.setCacheColorHint(0);
			this.listView.setOnItemClickListener(this);

			this.infoText = ((TextView) findViewById(R.id.line_info));
			this.timeText = ((TextView) findViewById(R.id.line_time));

			// A non-numeric refreshinterval resource throws NumberFormatException here; "30" shows
			// "30秒".
			this.refreshInterval = Integer.valueOf(getResources().getString(R.string.refreshinterval)).intValue();
			countdownTextButton.setText(refreshInterval + "秒");

			this.lineQuery = new LineQuery(this);
			this.stationQuery = new BusQuery(this);
			stationQuery.prepare();

			favButton = (ImageButton) findViewById(R.id.line_fav);

			favDb = new FavorStore(this);
			historyDb = new BusDataHelper(this);

			// Type-14 favourites decide the star icon and the flag stored with the history entry;
			// an empty or null list records "0".
			List favList = favDb.getFavorites(14);

			String record;
			if (favList == null || favList.size() == 0) {
				record = "0";
				recordHistory(record);
			} else {
				for (Iterator iter = favList.iterator(); iter.hasNext();) {
					FavoriteRecord element = (FavoriteRecord) iter.next();
					// A favourite with exactly this name shows the filled icon and records "1".
					if (element.getName().equals(lineName)) {
						favButton.setBackgroundResource(R.drawable.icon_fav);
						recordHistory("1");
						break;
					}
					favButton.setBackgroundResource(R.drawable.icon_fav_sel);
					recordHistory("0");
				}
			}

			// Starts the line lookup unless one is already running; the result goes to
			// lineCallback.
			if (lineQuery.isRunning()) {
				showToast("正在查询中，请稍等...");
			} else {
				lineQuery.setLineName(lineName);
				lineQuery.query(lineCallback);
			}
		}
	}

	/**
	 * Nulling each store after close makes a repeated call harmless; the null checks also cover a
	 * screen that finished in onCreate before the stores were opened.
	 */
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

	/**
	 * Opens the station screen for the tapped row's "station" value in the shown direction's list.
	 * It then stops auto refresh and restores the idle buttons, the same reset updateClickDown
	 * performs.
	 */
	public void onItemClick(AdapterView parnet, View view, int position, long id) {

		a_2.a(this, "12011");// 用户统计
		String stationName;
		if (upDirection) {

			stationName = (String) ((HashMap) upStations.get(position)).get("station"); // 获得实时线路站台名称信息

			startActivityWithExtras(RealtimeWaterBusStation.class,
					new String[] { "stationName" }, new String[] { stationName });
		} else {

			stationName = (String) ((HashMap) downStations.get(position)).get("station"); // 获得实时线路站台名称信息

			startActivityWithExtras(RealtimeWaterBusStation.class,
					new String[] { "stationName" }, new String[] { stationName });
		}

		cancelTimers();
		countdownTextButton.setBackgroundResource(R.drawable.reset_normal);
		countdownButton.setBackgroundResource(R.drawable.refresh_icon);
		countdownTextButton.setText(refreshInterval + "秒");
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		idle = true;
		refreshButton.setClickable(true);
		refreshButton.setEnabled(true);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Repeat count 0 ignores repeats while the back key is held. Back first closes a shown map
		// and only then finishes.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {

			if (mapManager.isShowing()) {
				mapManager.hide();
				panelLayout.setVisibility(View.VISIBLE);
			} else {
				finish();
			}

		}
		// Back is reported as handled; other keys get the default handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	public void onResume() {
		super.onResume();
	}

	public void onStop() {

		// Cancelling here stops refresh ticks once the screen is no longer visible.
		super.onStop();
		cancelTimers();
	}

	// 分享微博
	public void shareOnWeibo(View view) {
		
		a_2.a(this, "12006");// 用户统计

		NetworkChecker nk = new NetworkChecker(this);
		boolean isNetWork = nk.isConnected();
		// 判断网络是否连接
		if (isNetWork) {
			StringBuffer sb = new StringBuffer();
			sb.append(("分享[" + infoText.getText().toString() + "]水巴航线信息") + "\n");
			if (upDirection == true) {
				appendTerminals(sb, upInfo);
			} else {
				appendTerminals(sb, downInfo);
			}
			startActivityWithExtra(ShareByWeibo.class, "content", sb.toString());
		}
	}

	/**
	 * Toggles the direction, swapping the adapter and the time panel; a direction never filled
	 * stays unreachable, and a hint is shown instead.
	 */
	public void switchLine(View view) {

		a_2.a(this, "12007");// 用户统计

		if (upDirection) {
			if (hasDown == false) {
				showToastWithTitle("提示信息", "本条线路没有下行信息。");
			} else {
				lineDirection = "1";
				upDirection = false;
				listView.setAdapter(downAdapter);
				showFirstLastTime(downInfo);
				showToast("下行");
			}

		} else {
			if (hasUp == false) {
				showToastWithTitle("提示信息", "本条线路没有上行信息。");
			} else {
				lineDirection = "0";
				upDirection = true;
				listView.setAdapter(upAdapter);
				showFirstLastTime(upInfo);
				showToast("上行");
			}
		}

	}

	/**
	 * For start A, end B and times 07:00/18:00, the text ends with the line "首末班车时间：07:00/18:00".
	 */
	void showFirstLastTime(RouteInfo ur) {
		StringBuilder sBuilder = new StringBuilder();

		sBuilder.append("始发站：").append(ur.startStation).append("\n");
		sBuilder.append("终点站：").append(ur.endStation).append("\n");

		sBuilder.append("首末班车时间：").append(ur.firstTime).append("/");
		sBuilder.append(ur.lastTime);
		timeText.setText(sBuilder.toString());
	}

	public void updateClickDown(View view) {
		a_2.a(this, "12010");// 用户统计
		// A running countdown is stopped: the buttons reset, the Timer is cancelled and manual
		// refresh is enabled again.
		if (this.idle == false) {
			countdownTextButton.setBackgroundResource(R.drawable.reset_normal);
			countdownButton.setBackgroundResource(R.drawable.refresh_icon);
			countdownTextButton.setText(refreshInterval + "秒");
			if (countdownTimer != null) {
				countdownTimer.cancel();
			}
			idle = true;
			refreshButton.setClickable(true);
			refreshButton.setEnabled(true);
		} else {
			countdownTextButton.setBackgroundResource(R.drawable.refresh_icon);
			countdownButton.setBackgroundResource(R.drawable.reset_normal);
			// With an interval of 30 the countdown starts at 29, because one second passes before
			// the first tick.
			this.countdown = (refreshInterval - 1);
			// A cancelled Timer cannot schedule again, so each start builds a new one; the daemon
			// flag keeps it from holding the process alive.
			this.countdownTimer = new Timer(true);
			countdownTask = new LineRefreshTask(this);
			countdownTimer.schedule(countdownTask, 1000L, 1000L);
			idle = false;
			// Manual refresh stays disabled while auto refresh runs.
			refreshButton.setClickable(false);
			refreshButton.setEnabled(false);
		}
	}

	public void viewMap(View view) {

		// Needs both directions loaded, as dataRefresh does.
		if (upStations.size() == 0 || downStations.size() == 0) {
			return;
		}

		a_2.a(this, "12008");// 用户统计

		// The old manager is released and a new one is shown with the panel hidden; the back key
		// hides the map and restores the panel.
		mapManager.release();
		panelLayout.setVisibility(View.GONE);
		mapManager = new MapManager(this, messageHelper);
		mapManager.show();

		// The markers follow the shown direction.
		if (upDirection)
			mapManager.stopOverlay.setStops(upPoints);
		else {
			mapManager.stopOverlay.setStops(downPoints);
		}
	}
}
