package com.alnevex.xxtuincom.ui.search;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.map.MyOnceLocationManager;
import com.alnevex.xxtuincom.ui.MainActivity;
import com.alnevex.xxtuincom.ui.login.CityServerRule;
import com.alnevex.xxtuincom.ui.transferplan.TransferPlanFragmentTest;
import com.alnevex.xxtuincom.widget.ConditionRecyclerView;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.alnevex.xxtuincom.ui.login.CityServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The route tab's place picker: a point chosen on the map, or the current position, comes back as
 * the end or the start of the trip.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class MapSearchActivityTest {
    @Rule
    public CityServerRule server = new CityServerRule();

    @Test
    public void aPointOnTheMapAndTheCurrentPositionBecomeTheEnds() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MyOnceLocationManager.needPermissions);
        MainActivity main = TransferPlanFragmentTest.home();
        View tab = TransferPlanFragmentTest.openRouteTab(main);

        tab.findViewById(R.id.lny_end).performClick();
        Intent pickEnd = shadowOf(main).getNextStartedActivity();
        MapSearchActivity search = Robolectric.buildActivity(MapSearchActivity.class, pickEnd).setup().get();
        ((EditText) search.findViewById(R.id.search_edit)).setText("广州塔?");
        long until = System.currentTimeMillis() + 700;
        waitFor(() -> System.currentTimeMillis() > until);
        assertEquals("请正确输入关键字", ShadowToast.getTextOfLatestToast());

        search.findViewById(R.id.choose_on_map_button).performClick();
        Intent onMap = shadowOf(search).getNextStartedActivity();
        MapChooseActivity choose = Robolectric.buildActivity(MapChooseActivity.class, onMap).setup().get();
        ((MapView) choose.findViewById(R.id.map_view)).getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(23.1172, 113.3218), 15.7f));
        RecyclerView places = ((ConditionRecyclerView) choose.findViewById(R.id.result_list)).getmRecycler();
        waitFor(() -> TransferPlanFragmentTest.row(places, R.id.mapsearch_tv_name, "广州图书馆") != null);
        View library = TransferPlanFragmentTest.row(places, R.id.mapsearch_tv_name, "广州图书馆");
        String address = ((TextView) library.findViewById(R.id.mapsearch_tv_location)).getText().toString();
        library.findViewById(R.id.btn_submit).performClick();
        shadowOf(search).receiveResult(onMap, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        shadowOf(main).receiveResult(pickEnd, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        ShadowLooper.idleMainLooper();
        assertEquals(address, ((TextView) tab.findViewById(R.id.tv_end)).getText().toString());

        tab.findViewById(R.id.lny_start).performClick();
        Intent pickStart = shadowOf(main).getNextStartedActivity();
        MapSearchActivity here = Robolectric.buildActivity(MapSearchActivity.class, pickStart).setup().get();
        here.findViewById(R.id.current_location_button).performClick();
        waitFor(() -> here.isFinishing());
        String position = shadowOf(here).getResultIntent().getStringExtra("location_name");
        shadowOf(main).receiveResult(pickStart, shadowOf(here).getResultCode(), shadowOf(here).getResultIntent());
        ShadowLooper.idleMainLooper();
        assertEquals(position, ((TextView) tab.findViewById(R.id.tv_start)).getText().toString());
    }
}
