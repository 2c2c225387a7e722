package com.alnevex.xxtuincom.ui.realbus;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.data.resultData.LoginResult;
import com.alnevex.xxtuincom.databinding.ItemRealbusBinding;
import com.alnevex.xxtuincom.sharePreference.LoginResultPreference;
import com.alnevex.xxtuincom.ui.login.CityServerRule;
import com.alnevex.xxtuincom.ui.person.SettingsActivity;
import com.alnevex.xxtuincom.ui.realbus.scheduling.SchedulingActivity;
import com.alnevex.xxtuincom.ui.realbus.schedulingdetail.SchedulingDetailActivity;
import com.alnevex.xxtuincom.ui.realbus.timetable.TimeTableActivity;
import com.alnevex.xxtuincom.ui.realtimebus.RealTimeBusActivity;
import com.alnevex.xxtuincom.ui.station.StationMsgActivity;
import com.alnevex.xxtuincom.widget.ConditionRecyclerView;
import com.alnevex.xxtuincom.widget.realBus.RealBusView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.alnevex.xxtuincom.ui.login.CityServerRule.next;
import static com.alnevex.xxtuincom.ui.login.CityServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A bus line opened from a stop: its stations with the buses at and between them, the next buses
 * at the chosen station, the turn to the other direction, the favourite, the timetable and the
 * buses on their way.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class RealBusActivityTest {
    @Rule
    public CityServerRule server = new CityServerRule();

    /** The stop 珠江新城 lists B1路 to 广州塔, B1路 to 天河体育中心, 18路 to 琶洲 and 18路 to 五羊邨. */
    private static RealBusActivity openFromTheStop(int line) throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        StationMsgActivity.startActivity(from, "5", "珠江新城");
        StationMsgActivity stop = (StationMsgActivity) next(from);
        RecyclerView lines = ((ConditionRecyclerView) stop.findViewById(R.id.lv_search_result)).getmRecycler();
        waitFor(() -> lines.getAdapter().getItemCount() == 4);
        lines.findViewHolderForAdapterPosition(line).itemView.performClick();
        return (RealBusActivity) next(stop);
    }

    private static List<RealBusView> stations(RealBusActivity line) {
        RecyclerView list = ((ConditionRecyclerView) line.findViewById(R.id.rv_main)).getmRecycler();
        List<RealBusView> views = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            views.add(((ItemRealbusBinding) DataBindingUtil.getBinding(list.getChildAt(i))).realBusView);
        }
        return views;
    }

    private static void logInAs(int id) {
        LoginResult user = new LoginResult();
        user.id = id;
        LoginResultPreference.getInstance().setLoginResult(user).apply();
    }

    private static String title(RealBusActivity line) {
        return ((TextView) line.findViewById(R.id.rela_tv_title)).getText().toString();
    }

    private static String nextBus(RealBusView station) {
        return ((TextView) station.findViewById(R.id.real_bus_right_content_item_title)).getText().toString();
    }

    @Test
    public void theLineShowsItsBusesAndTurnsToTheOtherDirection() throws Exception {
        RealBusActivity line = openFromTheStop(0);
        waitFor(() -> stations(line).size() == 8);
        assertEquals("天河体育中心→广州塔", title(line));
        // 粤A·B1001 is on its way from 天河城, 粤A·B1002 from 珠江新城
        assertEquals(1, stations(line).get(1).getRunBusPassCount());
        assertEquals(1, stations(line).get(4).getRunBusPassCount());
        AMap map = ((MapView) line.findViewById(R.id.map)).getMap();
        waitFor(() -> map.getPolylines().size() == 1);

        // the next buses at 珠江新城: 粤A·B1001, 3 stops away, and no other
        ((ConditionRecyclerView) line.findViewById(R.id.rv_main)).getmRecycler().getChildAt(4).performClick();
        waitFor(() -> nextBus(stations(line).get(4)).contains("站"));
        assertEquals("珠江新城", stations(line).get(4).getName());
        assertEquals(1, stations(line).get(4).getSelect());
        assertEquals("5分3站", nextBus(stations(line).get(4)));

        line.findViewById(R.id.overturn).performClick();
        waitFor(() -> "广州塔→天河体育中心".equals(title(line)) && "广州塔".equals(stations(line).get(0).getName()));
    }

    @Test
    public void aLineTheServerDoesNotKnowShowsWhy() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RealBusActivity.RealBusModel model = new RealBusActivity.RealBusModel();
        model.route_id = "999";
        model.route_name = "999路";
        model.direction = "0";
        model.start_name = "";
        model.end_name = "海心沙";
        RealBusActivity.startActivity(from, model);
        RealBusActivity line = (RealBusActivity) next(from);

        waitFor(() -> "没有这条线路".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(stations(line).isEmpty());
    }

    @Test
    public void aFavouriteIsKeptAmongTheCollectedLinesUntilTakenBack() throws Exception {
        logInAs(1);
        RealBusActivity line = openFromTheStop(2);
        ImageView favourite = line.findViewById(R.id.collect_iv);
        waitFor(() -> stations(line).size() == 7);

        line.findViewById(R.id.collect).performClick();
        waitFor(() -> shadowOf(favourite.getDrawable()).getCreatedFromResId() == R.drawable.ic_favorites_press);
        assertEquals("[B1路, 18路]", collectedLines().toString());

        line.findViewById(R.id.collect).performClick();
        waitFor(() -> shadowOf(favourite.getDrawable()).getCreatedFromResId() == R.drawable.ic_favorites);
        assertEquals("[B1路]", collectedLines().toString());
    }

    @Test
    public void theNextUserSeesOnlyTheirOwnFavourites() throws Exception {
        logInAs(1);
        RealBusActivity line = openFromTheStop(0);
        waitFor(() -> shadowOf(((ImageView) line.findViewById(R.id.collect_iv)).getDrawable()).getCreatedFromResId() == R.drawable.ic_favorites_press);

        // 设置's 退出登录, then another user logs in
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.logout_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(settings::isFinishing);
        logInAs(2);
        RealBusActivity again = openFromTheStop(0);
        ImageView favourite = again.findViewById(R.id.collect_iv);
        waitFor(() -> shadowOf(favourite.getDrawable()).getCreatedFromResId() == R.drawable.ic_favorites
                || shadowOf(favourite.getDrawable()).getCreatedFromResId() == R.drawable.ic_favorites_press);
        assertEquals(R.drawable.ic_favorites, shadowOf(favourite.getDrawable()).getCreatedFromResId());
    }

    /** The hub's collected lines, as the home screen's 全部收藏 opens them. */
    private static List<String> collectedLines() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RealTimeBusActivity.startActivity(from, 1);
        RealTimeBusActivity hub = (RealTimeBusActivity) next(from);
        View page = hub.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_content + ":1").getView();
        RecyclerView list = ((ConditionRecyclerView) page.findViewById(R.id.rly_datas)).getmRecycler();
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_route_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void theTimetableAndTheBusesOnTheirWayOpenFromTheLine() throws Exception {
        RealBusActivity line = openFromTheStop(0);
        waitFor(() -> stations(line).size() == 8);

        line.findViewById(R.id.ll_bus_time).performClick();
        waitFor(() -> shadowOf(line).peekNextStartedActivity() != null);
        TimeTableActivity timetable = (TimeTableActivity) next(line);
        assertEquals("B1路", ((TextView) timetable.findViewById(R.id.bus_name)).getText().toString());
        assertEquals("工作日", ((TextView) timetable.findViewById(R.id.name_text)).getText().toString());
        assertEquals("06:00", ((TextView) timetable.findViewById(R.id.first_time_text)).getText().toString());

        stations(line).get(1).findViewById(R.id.real_bus_left_pass_station_icon).performClick();
        SchedulingActivity buses = (SchedulingActivity) next(line);
        RecyclerView list = ((ConditionRecyclerView) buses.findViewById(R.id.scheduling_list)).getmRecycler();
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("粤A·B1001", ((TextView) list.getChildAt(0).findViewById(R.id.tv_car_number)).getText().toString());

        list.getChildAt(0).performClick();
        SchedulingDetailActivity stops = (SchedulingDetailActivity) next(buses);
        RecyclerView stopList = ((ConditionRecyclerView) stops.findViewById(R.id.station_list)).getmRecycler();
        waitFor(() -> stopList.getChildCount() == 8);
        assertEquals("预计发车07:30", ((TextView) stopList.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());

        // back on the line and turned, 时刻表 shows the other direction's plan
        stops.onBackPressed();
        buses.onBackPressed();
        line.findViewById(R.id.overturn).performClick();
        waitFor(() -> "广州塔→天河体育中心".equals(title(line)));
        line.findViewById(R.id.ll_bus_time).performClick();
        waitFor(() -> shadowOf(line).peekNextStartedActivity() != null);
        assertEquals("06:10", ((TextView) next(line).findViewById(R.id.first_time_text)).getText().toString());
    }
}
