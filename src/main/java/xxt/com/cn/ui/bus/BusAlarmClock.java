/*
 * Creates or edits a bus arrival reminder on one form. onCreate fills the form from the launching
 * intent's "flag" extra: "bus" brings a line and its station names, "edit" brings a stored
 * ReminderBean, and anything else starts blank. The helper listener and callback classes receive
 * this activity and read or write its package-visible fields; the static methods here are their
 * entry points. ClockStoreClick validates the form, picks a station id and runs a StationQuery
 * with saveCallback, and saveRemind writes the reminder to DbHelper and reports the outcome.
 */
package xxt.com.cn.ui.bus;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import xxt.com.cn.ui.Logger;
import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.basic.db.DbHelper;
import xxt.com.cn.bean.ReminderBean;
import xxt.com.cn.query.LineQuery2;
import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.service.ReminderSyncHelper;
import xxt.com.cn.query.StationQuery;
import xxt.com.cn.ui.setting.EverydayRemind;

public class BusAlarmClock extends BasicActivity {

	EditText timeEdit, stationsAheadEdit, vibrateEdit, lineEdit, repeatEdit,
			stationEdit;
	String lineName, stationName, lineDirection, startTime, stationsAhead, vibrateMode,
			repeatDays, openFlag, routeName, stationId;
	String stationCode, alarmDate, remark, everydayFlag;
	String stationNames[] = new String[] {};
	/**
	 * Base position for the station-id lookup in ClockStoreClick; an edit replaces it with the
	 * reminder's stored station count, and it is saved as a string.
	 */
	int stationCountValue = 100;
	int remindId;
	private TimePickerDialog timePicker;
	private Calendar calendar;
	private int hour;
	private int minute;
	DbHelper remindDb;
	ListView dayListView;
	ReminderSyncHelper alarmLineService;
	LineQuery2 lineQuery;
	StationQuery stationQuery;
	String[] stationIds;
	String[] choiceItems;
	String[] vibrateOptions = { "响铃", "震动", "震动 响铃" };
	String[] weekdayNames = { "星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日" };
	/**
	 * One check flag per entry of weekdayNames, in the same order; onCreate pre-checks it from
	 * repeatDays and the repeat-days dialog opens with it.
	 */
	boolean[] weekdaySelected = new boolean[weekdayNames.length];
	String[] candidateStations = new String[0];

	List routeList = new ArrayList();
	Handler handler = new Handler();
	AlertDialog.Builder dialogBuilder = null;

	private TimePickerDialog.OnTimeSetListener timeSetListener = new AlarmTimeSetListener(this);
	private View.OnClickListener repeatClickListener = new RepeatDaysClickListener(this);
	private View.OnClickListener stationsAheadClickListener = new StationsAheadClickListener(this);
	private View.OnClickListener vibrateClickListener = new VibrateModeClickListener(this);
	private View.OnTouchListener stationTouchListener = new StationTouchListener(this);
	private View.OnTouchListener lineTouchListener = new LineTouchListener(this);
	QueryCallback routeCallback = new RouteQueryCallback(this);
	private QueryCallback stationCallback = new LineQueryCallback(this);
	QueryCallback stationListCallback = new StationListCallback(this);
	private QueryCallback saveCallback = new SaveRemindCallback(this);

