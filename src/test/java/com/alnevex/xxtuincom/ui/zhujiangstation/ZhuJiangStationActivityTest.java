package com.alnevex.xxtuincom.ui.zhujiangstation;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.data.resultData.zhujiangstation.ZhuJiangStationModel;
import com.alnevex.xxtuincom.map.MyOnceLocationManager;
import com.alnevex.xxtuincom.sharePreference.AuthPreference;
import com.alnevex.xxtuincom.sharePreference.LoginResultPreference;
import com.alnevex.xxtuincom.ui.login.CityServerRule;
import com.alnevex.xxtuincom.ui.login.LoginActivity;
import com.alnevex.xxtuincom.ui.main.Channels;
import com.alnevex.xxtuincom.ui.zhujiangstation.ZhuJiangCallBus.ZhuJiangCallBusActivity;
import com.alnevex.xxtuincom.ui.zhujiangstation.ZhuJiangStation.ZhuJiangStationActivity;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.alnevex.xxtuincom.ui.login.CityServerRule.logIn;
import static com.alnevex.xxtuincom.ui.login.CityServerRule.next;
import static com.alnevex.xxtuincom.ui.login.CityServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The tour bus channel: once location is allowed the loop shows its stations, the nearest one
 * selected with its next buses, and a bus is called to it, which asks a logged-out user to log in.
 */
@RunWith(RobolectricTestRunner.class)
public class ZhuJiangStationActivityTest {
    @Rule
    public CityServerRule server = new CityServerRule();

    private static List<ZhuJiangStationModel> stations(AMap map) {
        List<ZhuJiangStationModel> stations = new ArrayList<>();
        for (Marker marker : map.getMapScreenMarkers()) {
            if (marker.getObject() instanceof ZhuJiangStationModel) {
                stations.add((ZhuJiangStationModel) marker.getObject());
            }
        }
        return stations;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheStationsAndNextBusesAndCallsABus() throws Exception {
        AuthPreference.getInstance().clear();
        LoginResultPreference.getInstance().clearLoginResult().apply();
        ZhuJiangStationActivity tour = (ZhuJiangStationActivity) Channels.open(102, "观光巴士");
        AMap map = ((MapView) tour.findViewById(R.id.map_view)).getMap();

        // the first start asks for location; the loop loads once it is allowed
        int[] granted = new int[MyOnceLocationManager.needPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        tour.onRequestPermissionsResult(33, MyOnceLocationManager.needPermissions, granted);
        waitFor(() -> stations(map).size() == 17);
        assertEquals(1, map.getPolylines().size());
        // the nearest station to the default position is preselected with the three buses coming
        waitFor(() -> text(tour, R.id.tv_third_plate).length() > 0);
        assertEquals("粤A·T0002", text(tour, R.id.tv_first_plate));
        assertEquals("1站", text(tour, R.id.tv_first_station_num));
        assertEquals("粤A·T0001", text(tour, R.id.tv_second_plate));
        assertEquals("14站", text(tour, R.id.tv_third_station_num));
        assertEquals(View.GONE, tour.findViewById(R.id.layout_first_arrived).getVisibility());

        // logged out, the call asks for a login first
        tour.findViewById(R.id.btn_call_bus).performClick();
        Activity login = next(tour);
        assertTrue(login instanceof LoginActivity);
        logIn(login, "13800000002", "pass1234");
        waitFor(login::isFinishing);

        tour.findViewById(R.id.btn_call_bus).performClick();
        Activity call = next(tour);
        assertTrue(call instanceof ZhuJiangCallBusActivity);
        assertEquals("珠江西路北(花城汇北)站", ((TextView) call.findViewById(R.id.tv_station_name)).getText().toString());
        call.findViewById(R.id.btn_call_bus).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_result) != null);
        Dialog answer = ShadowDialog.getLatestDialog();
        String result = ((TextView) answer.findViewById(R.id.tv_result)).getText().toString();
        assertTrue(result, result.startsWith("已通知粤A·T0002在珠江西路北(花城汇北)站停靠"));
        ((View) answer.findViewById(R.id.tv_result).getParent()).performClick();
        waitFor(call::isFinishing);
    }
}
