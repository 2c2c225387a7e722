package xxt.com.cn.ui.congestion;

import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.Calendar;
import java.util.Map;
import java.util.TimeZone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import xxt.com.cn.R;
import xxt.com.cn.ServerRule;
import xxt.com.cn.ui.main.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 拥堵: the home marquee opens the congestion index of an area, with its hours today; then of every area. */
@RunWith(RobolectricTestRunner.class)
public class CongestionTest {
	@Rule
	public final ServerRule server = new ServerRule();

	@Test
	public void congestionOfAnAreaAndOfAll() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.congestionInfo).performClick();
		final CongestionMain main = Robolectric.buildActivity(CongestionMain.class, shadowOf(home).getNextStartedActivity())
				.setup().get();
		final ListView areas = (ListView) main.findViewById(R.id.congestion_listview);
		ServerRule.waitFor(() -> areas.getAdapter() != null);
		assertEquals("中心区", ((Map) areas.getAdapter().getItem(0)).get("areaName"));
		int hour = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai")).get(Calendar.HOUR_OF_DAY);
		assertEquals(hour + 1, main.todayList.size());
		assertEquals(24, main.yesterdayList.size());

		// the notices by mistake, then back to the index
		main.BroadCastClick(null);
		final ListView notices = (ListView) main.findViewById(R.id.broadcast_listview);
		ServerRule.waitFor(() -> notices.getAdapter() != null);
		assertTrue(((String) notices.getAdapter().getItem(0)).contains("："));
		main.CongestionClick(null);
		assertEquals(View.VISIBLE, main.findViewById(R.id.congestion_panel).getVisibility());

		((Spinner) main.findViewById(R.id.congestion_title)).setSelection(6);
		ShadowLooper.idleMainLooper();
		ServerRule.waitFor(() -> areas.getAdapter().getCount() == 6);
		assertEquals(View.GONE, main.findViewById(R.id.congestion_draw_panel).getVisibility());
	}
}
