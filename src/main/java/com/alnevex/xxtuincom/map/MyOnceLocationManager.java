/*
 * Runs a single AMapLocationClient as a process-wide singleton that serves either one-shot or
 * repeated fixes through one shared callback slot. Each start method wraps the caller's callback
 * so that results pass through AMapData.setLocation first, which caches valid fixes. It also
 * rebuilds the listener that turns raw AMapLocation results into MyLocation. startOnceLocation
 * stops any earlier request first, while startTimedLocation does not, and repeating fixes go on
 * until stop. On error 12 with GPS off, the listener asks the current activity to open location
 * settings, at most once per 10 seconds.
 */
package com.alnevex.xxtuincom.map;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.alnevex.nutil.L;
import com.alnevex.nutil.base.app.AppActivityManager;
import com.alnevex.nutil.base.app.AppBaseActivity;
import com.alnevex.nutil.dialog.GciDialogManager2;

public class MyOnceLocationManager {
    private MyLoactionCallBack callback;
    private AMapLocationListener locationListener;
    /**
     * Created once in the constructor and reused for every request; only its option flags change
     * between the two modes.
     */
    public AMapLocationClient locationClient = null;
    private AMapLocationClientOption clientOption = null;

    private static MyOnceLocationManager instance;

    private MyOnceLocationManager(Context applicationContext) {
        locationClient = new AMapLocationClient(applicationContext);
        //初始化定位参数
        clientOption = new AMapLocationClientOption();
        //配置定位参数
        configureOption();
        //设置定位参数
        locationClient.setLocationOption(clientOption);
    }

    public static MyOnceLocationManager getInstance(Context context) {
        if (instance == null) {
            // Keeps only the application context, so the singleton holds no activity.
            instance = new MyOnceLocationManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 配置定位选项
     */
    private void configureOption() {
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息
        clientOption.setNeedAddress(true);
        //设置是否只定位一次
        clientOption.setOnceLocation(true);
        //设置是否强制刷新WIFI
        clientOption.setWifiActiveScan(true);
        //设置是否允许模拟位置
        clientOption.setMockEnable(false);
        //设置定位间隔,单位毫秒
        clientOption.setInterval(2000);

    }

    /**
     * 开始精准定位，一次返回
     */
    public void startOnceLocation(final MyLoactionCallBack back) {
        //异步获取定位结果
        stop();
        this.callback = new MyLoactionCallBack() {
            @Override
            public void onLocation(MyLocation location) {
                L.d("定位");
                // The wrapper caches and forwards only when back is non-null, so locateOnce
                // neither delivers nor caches its result.
                if (back != null) {
                    back.onLocation(AMapData.setLocation(location));
                }
            }
        };
        createLocationListener();
        // Set each time because startTimedLocation may have switched the shared option to
        // repeating mode.
        clientOption.setOnceLocation(true);
        locationClient.setLocationOption(clientOption);
        locationClient.setLocationListener(locationListener);
        locationClient.startLocation();
    }


    /**
     * Starts at 0, so the first GPS prompt is shown straight away.
     */
    public long lastSettingsPromptTime;//上次提示时间

    /**
     * 间隔定位，每2s一次
     */
    public void startTimedLocation(final MyLoactionCallBack back) {
        // No stop call here, unlike startOnceLocation, so a pending one-shot callback is replaced
        // rather than fired.
        this.callback = new MyLoactionCallBack() {
            @Override
            public void onLocation(MyLocation location) {
                if (back != null) {
                    back.onLocation(AMapData.setLocation(location));
                }
            }
        };
        createLocationListener();
        // Fixes repeat at the 2000 ms interval set in configureOption until stop is called.
        clientOption.setOnceLocation(false);
        locationClient.setLocationOption(clientOption);
        locationClient.setLocationListener(locationListener);
        locationClient.startLocation();
    }

    public void locateOnce() {
        startOnceLocation(null);
    }

    /**
     * 停止定位,并清空回调
     */
    public void stop() {
        if (locationListener != null)
            locationClient.unRegisterLocationListener(locationListener);
        locationListener = null;
        // The listener reads this field when a result arrives, so clearing it also drops results
        // that come in after stop.
        callback = null;
        //停止定位后，本地定位服务并不会被销毁
        if (locationClient != null)
            locationClient.stopLocation();
    }

    private void createLocationListener() {
        //异步获取定位结果
        locationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                //错误码12时，GPS未打开则最多每10秒提示一次
                if (location.getErrorCode() == 12) {
                    // A prompt at t=0 blocks further prompts until more than 10000 ms have passed;
                    // the time is recorded only when the dialog is actually shown.
                    if (!isGpsEnabled() && System.currentTimeMillis() - lastSettingsPromptTime > 10 * 1000) {
                        showLocationSettingsDialog();
                        lastSettingsPromptTime = System.currentTimeMillis();
                    }
                }
                // Every result is forwarded, failures included; callers tell them apart by the
                // error code or by isValid.
                MyLocation myLocation = MyLocation.fromAMapLocation(location);
                if (callback != null) {
                    callback.onLocation(myLocation);
                }

            }
        };
    }

    //需要申请的权限
    public static final String[] needPermissions = {
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_PHONE_STATE
    };

    public static final String[] appOpsPermissions = {
            "android:fine_location"
    };

    public static boolean isGpsEnabled() {
        // Needs AppActivityManager to have a current activity, and returns false when no
        // LocationManager is available.
        LocationManager locMgr = (LocationManager) AppActivityManager.getInstance().getCurrentActivity().getSystemService(Context.LOCATION_SERVICE);
        if (locMgr != null) {
            return locMgr.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        return false;
    }

    public static void showLocationSettingsDialog() {
        // Casts the current activity to AppBaseActivity, so this must be called while such an
        // activity is in front.
        GciDialogManager2.getInstance().showConfirmDialog(
                (AppBaseActivity) AppActivityManager.getInstance().getCurrentActivity(),
                true,
                "提示",
                "当前应用需要打开定位功能。请点击\"设置\"-\"定位服务\"-打开定位功能。",
                "设置",
                "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent serviceIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // Opens the system location settings from whichever activity is current
                        // when the button is tapped.
                        AppActivityManager.getInstance().getCurrentActivity().startActivityForResult(serviceIntent, 44);
                    }
                },
                null,
                null
        );
    }

}
