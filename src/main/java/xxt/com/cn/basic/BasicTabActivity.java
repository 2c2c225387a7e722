/*
 * Base tab container. onCreate sets the tab_stuff layout, stores its TabHost in a static field
 * exposed by getSharedTabHost, and starts a TabLoadTask on a new thread. Subclasses call addTab or
 * addTabWithIcon after super.onCreate, because both use that static host; each tab launches an
 * Intent for the given activity class. updateWeather fills the weather widgets from PrefStore, and
 * setWeatherVisible toggles the tab_weather_layout container. currentTab records the selected tab
 * index on pause and stop.
 */
package xxt.com.cn.basic;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import xxt.com.cn.R;
import xxt.com.cn.basic.storage.PrefStore;
import xxt.com.cn.ui.Logger;
import xxt.com.cn.weather.WeatherUtil;

public class BasicTabActivity extends TabActivity {
  /**
   * Starts at 0 and is overwritten with the selected tab index in onPause and onStop.
   */
  protected int currentTab = 0;

  protected LinearLayout weatherLayout;
  protected ImageView weatherIcon;
  protected TextView weatherText;

  protected Logger logger = new Logger("[BasicTabActivity]");
  protected boolean visible = true;
  /**
   * Created in the field initializer with this activity, before onCreate runs.
   */
  protected Handler handler = new TabHandler(this);
  /**
   * Static, so it is shared by all instances; each onCreate overwrites it with the newest host,
   * and onDestroy leaves it set.
   */
  private static TabHost tabHost = null;

  public static TabHost getSharedTabHost() {
    // Returns the host from the latest onCreate, or null before any instance has been created.
    return tabHost != null ? BasicTabActivity.tabHost : null;
  }

  /**
   * tabTag serves both as the tab's id in the TabHost and as the visible label; the icon resource
   * is set as the ImageView background.
   */
  protected final void addTabWithIcon(String tabTag, int tabIcon, Class<?> cls) {
    TabHost.TabSpec spec = tabHost.newTabSpec(tabTag);
    View tabIndicator = LayoutInflater.from(this).inflate(
        R.layout.tab_indicator, null);
    ImageView iv = (ImageView) tabIndicator.findViewById(R.id.tabIcon);
    iv.setBackgroundResource(tabIcon);
    TextView tv = (TextView) tabIndicator.findViewById(R.id.tabText);
    tv.setText(tabTag);
    spec.setIndicator(tabIndicator);
    // Intent content makes the TabHost start cls as the tab's activity.
    spec.setContent(new Intent(this, cls));
    tabHost.addTab(spec);
  }

  protected final void addTab(String tabTag, Class<?> cls) {
    TabHost.TabSpec spec = tabHost.newTabSpec(tabTag); // 选项卡页名称
    View tabIndicator = LayoutInflater.from(this).inflate(
        R.layout.tab_indicator_text, null);
    TextView tv = (TextView) tabIndicator.findViewById(R.id.tabText);
    tv.setText(tabTag);
    spec.setIndicator(tabIndicator); // 选项卡标示
    spec.setContent(new Intent(this, cls)); // 要加载页面的活动/类
    tabHost.addTab(spec); // 添加到tab容器
  }

  protected final void setWeatherVisible(boolean b) {
    // GONE removes the layout from layout space, whereas INVISIBLE would keep its room.
    if (b)
      ((LinearLayout) findViewById(R.id.tab_weather_layout))
          .setVisibility(View.VISIBLE);
    else
      ((LinearLayout) findViewById(R.id.tab_weather_layout))
          .setVisibility(View.GONE);
  }

  /** 更新天气信息 */
  protected final void updateWeather() {
    // Each widget is looked up once and cached; a null result means the layout lacks that id, and
    // the related branch is skipped.
    if (weatherLayout == null)
      weatherLayout = (LinearLayout) findViewById(R.id.main_weatherLayout);
    if (weatherIcon == null)
      weatherIcon = (ImageView) findViewById(R.id.main_weatherIcon);
    if (weatherText == null)
      weatherText = (TextView) findViewById(R.id.main_weatherText);

    // Stored values can only make the icon and text visible; nothing here hides them when the
    // values are empty.
    if (weatherIcon != null) {
      if (WeatherUtil.isDaytime()) {
        if (!PrefStore.get("xxt.com.cn.ui.WeatherDayIcon")
            .equals("")) {
          weatherIcon.setVisibility(View.VISIBLE);
          String iconStr = PrefStore
              .get("xxt.com.cn.ui.WeatherDayIcon");
          weatherIcon.setBackgroundResource(WeatherUtil.getIconResource(iconStr));
        }
      } else {
        if (!PrefStore.get("xxt.com.cn.ui.WeatherNightIcon")
            .equals("")) {
          weatherIcon.setVisibility(View.VISIBLE);
          String iconStr = PrefStore
              .get("xxt.com.cn.ui.WeatherNightIcon");
          weatherIcon.setBackgroundResource(WeatherUtil.getIconResource(iconStr));
        }
      }
    }

    if (weatherText != null) {
      if (WeatherUtil.isDaytime()) {
        // Both the day condition and the temperature must be non-empty before the two are joined
        // with a newline.
        if (!PrefStore.get("xxt.com.cn.ui.WeatherDay").equals("")
            && !PrefStore.get("xxt.com.cn.ui.WeatherTemp")
                .equals("")) {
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
            && !PrefStore.get("xxt.com.cn.ui.WeatherTemp")
                .equals("")) {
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
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.tab_stuff);
    // Assigned before the load thread starts and before subclasses add tabs, because addTab and
    // addTabWithIcon read this field.
    tabHost = getTabHost();
    new Thread(new TabLoadTask(this)).start();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onPause() {
    super.onPause();
    // Saved on both pause and stop, so the value reflects the last tab shown before leaving.
    this.currentTab = getTabHost().getCurrentTab();
  }

  @Override
  public void onStop() {
    super.onStop();
    this.currentTab = getTabHost().getCurrentTab();
  }
}
