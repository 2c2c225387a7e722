/*
 * Result screen for one passenger ticket search. onCreate unpacks cities, date, station code and
 * rows from the launching intent, lists the rows, and shows or hides the previous and next day
 * buttons by the date's distance from today. queryDayAfter records a day offset and runs the query
 * for that day. reopenWithDateOffset applies the same offset to endCal, relaunches this screen for
 * the shifted date and finishes the current one.
 */
package xxt.com.cn.ui.passenger;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.basic.storage.PrefStore;
import xxt.com.cn.query.BusQueryListener;
import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.task.TicketQueryTask;
import xxt.com.cn.ui.airport.QueryResultAdapter;
import xxt.com.cn.ui.share.ShareByWeibo;

public class PassengerDetail extends BasicActivity {
	private List ticketRows = new ArrayList();
	private ListView ticketListView;
	private TextView startView;
	private TextView endView;
	private ImageView nextDayButton;
	private ImageView prevDayButton;
	private TextView dateView;
	private SimpleDateFormat dateFormat;
	private Calendar startCal;
	private Calendar endCal;
	private Date todayDate = null;
	private Date targetDate = null;
	/**
	 * Static, so the last computed distance is shared by every instance; it is never negative.
	 */
	private static long millisDiff;
	String startCity;
	String endCity;
	String date;
	List ticketList = new ArrayList();
	String platId = "";
	/**
	 * Days to shift by, set in queryDayAfter and applied in reopenWithDateOffset.
	 */
	int dayOffset = 0;
	TicketQueryTask queryTask;

	private View.OnClickListener prevListener = new PreviousDayListener(this);
	private View.OnClickListener nextListener = new NextDayListener(this);
	private QueryCallback queryListener = new TicketQueryCallback(this);
	private BusQueryListener busListener = new TicketBusListener(this);

	final void queryTickets(String from, String to, String date, String platId) {
		// A new task is made on every call, and the result listener is attached after the query
		// starts.
		queryTask = new TicketQueryTask(this, busListener);
		if (queryTask.isBusy()) {
			showLoadingMessage("正在查询中，请稍等...");
		} else {
			queryTask.query(from, to, date, platId);
			queryTask.setListener(queryListener);
		}
	}

	/** 查 days 天之后（负数为之前）的车票，查到后以那天重开 */
	final void queryDayAfter(int days) {
		dayOffset = days;
		// Working on a clone keeps endCal on the shown date until reopenWithDateOffset applies the
		// same offset; days of -1 queries the day before the shown date.
		Calendar day = (Calendar) endCal.clone();
		day.add(Calendar.DAY_OF_MONTH, days);
		queryTickets(startCity, endCity, dateFormat.format(day.getTime()), platId);
	}

	@SuppressWarnings({
			"rawtypes", "unchecked"
	})
	public final void reopenWithDateOffset() {
		Intent data = new Intent();
		Bundle bundle = new Bundle();
		ArrayList dataList = new ArrayList();
		bundle.putString("start", startCity);
		bundle.putString("end", endCity);
		// Field 5 is Calendar's day-of-month field, the same field queryDayAfter shifts.
		endCal.add(5, dayOffset);
		bundle.putString("date", dateFormat.format(endCal.getTime()));
		// Rows go in as the only element of the list, the shape onCreate reads with get(0).
		dataList.add(ticketList);
		bundle.putParcelableArrayList("dataList", dataList);
		PrefStore.put("xxt.com.cn.ui.passenger.PassengerCityB", endCity);
		data.putExtras(bundle);
		data.setClass(this, PassengerDetail.class);
		startActivity(data);
		// Finishing replaces this screen rather than stacking a new one on top of it.
		finish();
	}

	public void dataPassengerUpdate(View v) {
		// Re-runs the search for the date this screen already shows.
		queryTickets(startCity, endCity, date, platId);
	}

