package xxt.com.cn.ui.postaldelivery;

import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import xxt.com.cn.R;
import xxt.com.cn.ServerRule;
import xxt.com.cn.ui.main.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 邮政: the home grid opens the postal grid; a parcel's track is found by company and number. */
@RunWith(RobolectricTestRunner.class)
public class PostalTest {
	@Rule
	public final ServerRule server = new ServerRule();

	@Test
	public void parcelTrackedByNumber() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		ViewPager pager = (ViewPager) home.findViewById(R.id.home_pager);
		((GridView) pager.getChildAt(0)).performItemClick(null, 4, 4);
		PostalDelivery postal = Robolectric.buildActivity(PostalDelivery.class, shadowOf(home).getNextStartedActivity())
				.setup().get();
		((GridView) postal.findViewById(R.id.gridList)).performItemClick(null, 0, 0);
		final ExpressActivity express = Robolectric.buildActivity(ExpressActivity.class,
				shadowOf(postal).getNextStartedActivity()).setup().get();
		final Spinner companies = (Spinner) express.findViewById(R.id.expressSpinner);
		ServerRule.waitFor(() -> companies.getAdapter() != null && express.expressCompany != null);
		assertEquals("邮政EMS", companies.getSelectedItem());
		EditText number = (EditText) express.findViewById(R.id.expressNumberInput);

		number.setText("EA999999999CN");
		express.searchExpressClick(null);
		ServerRule.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "没有找到该单号的信息".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));

		number.setText(" ea100200300cn ");
		express.searchExpressClick(null);
		final ListView tracks = (ListView) express.findViewById(R.id.expressInfo);
		ServerRule.waitFor(() -> tracks.getAdapter() != null && tracks.getAdapter().getCount() > 0);
		assertEquals(4, tracks.getAdapter().getCount());
		Map latest = (Map) tracks.getAdapter().getItem(0);
		assertEquals("2026-03-03 23:30", latest.get("time"));
		assertEquals("北京朝阳投递部 已妥投", latest.get("context"));
		assertEquals("广州天河营业部 已收寄", ((Map) tracks.getAdapter().getItem(3)).get("context"));
	}

	@Test
	public void outletsOfAnAreaLoadMore() throws Exception {
		final PostalOutlets outlets = Robolectric.buildActivity(PostalOutlets.class).setup().get();
		ServerRule.waitFor(() -> outlets.areaNames.length > 0);
		assertEquals("天河区", outlets.selectedArea);
		outlets.postOutletsSearch(null);
		final PostalOutletsInfo info = Robolectric.buildActivity(PostalOutletsInfo.class,
				shadowOf(outlets).getNextStartedActivity()).setup().get();
		final TextView count = (TextView) info.findViewById(R.id.recordCount);
		ServerRule.waitFor(() -> count.getText().length() > 0);
		assertEquals("10条记录", count.getText().toString());
		Button more = (Button) info.findViewById(R.id.load_more_button);
		more.performClick();
		ServerRule.waitFor(() -> "12条记录".equals(count.getText().toString()));
		ListView list = (ListView) info.findViewById(R.id.outletsInfoList);
		assertEquals("龙口西路邮政所", ((Map) list.getAdapter().getItem(10)).get("name"));
		assertEquals(android.view.View.GONE, more.getVisibility());
	}
}
