package xxt.com.cn.ui.railway;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import xxt.com.cn.R;
import xxt.com.cn.ServerRule;
import xxt.com.cn.basic.BasicTabManager;
import xxt.com.cn.ui.main.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** 铁路: the home grid opens the railway tabs; a train's stops are listed. */
@RunWith(RobolectricTestRunner.class)
public class RailwayTest {
	@Rule
	public final ServerRule server = new ServerRule();

	@Test
	public void trainShowsItsStops() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		ViewPager pager = (ViewPager) home.findViewById(R.id.home_pager);
		((GridView) pager.getChildAt(pager.getChildCount() - 1)).performItemClick(null, 9, 9);
		Intent tabs = shadowOf(home).getNextStartedActivity();
		TabHost host = Robolectric.buildActivity(BasicTabManager.class, tabs).setup().get().getTabHost();
		assertEquals(Railway.class.getName(),
				shadowOf(shadowOf(host).getSpecByTag("车次查询")).getContentAsIntent().getComponent().getClassName());
		host.setCurrentTab(1);
		final Railway railway = Robolectric.buildActivity(Railway.class).setup().get();

		// searching before typing a train number only asks for one
		railway.doTrainSearch(null);
		assertEquals("请输入车次", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(railway).peekNextStartedActivity());

		((EditText) railway.findViewById(R.id.railway_train_input)).setText("g6102");
		railway.doTrainSearch(null);
		ServerRule.waitFor(() -> shadowOf(railway).peekNextStartedActivity() != null);
		RailwayDetail detail = Robolectric.buildActivity(RailwayDetail.class, shadowOf(railway).getNextStartedActivity())
				.setup().get();
		ShadowLooper.idleMainLooper();
		ListAdapter stops = ((ListView) detail.findViewById(R.id.spainquerylist)).getAdapter();
		assertEquals(3, stops.getCount());
		assertEquals("长沙南", ((Map) stops.getItem(1)).get("fromStat"));
		assertEquals("09:20", ((Map) stops.getItem(1)).get("planArriveTime"));
		assertEquals("707公里", ((Map) stops.getItem(1)).get("distance"));
		assertEquals("2小时20分", ((Map) stops.getItem(1)).get("spandTime"));
		assertEquals("广州南", ((TextView) detail.findViewById(R.id.start)).getText().toString());
		assertEquals("武汉", ((TextView) detail.findViewById(R.id.end)).getText().toString());
	}
}
