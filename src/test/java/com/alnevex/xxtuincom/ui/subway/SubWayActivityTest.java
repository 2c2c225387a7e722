package com.alnevex.xxtuincom.ui.subway;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.tool.SubWayUtil;
import com.alnevex.xxtuincom.ui.login.CityServerRule;
import com.alnevex.xxtuincom.ui.subway.model.SubWayModel;
import com.alnevex.xxtuincom.widget.ConditionRecyclerView;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.alnevex.xxtuincom.ui.login.CityServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A subway station found by the search: its lines are loaded as the search screen does it, then
 * shown one tab a line, each with its stations, the nearest one marked on the map.
 */
@RunWith(RobolectricTestRunner.class)
public class SubWayActivityTest {
    @Rule
    public CityServerRule server = new CityServerRule();

    private SubWayModel load(String stationId, Throwable[] error) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SubWayModel[] loaded = new SubWayModel[1];
        new SubWayUtil().loadTransferLines(app, stationId, new SubWayUtil.SubWayHttpListener() {
            @Override
            public void onSubWayLoaded(SubWayModel model) {
                loaded[0] = model;
            }

            @Override
            public void onError(Throwable e) {
                error[0] = e;
            }

            @Override
            public void onLoadStart() {
            }
        });
        waitFor(() -> loaded[0] != null || error[0] != null);
        return loaded[0];
    }

    @Test
    public void showsEachLineThroughTheStationWithItsStations() throws Exception {
        Throwable[] error = new Throwable[1];
        // 珠江新城 lies on lines 3 and 5
        SubWayModel model = load("302", error);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubWayActivity.class).putExtra(SubWayActivity.SUBWAY_MODEL, model);
        SubWayActivity activity = Robolectric.buildActivity(SubWayActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        ViewGroup tabs = activity.findViewById(R.id.liner_tab);
        assertEquals(2, tabs.getChildCount());
        assertEquals("3号线", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("5号线", ((TextView) tabs.getChildAt(1)).getText().toString());

        // one page a line: line 3 has four stations, line 5 five
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        List<Integer> counts = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            counts.add(((ConditionRecyclerView) pager.getChildAt(i).findViewById(R.id.recycle)).getAdapter().getItemCount());
        }
        Collections.sort(counts);
        assertEquals(Arrays.asList(4, 5), counts);
        // each list labels its nearest station as the nearest
        List<String> labelled = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView list = ((ConditionRecyclerView) pager.getChildAt(i).findViewById(R.id.recycle)).getmRecycler();
            for (int j = 0; j < list.getChildCount(); j++) {
                TextView label = list.getChildAt(j).findViewById(R.id.closed_tag);
                if (label.getVisibility() == View.VISIBLE) {
                    labelled.add(((TextView) list.getChildAt(j).findViewById(R.id.tv_name)).getText() + " " + label.getText());
                }
            }
        }
        Collections.sort(labelled);
        assertEquals(Arrays.asList("体育西路 最近", "杨箕 最近"), labelled);

        // the first line's nearest station to the default position is 体育西路, the second's 杨箕
        AMap map = ((MapView) activity.findViewById(R.id.map)).getMap();
        assertTrue(titles(map).contains("体育西路"));
        assertEquals(1, map.getPolylines().size());
        pager.setCurrentItem(1);
        assertTrue(titles(map).contains("杨箕"));
        assertTrue(tabs.getChildAt(1).isSelected());

        // a station id the server does not know ends in an error, not a screen
        assertEquals(null, load("999", error));
        assertTrue(error[0] != null);
    }

    private static List<Object> titles(AMap map) {
        List<Object> titles = new ArrayList<>();
        for (Marker marker : map.getMapScreenMarkers()) {
            titles.add(marker.getObject());
        }
        return titles;
    }
}
