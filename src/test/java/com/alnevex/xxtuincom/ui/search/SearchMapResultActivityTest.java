package com.alnevex.xxtuincom.ui.search;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.map.MyOnceLocationManager;
import com.alnevex.xxtuincom.ui.MainActivity;
import com.alnevex.xxtuincom.ui.login.CityServerRule;
import com.alnevex.xxtuincom.ui.search.model.ComplexSearchModel;
import com.alnevex.xxtuincom.ui.station.StationMsgActivity;
import com.alnevex.xxtuincom.ui.transferplan.TransferPlanFragmentTest;
import com.alnevex.xxtuincom.widget.ConditionRecyclerView;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static com.alnevex.xxtuincom.ui.login.CityServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A place found by name: it shows on the map with the stations near it, a station opens its
 * screen, and "到这去" plans the way there on the route tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class SearchMapResultActivityTest {
    @Rule
    public CityServerRule server = new CityServerRule();

    static Marker marker(AMap map, int type, String name) {
        for (Marker marker : map.getMapScreenMarkers()) {
            ComplexSearchModel model = (ComplexSearchModel) marker.getObject();
            if (model != null && model.type == type && model.name.equals(name)) {
                return marker;
            }
        }
        return null;
    }

    @Test
    public void aPlaceShowsItsStationsAndLeadsThere() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MyOnceLocationManager.needPermissions);
        MainActivity main = TransferPlanFragmentTest.home();
        main.findViewById(R.id.lny_search).performClick();
        SearchActivity search = (SearchActivity) CityServerRule.next(main);
        RecyclerView list = ((ConditionRecyclerView) search.findViewById(R.id.recycler_view)).getmRecycler();
        SearchActivityTest.type(search, "广州塔");
        // The place row: its description is the place's address.
        waitFor(() -> SearchActivityTest.names(list).contains("广州塔") && row(list, "海珠区阅江西路222号") != null);
        row(list, "海珠区阅江西路222号").performClick();
        SearchMapResultActivity place = (SearchMapResultActivity) CityServerRule.next(search);
        assertEquals("广州塔", ((TextView) place.findViewById(R.id.name_text)).getText().toString());

        AMap map = ((MapView) place.findViewById(R.id.map_view)).getMap();
        waitFor(() -> marker(map, 1, "广州塔") != null);
        assertNotNull(marker(map, 1, "赤岗塔"));
        // the place's own marker opens nothing
        map.clickMarker(map.getMapScreenMarkers().stream().filter(m -> m.getObject() == null).findFirst().get());
        assertFalse(place.isFinishing());
        assertNull(shadowOf(place).peekNextStartedActivity());
        map.clickMarker(marker(map, 1, "广州塔"));
        Intent station = shadowOf(place).getNextStartedActivity();
        assertEquals(StationMsgActivity.class.getName(), station.getComponent().getClassName());
        assertEquals("8", station.getStringExtra("station_id"));

        place.findViewById(R.id.go_map_button).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(place).getNextStartedActivity().getComponent().getClassName());
        ShadowLooper.idleMainLooper();
        View tab = main.getSupportFragmentManager().findFragmentByTag("TransferPlanFragment").getView();
        assertEquals("广州塔", ((TextView) tab.findViewById(R.id.tv_end)).getText().toString());
        RecyclerView busPlans = tab.findViewById(R.id.plan_recycler);
        waitFor(() -> busPlans.getAdapter().getItemCount() > 0);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("TransferPlanFragment").isVisible());
    }

    static View row(RecyclerView list, String description) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(R.id.round_description);
            if (view != null && description.equals(view.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
