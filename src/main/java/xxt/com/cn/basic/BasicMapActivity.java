/*
 * Base class for map screens. initMapView builds a LoadingDialog and a MapManager that receives
 * it, and the MapUiCallback methods send loading, toast and alert requests to that dialog or to
 * the two MessageDialogs made in onCreate. The lifecycle keeps a resumed flag for
 * isActivityResumed, starts LocationHelper in onResume and stops it in onPause and onStop, and
 * refreshes the weather widgets from PrefStore on every resume. onDestroy releases the map view,
 * overlay manager, navigator and worker in turn and nulls each one. The View-taking handlers and
 * onWindowFocusChanged all dereference mapManager, so initMapView must have run before any of
 * them.
 */
package xxt.com.cn.basic;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import xxt.com.cn.R;
import xxt.com.cn.basic.location.LocationHelper;
import xxt.com.cn.basic.storage.PrefStore;
import xxt.com.cn.map.NgeoPoint;
import xxt.com.cn.map.NmapActivity;
import xxt.com.cn.ui.ActivityRegistry;
import xxt.com.cn.ui.Logger;
import xxt.com.cn.ui.MessageDialog;
import xxt.com.cn.weather.WeatherUtil;

/**
 * 使用地图的Activity基类,封装了初始化地图的接口
 * 
 * */
public class BasicMapActivity extends NmapActivity implements MapUiCallback {
	/**
	 * The tag is built from the runtime subclass's simple name, so a subclass named Foo logs under
	 * "[Foo]" and not under this base class's name.
	 */
	public Logger logger = new Logger("[" + getClass().getSimpleName()
			+ "]");
	/**
	 * Created in the field initializer, so it already exists before onCreate runs.
	 */
	public Handler handler = new UiHandler(this);

	// 地图的相关管理器
	public MapManager mapManager;
	/**
	 * Fetched lazily by the first hideKeyboard or showKeyboard call and then reused by both.
	 */
	private InputMethodManager inputMethodManager;
	/**
	 * Stays null until initMapView runs; every loading and toast method dereferences it.
	 */
	protected LoadingDialog messageHelper; // 加载消息显示

	/**
	 * True only between onResume and onPause; isActivityResumed reports it.
	 */
	private boolean resumed = false; // 当前Activity是否已经从onresume恢复显示
	protected boolean visible = true;
	// 屏幕宽和高
	protected int screenWidth, screenHeight;

	protected LinearLayout weatherLayout;
	protected ImageView weatherIcon;
	protected TextView weatherText;

	/**
	 * Both dialogs are built in onCreate. showMessage uses this one and showAlert uses infoDialog;
	 * they differ only in the listener on the positive button.
	 */
	private MessageDialog noticeDialog = null;
	MessageDialog infoDialog;

	/** 隐藏输入法键盘 */
	protected final void hideKeyboard(IBinder token) {
		// Lazy lookup shared with showKeyboard, so whichever runs first fills the field.
		if (inputMethodManager == null)
			inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(token, 0);
	}

	/** 显示输入法键盘 */
	public final void showKeyboard(View v) {
		if (inputMethodManager == null)
			inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// SHOW_IMPLICIT asks for the keyboard as an implicit request rather than a forced one.
		inputMethodManager.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
	}

	/** 启动一个activity,配置为TOP模式 */
	protected final void startActivityClearTop(Class<?> cls) {
		Intent intent = new Intent(this, cls);
		// With FLAG_ACTIVITY_CLEAR_TOP, if an instance of cls is already in the task, the
		// activities above it are finished and that instance is brought forward instead of a new
		// copy being stacked.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	protected final void startActivityWithExtra(Class<?> cls, String name,
			String value) {
		Intent intent = new Intent(this, cls);
		intent.putExtra(name, value);
		startActivity(intent);
	}

	protected final void startActivityWithExtras(Class<?> cls,
			String[] names, String[] values) {
		Intent intent = new Intent(this, cls);
		// names[i] is paired with values[i], and the loop stops at the shorter array, so 3 names
		// and 2 values put only 2 extras.
		for (int i = 0; i < names.length && i < values.length; ++i)
			intent.putExtra(names[i], values[i]);
		startActivity(intent);
	}

