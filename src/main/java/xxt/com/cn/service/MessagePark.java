/*
 * Parking countdown screen. The user picks hours and minutes on two wheels, and the end time is
 * saved to PrefStore as text. A one-second Timer then counts down, and an AlarmManager broadcast
 * to AlarmReceiver fires when the time is up. The session lives in three preference keys
 * (ParkState, ParkTiming, ParkTimeOver), so onResume can rebuild the stop panel and restart the
 * countdown after the activity is recreated. startCountdown pairs the Timer with a partial wake
 * lock, and stopCountdown releases both.
 */
package xxt.com.cn.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import xxt.com.cn.R;
import xxt.com.cn.basic.storage.PrefStore;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.wheel.NumericWheelAdapter;
import xxt.com.cn.wheel.WheelView;

public class MessagePark extends BasicActivity {
	
	private WheelView hourWheel;
	private WheelView minuteWheel;
	private RelativeLayout startPanel;
	private RelativeLayout stopPanel;
	Button actionButton;
	TextView remainingHoursView;
	TextView remainingMinutesView;
	TextView remainingSecondsView;

	private int selectedHours;
	private int selectedMinutes;

	private int remainingHours;
	private int remainingMinutes;
	int remainingSeconds;

	/**
	 * The same pattern writes ParkTiming and parses it back, so the two must stay the same.
	 */
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Only its hour, minute and second fields are set, to hold the remaining duration rather than
	 * a clock time.
	 */
	Calendar calendar = Calendar.getInstance();

	private Timer timer = null;
	private TimerTask timerTask = null;
	/**
	 * Set while a countdown runs, so that onResume does not start a second Timer.
	 */
	private boolean timing = false;
	private PowerManager.WakeLock wakeLock;

	Handler uiHandler = new UiUpdateHandler(this);

	private void setupWheel(WheelView mWheel, String mText) {
		mWheel.a(new WheelChangedListener(this, mText));
	}

	private void showStartPanel() {
		Animation animIn = AnimationUtils.loadAnimation(MessagePark.this,
				R.anim.push_left_in);
		startPanel.setAnimation(animIn);
		startPanel.setVisibility(View.VISIBLE);
		stopPanel.setVisibility(View.GONE);

		Animation animOut = AnimationUtils.loadAnimation(MessagePark.this,
				R.anim.push_left_out);
		stopPanel.setAnimation(animOut);
	}

	private void startCountdown() {
		timing = true;

		// ParkTiming holds the end time written by parkTimeStartClick; when it is empty, no timer
		// or wake lock is created.
		String date = PrefStore.get("xxt.com.cn.ui.park.ParkTiming");
		if (!date.equals("")) {
			try {
				long nowMilliseconds = System.currentTimeMillis();
				long awaitMilliseconds = dateFormat.parse(date).getTime()
						- nowMilliseconds;
				// With less than a second left, the session is marked over and the button turns
				// into a return button; no timer is scheduled.
				if (awaitMilliseconds < 1000) {
					PrefStore.put("xxt.com.cn.ui.park.ParkTimeOver", "true");
					actionButton.setText("返   回");
					stopCountdown();
					return;
				}

				// Example: 5,025,000 ms is 5025 s, which gives 1 hour, 23 minutes (83 % 60) and 45
				// seconds.
				remainingHours = (int) (awaitMilliseconds / 1000 / 3600);
				remainingMinutes = (int) (awaitMilliseconds / 1000 / 60 % 60);
				remainingSeconds = (int) (awaitMilliseconds / 1000 % 60);

				calendar.set(Calendar.HOUR_OF_DAY, remainingHours);
				calendar.set(Calendar.MINUTE, remainingMinutes);
				calendar.set(Calendar.SECOND, remainingSeconds + 1);

			} catch (ParseException e) {
				e.printStackTrace();
			}

			PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
			wakeLock = powerManager.newWakeLock(
					PowerManager.PARTIAL_WAKE_LOCK, "");
			// The partial wake lock keeps the CPU running, so the Timer keeps ticking with the
			// screen off; stopCountdown releases it.
			wakeLock.acquire();

			timer = new Timer();
			timerTask = new CountdownTask(this);
			// The first run happens at once, then one run every 1000 ms.
			timer.schedule(timerTask, 0, 1000);
		}
	}

