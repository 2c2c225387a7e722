package com.alnevex.xxtuincom.ui.trafficmap;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.ui.login.CityServerRule;
import com.alnevex.xxtuincom.ui.main.Channels;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.alnevex.xxtuincom.ui.login.CityServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The traffic channel: the traffic layer can be switched off, the broadcasts list, and a road is
 * found by its name and marked on the map.
 */
@RunWith(RobolectricTestRunner.class)
public class TrafficMapActivityTest {
    @Rule
    public CityServerRule server = new CityServerRule();

    @Test
    public void listsTheBroadcastsAndFindsARoadByName() throws Exception {
        TrafficMapActivity traffic = (TrafficMapActivity) Channels.open(101, "路况");
        AMap map = ((MapView) traffic.findViewById(R.id.map_view)).getMap();

        assertTrue(map.isTrafficEnabled());
        traffic.findViewById(R.id.traffic_switch_image).performClick();
        assertFalse(map.isTrafficEnabled());
        assertEquals(View.GONE, traffic.findViewById(R.id.traffic_legend).getVisibility());

        traffic.findViewById(R.id.imgViewSubmenu_2).performClick();
        assertEquals(View.VISIBLE, traffic.findViewById(R.id.ranking).getVisibility());
        ListView broadcasts = traffic.findViewById(R.id.dataListViewLcRoad);
        waitFor(() -> broadcasts.getAdapter() != null);
        assertEquals(3, broadcasts.getAdapter().getCount());
        assertEquals("临江大道花城广场段畅通", broadcasts.getAdapter().getItem(0));

        traffic.onBackPressed();
        traffic.findViewById(R.id.handle).performClick();
        EditText input = traffic.findViewById(R.id.txtInput);
        input.setText("没有这条路");
        traffic.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> "查无结果".equals(ShadowToast.getTextOfLatestToast()));

        Thread.sleep(1000); // the button takes one tap a second
        input.setText("天河路");
        traffic.findViewById(R.id.btnSubmit).performClick();
        // the road and three malls on it: a chooser, the road first
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog_select) != null);
        Dialog choice = ShadowDialog.getLatestDialog();
        ListView places = choice.findViewById(R.id.lv_dialog_select);
        assertEquals(4, places.getAdapter().getCount());
        assertEquals("天河路", places.getAdapter().getItem(0));
        places.performItemClick(places.getAdapter().getView(0, null, places), 0, 0);
        assertFalse(choice.isShowing());
        assertEquals(1, map.getMapScreenMarkers().size());
        Marker road = map.getMapScreenMarkers().get(0);
        assertEquals("天河路", road.getTitle());
        assertEquals(23.1334, road.getPosition().latitude, 1e-6);
    }
}