	@Override
	public final void showLoading(String title, String message,
			Runnable cancelAction) {
		messageHelper.show(title, message, cancelAction);
	}

	public final void showToast(String message) {
		messageHelper.show(message);
	}

	public final void showToastWithTitle(String title, String message) {
		messageHelper.show(title, message);
	}

	@Override
	public final void showLoadingWithTitle(String title, String message) {
		messageHelper.show(title, message);
	}

	@Override
	public final void updateLoadingText(String text) {
		messageHelper.setMessage(text);
	}

	public void animateLocationGPS(View v) {
		com.umeng.a.a_2.a(this, "11103");
		// A null result means no position is known yet; in that case the user gets a toast and the
		// map does not move.
		NgeoPoint gp = LocationHelper.getLocation();
		if (gp == null)
			showToast("正在获取您的位置");
		else {
			mapManager.mapView.animateTo(gp);
		}
	}

	public void animateToNext(View v) {
		// The next and previous handlers pass true and false respectively; a false return from
		// move means there is nothing further that way, which is shown as a toast.
		if (!this.mapManager.navigator.move(true))
			showToast("没有了");
	}

	public void animateToPrev(View v) {
		if (!this.mapManager.navigator.move(false))
			showToast("没有了");
	}

	@Override
	public final void hideLoading() {
		messageHelper.dismiss();
	}

	@Override
	public final void showLoadingMessage(String msg) {
		messageHelper.show(msg);
	}

	@Override
	public final void showAlert(String title, String msg) {
		infoDialog.setTitle(title);
		infoDialog.setMessage(msg);
		infoDialog.show();
	}

	protected final String getIntentExtra(String name) {
		// getStringExtra gives null when the extra is absent; it is replaced with an empty string
		// so callers can call String methods without a null check.
		String value = getIntent().getStringExtra(name);
		if (value == null)
			value = new String();
		return value;
	}

	@Override
	public final void showMessage(String title, String msg) {
		noticeDialog.setTitle(title);
		noticeDialog.setMessage(msg);
		noticeDialog.show();
	}

	@Override
	public final boolean isActivityResumed() {
		return this.resumed;
	}

	@Override
	public final void initMapView() {
		// The order matters. The map view comes from super first, and the LoadingDialog must exist
		// before MapManager, which is handed it. initMapListener runs last, so overrides see a
		// ready mapManager.
		super.initMapView();
		this.messageHelper = new LoadingDialog(this);
		this.mapManager = new MapManager(this, messageHelper);
		initMapListener();
	}

	/** 地图建好后接上点击的监听 */
	protected void initMapListener() {
	}

