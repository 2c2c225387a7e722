package com.alnevex.xxtuincom.ui.water;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.ui.login.CityServerRule;
import com.alnevex.xxtuincom.ui.login.LoginActivity;
import com.alnevex.xxtuincom.ui.main.Channels;
import com.alnevex.xxtuincom.ui.water.routedetail.RouteDetailActivity;
import com.alnevex.xxtuincom.widget.ConditionRecyclerView;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import static com.alnevex.xxtuincom.ui.login.CityServerRule.logIn;
import static com.alnevex.xxtuincom.ui.login.CityServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The water bus channel: every route in both directions, one route's piers with the ships at and
 * between them, and a favourite on it that is still there when the route is opened again.
 */
@RunWith(RobolectricTestRunner.class)
public class WaterBusTest {
    @Rule
    public CityServerRule server = new CityServerRule();

    private static RecyclerView list(Activity activity, int id) {
        return ((ConditionRecyclerView) activity.findViewById(id)).getmRecycler();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static ActivityController<RouteDetailActivity> openRoute(Activity from) throws Exception {
        Intent route = shadowOf(from).getNextStartedActivity();
        assertEquals(RouteDetailActivity.class.getName(), route.getComponent().getClassName());
        ActivityController<RouteDetailActivity> screen = Robolectric.buildActivity(RouteDetailActivity.class, route).setup();
        Activity detail = screen.get();
        waitFor(() -> list(detail, R.id.route_list).getAdapter().getItemCount() > 0 && list(detail, R.id.route_list).getChildCount() > 0);
        return screen;
    }

    private static int favouriteIcon(Activity detail) {
        return shadowOf(((ImageView) detail.findViewById(R.id.favorite_icon)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsTheRoutesOpensOneWithItsPiersAndShipsAndKeepsAFavourite() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        logIn(login, "13800000002", "pass1234");
        waitFor(login::isFinishing);

        Activity routes = Channels.open(100, "水上巴士");
        assertTrue(routes instanceof AllRouteActivity);
        waitFor(() -> list(routes, R.id.lv_all_route).getChildCount() == 4);
        View first = list(routes, R.id.lv_all_route).getChildAt(0);
        assertEquals("S1线", text(first, R.id.name_text));
        assertEquals("天字码头——猎德码头", text(first, R.id.route_text));

        first.performClick();
        ActivityController<RouteDetailActivity> screen = openRoute(routes);
        Activity detail = screen.get();
        RecyclerView piers = list(detail, R.id.route_list);
        assertEquals(5, piers.getAdapter().getItemCount());
        assertEquals("天字码头", text(piers.getChildAt(0), R.id.station_name_text));
        // ship S101 is half way from 中大码头 to 广州塔码头
        View second = piers.getChildAt(1);
        assertEquals("中大码头", text(second, R.id.station_name_text));
        assertEquals(View.VISIBLE, second.findViewById(R.id.second_ship_icon).getVisibility());
        assertEquals(View.INVISIBLE, second.findViewById(R.id.first_ship_icon).getVisibility());
        assertEquals(View.INVISIBLE, piers.getChildAt(0).findViewById(R.id.second_ship_icon).getVisibility());
        assertEquals("首:07:00", ((TextView) detail.findViewById(R.id.first_time_text)).getText().toString());

        // pulled down, the sheet shows the map: the five piers and the ship each at a place of its own
        View sheet = detail.findViewById(R.id.bottom_sheet);
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            ((View) sheet.getParent()).dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, action, 10, sheet.getTop() + 10 + i * 60, 0));
        }
        AMap map = ((MapView) detail.findViewById(R.id.map_view)).getMap();
        waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return map.getMapScreenMarkers().size() > 0;
        });
        Set<LatLng> places = new HashSet<>();
        for (Marker marker : map.getMapScreenMarkers()) {
            places.add(marker.getPosition());
        }
        assertEquals(6, places.size());

        assertEquals(R.drawable.ic_favorites, favouriteIcon(detail));
        detail.findViewById(R.id.favorite_button).performClick();
        waitFor(() -> favouriteIcon(detail) == R.drawable.ic_favorites_press);

        // turned, the screen is made anew and still shows the route on its map
        AMap turned = ((MapView) screen.recreate().get().findViewById(R.id.map_view)).getMap();
        assertEquals(1, turned.getPolylines().size());

        Activity again = Channels.open(100, "水上巴士");
        waitFor(() -> list(again, R.id.lv_all_route).getChildCount() == 4);
        list(again, R.id.lv_all_route).getChildAt(0).performClick();
        Activity reopened = openRoute(again).get();
        waitFor(() -> favouriteIcon(reopened) == R.drawable.ic_favorites_press);
    }

    @Test
    public void aRouteTheServerRefusesCanBeLoadedAgain() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RouteDetailActivity.class)
                .putExtra(RouteDetailActivity.ROUTEDERAIL_ID, "599").putExtra(RouteDetailActivity.ROUTEDERAIL_DIRECTION, "0");
        Activity detail = Robolectric.buildActivity(RouteDetailActivity.class, intent).setup().get();
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("没有这条水巴线路", ShadowToast.getTextOfLatestToast());
        // the refresh asks again instead of waiting for the first, failed, load
        detail.findViewById(R.id.refresh_button).performClick();
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        ShadowLooper.idleMainLooper();
    }
}
