// Stand-in for AMap's com.amap.api.navi.AMapNavi, the navigation engine, an online service with a
// device: this replacement works out a drive (start, way points, end) or a walk (from the stand-in
// location device's fix to the end) as straight stretches between the points, the length from
// their coordinates, the time at 30 km/h driving or 1.2 m/s walking. Each calculation replaces the
// routes before. Its listeners hear, on the main looper, that it is ready (once, just after it is
// created), each route worked out (or the failure) and the start of a navigation.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AMapNavi {
    private static final float DRIVE_SPEED = 30 / 3.6f;
    private static final float WALK_SPEED = 1.2f;
    private static AMapNavi instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<AMapNaviListener>();
    private final HashMap<Integer, AMapNaviPath> paths = new HashMap<Integer, AMapNaviPath>();
    private int lastRouteId;
    private int selectedRouteId = -1;

    private AMapNavi(Context context) {
        this.context = context;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : new ArrayList<AMapNaviListener>(listeners)) {
                    listener.onInitNaviSuccess();
                }
            }
        });
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi(context.getApplicationContext());
        }
        return instance;
    }

    public void destroy() {
        synchronized (AMapNavi.class) {
            if (instance == this) {
                instance = null;
            }
        }
        listeners.clear();
        paths.clear();
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /**
     * The preferences as bits: avoid congestion 1, avoid highways 2, avoid tolls 4, prefer
     * highways 8, several routes 16. The stand-in's straight routes follow no road, so they
     * change nothing.
     */
    public int strategyConvert(boolean avoidCongestion, boolean avoidHighway, boolean avoidCost,
                               boolean prioritiseHighway, boolean multipleRoute) {
        return (avoidCongestion ? 1 : 0) | (avoidHighway ? 2 : 0) | (avoidCost ? 4 : 0)
                | (prioritiseHighway ? 8 : 0) | (multipleRoute ? 16 : 0);
    }

    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        if (from == null || from.isEmpty() || to == null || to.isEmpty()) {
            return false;
        }
        List<NaviLatLng> points = new ArrayList<NaviLatLng>();
        points.add(from.get(0));
        if (wayPoints != null) {
            points.addAll(wayPoints);
        }
        points.add(to.get(to.size() - 1));
        route(points, DRIVE_SPEED);
        return true;
    }

    /**
     * From where the location device is now; a failed fix fails the calculation with its code.
     */
    public boolean calculateWalkRoute(final NaviLatLng to) {
        if (to == null) {
            return false;
        }
        final AMapLocationClient client = new AMapLocationClient(context);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(true);
        client.setLocationOption(option);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                client.stopLocation();
                if (location.getErrorCode() != 0) {
                    fail(location.getErrorCode());
                    return;
                }
                List<NaviLatLng> points = new ArrayList<NaviLatLng>();
                points.add(new NaviLatLng(location.getLatitude(), location.getLongitude()));
                points.add(to);
                route(points, WALK_SPEED);
            }
        });
        client.startLocation();
        return true;
    }

    private void route(List<NaviLatLng> points, float speed) {
        float metres = 0;
        for (int i = 1; i < points.size(); i++) {
            metres += AMapUtils.calculateLineDistance(
                    new LatLng(points.get(i - 1).getLatitude(), points.get(i - 1).getLongitude()),
                    new LatLng(points.get(i).getLatitude(), points.get(i).getLongitude()));
        }
        paths.clear();
        final int routeId = ++lastRouteId;
        paths.put(routeId, new AMapNaviPath(points, Math.round(metres), Math.round(metres / speed)));
        selectedRouteId = routeId;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : new ArrayList<AMapNaviListener>(listeners)) {
                    listener.onCalculateRouteSuccess(new int[]{routeId});
                }
            }
        });
    }

    private void fail(final int errorCode) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : new ArrayList<AMapNaviListener>(listeners)) {
                    listener.onCalculateRouteFailure(errorCode);
                }
            }
        });
    }

    public HashMap<Integer, AMapNaviPath> getNaviPaths() {
        return paths;
    }

    public boolean selectRouteId(int routeId) {
        if (!paths.containsKey(routeId)) {
            return false;
        }
        selectedRouteId = routeId;
        return true;
    }

    /**
     * Starts on the route selected last, if there is one.
     */
    public boolean startNavi(final int type) {
        if (!paths.containsKey(selectedRouteId)) {
            return false;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : new ArrayList<AMapNaviListener>(listeners)) {
                    listener.onStartNavi(type);
                }
            }
        });
        return true;
    }

    public void stopNavi() {
    }
}
