package xxt.com.cn.ui.weather;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.alnevex.xxtuincom.widget.weather.LinearLayoutForListView;

import xxt.com.cn.R;
import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.service.CityPicker;
import xxt.com.cn.service.WeatherLoader;
import xxt.com.cn.service.model.WeatherInfo;
import xxt.com.cn.base.ui.scrollre.TryRefreshableView;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.basic.storage.PrefStore;
import xxt.com.cn.ui.AppInitializer;
import xxt.com.cn.util.display.DensityUtil;

/**
 * Shows current weather, eleven life indices, a forecast list and a seven-day temperature trend
 * for one city. Data comes from WeatherLoader and is drawn by showWeather.
 */
public class Weather extends BasicActivity {

    private ScrollView scrollView;
    private ImageView headerIcon;
    private Typeface typeface;
    
    TextView updateTimeText,cityText, weatherText2, windLevelText, highTempText, lowTempText, 
             airQualityText, humidityText, windPowerText, windDirectionText, airQualityLevelText, pressureText,
             visibilityText, clothingIndexText, uvIndexText, fireIndexText, heatIndexText, coldIndexText,
             dustIndexText, rainIndexText, sunIndexText, drivingIndexText, mildewIndexText, comfortIndexText;
    
    ImageView weatherIcon2;
    TrendView trendView;
	RelativeLayout contentLayout;
	LinearLayoutForListView forecastList;
    

    TryRefreshableView refreshView;

    AlertDialog.Builder cityDialogBuilder;
    
    CityPicker cityPicker;
    WeatherLoader weatherLoader;

    private Dialog indexDialog;
    
    /**
     * Maps a wind-direction string to its icon. Any direction not listed here falls back in
     * showWeather to the same icon as "南风".
     */
    Map iconMap = new HashMap();
    String[] cityNames = new String[] {};
    
