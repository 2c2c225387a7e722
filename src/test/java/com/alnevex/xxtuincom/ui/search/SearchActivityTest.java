package com.alnevex.xxtuincom.ui.search;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.sharePreference.HistoryPreference;
import com.alnevex.xxtuincom.ui.MainActivity;
import com.alnevex.xxtuincom.ui.login.CityServerRule;
import com.alnevex.xxtuincom.ui.station.StationMsgActivity;
import com.alnevex.xxtuincom.ui.subway.SubWayActivity;
import com.alnevex.xxtuincom.ui.subway.model.SubWayModel;
import com.alnevex.xxtuincom.ui.transferplan.TransferPlanFragmentTest;
import com.alnevex.xxtuincom.widget.ConditionRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.alnevex.xxtuincom.ui.login.CityServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The search screen as the home screen's search box opens it: a name finds the stations and lines
 * of the data set, a result opens its screen and stays in the history, which can be cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Rule
    public CityServerRule server = new CityServerRule();

    public static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(holder, i);
            TextView name = holder.itemView.findViewById(R.id.round_name);
            names.add(name != null ? name.getText().toString() : ((TextView) holder.itemView.findViewById(R.id.footer_tv_title)).getText().toString());
        }
        return names;
    }

    /** Types into the search box and waits past the half second that the screen waits. */
    static void type(SearchActivity search, String text) throws Exception {
        ((EditText) search.findViewById(R.id.search_edit)).setText(text);
        long until = System.currentTimeMillis() + 700;
        waitFor(() -> System.currentTimeMillis() > until);
    }

    @Test
    public void aNameFindsStationsAndLinesAndAResultOpensItsScreen() throws Exception {
        HistoryPreference.getInstance().clearHistory().apply();
        MainActivity main = TransferPlanFragmentTest.home();
        main.findViewById(R.id.lny_search).performClick();
        SearchActivity search = (SearchActivity) CityServerRule.next(main);
        ConditionRecyclerView results = search.findViewById(R.id.recycler_view);
        RecyclerView list = results.getmRecycler();

        type(search, "路");
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        List<String> found = names(list);
        assertTrue(found.toString(), found.containsAll(Arrays.asList("B1路", "18路", "89路", "体育西路")));

        type(search, "体育西路!");
        assertEquals("请正确输入关键字", ShadowToast.getTextOfLatestToast());

        type(search, "火星");
        waitFor(() -> list.getAdapter().getItemCount() == 0);

        type(search, "体育西路");
        waitFor(() -> names(list).contains("体育西路"));
        int station = -1;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && ((TextView) holder.itemView.findViewById(R.id.round_name)).getText().toString().equals("体育西路")
                    && ((TextView) holder.itemView.findViewById(R.id.round_description)).getText().toString().startsWith("途经")) {
                station = i;
            }
        }
        list.findViewHolderForAdapterPosition(station).itemView.performClick();
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(StationMsgActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("3", opened.getStringExtra("station_id"));

        type(search, "");
        assertEquals("历史搜索", ((TextView) search.findViewById(R.id.history_title)).getText().toString());
        assertEquals(Arrays.asList("体育西路", "清空搜索历史"), names(list));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aSecondSubwayLineTappedWhileTheFirstLoadsOpensToo() throws Exception {
        MainActivity main = TransferPlanFragmentTest.home();
        main.findViewById(R.id.lny_search).performClick();
        SearchActivity search = (SearchActivity) CityServerRule.next(main);
        RecyclerView list = ((ConditionRecyclerView) search.findViewById(R.id.recycler_view)).getmRecycler();
        type(search, "号线");
        waitFor(() -> names(list).containsAll(Arrays.asList("3号线", "5号线")));
        List<String> found = names(list);
        list.findViewHolderForAdapterPosition(found.indexOf("3号线")).itemView.performClick();
        list.findViewHolderForAdapterPosition(found.indexOf("5号线")).itemView.performClick();
        // the screen takes up one message at a time, each after the loads have had time to run
        List<String> opened = new ArrayList<>();
        long end = System.currentTimeMillis() + 10000;
        while (opened.size() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).runOneTask();
            Intent next = shadowOf(search).getNextStartedActivity();
            if (next != null && next.getComponent() != null && SubWayActivity.class.getName().equals(next.getComponent().getClassName())) {
                opened.add(((SubWayModel) next.getParcelableExtra(SubWayActivity.SUBWAY_MODEL)).subwayTitleList.get(0).title);
            }
        }
        assertTrue(opened.toString(), opened.containsAll(Arrays.asList("3号线", "5号线")));
    }
}
