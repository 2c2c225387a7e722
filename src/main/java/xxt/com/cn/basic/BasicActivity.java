package xxt.com.cn.basic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Enumeration;
import java.util.Hashtable;

import xxt.com.cn.R;
import xxt.com.cn.service.SettingsStore;
import xxt.com.cn.weather.WeatherUtil;
import xxt.com.cn.basic.storage.PrefStore;
import xxt.com.cn.basic.location.LocationHelper;
import xxt.com.cn.ui.ActivityRegistry;
import xxt.com.cn.ui.Logger;
import xxt.com.cn.ui.MessageDialog;
import xxt.com.cn.ui.SkinManager;
import com.umeng.analytics.MobclickAgent;

public class BasicActivity extends FragmentActivity implements
		xxt.com.cn.basic.MapUiCallback {
	protected static boolean themeSelected = false;

	public SettingsStore settingsStore;
	protected LinearLayout weatherLayout;
	protected ImageView weatherIcon;
	protected TextView weatherText;
	private boolean resumed = false;

	protected Context context;

	/**
	 * getClass() is the runtime subclass, so a subclass named MainActivity logs with the prefix
	 * "[MainActivity]".
	 */
	public Logger logger = new Logger("[" + getClass().getSimpleName() + "]");

	public Handler handler = new ActivityHandler(this);

	protected int themeIndex;

	/**
	 * Restart the activity with a new theme.
	 */
	protected final void restartWithTheme(Activity activity, int themeIndex) {
		// The new instance reads its skin from PrefStore in onCreate, not from this field.
		this.themeIndex = themeIndex;
		// Finishing before starting replaces this instance rather than stacking a second copy of
		// it.
		activity.finish();
		activity.startActivity(new Intent(activity, activity.getClass()));
	}

	/**
	 * Hide keyboard.
	 * 
	 * @param token
	 *            the window containing the focus view.
	 */
	public final void hideKeyboard(IBinder token) {
		if (imm == null) {
			imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		}
		imm.hideSoftInputFromWindow(token, 0);
	}

	/**
	 * Start a new activity, clearing the activities above it if it is already
	 * running.
	 * 
	 * @param clazz
	 *            the class of the new activity.
	 */
	public final void startActivityClearTop(Class<?> clazz) {
		Intent intent = new Intent(this, clazz);
		// setFlags replaces any existing flags. If clazz is already in the task, the activities
		// above it are finished.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	/**
	 * Start a new activity with a single key-value pair.
	 * 
	 * @param clazz
	 *            the class of the new activity.
	 * @param key
	 *            The name of the extra data.
	 * @param value
	 *            The String data value.
	 */
	public final void startActivityWithExtra(Class<?> clazz, String key,
			String value) {
		Intent intent = new Intent(this, clazz);
		intent.putExtra(key, value);
		startActivity(intent);
	}

	/**
	 * Start a new activity with a hashtable of values.
	 * 
	 * @param clazz
	 *            the class of the new activity.
	 * @param values
	 *            key-value string pairs
	 */
	protected final void startActivityWithHashtable(Class<?> clazz,
			Hashtable<String, String> values) {
		Intent intent = new Intent(this, clazz);
		// Hashtable rejects null keys and values, so every extra put here is non-null. Enumeration
		// order is unspecified, which is harmless because the keys are distinct.
		Enumeration<String> keys = values.keys();
		while (keys.hasMoreElements()) {
			String key = (String) keys.nextElement();
			String value = (String) (values.get(key));
			intent.putExtra(key, value);
		}

		startActivity(intent);
	}

	public void startActivityWithArrays(Class<?> clazz, String keys[],
			String values[]) {
		Intent intent = new Intent(this, clazz);

		// Only as many pairs as the shorter array are sent. With three keys and two values, the
		// third key is dropped.
		for (int i = 0; i < keys.length && i < values.length; i++) {
			intent.putExtra(keys[i], values[i]);
		}
		startActivity(intent);
	}

	/**
	 * Show a loading dialog with the specified title and message, handing the
	 * specified action to the dialog.
	 */
	@Override
	public final void showLoading(String title, String message,
			Runnable actionOnTimeout) {
		// The dialogs are created in onCreate, so these methods must not be called before it.
		loadingDialog.show(title, message, actionOnTimeout);
	}

	/**
	 * Show a loading dialog with the specified message.
	 */
	@Override
	public final void showLoadingMessage(String message) {
		loadingDialog.show(message);
	}

	/**
	 * Show a loading dialog with title and specified message.
	 */
	@Override
	public final void showLoadingWithTitle(String title, String message) {
		loadingDialog.show(title, message);
	}

	/**
	 * Hide the loading dialog.
	 */
	@Override
	public final void hideLoading() {
		loadingDialog.dismiss();
	}

	/**
	 * Update the loading text.
	 * 
	 * @param text
	 *            The new text of the loading dialog.
	 */
	@Override
	public final void updateLoadingText(String text) {
		loadingDialog.setMessage(text);
	}

	protected LoadingDialog loadingDialog;
	MessageDialog alertDialog;

	/**
	 * Show an alert message dialog with the specified title and message.
	 * 
	 * @param title
	 *            The title of the dialog.
	 * @param message
	 *            The content of the dialog.
	 */
	@Override
	public final void showAlert(String title, String message) {
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		alertDialog.show();
	}

	/**
	 * Get the extra with the specified name from the intent by which the
	 * current activity is created.
	 * 
	 * @return An empty string if unable to find such extra, otherwise the
	 *         extra.
	 */
	protected final String getExtra(String name) {
		// Callers never get null: a missing extra becomes an empty string.
		String extra = getIntent().getStringExtra(name);

		if (extra == null) {
			extra = new String();
		}

		return extra;
	}

	private MessageDialog messageDialog;

	/**
	 * Show an informative message dialog with the specified title and message.
	 */
	@Override
	public final void showMessage(String title, String message) {
		messageDialog.setTitle(title);
		messageDialog.setMessage(message);
		messageDialog.show();
	}

	@Override
	public final boolean isActivityResumed() {
		return resumed;
	}

	/**
	 * Show the stored weather icon and text for the current time of day.
	 */
	protected final void updateWeather() {
		// Views are looked up once and cached. A layout without them leaves them null, and that
		// part is skipped.
		if (this.weatherLayout == null) {
			this.weatherLayout = (LinearLayout) findViewById(R.id.WeatherLayout);
		}
		if (this.weatherIcon == null) {
			this.weatherIcon = (ImageView) findViewById(R.id.WeatherIcon);
		}
		if (this.weatherText == null) {
			this.weatherText = (TextView) findViewById(R.id.WeatherText);
		}
		if (this.weatherIcon != null) {
			if (WeatherUtil.isDaytime()) {
				// An empty stored value leaves the icon's current visibility and background
				// unchanged.
				if (!PrefStore.get("xxt.com.cn.ui.WeatherDayIcon")
						.equals("")) {
					this.weatherIcon.setVisibility(View.VISIBLE);
					String weatherIcon = PrefStore
							.get("xxt.com.cn.ui.WeatherDayIcon");
					this.weatherIcon.setBackgroundResource(WeatherUtil
							.getIconResource(weatherIcon));
				}
			} else {
				if (!PrefStore.get("xxt.com.cn.ui.WeatherNightIcon")
						.equals("")) {
					this.weatherIcon.setVisibility(View.VISIBLE);
					String nightWeatherIcon = PrefStore
							.get("xxt.com.cn.ui.WeatherNightIcon");
					this.weatherIcon.setBackgroundResource(WeatherUtil
							.getIconResource(nightWeatherIcon));
				}
			}
		}
		if (this.weatherText != null) {
			if (WeatherUtil.isDaytime()) {
				// Text is shown only when both the description and the temperature are stored,
				// joined as "description\ntemperature".
				if (!PrefStore.get("xxt.com.cn.ui.WeatherDay").equals("")
						&& !PrefStore.get("xxt.com.cn.ui.WeatherTemp")
								.equals("")) {
					this.weatherText.setVisibility(View.VISIBLE);
					String text = PrefStore
							.get("xxt.com.cn.ui.WeatherDay")
							+ "\n"
							+ PrefStore.get("xxt.com.cn.ui.WeatherTemp");
					logger.log(text);
					this.weatherText.setText(text);
				}
			} else {
				if (!PrefStore.get("xxt.com.cn.ui.WeatherNight").equals(
						"")
						&& !PrefStore.get("xxt.com.cn.ui.WeatherTemp")
								.equals("")) {
					this.weatherText.setVisibility(View.VISIBLE);
					String text = PrefStore
							.get("xxt.com.cn.ui.WeatherNight")
							+ "\n"
							+ PrefStore.get("xxt.com.cn.ui.WeatherTemp");
					logger.log(text);
					this.weatherText.setText(text);
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		SkinManager.currentSkin = PrefStore.getInt(
				"xxt.com.cn.ui.SkinType", 5);
		themeIndex = SkinManager.currentSkin;
		// SkinType is stored 1-based: the default 5 selects themes[4], and a stored 0 or a value
		// above themes.length throws. The theme is set here, before subclasses inflate their
		// layouts after super.onCreate.
		setTheme(SkinManager.themes[SkinManager.currentSkin - 1]);

		ActivityRegistry.register(this);

		loadingDialog = new LoadingDialog(this);
		new Thread(new BackgroundTask(this)).start();

		alertDialog = new MessageDialog(this, "", "");
		alertDialog
				.setPositiveButton("确定", new TitleConfirmListener(BasicActivity.this));

		context = BasicActivity.this;

		messageDialog = new MessageDialog(this, "", "");
		messageDialog.setPositiveButton("确定", new MessageConfirmListener(
				BasicActivity.this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in onCreate.
		ActivityRegistry.unregister(BasicActivity.this);
	}

	private InputMethodManager imm;

	@Override
	public void onPause() {
		super.onPause();
		// The location updates started in onResume stop here, so they run only while the activity
		// is in the foreground.
		this.resumed = false;
		MobclickAgent.onPause(BasicActivity.this);
		LocationHelper.stop();
	}

	@Override
	public void onResume() {
		super.onResume();
		// SkinManager.currentSkin is static, so a skin chosen in another activity shows up here as
		// a mismatch with the themeIndex recorded in onCreate. This activity is then recreated,
		// and the rest of onResume still runs on the finishing instance.
		if (themeIndex != SkinManager.currentSkin) {
			restartWithTheme(BasicActivity.this,
					SkinManager.currentSkin);
		}

		this.resumed = true;

		updateWeather();

		MobclickAgent.onResume(BasicActivity.this);
		LocationHelper.start(BasicActivity.this);
	}

	/**
	 * The public void (View) signature lets layouts bind this through android:onClick.
	 */
	public void previousActivity(View view) {
		finish();
	}

}