	/**
	 * Each step checks for null, and the wake lock is cleared after release, so calling this
	 * twice, or before any countdown, does not release the lock again.
	 */
	public final void stopCountdown() {
		if (timer != null) {
			timer.cancel();
		}

		if (timerTask != null) {
			timerTask.cancel();
		}

		if (wakeLock != null) {
			wakeLock.release();
			wakeLock = null;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.park_activity);

		startPanel = (RelativeLayout) findViewById(R.id.park_time_start);
		stopPanel = (RelativeLayout) findViewById(R.id.park_time_stop);
		actionButton = (Button) findViewById(R.id.parkTimeMainButton);

		hourWheel = (WheelView) findViewById(R.id.hour);
		minuteWheel = (WheelView) findViewById(R.id.minute);

		remainingHoursView = (TextView) findViewById(R.id.txtHour);
		remainingMinutesView = (TextView) findViewById(R.id.txtMinute);
		remainingSecondsView = (TextView) findViewById(R.id.txtSecond);

		hourWheel.a(new NumericWheelAdapter(23));
		hourWheel.a("小时");
		minuteWheel.a(new NumericWheelAdapter(59, "%02d"));
		minuteWheel.a("分钟");
		minuteWheel.c();
		hourWheel.b();
		minuteWheel.b();

		setupWheel(minuteWheel, "分钟");
		setupWheel(hourWheel, "小时");
	}

	@Override
	protected void onDestroy() {
		// This stops the timer and wake lock but leaves the preferences and the alarm in place, so
		// a later onResume can pick up the session again from ParkTiming.
		timing = false;
		stopCountdown();
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();

		String state = PrefStore.get("xxt.com.cn.ui.park.ParkState");
		String timeOver = PrefStore.get("xxt.com.cn.ui.park.ParkTimeOver");
		// ParkState "1" means a parking session is active, so the countdown panel is shown.
		if (state.equals("1")) {
			startPanel.setVisibility(View.GONE);
			stopPanel.setVisibility(View.VISIBLE);

			if (!timing && timeOver.equals("false")) {
				startCountdown();
			}

			if (timeOver.equals("true")) {
				actionButton.setText("返   回");
			}
		} else {
			startPanel.setVisibility(View.VISIBLE);
			stopPanel.setVisibility(View.GONE);
		}
	}

	public void parkTimeStartClick(View view) {
		Animation animOut = AnimationUtils.loadAnimation(this,
				R.anim.push_left_out);
		startPanel.setAnimation(animOut);
		startPanel.setVisibility(View.GONE);
		stopPanel.setVisibility(View.VISIBLE);

		Animation animIn = AnimationUtils.loadAnimation(this,
				R.anim.push_left_in);
		stopPanel.setAnimation(animIn);

		selectedHours = hourWheel.a();
		selectedMinutes = minuteWheel.a();

		// A zero duration is refused, and the start panel comes back with a prompt.
		if (selectedHours == 0 && selectedMinutes == 0) {
			showStartPanel();
			showLoadingMessage("请选择停车时长");
		} else {
			actionButton.setText("停   止");
			// 计算出倒计时结束的时间
			long awaitMilliseconds = System.currentTimeMillis()
					+ ((selectedHours * 60 + selectedMinutes) * 60 * 1000);

			// The end time is the current time plus the chosen minutes: 1 h 30 min adds 90*60*1000
			// = 5,400,000 ms. The largest choice, 23 h 59 min, gives 86,340,000, which fits in an
			// int.
			PrefStore.put("xxt.com.cn.ui.park.ParkTiming", dateFormat
					.format(new Date(awaitMilliseconds)));
			PrefStore.put("xxt.com.cn.ui.park.ParkState", "1");
			PrefStore.put("xxt.com.cn.ui.park.ParkTimeOver", "false");

			// startCountdown reads ParkTiming back from PrefStore, so the writes above must happen
			// before this call.
			startCountdown();

			// 添加通知
			long systemTime = SystemClock.elapsedRealtime();
			long callTime = systemTime
					+ (((selectedHours * 60 + selectedMinutes) * 60 * 1000));
			AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			Intent intentRunnable = new Intent(getApplicationContext(),
					AlarmReceiver.class);
			// Request code 0 on the same AlarmReceiver intent lets parkTimeStopClick build an
			// equal PendingIntent to cancel; FLAG_UPDATE_CURRENT reuses the existing one.
			PendingIntent senderWakeOne = PendingIntent.getBroadcast(
					getApplicationContext(), 0, intentRunnable,
					PendingIntent.FLAG_UPDATE_CURRENT);
			// 定时
			am.set(AlarmManager.ELAPSED_REALTIME, callTime,
					senderWakeOne);

		}
	}

	public void parkTimeStopClick(View view) {
		timing = false;
		showStartPanel();
		PrefStore.put("xxt.com.cn.ui.park.ParkState", "0");
		// Clearing ParkTiming means a later startCountdown finds an empty string and does nothing.
		PrefStore.put("xxt.com.cn.ui.park.ParkTiming", "");
		stopCountdown();

		AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		Intent intentRunnable = new Intent(getApplicationContext(),
				AlarmReceiver.class);
		// This PendingIntent matches the one from parkTimeStartClick (same receiver class and
		// request code), so it picks out the scheduled alarm to cancel.
		PendingIntent senderWakeOne = PendingIntent.getBroadcast(
				getApplicationContext(), 0, intentRunnable,
				PendingIntent.FLAG_UPDATE_CURRENT);
		// 取消计划
		am.cancel(senderWakeOne);
	}
}