    ForecastAdapter forecastAdapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903265);
        
        // 记录当前版本
    	String lastVersion = PrefStore.get("xxt.com.cn.ui.weather.MenuWeather");
    	// Writes the version only when nothing is stored or it differs, so repeated starts of the
    	// same version write nothing.
    	if("".equals(lastVersion) || !lastVersion.equals(AppInitializer.getVersion())){
    		PrefStore.put("xxt.com.cn.ui.weather.MenuWeather", AppInitializer.getVersion());
    	}
        
        weatherLoader = new WeatherLoader(this);
        cityPicker = new CityPicker(this);
        cityDialogBuilder = new AlertDialog.Builder(this);

        iconMap.put("东风", 2130838136);
        iconMap.put("南风", 2130838140);
        iconMap.put("西风", 2130838141);
        iconMap.put("北风", 2130838139);
        iconMap.put("东北风", 2130838137);
        iconMap.put("西北风", 2130838142);
        iconMap.put("东南风", 2130838138);
        iconMap.put("西南风", 2130838143);
        
        
        
        updateTimeText = (TextView) findViewById(R.id.weather_update_time);
        cityText = (TextView) findViewById(R.id.weatherCityText);
        weatherText2 = (TextView) findViewById(R.id.weatherText2);
        windLevelText = (TextView) findViewById(R.id.windLevelText);
        highTempText = (TextView) findViewById(R.id.highTempText);
        lowTempText = (TextView) findViewById(R.id.lowTempText);
        airQualityText = (TextView) findViewById(R.id.airQualityText);
        humidityText = (TextView) findViewById(R.id.humidityText);
        windPowerText = (TextView) findViewById(R.id.windPowerText);
        windDirectionText = (TextView) findViewById(R.id.windDirectionText);
        weatherIcon2 = (ImageView) findViewById(R.id.weatherIcon2);
        headerIcon = (ImageView) findViewById(R.id.weatherCenterIcon);
        airQualityLevelText = (TextView) findViewById(R.id.airQualityLevelText);
        pressureText = (TextView) findViewById(R.id.burmetricPressureText);
        visibilityText = (TextView) findViewById(R.id.visibilityText);
        clothingIndexText = (TextView) findViewById(R.id.clothingIndexText);
        uvIndexText = (TextView) findViewById(R.id.uvIndexText);
        fireIndexText = (TextView) findViewById(R.id.fireIndexText);
        heatIndexText = (TextView) findViewById(R.id.hotIndexText);
        coldIndexText = (TextView) findViewById(R.id.coldIndexText);
        dustIndexText = (TextView) findViewById(R.id.dustIndexText);
        rainIndexText = (TextView) findViewById(R.id.rainIndexText);
        sunIndexText = (TextView) findViewById(R.id.sunIndexText);
        drivingIndexText = (TextView) findViewById(R.id.drivingIndexText);
        mildewIndexText = (TextView) findViewById(R.id.mildewIndexText);
        comfortIndexText = (TextView) findViewById(R.id.comfortIndexText);
        
        contentLayout = (RelativeLayout) findViewById(R.id.contentLayout);
        forecastList = (LinearLayoutForListView) findViewById(R.id.forecastList);
        trendView = (TrendView) findViewById(R.id.trendView);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        refreshView = (TryRefreshableView) findViewById(R.id.refresh_root);
        
        
        // Only the current-temperature text and windLevelText use this thin font.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Thin_3.ttf");
        
        weatherText2.setTypeface(typeface);
        windLevelText.setTypeface(typeface);
        
        // Keeps focus off the list so it cannot pull the scroll position away from the top.
        forecastList.setFocusable(false);
        
        // initialize refresh view
        refreshView.scrollView = scrollView;
        scrollView.smoothScrollTo(0, 0);
        refreshView.updateRefreshTime();
        refreshView.setRefreshListener(new WeatherRefreshListener(this));
        
        // An empty stored city falls back to "广州". againLoad applies the same rule.
        String city = PrefStore.get("xxt.com.cn.ui.WeatherCity");
     	city = "".equals(city)?"广州":city;
     	cityText.setText(city);
     	
     	loadWeather(city);
      
     	return;
    }
    
    @Override
    public void onResume(){
        super.onResume();
        weatherLayout.setVisibility(View.GONE);
    }
    
    /**
     * Passed to the loader on every query and only set here.
     */
    int sourceType = 1;
    
    QueryCallback weatherListener = new WeatherCallback(this);

    /**
     * 显示天气数据
     */
    static void showWeather(Weather weather) {
        // Touches views, so it must run on the UI thread. It also caches the city, day/night text,
        // icons and temperature in PrefStore; Welcome clears these same keys when initialisation
        // fails.
        weather.contentLayout.setVisibility(View.GONE);
        weather.refreshView.setVisibility(View.VISIBLE);
        // The stored refresh time has month, day, hour and minute but no year.
        PrefStore.put("xxt.com.cn.ui.WeatherRefreshTime",
                new SimpleDateFormat("MM月dd日 HH:mm").format(new Date()));
        weather.refreshView.updateRefreshTime();
        WeatherInfo info = weather.weatherLoader.getWeatherInfo();

        // 白天/夜间天气，超过5个字时截短
        String desc = info.getWeatherDesc();
        String day = "";
        String night = "";
        if (!"".equals(desc)) {
            // "A/B" gives day "A" and night "B". One part is used for both. Three or more parts
            // leave both empty. A 6-character part becomes its first 4 characters plus "...", 7 in
            // all; exactly 5 characters stay as they are.
            String[] parts = desc.split("/");
            if (parts.length == 1) {
                night = parts[0];
                if (!"".equals(night) && night.length() > 5) {
                    night = night.substring(0, 4) + "...";
                }
                day = night;
            } else if (parts.length == 2) {
                day = parts[0];
                night = parts[1];
                if (!"".equals(day) && day.length() > 5) {
                    day = day.substring(0, 4) + "...";
                }
                if (!"".equals(night) && night.length() > 5) {
                    night = night.substring(0, 4) + "...";
                }
            }
        }
        PrefStore.put("xxt.com.cn.ui.WeatherDay", day);
        PrefStore.put("xxt.com.cn.ui.WeatherNight", night);
        PrefStore.put("xxt.com.cn.ui.WeatherCity", info.getCity());
        PrefStore.put("xxt.com.cn.ui.WeatherDayIcon", info.getDayIcon());
        PrefStore.put("xxt.com.cn.ui.WeatherNightIcon", info.getNightIcon());
        PrefStore.put("xxt.com.cn.ui.WeatherTemp", info.getTemperature());

        weather.updateTimeText.setText("更新于:" + info.getUpdateTime());
        weather.cityText.setText(info.getCity());
        weather.weatherText2.setText(info.getCurrentTemp());
        // When the current temperature is "未知", windLevelText is hidden; otherwise it is shown.
        if ("未知".equals(info.getCurrentTemp())) {
            weather.windLevelText.setVisibility(View.GONE);
        } else {
            weather.windLevelText.setVisibility(View.VISIBLE);
        }
        weather.highTempText.setText(info.getHighTemp());
        weather.lowTempText.setText(info.getLowTemp());
        weather.airQualityText.setText(info.getAirQuality());
        weather.humidityText.setText(info.getHumidity());
        weather.windPowerText.setText(info.getWindPower());
        weather.windDirectionText.setText(info.getWindDirection());
        String direction = info.getWindDirection();
        // A null or unlisted direction uses the "南风" icon.
        weather.weatherIcon2.setImageResource(weather.iconMap.get(direction) == null
                ? 2130838140 : ((Integer) weather.iconMap.get(direction)).intValue());
        weather.airQualityLevelText.setText(info.getAirQualityLevel());
        weather.pressureText.setText(info.getPressure());
        weather.visibilityText.setText(info.getVisibility());

        weather.clothingIndexText.setText(extractLevel(info.getClothingIndex()));
        weather.uvIndexText.setText(extractLevel(info.getUvIndex()));
        weather.fireIndexText.setText(extractLevel(info.getFireIndex()));
        weather.heatIndexText.setText(extractLevel(info.getHeatIndex()));
        weather.coldIndexText.setText(extractLevel(info.getColdIndex()));
        weather.dustIndexText.setText(extractLevel(info.getHazeIndex()));
        weather.rainIndexText.setText(extractLevel(info.getUmbrellaIndex()));
        weather.sunIndexText.setText(extractLevel(info.getDryingIndex()));
        weather.drivingIndexText.setText(extractLevel(info.getDrivingIndex()));
        weather.mildewIndexText.setText(extractLevel(info.getMildewIndex()));
        weather.comfortIndexText.setText(extractLevel(info.getComfortIndex()));

        List forecasts = weather.weatherLoader.getForecasts();
        // An empty forecast list leaves any earlier adapter in place.
        if (forecasts.size() > 0) {
            weather.forecastAdapter = new ForecastAdapter(weather, forecasts);
            weather.forecastList.setAdapter(weather.forecastAdapter);
        }

        // 一周温度趋势
        List highTemps = weather.weatherLoader.getHighTemps();
        List lowTemps = weather.weatherLoader.getLowTemps();
        // The chart is redrawn only when there are exactly seven highs and seven lows; otherwise
        // the previous chart stays. Width is the screen width less the pixel value of 20 dp, and
        // height is 120 dp.
        if (highTemps.size() == 7 && lowTemps.size() == 7) {
            AppInitializer instance = AppInitializer.instance;
            int width = AppInitializer.getScreenWidth() - DensityUtil.dipToPx(weather, 20.0F);
            int height = DensityUtil.dipToPx(weather, 120.0F);
            int maxTemp = weather.weatherLoader.getMaxTemp();
            int minTemp = weather.weatherLoader.getMinTemp();
            weather.trendView.setLayout(width, height);
            weather.trendView.setData(highTemps, lowTemps, maxTemp, minTemp);
            weather.trendView.invalidate();
        }
    }

	/**
	 * Sets the city and source before the query so the request uses them. The result arrives
	 * through weatherListener.
	 */
	final void loadWeather(String city) {
	
		weatherLoader.setCity(city);
		weatherLoader.setSource(sourceType);
		weatherLoader.query(weatherListener);
		
	}

    Handler handler = new WeatherHandler(this);
    
    /**
     * Retries with the stored city, with the same "广州" fallback as onCreate.
     */
    public void againLoad(View view) {
    	String city = PrefStore.get("xxt.com.cn.ui.WeatherCity");
     	city = "".equals(city)?"广州":city;
     	cityText.setText(city);
		loadWeather(city);
	}
	
    /**
     * Clears the picker before loading, so cities from an earlier call are not reused. The result
     * is delivered to cityListener.
     */
    public void changeCity(View view){
    	cityPicker.reset();
        cityPicker.loadCities(cityListener);
    }
    
    QueryCallback cityListener = new CityCallback(this);

    /**
     * 弹出城市选择列表
     */
    static void showCityDialog(Weather weather) {
        // A null or empty city list shows no dialog. The builder is reused, and setItems replaces
        // the previous items and listener.
        weather.cityNames = weather.cityPicker.getCities();
        if (weather.cityNames != null && weather.cityNames.length > 0) {
            weather.cityDialogBuilder.setItems(weather.cityNames, new CityItemClickListener(weather));
            weather.cityDialogBuilder.create().show();
        }
    }
    
    /**
     * 取"级"字之后的两个字符，空串时返回"未知"
     */
    static String extractLevel(String original) {
		// Returns the two characters after the first "级". For example, "穿衣3级较冷" has "级" at index
		// 3, which gives substring(4, 6) = "较冷". Without a "级" this yields the first two
		// characters. Fewer than two characters after "级" throws StringIndexOutOfBoundsException,
		// and null throws NullPointerException.
		return "".equals(original) ? "未知" : original.substring(original.indexOf("级")+1, original.indexOf("级")+3);
	}
    
    
    /**
     * Picks the index text, title and icon from the id of the clicked view. An id not listed
     * leaves empty texts and image resource 0.
     */
    public void indexClick(View view){
    	String point = "";
    	String title = "";
    	int imageId = 0;
    	
    	WeatherInfo w = weatherLoader.getWeatherInfo();
    	switch(view.getId()){
    	case 2131100781:
    		point = w.getClothingIndex();
    		title = "穿衣指数";
            imageId = 2130838102;
    		break;
    	case 2131100783:
    		point = w.getUvIndex();
    		title = "紫外线指数";
            imageId = 2130838133;
    		break;
    	case 2131100785:
    		point = w.getFireIndex();
    		title = "火险指数";
            imageId = 2130838107;
    		break;
    	case 2131100787:
    		point = w.getHeatIndex();
    		title = "中暑指数";
    		imageId = 2130838127;
            break;
    	case 2131100789:
    		point = w.getColdIndex();
    		title = "寒冷指数";
    		imageId = 2130838093;
    		break;
    	case 2131100791:
    		point = w.getHazeIndex();
    		title = "灰霾指数";
    		imageId = 2130838115;
    		break;
    	case 2131100793:
    		point = w.getUmbrellaIndex();
    		title = "雨伞指数";
    		imageId = 2130838131;
    		break;
    	case 2131100795:
    		point = w.getDryingIndex();
    		title = "晾晒指数";
    		imageId = 2130838104;
    		break;
    	case 2131100797:
    		point = w.getDrivingIndex();
    		title = "驾驶指数";
    		imageId = 2130838129;
    		break;
    	case 2131100799:
    		point = w.getMildewIndex();
    		title = "霉变指数";
    		imageId = 2130838122;
    		break;
    	case 2131100801:
    		point = w.getComfortIndex();
    		title = "舒适指数";
    		imageId = 2130838095;
    		break;
    	}
    	
    	View view2 = LayoutInflater.from(this).inflate(2130903268, null);
    	ImageView imageView = (ImageView) view2.findViewById(R.id.dialog_image);
    	TextView titleText = (TextView) view2.findViewById(R.id.dialog_title);
    	TextView pointText = (TextView) view2.findViewById(R.id.dialog_text);
    	
        imageView.setImageResource(imageId);
        titleText.setText(title);
        pointText.setText(point);
        
        // Each click builds a new dialog, and the field keeps only the latest one.
        indexDialog = new AlertDialog.Builder(this).create();
        indexDialog.setCanceledOnTouchOutside(true);
        // The custom view is set after show(), because AlertDialog installs its own content when
        // it is first shown and would replace a view set earlier.
        indexDialog.show();
        indexDialog.setContentView(view2);
    }
}
