/*
 * Creates or edits an arrival reminder for a line and station: alert time, how many stations ahead
 * to warn, repeat days and alert mode, stored through DbHelper. onCreate branches on the intent's
 * "flag". With "bus" it takes the line name, station array and direction from the caller; with
 * "edit" it loads a ReminderBean; otherwise it sets up a plain clock. Separate listener classes
 * receive this activity and work through its package-visible fields, which carry the state between
 * dialogs, queries and saving. ClockStoreClick checks the input, picks the station code at index
 * stationTotal-(ahead-1) and starts a StationQuery with reminderSaveListener. saveReminder adds or
 * updates the row and reports by return code.
 */
package xxt.com.cn.ui.waterbus;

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

import xxt.com.cn.R;
import xxt.com.cn.query.LineQuery2;
import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.service.ReminderSyncHelper;
import xxt.com.cn.query.StationQuery;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.basic.db.DbHelper;
import xxt.com.cn.bean.ReminderBean;
import xxt.com.cn.ui.setting.EverydayRemind;

public class WaterBusAlarmClock extends BasicActivity
{	
	private TimePickerDialog timePicker;
	private Calendar calendar;
    private int hourOfDay;
	private int minuteOfHour;

	EditText timeEdit, vibrateEdit, lineEdit, ringEdit, repeatEdit,stationEdit;
	String timeText;
	String repeatText;
	String vibrateMode;
	String alarmMode;
	String lineId;
	String lineName;
	String stationName;
	String direction;
	String flag;
	String  stationCode;
	String aheadStations;
	int reminderId;
	/**
	 * Filled only in "bus" mode from the intent; ClockStoreClick indexes it to get the station
	 * code.
	 */
	String [] stationNames = new String[0]; //集合
	String[] alarmModes =  {"响铃", "震动", "震动 响铃"};
	String[] weekdays = {"星期一", "星期二", "星期三", "星期四", "星期五","星期六", "星期日"};
	String[] stationCodes;
	/**
	 * Parallel to weekdays, with index 0 for "星期一"; onCreate ticks the days named in repeatText.
	 */
	boolean[] weekdayChecked = new boolean[weekdays.length];
	String[] stationList = new String[0]; //集合
	String [] stationChoices;   //站名集合
	List lines = new ArrayList();  //多条线路供用户选择
	ListView dialogList;
	Handler handler = new Handler();
	AlertDialog.Builder stationDialogBuilder = null;
	DbHelper reminderDb;
	String  onlyToday;
	/**
	 * Defaults to 100, is replaced from the bean in edit mode, feeds the index arithmetic in
	 * ClockStoreClick and is saved as a string.
	 */
	int stationTotal = 100;
	String routeLabel;
	String dateText;
	LineQuery2 lineQuery;
	StationQuery stationQuery;
    ReminderSyncHelper reminderSync;
    
    
	private TimePickerDialog.OnTimeSetListener timeSetListener = new TimeSetHandler(this);
	private View.OnClickListener repeatClickListener = new RepeatClickListener(this);
	private View.OnClickListener vibrateClickListener = new VibrateClickListener(this);
	private View.OnClickListener ringClickListener = new RingClickListener(this);
	private View.OnTouchListener stationTouchListener = new LineDataListener(this);
	private View.OnTouchListener lineTouchListener =  new StationTouchListener(this);
	QueryCallback lineDataListener = new ReminderSaveListener(this);
	QueryCallback stationListListener = new StationListListener(this);
 
	
/**
 * Each map in r needs "name" and "detail"; the dialog cannot be cancelled, so closing it is left
 * to LineChooserItemListener, which is given the shown dialog.
 */
void	showLineChooser(List r)
{
	AlertDialog.Builder b = new AlertDialog.Builder(this);
	b.setTitle("请选择路线");
	View layout = LayoutInflater.from(this).inflate(R.layout.clocksclocklinesview, null);
	ListView allLineList = (ListView) layout.findViewById(R.id.clockLineList);
	SimpleAdapter a2 = new SimpleAdapter(this,
			  r,
			  R.layout.clocksclocksetlistview,
			  new String[]{"name","detail"},
			  new int[]{R.id.clocksclockline, R.id.clocksclocksite});
	allLineList.setAdapter(a2);
	b.setView(layout);
	b.setCancelable(false);
    final  AlertDialog dialog= b.show();
    allLineList.setOnItemClickListener (new  LineChooserItemListener(this,dialog ));
    }

//站点选择：只有一个站点时直接查询，否则弹出单选框
void showStationChoices(String[] stations)
{
	stationList = stations;
	// A single station is filled in and its lines are queried at once; with several, a
	// single-choice dialog opens with the first item preselected. stationDialogBuilder is only
	// created at the end of onCreate, so this must run after that.
	if(stationList.length == 1)
	{
		stationEdit.setText(stations[0].toString());
		stationName = stationList[0];
		queryLine(stationList[0]);
	}
	else
	{
		stationDialogBuilder.setTitle("请选择站点");
		stationDialogBuilder.setSingleChoiceItems(stationList, 0, new StationChoiceListener(this));
		stationDialogBuilder.show();
	}
}

//重复日期多选框
void showWeekdayDialog()
{
	// Opens with weekdayChecked as the checked states, so days parsed from repeatText appear
	// ticked.
	AlertDialog dialog = new AlertDialog.Builder(this).setTitle("请选择")
			.setMultiChoiceItems(weekdays, weekdayChecked, new WeekdayChoiceListener(this))
			.setPositiveButton("确定", new WeekdayConfirmListener(this))
			.setNegativeButton("取消", null).create();
	dialogList = dialog.getListView();
	dialog.show();
}

