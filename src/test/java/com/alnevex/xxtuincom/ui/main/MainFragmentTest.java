package com.alnevex.xxtuincom.ui.main;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.adapter.ChanelAdapter;
import com.alnevex.xxtuincom.data.resultData.GetModuleResult;
import com.alnevex.xxtuincom.sharePreference.HistoryPreference;
import com.alnevex.xxtuincom.tool.DataHelper;
import com.alnevex.xxtuincom.ui.MainActivity;
import com.alnevex.xxtuincom.ui.chanel.ChanelEditActivity;
import com.alnevex.xxtuincom.ui.login.CityServerRule;
import com.alnevex.xxtuincom.ui.search.model.ComplexSearchModel;
import com.alnevex.xxtuincom.ui.station.StationMsgActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.alnevex.xxtuincom.ui.login.CityServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab: weather, the channels of the chosen mode with the edit cell, and the search
 * history shortcuts.
 */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {
    @Rule
    public CityServerRule server = new CityServerRule();
    private ActivityController<MainActivity> controller;

    private MainActivity open(int mode) {
        DataHelper.setLocalMode(RuntimeEnvironment.getApplication(), mode);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    private static List<String> channels(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        for (Object item : ((ChanelAdapter) grid.getAdapter()).getList()) {
            names.add(((GetModuleResult) item).description);
        }
        return names;
    }

    @Test
    public void homeShowsTheWeatherAndTheChannelsOfTheMode() throws Exception {
        MainActivity main = open(101);
        final RecyclerView grid = main.findViewById(R.id.recycler);
        final TextView temperature = main.findViewById(R.id.tv_wea_temp);

        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3
                && temperature.getText().length() > 0);
        // the driver's two channels and the edit cell
        assertEquals("[实时公交, 路况, null]", channels(grid).toString());
        assertEquals("26℃", temperature.getText().toString());
    }

    @Test
    public void aChannelAddedInTheEditorStaysOnTheHomeGrid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DataHelper.putObject(app, "mode_customized_chanel", new ArrayList<GetModuleResult>());
        MainActivity main = open(100);
        final RecyclerView grid = main.findViewById(R.id.recycler);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 4);

        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(ChanelEditActivity.class.getName(), edit.getComponent().getClassName());
        ChanelEditActivity editor = Robolectric.buildActivity(ChanelEditActivity.class, edit).setup().get();
        RecyclerView list = editor.findViewById(R.id.recycler);
        // my title, three default channels, other title, then 路况
        tap(list, 5);

        assertEquals("路况", DataHelper.getCustomizedChannels(app).get(0).description);
        controller.pause().resume();
        assertEquals("[实时公交, 水上巴士, 地铁, 路况, null]", channels(grid).toString());
    }

    @Test
    public void aSearchHistoryEntryOpensItsScreen() {
        ComplexSearchModel stop = new ComplexSearchModel();
        stop.type = 1;
        stop.itemId = "1001";
        stop.name = "花城大道";
        stop.time = 1;
        HistoryPreference.getInstance().setHistory(Collections.singletonList(stop)).apply();
        MainActivity main = open(100);

        ViewGroup history = main.findViewById(R.id.history_layout);
        history.getChildAt(0).findViewById(R.id.tv_history).performClick();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(StationMsgActivity.class.getName(), next.getComponent().getClassName());
    }

    private static void tap(RecyclerView list, int position) {
        android.view.View item = list.findViewHolderForAdapterPosition(position).itemView;
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }
}