	@SuppressWarnings({
			"rawtypes", "unchecked"
	})
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.passenger_detail);

		ticketListView = (ListView) findViewById(R.id.lst_travel_two);

		Drawable backgroundColor = getResources().getDrawable(R.drawable.list_selector_background);
		ticketListView.setSelector(backgroundColor);
		ticketListView.setCacheColorHint(0);

		startView = (TextView) findViewById(R.id.txt_chinabus_trainquery_departure);
		endView = (TextView) findViewById(R.id.txt_chinabus_trainquery_arrives);

		prevDayButton = (ImageView) findViewById(R.id.btn_travel_two_before);
		nextDayButton = (ImageView) findViewById(R.id.btn_travel_two_after);
		dateView = (TextView) findViewById(R.id.txt_travel_two_currents);

		prevDayButton.setOnClickListener(prevListener);
		nextDayButton.setOnClickListener(nextListener);

		Intent i = getIntent();
		Bundle bundle = i.getExtras();
		startCity = bundle.getString("start");
		endCity = bundle.getString("end");
		this.date = bundle.getString("date");
		ArrayList dataList = bundle.getParcelableArrayList("dataList");
		platId = bundle.getString("platId");
		// The rows are the first element of dataList, as showTicketDetail packs them.
		ticketRows = (List) dataList.get(0);

		String[] listFrom = {
				"classNum", "orderPlatName", "strArea", "strTime",
				"serviceLevel", "price", "totalTicket", "remainTicket"
		};
		int[] listTo = {};

		QueryResultAdapter simAdapter = new QueryResultAdapter(this, ticketRows,
				R.layout.passenger_listview, listFrom, listTo);
		ticketListView.setAdapter(simAdapter);

		// 时间比较
		String sysTime = this.date;
		// Expects an eight-character year-month-day string: characters 0-3 are the year, 4-5 the
		// month and 6-7 the day, so YYYYMMDD is shown as YYYY-MM-DD.
		String year = sysTime.substring(0, 4);
		String month = sysTime.substring(4, 6);
		String day = sysTime.substring(6, 8);
		startCal = Calendar.getInstance();
		endCal = Calendar.getInstance();
		dateFormat = new SimpleDateFormat("");
		try {
			targetDate = (Date) dateFormat.parse(sysTime);
			// Formatting and then parsing the current time puts today through the same format as
			// the target date before the two are compared.
			todayDate = (Date) dateFormat.parse(dateFormat.format(startCal.getTime()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		endCal.setTime(targetDate);
		startCal.setTime(todayDate);
		long millisStart = startCal.getTimeInMillis();
		long millisEnd = endCal.getTimeInMillis();
		// Absolute gap, so dates before and after today both give a positive distance.
		if (millisEnd > millisStart)
			millisDiff = millisEnd - millisStart;
		else
			millisDiff = millisStart - millisEnd;
		dateView.setText((new StringBuilder()).append(year).append("-").append(month).append("-").append(day).toString());

		// 日期按钮状态控制，最多可查询5天
		if (millisDiff >= 432000000L) {
			nextDayButton.setVisibility(View.INVISIBLE);
		} else if (millisDiff == 0) {
			prevDayButton.setVisibility(View.INVISIBLE);
		} else {
			prevDayButton.setVisibility(View.VISIBLE);
			nextDayButton.setVisibility(View.VISIBLE);
		}

		startView.setText(startCity);
		endView.setText(endCity);
	}

	public void shareOnWeibo(View v){
	    final xxt.com.cn.util.NetworkChecker sNetworkChecker = new xxt.com.cn.util.NetworkChecker(this);
        final boolean hasInternet = sNetworkChecker.isConnected();
        // Sharing opens only with a network connection; otherwise the tap does nothing.
        if(hasInternet){
        	startActivityWithArrays(ShareByWeibo.class, 
        			new String[]{"content", "horizontal"},
        			new String[]{"", "false"});
        }

	}
	
}
