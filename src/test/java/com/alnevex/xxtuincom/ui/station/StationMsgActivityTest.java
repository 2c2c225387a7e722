package com.alnevex.xxtuincom.ui.station;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.data.model.MyMessageEvent;
import com.alnevex.xxtuincom.ui.MainActivity;
import com.alnevex.xxtuincom.ui.login.CityServerRule;
import com.alnevex.xxtuincom.ui.realbus.RealBusActivity;
import com.alnevex.xxtuincom.widget.ConditionRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.alnevex.xxtuincom.ui.login.CityServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A bus stop: the lines that stop there with their next bus, the way on to a line, and "到这里去".
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class StationMsgActivityTest {
    @Rule
    public CityServerRule server = new CityServerRule();

    /** What a search result or a nearby station does. */
    private static StationMsgActivity open(String stationId, String stationName) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        StationMsgActivity.startActivity(from, stationId, stationName);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : Robolectric.buildActivity(StationMsgActivity.class, intent).setup().get();
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void theLinesOfAStopShowTheirNextBusAndOpen() throws Exception {
        StationMsgActivity station = open("5", "珠江新城");
        RecyclerView lines = ((ConditionRecyclerView) station.findViewById(R.id.lv_search_result)).getmRecycler();
        waitFor(() -> lines.getAdapter().getItemCount() == 4 && text(lines, 0, R.id.tv_remain_station).startsWith("距离"));

        assertEquals("B1路", text(lines, 0, R.id.tv_route_name));
        assertEquals("广州塔", text(lines, 0, R.id.tv_end_station));
        assertEquals("5", text(lines, 0, R.id.tv_remain_time));
        assertEquals("距离本站3站", text(lines, 0, R.id.tv_remain_station));
        assertEquals("18路", text(lines, 3, R.id.tv_route_name));
        assertEquals("尚未发车", text(lines, 3, R.id.tv_remain_station));

        lines.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent line = shadowOf(station).getNextStartedActivity();
        RealBusActivity.RealBusModel model = (RealBusActivity.RealBusModel) line.getSerializableExtra(RealBusActivity.ARG_REALBUS_MODEL);
        assertEquals("101", model.route_id);
        assertEquals("0", model.direction);
        assertEquals("天河体育中心", model.start_name);
        assertEquals("广州塔", model.end_name);
    }

    @Test
    public void goingThereHandsTheStopToTheTripPlanner() throws Exception {
        StationMsgActivity station = open("5", "珠江新城");
        RecyclerView lines = ((ConditionRecyclerView) station.findViewById(R.id.lv_search_result)).getmRecycler();
        waitFor(() -> lines.getAdapter().getItemCount() > 0);
        waitFor(() -> {
            station.findViewById(R.id.naviga_linear).performClick();
            return shadowOf(station).peekNextStartedActivity() != null;
        });

        assertEquals(MainActivity.class.getName(), shadowOf(station).getNextStartedActivity().getComponent().getClassName());
        MyMessageEvent event = EventBus.getDefault().getStickyEvent(MyMessageEvent.class);
        assertEquals(100024, event.getCode());
        assertEquals("珠江新城", event.getMessage());
        // the stop's place on the map: the server's point less the map's shift
        LatLng to = (LatLng) event.getObject();
        assertEquals(23.1196 - 0.002706, to.latitude, 1e-6);
        assertEquals(113.3215 + 0.005306, to.longitude, 1e-6);
    }

    @Test
    public void aResultWithoutAStopIdOpensNothing() {
        assertNull(open("", "珠江新城"));
    }
}