	/** 更新天气信息 */
	protected final void updateWeather() {

		// Each widget is looked up once and cached; findViewById yields null when the current
		// layout lacks that id, and then that part is skipped.
		if (weatherIcon == null)
			weatherIcon = (ImageView) findViewById(R.id.main_weatherIcon);
		if (weatherText == null)
			weatherText = (TextView) findViewById(R.id.main_weatherText);
		if (weatherLayout == null)
			weatherLayout = (LinearLayout) findViewById(R.id.main_weatherLayout);
		if (weatherIcon != null) {
			// isDaytime selects the day or the night icon key. The icon is shown only when the
			// stored name is non-empty; it is never hidden here.
			if (WeatherUtil.isDaytime()) {
				if (!PrefStore
						.get("xxt.com.cn.ui.WeatherDayIcon").equals("")) {
					weatherIcon.setVisibility(View.VISIBLE);
					String iconStr = PrefStore
							.get("xxt.com.cn.ui.WeatherDayIcon");
					weatherIcon.setBackgroundResource(WeatherUtil.getIconResource(iconStr));
				}
			} else {
				if (!PrefStore
						.get("xxt.com.cn.ui.WeatherNightIcon").equals("")) {
					weatherIcon.setVisibility(View.VISIBLE);
					String iconStr = PrefStore
							.get("xxt.com.cn.ui.WeatherNightIcon");
					weatherIcon.setBackgroundResource(WeatherUtil.getIconResource(iconStr));
				}
			}
		}

		// The text needs both the condition and the temperature to be non-empty; for example,
		// "Sunny" and "20" become "Sunny\n20", shown on two lines.
		if (weatherText != null) {
			if (WeatherUtil.isDaytime()) {
				if (!PrefStore
						.get("xxt.com.cn.ui.WeatherDay").equals("")
						&& !PrefStore
								.get("xxt.com.cn.ui.WeatherTemp").equals("")) {
					weatherText.setVisibility(View.VISIBLE);
					String textStr = PrefStore
							.get("xxt.com.cn.ui.WeatherDay")
							+ "\n"
							+ PrefStore
									.get("xxt.com.cn.ui.WeatherTemp");
					logger.debug(textStr);
					weatherText.setText(textStr);
				}
			} else {
				if (!PrefStore
						.get("xxt.com.cn.ui.WeatherNight").equals("")
						&& !PrefStore
								.get("xxt.com.cn.ui.WeatherTemp").equals("")) {
					weatherText.setVisibility(View.VISIBLE);
					String textStr = PrefStore
							.get("xxt.com.cn.ui.WeatherNight")
							+ "\n"
							+ PrefStore
									.get("xxt.com.cn.ui.WeatherTemp");
					logger.debug(textStr);
					weatherText.setText(textStr);
				}
			}
		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Paired with ActivityRegistry.unregister in onDestroy.
		ActivityRegistry.register(this);
		com.umeng.a.a_2.a(this, "11100");
		// The weather load runs on a new thread, so onCreate does not wait for it.
		new Thread(new WeatherLoadTask(this)).start();
		// Both dialogs start with an empty title and message; showAlert and showMessage fill these
		// in before each show.
		infoDialog = new MessageDialog(this, "", "");
		infoDialog.setPositiveButton("确定", new DialogClickListener(this));
		noticeDialog = new MessageDialog(this, "", "");
		noticeDialog
				.setPositiveButton("确定",
						new DialogCancelListener(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityRegistry.unregister(this);
		// mapManager is null when initMapView never ran, so teardown is skipped in that case.
		if (this.mapManager != null) {
			MapManager manager = this.mapManager;
			manager.mapView.release();
			manager.mapView = null;
			manager.overlayManager.release();
			manager.overlayManager = null;
			manager.navigator.release();
			manager.navigator = null;
			MapWorker worker = manager.worker;
			// The worker is stopped before it is released, then dropped from the manager.
			worker.stop();
			worker.release();
			manager.worker = null;
			this.mapManager = null;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Cleared here so that isActivityResumed reports false while the screen is paused.
		this.resumed = false;
		com.umeng.a.a_2.a(this);
		// Location updates are stopped in both onPause and onStop; onResume restarts them.
		LocationHelper.stop();
	}

	@Override
	public void onResume() {
		super.onResume();
		this.resumed = true;
		com.umeng.a.a_2.b(this);
		LocationHelper.start(this);
		// Runs on every resume, so values that the background weather load stored in PrefStore
		// appear the next time the screen returns.
		updateWeather();
	}

	@Override
	public void onStop() {
		super.onStop();
		LocationHelper.stop();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The screen size is re-read on every focus change, which requires mapManager to be
		// non-null.
		screenWidth = mapManager.screenInfo.getWidth();
		screenHeight = mapManager.screenInfo.getHeight();
	}

	public void previousActivity(View v) {
		this.finish();
	}

	public void switchTraffic(View v) {
		this.mapManager.switchTraffic(false);
	}

	public void zoomIn(View v) {
		this.mapManager.mapView.zoomIn();
		com.umeng.a.a_2.a(this, "11101");
	}

	public void zoomOut(View v) {
		this.mapManager.mapView.zoomOut();
		com.umeng.a.a_2.a(this, "11102");
	}
}