 private QueryCallback lineQueryListener = new LineQueryListener(this);
 
//线路查询
final void queryLine(String line)
{
	lineQuery = new LineQuery2(this);
	
	if(lineQuery.isRunning()  )
	{
		showLoadingMessage("正在查询线路中，请稍等...");
	}
	else
	{
		// The station name is set before the query starts, and lineQueryListener receives the
		// result.
		lineQuery.setStationName(line);
		lineQuery.query(lineQueryListener);
	}
}

//保存提醒：编辑时更新，否则新增
void saveReminder()
{
	Calendar now = Calendar.getInstance();
	int day = now.get(Calendar.DAY_OF_MONTH);
	int month = now.get(Calendar.MONTH) + 1;
	// Year, month and day are concatenated without zero padding, so the string length varies with
	// the date.
	dateText = "" + now.get(Calendar.YEAR) + month + day;
	int result;
	// Without the station code that the station query found nothing is saved, and result -1
	// reports failure. The code goes into the same column as the bus reminder's.
	if(stationCode == null || stationCode.equals(""))
	{
		showLoadingMessage("保存失败");
		result = -1;
	}
	else if(flag != null && flag.equals("edit"))
	{
		// After an update, result 0 takes the success branch below.
		reminderDb.updateRemind(reminderId, stationName, lineName, timeText, aheadStations, direction, routeLabel, "1",
				repeatText, vibrateMode, stationCode, dateText, "1", onlyToday, "0", "", String.valueOf(stationTotal), stationCode);
		result = 0;
	}
	else
	{
		result = reminderDb.addRemind(stationName, lineName, timeText, aheadStations, direction, routeLabel, "1",
				repeatText, vibrateMode, stationCode, dateText, "1", onlyToday, "0", "", String.valueOf(stationTotal), stationCode);
	}
	// Results 1 and 2 only show a message and keep the screen open; -1 reports failure; any other
	// value counts as success and closes the activity.
	if(result == 1)
	{
		showLoadingWithTitle("提示信息","提醒已添加");
	}
	else if(result == 2)
	{
		showLoadingWithTitle("提示信息","添加记录已达到上限");
	}
	else if(result == -1)
	{
		showLoadingWithTitle("提示信息","操作失败");
	}
	else
	{
		if(flag != null && flag.equals("edit"))
		{
			showLoadingMessage("修改成功");
		}
		else
		{
			showLoadingMessage("添加成功");
		}
		// In "bus" mode a successful save also opens EverydayRemind with flag "open" before
		// finishing.
		if(flag != null && flag.equals("bus"))
		{
			Intent intent = new Intent();
			intent.putExtra("flag", "open");
			intent.setClass(this, EverydayRemind.class);
			startActivity(intent);
		}
		finish();
	}
}
	
