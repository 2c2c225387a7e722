package com.alnevex.xxtuincom.ui.transferplan;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.map.MyOnceLocationManager;
import com.alnevex.xxtuincom.tool.DataHelper;
import com.alnevex.xxtuincom.ui.AmapNaviActivity;
import com.alnevex.xxtuincom.ui.MainActivity;
import com.alnevex.xxtuincom.ui.login.CityServerRule;
import com.alnevex.xxtuincom.ui.search.MapSearchActivity;
import com.alnevex.xxtuincom.ui.search.SearchActivity;
import com.alnevex.xxtuincom.ui.realbus.RealBusActivity;
import com.alnevex.xxtuincom.widget.BottomBar.BottomBar;
import com.alnevex.xxtuincom.widget.ConditionRecyclerView;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import org.greenrobot.eventbus.EventBus;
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
import org.robolectric.shadows.ShadowToast;

import static com.alnevex.xxtuincom.ui.login.CityServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The route tab of the home screen: two places picked by name are planned by bus, on foot and by
 * car on the lines and places of the data set.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class TransferPlanFragmentTest {
    @Rule
    public CityServerRule server = new CityServerRule();

    /** 天河城 and 广州塔 in the data set, 3.0 km apart; the bus B1路 stops at both. */
    static final LatLng TIANHE_CITY = new LatLng(23.1336, 113.3228);
    static final LatLng CANTON_TOWER = new LatLng(23.1065, 113.3245);

    @Before
    public void allowLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MyOnceLocationManager.needPermissions);
    }

    /** The next test is a new start of the program, with an engine of its own and no destination posted. */
    @After
    public void endNavigation() {
        AMapNavi.getInstance(RuntimeEnvironment.getApplication()).destroy();
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** The home screen of a passenger. */
    public static MainActivity home() {
        DataHelper.setLocalMode(RuntimeEnvironment.getApplication(), 100);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The route tab, as the bottom bar opens it. */
    public static View openRouteTab(MainActivity main) {
        ((BottomBar) main.findViewById(R.id.BottomBar)).getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        return main.getSupportFragmentManager().findFragmentByTag("TransferPlanFragment").getView();
    }

    /** Taps a start or end field, looks the place up by name and picks the row with that name. */
    static void pick(MainActivity main, View field, String name) throws Exception {
        field.performClick();
        Intent request = shadowOf(main).getNextStartedActivity();
        MapSearchActivity search = Robolectric.buildActivity(MapSearchActivity.class, request).setup().get();
        ((EditText) search.findViewById(R.id.search_edit)).setText(name);
        RecyclerView results = ((ConditionRecyclerView) search.findViewById(R.id.result_list)).getmRecycler();
        waitFor(() -> row(results, R.id.mapsearch_tv_name, name) != null);
        row(results, R.id.mapsearch_tv_name, name).performClick();
        shadowOf(main).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** The row of the list whose text view shows the given text. */
    public static View row(RecyclerView list, int textId, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(textId);
            if (view != null && view.getText().toString().startsWith(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The text a row of the list shows, bound as the list binds it. */
    static String text(RecyclerView list, int position, int textId) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(textId)).getText().toString();
    }

    @Test
    public void twoPlacesArePlannedByBusOnFootAndByCar() throws Exception {
        MainActivity main = home();
        View tab = openRouteTab(main);
        pick(main, tab.findViewById(R.id.lny_start), "天河城");
        tab.findViewById(R.id.iv_change).performClick();
        assertEquals("请先完善起终点信息", ShadowToast.getTextOfLatestToast());
        pick(main, tab.findViewById(R.id.lny_end), "广州塔");
        assertEquals("天河城", ((TextView) tab.findViewById(R.id.tv_start)).getText().toString());
        assertEquals("广州塔", ((TextView) tab.findViewById(R.id.tv_end)).getText().toString());

        RecyclerView busPlans = tab.findViewById(R.id.plan_recycler);
        waitFor(() -> busPlans.getAdapter().getItemCount() > 0 && busPlans.getChildCount() > 0);
        int direct = -1;
        for (int i = 0; i < busPlans.getAdapter().getItemCount(); i++) {
            if (text(busPlans, i, R.id.tv_lines).equals("B1路")) {
                direct = i;
            }
        }
        // B1路 from its stop 天河城, where the start is, to its stop 广州塔, 64 m from the end.
        long walk = Math.round(AMapUtils.calculateLineDistance(new LatLng(23.107, 113.3242), CANTON_TOWER));
        assertEquals("步行" + walk + ".0米", text(busPlans, direct, R.id.tv_walk_distance));
        assertEquals("2.0元", text(busPlans, direct, R.id.tv_fare));

        busPlans.scrollToPosition(direct);
        ShadowLooper.idleMainLooper();
        busPlans.findViewHolderForAdapterPosition(direct).itemView.performClick();
        RecyclerView steps = ((ConditionRecyclerView) tab.findViewById(R.id.detail_recycler)).getmRecycler();
        ShadowLooper.idleMainLooper();
        View busStep = row(steps, R.id.tv_name, "B1路");
        assertEquals("天河城", ((TextView) busStep.findViewById(R.id.tv_start)).getText().toString());
        assertEquals("广州塔", ((TextView) busStep.findViewById(R.id.tv_end)).getText().toString());
        assertEquals("途经5站", ((TextView) busStep.findViewById(R.id.tv_pass_num)).getText().toString());
        busStep.findViewById(R.id.lny_plan_title).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        RealBusActivity.RealBusModel line = (RealBusActivity.RealBusModel) shadowOf(main).getNextStartedActivity()
                .getSerializableExtra(RealBusActivity.ARG_REALBUS_MODEL);
        assertEquals("101", line.route_id);

        float metres = AMapUtils.calculateLineDistance(TIANHE_CITY, CANTON_TOWER);
        tab.findViewById(R.id.lny_traffic_walk).performClick();
        RecyclerView walkPlans = tab.findViewById(R.id.rly_walk_plans);
        waitFor(() -> walkPlans.getAdapter().getItemCount() > 0 && walkPlans.getChildCount() > 0);
        assertEquals(String.format("%.2f公里", metres / 1000), text(walkPlans, 0, R.id.distance_text));
        assertEquals("距离太远，建议乘坐公交或驾车", ShadowToast.getTextOfLatestToast());

        tab.findViewById(R.id.lny_traffic_drive).performClick();
        RecyclerView drivePlans = tab.findViewById(R.id.rly_drive_plans);
        waitFor(() -> drivePlans.getAdapter().getItemCount() > 0 && drivePlans.getChildCount() > 0);
        assertEquals("方案1", text(drivePlans, 0, R.id.tv_name));
        assertEquals(String.format("%.2f公里", Math.round(metres) / 1000f), text(drivePlans, 0, R.id.tv_distance));

        // Avoiding jams plans the drive again, and the choice stays chosen.
        tab.findViewById(R.id.lny_suggest).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.avoid_jam_layout).performClick();
        ShadowLooper.idleMainLooper();
        waitFor(() -> tab.findViewById(R.id.fly_progress_drive).getVisibility() == View.GONE);
        assertEquals("方案1", text(drivePlans, 0, R.id.tv_name));
        tab.findViewById(R.id.lny_suggest).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.avoid_jam_layout).isSelected());
    }

    @Test
    public void carNavigationRunsOnTheCarRoute() throws Exception {
        MainActivity main = home();
        View tab = openRouteTab(main);
        pick(main, tab.findViewById(R.id.lny_start), "太古汇");
        pick(main, tab.findViewById(R.id.lny_end), "广交会展馆");
        tab.findViewById(R.id.lny_traffic_drive).performClick();
        RecyclerView drivePlans = tab.findViewById(R.id.rly_drive_plans);
        waitFor(() -> drivePlans.getAdapter().getItemCount() > 0 && drivePlans.getChildCount() > 0);

        tab.findViewById(R.id.lny_guide).performClick();
        ActivityController<AmapNaviActivity> navi = Robolectric.buildActivity(AmapNaviActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();
        // Still the drive from 太古汇, not a walk from the device.
        AMapNaviPath path = AMapNavi.getInstance(navi.get()).getNaviPaths().values().iterator().next();
        assertEquals(23.1345, path.getCoordList().get(0).getLatitude(), 1e-9);
        assertEquals(Math.round(AMapUtils.calculateLineDistance(new LatLng(23.1345, 113.3320), new LatLng(23.1030, 113.3640))),
                path.getAllLength());

        // Back closes the navigation; 导航 again runs the same drive.
        navi.get().onBackPressed();
        navi.pause().stop().destroy();
        tab.findViewById(R.id.lny_guide).performClick();
        AMapNavi again = AMapNavi.getInstance(CityServerRule.next(main));
        waitFor(() -> !again.getNaviPaths().isEmpty());
        assertEquals(23.1345, again.getNaviPaths().values().iterator().next().getCoordList().get(0).getLatitude(), 1e-9);
    }

    @Test
    public void aPlaceStaysTheDestinationWhenTheHomeScreenIsMadeAnew() throws Exception {
        DataHelper.setLocalMode(RuntimeEnvironment.getApplication(), 100);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        home.get().findViewById(R.id.lny_search).performClick();
        SearchActivity search = (SearchActivity) CityServerRule.next(home.get());
        ((EditText) search.findViewById(R.id.search_edit)).setText("广州塔");
        RecyclerView results = ((ConditionRecyclerView) search.findViewById(R.id.recycler_view)).getmRecycler();
        waitFor(() -> row(results, R.id.round_description, "海珠区阅江西路222号") != null);
        row(results, R.id.round_description, "海珠区阅江西路222号").performClick();
        CityServerRule.next(search).findViewById(R.id.go_map_button).performClick();
        ShadowLooper.idleMainLooper();

        // Turning the device makes the home screen anew: it opens on the route tab, to 广州塔.
        home.recreate();
        ShadowLooper.idleMainLooper();
        Fragment route = home.get().getSupportFragmentManager().findFragmentByTag("TransferPlanFragment");
        assertTrue(route.isVisible());
        assertEquals("广州塔", ((TextView) route.getView().findViewById(R.id.tv_end)).getText().toString());
    }

    /** The first text view under root that shows the text. */
    static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aWalkingPlanOpensItsDetailAndNavigation() throws Exception {
        MainActivity main = home();
        View tab = openRouteTab(main);
        pick(main, tab.findViewById(R.id.lny_start), "花城广场");
        pick(main, tab.findViewById(R.id.lny_end), "广州大剧院");

        // Too close for a bus: the tab turns to walking by itself.
        RecyclerView walkPlans = tab.findViewById(R.id.rly_walk_plans);
        waitFor(() -> walkPlans.getAdapter().getItemCount() > 0 && walkPlans.getChildCount() > 0);
        assertTrue(tab.findViewById(R.id.lny_traffic_walk).isSelected());
        LatLng theatre = new LatLng(23.1168, 113.3265);
        float metres = AMapUtils.calculateLineDistance(new LatLng(23.118, 113.324), theatre);
        assertEquals(Math.round(metres) + ".0米", text(walkPlans, 0, R.id.distance_text));

        walkPlans.getChildAt(0).findViewById(R.id.remove_view).performClick();
        WalkDetailActivity detail = (WalkDetailActivity) CityServerRule.next(main);
        RecyclerView steps = detail.findViewById(R.id.recycler_view);
        assertEquals("从我的位置出发", text(steps, 0, R.id.step_text));
        assertTrue(text(steps, 1, R.id.step_text).contains("步行" + Math.round(metres) + ".0米"));

        find(detail.getWindow().getDecorView(), "开始导航").performClick();
        AmapNaviActivity navi = (AmapNaviActivity) CityServerRule.next(detail);
        AMapNavi engine = AMapNavi.getInstance(navi);
        waitFor(() -> !engine.getNaviPaths().isEmpty());
        AMapNaviPath path = engine.getNaviPaths().values().iterator().next();
        NaviLatLng end = path.getCoordList().get(path.getCoordList().size() - 1);
        assertEquals(theatre.latitude, end.getLatitude(), 1e-9);
        assertEquals(theatre.longitude, end.getLongitude(), 1e-9);
        // On foot from where the device is (its default fix) to the end of the walk.
        assertEquals(Math.round(AMapUtils.calculateLineDistance(new LatLng(23.137855, 113.32472), theatre)), path.getAllLength());

        // The trip is kept: the route tab of the next start offers it again.
        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        View laterTab = openRouteTab(later);
        RecyclerView history = ((ConditionRecyclerView) laterTab.findViewById(R.id.rv_history)).getmRecycler();
        ShadowLooper.idleMainLooper();
        assertEquals("花城广场", text(history, 0, R.id.tv_start));
        assertEquals("广州大剧院", text(history, 0, R.id.tv_end));
        history.getChildAt(0).performClick();
        assertEquals("广州大剧院", ((TextView) laterTab.findViewById(R.id.tv_end)).getText().toString());
    }
}
