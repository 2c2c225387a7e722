package com.alnevex.xxtuincom.ui.realtimebus;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.map.MyOnceLocationManager;
import com.alnevex.xxtuincom.sharePreference.LoginResultPreference;
import com.alnevex.xxtuincom.tool.DataHelper;
import com.alnevex.xxtuincom.ui.MainActivity;
import com.alnevex.xxtuincom.ui.login.CityServerRule;
import com.alnevex.xxtuincom.ui.station.StationMsgActivity;
import com.alnevex.xxtuincom.widget.ConditionRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static com.alnevex.xxtuincom.ui.login.CityServerRule.next;
import static com.alnevex.xxtuincom.ui.login.CityServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The real-time bus hub as the home screen opens it: the stations around the fix, also on a map,
 * the user's collected lines, the recently visited stations.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class RealTimeBusActivityTest {
    @Rule
    public CityServerRule server = new CityServerRule();

    /**
     * The device's fix. The app shifts it onto the map (GPSTOAMAP) before it asks for stations,
     * which puts it on the stop 珠江新城 (23.1196, 113.3215).
     */
    @Before
    public void standAtZhujiangNewTown() {
        System.setProperty("amap.location", "23.116894,113.326806");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MyOnceLocationManager.needPermissions);
    }

    @After
    public void clearFix() {
        System.clearProperty("amap.location");
    }

    /** A driver's home: its first channel is 实时公交; its 全部收藏 link opens the collected lines. */
    private static ActivityController<RealTimeBusActivity> openFromHome(boolean allCollected) throws Exception {
        DataHelper.setLocalMode(RuntimeEnvironment.getApplication(), 101);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (allCollected) {
            main.findViewById(R.id.tv_all_collect).performClick();
        } else {
            RecyclerView grid = main.findViewById(R.id.recycler);
            waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 1);
            grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        }
        return Robolectric.buildActivity(RealTimeBusActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    private static ConditionRecyclerView tab(RealTimeBusActivity hub, int position) {
        Fragment page = hub.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_content + ":" + position);
        return page.getView().findViewById(R.id.rly_datas);
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void nearbyStationsAreTheOnesAroundTheFixNearestFirst() throws Exception {
        RealTimeBusActivity hub = openFromHome(false).get();
        RecyclerView nearby = tab(hub, 0).getmRecycler();
        waitFor(() -> nearby.getAdapter().getItemCount() > 0);

        assertEquals("珠江新城", text(nearby, 0, R.id.tv_station_name));
        assertEquals("途经2路公交车", text(nearby, 0, R.id.tv_description));
        assertEquals("距离您0m", text(nearby, 0, R.id.tv_distance));
        assertEquals("花城广场", text(nearby, 1, R.id.tv_station_name));
        assertEquals("距离您409m", text(nearby, 1, R.id.tv_distance));

        nearby.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent station = shadowOf(hub).getNextStartedActivity();
        assertEquals(StationMsgActivity.class.getName(), station.getComponent().getClassName());
        assertEquals("5", station.getStringExtra(StationMsgActivity.ARG_STATION_ID));
    }

    @Test
    public void aFixFarFromEveryStationListsNone() throws Exception {
        System.setProperty("amap.location", "22.5,113.9");
        ConditionRecyclerView nearby = tab(openFromHome(false).get(), 0);

        waitFor(() -> nearby.getProgressView().getVisibility() == View.GONE);
        assertEquals(0, nearby.getAdapter().getItemCount());
    }

    @Test
    public void collectedLinesAskForALoginThenListTheUsersLines() throws Exception {
        ActivityController<RealTimeBusActivity> controller = openFromHome(true);
        RealTimeBusActivity hub = controller.get();
        waitFor(() -> loginDialog() != null);
        AlertDialog ask = loginDialog();

        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        CityServerRule.logIn(next(hub), "13800000001", "abc123");
        waitFor(() -> LoginResultPreference.getInstance().isLoggedIn());
        controller.pause().resume();
        RecyclerView collected = tab(hub, 1).getmRecycler();
        waitFor(() -> collected.getAdapter().getItemCount() > 0);

        assertEquals("B1路", text(collected, 0, R.id.tv_route_name));
        assertEquals("开往: 广州塔", text(collected, 0, R.id.tv_direction));
    }

    private static AlertDialog loginDialog() {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.findViewById(android.R.id.message);
            if (dialog.isShowing() && message != null && "收藏功能需要用户登录".equals(message.getText().toString())) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void aVisitedStationIsListedWithItsDistanceUntilCleared() throws Exception {
        RealTimeBusActivity hub = openFromHome(false).get();
        RecyclerView nearby = tab(hub, 0).getmRecycler();
        waitFor(() -> nearby.getAdapter().getItemCount() > 0);
        nearby.findViewHolderForAdapterPosition(0).itemView.performClick();
        StationMsgActivity station = (StationMsgActivity) next(hub);
        RecyclerView routes = ((ConditionRecyclerView) station.findViewById(R.id.lv_search_result)).getmRecycler();
        waitFor(() -> routes.getAdapter().getItemCount() > 0);

        hub.findViewById(R.id.tab_recently_visited).performClick();
        RecyclerView recent = tab(hub, 2).getmRecycler();
        waitFor(() -> recent.getAdapter().getItemCount() > 1);
        assertEquals("珠江新城", text(recent, 0, R.id.tv_station_name));
        assertEquals("途经4路公交车", text(recent, 0, R.id.tv_description));
        assertFalse(text(recent, 0, R.id.tv_distance).isEmpty());

        int clear = recent.getAdapter().getItemCount() - 1;
        recent.findViewHolderForAdapterPosition(clear).itemView.performClick();
        waitFor(() -> recent.getAdapter().getItemCount() == 0);
    }

    @Test
    public void theMapShowsTheStationsAroundWhereverItIsMoved() throws Exception {
        RealTimeBusActivity hub = openFromHome(false).get();
        hub.findViewById(R.id.iv_pattern_map).performClick();
        NearbyStationMapActivity map = (NearbyStationMapActivity) next(hub);
        AMap aMap = ((MapView) map.findViewById(R.id.map_view)).getMap();
        TextView card = map.findViewById(R.id.station_info).findViewById(R.id.tv_station_name);
        waitFor(() -> "珠江新城".equals(card.getText().toString()));
        assertEquals(3, aMap.getMapScreenMarkers().size());

        // dragged out to sea: no station around, the card opens nothing
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(22.5, 113.9), 15.7f));
        waitFor(() -> aMap.getMapScreenMarkers().isEmpty());
        map.findViewById(R.id.station_info).performClick();
        assertEquals(null, shadowOf(map).getNextStartedActivity());

        // dragged to 广州东站 (23.1503, 113.3247 on the server, less the map's shift)
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(23.147594, 113.330006), 15.7f));
        waitFor(() -> "广州东站".equals(card.getText().toString()));
        map.findViewById(R.id.station_info).performClick();
        assertEquals("14", shadowOf(map).getNextStartedActivity().getStringExtra(StationMsgActivity.ARG_STATION_ID));
    }
}