   	public void ClockStoreClick(View v)
	{
	 lineName = lineEdit.getText().toString().trim();
 	 stationName = stationEdit.getText().toString().trim();
 	 
 	 // Both fields are trimmed first, so whitespace-only input is rejected as empty.
 	 if(lineName.equals("") || stationName.equals(""))
 	 {
 		 showLoadingWithTitle("提示信息","线路或站点不能为空");
 		return;
 	 }
 	if(aheadStations == null || aheadStations.equals(""))
 	{
 		showLoadingWithTitle("提示信息","提前几站不能为空");
 		return;
 	}
 	 // Defaults when left unset: repeat becomes "仅今天" with onlyToday "1", and the mode becomes
 	 // "震动".
 	 if(repeatText == null ||  repeatText.equals(""))
  	{
  		 repeatText = "仅今天";
  		 onlyToday = "1";
  	}
  	 if(vibrateMode == null || vibrateMode.equals(""))
   	{
   		 vibrateMode = "震动";
   	}
    	if(flag != null && flag.equals("bus"))         //如果是从实时公交查询跳过来 (stationNames)
	    {    
		    // With stationTotal 10 and 3 stations ahead the index is 10 - 2 = 8; aheadStations
		    // must be numeric for Integer.valueOf, and the index must fall inside stationNames.
		    int tempStation  = stationTotal -(Integer.valueOf(aheadStations)-1);	
	 		stationCode = stationNames[tempStation] ;        //站名
	    	
	    	
		}
    	else if(flag != null && flag.equals("edit") && !(stationCodes !=  null &&  stationCodes.length > 0))       //如果是从闹钟管理跳过来(stationCodes)
	    	{
	    		
	    	}
		
	else 
		{
		    		// Same index formula applied to stationCodes, used in clock mode and in edit
		    		// mode when codes are present.
		    		int tempStation  = stationTotal -(Integer.valueOf(aheadStations)-1);	
				    stationCode=stationCodes[tempStation];
		}
    	logger.debug("............>>>>stationfake:" + stationCode);
       // Looks up the chosen station on this line and direction; reminderSaveListener receives the
       // outcome.
       stationQuery.setParams(stationCode,lineName,direction);    //查询该线路站名信息
	   stationQuery.query(reminderSaveListener);
		   
	}


private  QueryCallback  reminderSaveListener = new    StationQueryListener(this);

@Override
protected void onDestroy()
{
	super.onDestroy();
	if(reminderDb != null) {
		reminderDb.close();
		reminderDb = null;
	}
}

