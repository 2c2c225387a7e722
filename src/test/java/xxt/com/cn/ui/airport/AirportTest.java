package xxt.com.cn.ui.airport;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import xxt.com.cn.R;
import xxt.com.cn.ServerRule;
import xxt.com.cn.basic.BasicTabManager;
import xxt.com.cn.ui.main.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 航班: the home grid opens the airport tabs; a flight is found by its number. */
@RunWith(RobolectricTestRunner.class)
public class AirportTest {
	@Rule
	public final ServerRule server = new ServerRule();

	@Test
	public void flightFoundByNumber() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		ViewPager pager = (ViewPager) home.findViewById(R.id.home_pager);
		((GridView) pager.getChildAt(pager.getChildCount() - 1)).performItemClick(null, 8, 8);
		Intent tabs = shadowOf(home).getNextStartedActivity();
		TabHost host = Robolectric.buildActivity(BasicTabManager.class, tabs).setup().get().getTabHost();
		Intent flightTab = shadowOf(shadowOf(host).getSpecByTag("航班查询")).getContentAsIntent();
		assertEquals(Airport.class.getName(), flightTab.getComponent().getClassName());
		host.setCurrentTab(1);
		final Airport airport = Robolectric.buildActivity(Airport.class).setup().get();
		EditText flyNo = (EditText) airport.findViewById(R.id.flight_no_input);

		flyNo.setText("CZ9999");
		airport.doFlightSearch(null);
		ServerRule.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "没有找到航班".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));

		flyNo.setText("cz3101");
		airport.doFlightSearch(null);
		ServerRule.waitFor(() -> shadowOf(airport).peekNextStartedActivity() != null);
		AirportDetail detail = Robolectric.buildActivity(AirportDetail.class, shadowOf(airport).getNextStartedActivity())
				.setup().get();
		ShadowLooper.idleMainLooper();
		ListView flights = (ListView) detail.findViewById(R.id.ticketListView);
		assertEquals(1, flights.getAdapter().getCount());
		Map flight = (Map) flights.getAdapter().getItem(0);
		assertEquals("CZ3101", flight.get("calSign"));
		assertEquals("08:00", flight.get("planStartTime"));
		assertEquals("广州", ((TextView) detail.findViewById(R.id.originAirport)).getText().toString());
		assertEquals("北京", ((TextView) detail.findViewById(R.id.destAirport)).getText().toString());
	}
}
