package xxt.com.cn.ui.yearpass;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import xxt.com.cn.R;
import xxt.com.cn.ServerRule;
import xxt.com.cn.ui.main.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 年票: the home grid opens the year-pass grid; a car's payments by plate; the site list loads more on scrolling. */
@RunWith(RobolectricTestRunner.class)
public class YearPassTest {
	@Rule
	public final ServerRule server = new ServerRule();

	private TicketMainActivity openMain() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		ViewPager pager = (ViewPager) home.findViewById(R.id.home_pager);
		((GridView) pager.getChildAt(0)).performItemClick(null, 5, 5);
		return Robolectric.buildActivity(TicketMainActivity.class, shadowOf(home).getNextStartedActivity()).setup()
				.get();
	}

	@Test
	public void paymentsFoundByPlate() throws Exception {
		TicketMainActivity main = openMain();
		((GridView) main.findViewById(R.id.ticketMainGrid)).performItemClick(null, 0, 0);
		final YearPass pass = Robolectric.buildActivity(YearPass.class, shadowOf(main).getNextStartedActivity())
				.setup().get();
		EditText plate = (EditText) pass.findViewById(R.id.carId);
		pass.colorDialog.show();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals("蓝", pass.colorEdit.getText().toString());

		plate.setText("粤A1");
		pass.queryYearPassInfo(null);
		assertEquals("车牌号码格式不正确", ShadowToast.getTextOfLatestToast());

		plate.setText("粤A12345");
		pass.queryYearPassInfo(null);
		final LinearLayout records = (LinearLayout) pass.findViewById(R.id.yearpass_card_list);
		ServerRule.waitFor(() -> records.getChildCount() > 0);
		assertEquals(3, records.getChildCount());
		TextView info = (TextView) pass.findViewById(R.id.yearpass_card_result_text);
		assertTrue(info.getText().toString().startsWith("粤A12345（蓝牌 小型汽车）："));
		LinearLayout first = (LinearLayout) records.getChildAt(0);
		assertEquals("缴费年度：2024", ((TextView) first.getChildAt(2)).getText().toString());
		assertEquals("缴费金额：980元", ((TextView) first.getChildAt(3)).getText().toString());
	}

	@Test
	public void siteListLoadsMoreAtTheEnd() throws Exception {
		TicketMainActivity main = openMain();
		((GridView) main.findViewById(R.id.ticketMainGrid)).performItemClick(null, 1, 1);
		final TicketSiteListActivity sites = Robolectric.buildActivity(TicketSiteListActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		ServerRule.waitFor(() -> sites.adapter.getGroupCount() > 0);
		assertEquals(10, sites.adapter.getGroupCount());
		assertEquals(View.VISIBLE, sites.listView.footView.getVisibility());

		sites.listView.setSelection(sites.listView.getCount() - 1);
		ShadowLooper.idleMainLooper();
		shadowOf(sites.listView).getOnScrollListener().onScrollStateChanged(sites.listView,
				AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		ServerRule.waitFor(() -> sites.adapter.getGroupCount() > 10);
		assertEquals(13, sites.adapter.getGroupCount());
		assertEquals("芳村年票代办点", ((Map) sites.adapter.getGroup(12)).get("name"));
		assertEquals(View.GONE, sites.listView.footView.getVisibility());
	}
}