	public void StartTimeClick(View v)
	{
		 // The picker opens at the current time in 24-hour format.
		 calendar = Calendar.getInstance();
	     hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
		 minuteOfHour = calendar.get(Calendar.MINUTE);
		 timePicker = new TimePickerDialog(this, timeSetListener, hourOfDay , minuteOfHour, true);
		 timePicker.show();	
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{ 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clocksclockmain);
		timeEdit = (EditText) findViewById(R.id.startTime);
		vibrateEdit = (EditText) findViewById(R.id.vibrate_mode);
		lineEdit=(EditText) findViewById(R.id.linesclockset);
		ringEdit = (EditText) findViewById(R.id.settingsring);
		repeatEdit = (EditText) findViewById(R.id.repeat);
		stationEdit=(EditText) findViewById(R.id.stationsclockset);

		reminderDb = new DbHelper(this);
	    calendar = Calendar.getInstance();
	    hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);  	
        minuteOfHour = calendar.get(Calendar.MINUTE);
          Intent i = getIntent();
          if(i != null)
		  {
			   // The flag picks one of three setups below: "bus", "edit", or a plain clock.
			   flag = (String)i.getSerializableExtra("flag");
	    	  if(flag != null && flag.equals("bus"))       //实时公交
		      { 
	    		  lineName = (String)i.getSerializableExtra("lineName");
	    		  stationNames= (String[])i.getSerializableExtra("stationNames");
	    		  // Title from first and last stations, e.g. ["A","B","C"] gives "A--C"; the array
	    		  // must be non-empty.
	    		  routeLabel =  stationNames[0]+"--"+stationNames[stationNames.length-1];
	    		  direction = (String)i.getSerializableExtra("lineDirection");
	    		  // Hour and minute are not zero-padded: 9 and 5 give "9:5".
	    		  timeEdit.setText(hourOfDay + ":" + minuteOfHour );
	    		  timeText = hourOfDay + ":" + minuteOfHour ;
	    		  // With a line name, touching the station field starts the station lookup;
	    		  // without one, touching the line field does.
	    		  if( lineName != null && !lineName.equals(""))
		    	   { 
	    			   lineEdit.setText(lineName);
			    	   stationEdit.setOnTouchListener(stationTouchListener);
		    	   }
	    		  else if(lines != null && lines.size() != 0) 
		    	 {
	    			 showLineChooser(lines);
		    	 }
	    		 else
		    	 {
	    		   lineEdit.setOnTouchListener(lineTouchListener);
		    	}
		    }
	    	else if(flag != null && flag.equals("edit"))  //编辑
		    {
	    		ReminderBean remindBean= (ReminderBean) i.getSerializableExtra("remindBean");
	    		reminderId=  remindBean.getId();
	    		lineName= remindBean.getLineName();
		     	timeText = remindBean.getStartTime();
		    	lineEdit.setText(lineName);
		        timeEdit.setText(timeText);
		        stationName = remindBean.getStationName();
		        stationEdit.setText(stationName);
		        lineEdit.setOnTouchListener(lineTouchListener); //添加一个监听事件
			    aheadStations = remindBean.getStationsAhead();
				vibrateMode =  remindBean.getVibrateMode();
				repeatText = remindBean.getRepeatDays();
				repeatEdit.setText(repeatText.toString());
			    direction= remindBean.getLineDirection();		
	    		// onlyToday is derived from the repeat text, "1" only for "仅今天".
	    		if(repeatEdit.getText().toString().trim().equals("仅今天")){
					onlyToday  = "1";
				}
				else onlyToday = "0";
		        // Integer.valueOf throws if the stored station count is not numeric.
		        stationTotal = Integer.valueOf(remindBean.getStationCount());  //站点总数
		        stationCode=remindBean.getStationCode();
			    vibrateEdit.setText(remindBean.getStationsAhead());
	    		ringEdit.setText(remindBean.getVibrateMode());
				routeLabel = remindBean.getRouteName();   //取标题
		    }
	    	else   //Clock
	        {
		       	timeEdit.setText(hourOfDay + ":" + minuteOfHour );
		    	timeText = hourOfDay + ":" + minuteOfHour;
		    	if( lineName != null && !lineName.equals(""))
		    	 { 
		    		 lineEdit.setText(lineName);
		    		stationEdit.setOnTouchListener(stationTouchListener);
	  
		    	 }
		    	else if(lines != null && lines.size() != 0) 
		    	 {
		    		 showLineChooser(lines);
		    	 }
		    	 else
		    	 {
		    		 lineEdit.setOnTouchListener(lineTouchListener);
		    	}
		    }
		}
        // repeatText holds comma-separated weekday names; "星期一,星期三" ticks indices 0 and 2, and
        // unknown names are ignored.
        if(repeatText!=null && !"".equals(repeatText))			//逗号分割的重复提示
		{
			String a[] = repeatText.split(",");
		 	for(int k=0; k<a.length; k++)
			 {
				 for(int j=0; j<weekdays.length; j++)
				 {
					if(a[k].equals(weekdays[j]))
						weekdayChecked[j] = true;
				 }
			 }
			repeatEdit.setText(repeatText);
		}
        repeatEdit.setOnClickListener(repeatClickListener);
		vibrateEdit.setOnClickListener(vibrateClickListener);
		ringEdit.setOnClickListener(ringClickListener);
		// The builder and StationQuery are created last; showStationChoices and ClockStoreClick
		// need them, so they must not run before onCreate finishes.
		stationDialogBuilder = new AlertDialog.Builder(this);
		stationQuery = new StationQuery(this);
	    reminderSync = new ReminderSyncHelper(this);
	}
}
