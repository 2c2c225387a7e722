// Stand-in for AMap's com.amap.api.location.AMapLocationClient. The location device is outside
// this build: the stand-in reports the position set in the system property amap.location
// ("latitude,longitude"; default 23.137855,113.32472, the point the app's AMapData falls back to),
// or, when it is "off", a failed fix with error code 12 (location switched off). Fixes reach the
// listener on the main looper: once, or every interval until stopLocation.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onLocationChanged(fix());
            }
            if (!option.isOnceLocation()) {
                handler.postDelayed(this, option.getInterval());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    private static AMapLocation fix() {
        String setting = System.getProperty("amap.location", "23.137855,113.32472").trim();
        AMapLocation location = new AMapLocation("lbs");
        if ("off".equals(setting)) {
            location.setErrorCode(12);
            location.setErrorInfo("缺少定位权限或定位开关关闭");
            return location;
        }
        String[] parts = setting.split(",");
        location.setLatitude(Double.parseDouble(parts[0].trim()));
        location.setLongitude(Double.parseDouble(parts[1].trim()));
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