	/**
	 * Each map in the list supplies "name" and "detail" for the two-line cells. The dialog cannot
	 * be cancelled, so the user has to pick a route, and RouteItemClickListener gets the dialog
	 * along with this activity.
	 */
	private void showRouteChooser(List list) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("请选择路线");
		View view = LayoutInflater.from(this).inflate(
				R.layout.dialog_list_list, null);
		ListView dialogListView = (ListView) view
				.findViewById(R.id.dialog_listview);
		SimpleAdapter sadapter = new SimpleAdapter(this, list,
				R.layout.dialog_list_with_sub_cell, new String[] { "name",
						"detail" }, new int[] { R.id.dialog_first_item,
						R.id.dialog_second_item });
		dialogListView.setAdapter(sadapter);
		builder.setView(view);
		builder.setCancelable(false);
		final AlertDialog dialog = builder.show();
		dialogListView.setOnItemClickListener(new RouteItemClickListener(this, dialog));
	}

	/**
	 * With exactly one candidate it is taken directly and its lines are queried at once. Otherwise
	 * a single-choice dialog opens with the first item preselected, reusing the builder made at
	 * the end of onCreate.
	 */
	static void showStationChoices(BusAlarmClock clock, String[] stations) {
		clock.candidateStations = stations;
		if (clock.candidateStations.length == 1) {
			clock.stationEdit.setText(stations[0].toString());
			clock.stationName = clock.candidateStations[0];
			clock.queryStations(clock.candidateStations[0]);
		} else {
			clock.dialogBuilder.setTitle("请选择站点");
			clock.dialogBuilder.setSingleChoiceItems(clock.candidateStations, 0,
					new StationChoiceClickListener(clock));
			clock.dialogBuilder.show();
		}
	}

	static void showRepeatDaysDialog(BusAlarmClock clock) {
		AlertDialog dialog = new AlertDialog.Builder(clock).setTitle("请选择")
				.setMultiChoiceItems(clock.weekdayNames, clock.weekdaySelected,
						new WeekdayChoiceListener(clock))
				.setPositiveButton("确定", new WeekdayConfirmListener(clock))
				.setNegativeButton("取消", null).create();
		// Kept so the choice listeners can reach the dialog's list of days.
		clock.dayListView = dialog.getListView();
		dialog.show();
	}

	static void openRouteChooser(BusAlarmClock clock, List list) {
		clock.showRouteChooser(list);
	}

	/**
	 * Looks up the lines serving the given station; the result goes to stationCallback, and a busy
	 * query only shows a wait message.
	 */
	final void queryStations(String stationName) {
		lineQuery = new LineQuery2(this);
		if (!lineQuery.isRunning()) {
			lineQuery.setStationName(stationName);
			lineQuery.query(stationCallback);
		} else {
			this.showLoadingMessage("正在查询线路中，请稍等...");
		}
	}

	static void saveRemind(BusAlarmClock clock) {
		Calendar now = Calendar.getInstance();
		int day = now.get(Calendar.DAY_OF_MONTH);
		int month = now.get(Calendar.MONTH) + 1;
		// Date written as year, month and day without padding
		clock.alarmDate = "" + now.get(Calendar.YEAR) + month + day;
		int result;
		// Without a station code nothing is written; result -1 then also shows the failure dialog
		// below.
		if (clock.stationCode == null || clock.stationCode.equals("")) {
			clock.showLoadingMessage("保存失败");
			result = -1;
		} else if (clock.openFlag != null && clock.openFlag.equals("edit")) {
			// Editing rewrites the row at remindId and forces result 0, which takes the success
			// branch.
			clock.remindDb.updateRemind(clock.remindId, clock.stationName, clock.lineName,
					clock.startTime, clock.stationsAhead, clock.lineDirection, clock.routeName, "1",
					clock.repeatDays, clock.vibrateMode, clock.stationCode, clock.alarmDate, "1",
					clock.everydayFlag, "0", "", String.valueOf(clock.stationCountValue),
					clock.stationId);
			result = 0;
		} else {
			result = clock.remindDb.addRemind(clock.stationName, clock.lineName,
					clock.startTime, clock.stationsAhead, clock.lineDirection, clock.routeName, "1",
					clock.repeatDays, clock.vibrateMode, clock.stationCode, clock.alarmDate, "1",
					clock.everydayFlag, "0", "", String.valueOf(clock.stationCountValue),
					clock.stationId);
		}
		// Only result codes 1, 2 and -1 get a dialog and keep the form open; any other value
		// counts as success and finishes the activity.
		if (result == 1) {
			clock.showLoadingWithTitle("提示信息", "提醒已添加");
		} else if (result == 2) {
			clock.showLoadingWithTitle("提示信息", "添加记录已达到上限");
		} else if (result == -1) {
			clock.showLoadingWithTitle("提示信息", "操作失败");
		} else {
			if (clock.openFlag != null && clock.openFlag.equals("edit")) {
				clock.showLoadingMessage("修改成功");
			} else {
				clock.showLoadingMessage("添加成功");
			}
			// A reminder made from the bus screen also opens the daily reminder list, with flag
			// "open", before this activity finishes.
			if (clock.openFlag != null && clock.openFlag.equals("bus")) {
				Intent intent = new Intent();
				intent.putExtra("flag", "open");
				intent.setClass(clock, EverydayRemind.class);
				clock.startActivity(intent);
			}
			clock.finish();
		}
	}

	/**
	 * Line, station and stops-ahead are required. An empty repeat setting defaults to today only,
	 * with everydayFlag "1", and an empty vibrate mode defaults to vibrate.
	 */
	public void ClockStoreClick(View v) {
		lineName = lineEdit.getText().toString().trim();
		stationName = stationEdit.getText().toString().trim();
		if (lineName.equals("") || stationName.equals("")) {

			showLoadingWithTitle("提示信息", "线路或站点不能为空");
			return;
		}
		if (stationsAhead == null || stationsAhead.equals("")) {

			showLoadingWithTitle("提示信息", "提前几站不能为空");
			return;
		}

		if (repeatDays == null || repeatDays.equals("")) {
			repeatDays = "仅今天";
			everydayFlag = "1";
		}
		if (vibrateMode == null || vibrateMode.equals("")) {
			vibrateMode = "震动";
		}
		int stationIndex;

		// The reminder station lies stationsAhead stops before the station count
		if (openFlag != null && openFlag.equals("bus")) {
			// Example: stationCountValue 10 and stationsAhead "3" give index 10 - (3 - 1) = 8. In
			// "bus" mode the index goes into the station names from the intent.
			stationIndex = stationCountValue - (Integer.valueOf(stationsAhead) - 1);
			stationId = stationNames[stationIndex];
		} else if (openFlag == null || !openFlag.equals("edit")
				|| stationIds != null && stationIds.length > 0) {
			stationIndex = stationCountValue - (Integer.valueOf(stationsAhead) - 1);
			stationId = stationIds[stationIndex];
		}
		Logger.print("............>>>>stationfake:" + stationId);
		// The lookup uses the chosen id, line and direction, and its result goes to saveCallback.
		stationQuery.setParams(stationId, lineName,
				lineDirection);
		stationQuery.query(saveCallback);
	}

	/**
	 * The picker starts at the current time in 24-hour mode; timeSetListener receives the chosen
	 * time.
	 */
	public void StartTimeClick(View v) {
		calendar = Calendar.getInstance();
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		minute = calendar.get(Calendar.MINUTE);

		timePicker = new TimePickerDialog(this, timeSetListener, hour, minute,
				true);
		timePicker.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.bus_alarm_clock);

		timeEdit = (EditText) findViewById(R.id.timeedit);
		stationsAheadEdit = (EditText) findViewById(R.id.stationsaheadedit);
		lineEdit = (EditText) findViewById(R.id.alarm_alarm_line);
		vibrateEdit = (EditText) findViewById(R.id.vibrateedit);
		repeatEdit = (EditText) findViewById(R.id.repeatedit);
		stationEdit = (EditText) findViewById(R.id.alarm_alarm_station);

		remindDb = new DbHelper(this);

		calendar = Calendar.getInstance();
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		minute = calendar.get(Calendar.MINUTE);
		Intent intent = getIntent();
		if (intent != null) {
			openFlag = (String) intent.getSerializableExtra("flag");

			if (openFlag != null && openFlag.equals("bus")) {
				lineName = (String) intent.getSerializableExtra("lineName");
				stationNames = (String[]) intent
						.getSerializableExtra("stationNames");

				// Route label is the first and last station joined by "--".
				routeName = stationNames[0] + "--"
						+ stationNames[stationNames.length - 1];

				lineDirection = (String) intent
						.getSerializableExtra("lineDirection");
				// Hour and minute are not zero-padded, so 9:05 shows as "9:5"; startTime uses the
				// same text.
				timeEdit.setText(new StringBuilder().append(hour).append(":")
						.append(minute).toString());
				startTime = new StringBuilder().append(hour).append(":")
						.append(minute).toString();
				if (lineName != null && !lineName.equals("")) {
					lineEdit.setText(lineName);
					stationEdit.setOnTouchListener(stationTouchListener);
				} else if (routeList != null && routeList.size() != 0) {
					showRouteChooser(routeList);
				} else {
					lineEdit.setOnTouchListener(lineTouchListener);
				}
			} else if (openFlag != null && openFlag.equals("edit")) {
				ReminderBean remindBean = (ReminderBean) intent
						.getSerializableExtra("remindBean");
				remindId = remindBean.getId();
				lineName = remindBean.getLineName();
				startTime = remindBean.getStartTime();
				lineEdit.setText(lineName);
				timeEdit.setText(startTime);
				stationName = remindBean.getStationName();
				stationEdit.setText(stationName);
				lineEdit.setOnTouchListener(lineTouchListener);
				stationsAhead = remindBean.getStationsAhead();
				vibrateMode = remindBean.getVibrateMode();
				repeatDays = remindBean.getRepeatDays();
				repeatEdit.setText(repeatDays.toString());

				lineDirection = remindBean.getLineDirection();
				// Only the exact "仅今天" text counts as a one-day reminder, matching the default set
				// in ClockStoreClick.
				if (repeatEdit.getText().toString().trim().equals("仅今天")) {
					everydayFlag = "1";
				} else {
					everydayFlag = "0";
				}

				// The stored count must be a numeric string, or Integer.valueOf throws here.
				stationCountValue = Integer.valueOf(remindBean.getStationCount());
				stationId = remindBean.getStationId();

				stationsAheadEdit.setText(remindBean.getStationsAhead());
				vibrateEdit.setText(remindBean.getVibrateMode());
				routeName = remindBean.getRouteName();

			} else {
				timeEdit.setText(new StringBuilder().append(hour).append(":")
						.append(minute).toString());
				startTime = new StringBuilder().append(hour).append(":")
						.append(minute).toString();
				if (lineName != null && !lineName.equals("")) {
					lineEdit.setText(lineName);
					stationEdit.setOnTouchListener(stationTouchListener);
				} else if (routeList != null && routeList.size() != 0) {
					showRouteChooser(routeList);
				} else {
					lineEdit.setOnTouchListener(lineTouchListener);
				}

			}
		}
		// repeatDays is a comma-separated list of weekday names. Each name that matches an entry
		// of weekdayNames checks that day, and any other text is ignored. For example, "星期一,星期三"
		// checks indices 0 and 2.
		if (repeatDays != null && !"".equals(repeatDays)) {
			String[] selRepeatDays = repeatDays.split(",");
			for (int i = 0; i < selRepeatDays.length; i++) {
				for (int j = 0; j < weekdayNames.length; j++) {
					if (selRepeatDays[i].equals(weekdayNames[j])) {
						weekdaySelected[j] = true;
					}
				}
			}
			repeatEdit.setText(repeatDays);
		}

		repeatEdit.setOnClickListener(repeatClickListener);
		stationsAheadEdit.setOnClickListener(stationsAheadClickListener);
		vibrateEdit.setOnClickListener(vibrateClickListener);
		// Built last; showStationChoices and ClockStoreClick rely on these, and they only run
		// after user input.
		dialogBuilder = new AlertDialog.Builder(this);
		stationQuery = new StationQuery(this);
		alarmLineService = new ReminderSyncHelper(BusAlarmClock.this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Nulled after closing so a repeated onDestroy does not close it twice.
		if (remindDb != null) {
			remindDb.close();
			remindDb = null;
		}
	}

}
