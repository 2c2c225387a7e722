package xxt.com.cn.ui.passenger;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import xxt.com.cn.R;
import xxt.com.cn.ServerRule;
import xxt.com.cn.ui.main.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * 客运: the home grid opens the coach ticket search with the stations of the departure city; the
 * search stops at its own checks, whose title, departure city and pattern the first commit empties.
 */
@RunWith(RobolectricTestRunner.class)
public class PassengerTest {
	@Rule
	public final ServerRule server = new ServerRule();

	@Test
	public void searchStopsAtItsOwnChecks() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		ViewPager pager = (ViewPager) home.findViewById(R.id.home_pager);
		((GridView) pager.getChildAt(pager.getChildCount() - 1)).performItemClick(null, 7, 7);
		Passenger passenger = Robolectric.buildActivity(Passenger.class, shadowOf(home).getNextStartedActivity())
				.setup().get();
		final Spinner stations = (Spinner) passenger.findViewById(R.id.spn_travel_two_station);
		ServerRule.waitFor(() -> stations.getCount() == 4);
		stations.setSelection(1);
		EditText city = (EditText) passenger.findViewById(R.id.txt_travel_two_site);
		ArrayList<View> found = new ArrayList<View>();
		passenger.getWindow().getDecorView().findViewsWithText(found, "查询", View.FIND_VIEWS_WITH_TEXT);
		View search = found.get(0);

		search.performClick();
		assertEquals("：抵达城市不能为空", ShadowToast.getTextOfLatestToast());

		found.clear();
		passenger.getWindow().getDecorView().findViewsWithText(found, "选择城市", View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals("深圳", city.getText().toString());
		search.performClick();
		assertEquals("：出发城市仅支持中文", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(passenger).getNextStartedActivity());
	}
}
