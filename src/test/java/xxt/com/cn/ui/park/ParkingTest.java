package xxt.com.cn.ui.park;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import xxt.com.cn.R;
import xxt.com.cn.ServerRule;
import xxt.com.cn.ui.main.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static xxt.com.cn.ServerRule.tap;

/** 停车: the home grid opens the parking map; the parks within 1000 m of a typed place, then only those with free spaces, then one's fee table. */
@RunWith(RobolectricTestRunner.class)
public class ParkingTest {
	@Rule
	public final ServerRule server = new ServerRule();

	@Test
	public void parksNearTypedPlaceWithFreeSpaces() throws Exception {
		Parking parking = open();
		tap(parking.searchBox, 1, 1);
		((EditText) parking.poiSearcher.getInputView()).setText("天河路");
		((ListView) parking.poiSearcher.getResultView()).performItemClick(null, 0, 0);
		assertEquals("天河路", parking.searchBox.getText().toString());
		parking.findViewById(R.id.parking_near_button).performClick();
		final ListView list = (ListView) parking.findViewById(R.id.parking_result_list);
		ServerRule.waitFor(() -> list.getAdapter() != null && list.getCount() == 2);
		assertEquals("天河城停车场", name(list, 0));
		assertEquals("体育中心停车场", name(list, 1));
		assertEquals("0", ((Map) list.getAdapter().getItem(1)).get("parkStopSpaceLeft"));

		parking.findViewById(R.id.parking_toggle_icon).performClick();
		assertEquals(1, list.getCount());
		assertEquals("天河城停车场", name(list, 0));

		list.performItemClick(null, 0, 0);
		Intent detail = shadowOf(parking).getNextStartedActivity();
		assertEquals("2", detail.getStringExtra("flag"));
		ParkFavorDetial favor = Robolectric.buildActivity(ParkFavorDetial.class, detail).setup().get();
		assertEquals("120", ((TextView) favor.findViewById(R.id.pdl_freecount)).getText().toString());
		final TextView firstHour = (TextView) favor.findViewById(R.id.mall_rate_1);
		ServerRule.waitFor(() -> "首小时".equals(firstHour.getText().toString()));
		assertEquals("10元", ((TextView) favor.findViewById(R.id.mall_detail_3)).getText().toString());
		assertEquals("天河路", open().searchBox.getText().toString());
	}

	private static Parking open() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		ViewPager pager = (ViewPager) home.findViewById(R.id.home_pager);
		((GridView) pager.getChildAt(pager.getChildCount() - 1)).performItemClick(null, 5, 5);
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(Parking.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(Parking.class, intent).setup().get();
	}

	private static String name(ListView list, int row) {
		return (String) ((Map) list.getAdapter().getItem(row)).get("parkStopName");
	}
}
