package xxt.com.cn.ui.park;

import android.content.Intent;
import android.support.v4.view.ViewPager;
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
import xxt.com.cn.basic.storage.PrefStore;
import xxt.com.cn.ui.main.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 停车: the home grid opens the parking map; the parks within 1000 m of a picked place, then only those with free spaces, then one's fee table. */
@RunWith(RobolectricTestRunner.class)
public class ParkingTest {
	@Rule
	public final ServerRule server = new ServerRule();

	@Test
	public void parksNearPickedPlaceWithFreeSpaces() throws Exception {
		PrefStore.put("xxt.com.cn.ui.park.ParkPoiName", "体育中心,113.3250,23.1380");
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		ViewPager pager = (ViewPager) home.findViewById(R.id.home_pager);
		((GridView) pager.getChildAt(pager.getChildCount() - 1)).performItemClick(null, 5, 5);
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(Parking.class.getName(), intent.getComponent().getClassName());
		Parking parking = Robolectric.buildActivity(Parking.class, intent).setup().get();

		parking.nearBySearch(null);
		final ListView list = (ListView) parking.findViewById(R.id.parking_result_list);
		ServerRule.waitFor(() -> list != null && list.getCount() == 2);
		assertEquals("体育中心停车场", name(list, 0));
		assertEquals("0", ((Map) list.getAdapter().getItem(0)).get("parkStopSpaceLeft"));
		assertEquals("天河城停车场", name(list, 1));

		parking.ChanggeState(null);
		assertEquals(1, list.getCount());
		assertEquals("天河城停车场", name(list, 0));

		parking.onItemClick(list, null, 0, 0);
		Intent detail = shadowOf(parking).getNextStartedActivity();
		assertEquals("2", detail.getStringExtra("flag"));
		ParkFavorDetial favor = Robolectric.buildActivity(ParkFavorDetial.class, detail).setup().get();
		assertEquals("120", ((TextView) favor.findViewById(R.id.pdl_freecount)).getText().toString());
		final TextView firstHour = (TextView) favor.findViewById(R.id.mall_rate_1);
		ServerRule.waitFor(() -> "首小时".equals(firstHour.getText().toString()));
		assertEquals("10元", ((TextView) favor.findViewById(R.id.mall_detail_3)).getText().toString());
	}

	private static String name(ListView list, int row) {
		return (String) ((Map) list.getAdapter().getItem(row)).get("parkStopName");
	}
}
