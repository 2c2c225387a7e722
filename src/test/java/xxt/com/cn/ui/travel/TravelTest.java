package xxt.com.cn.ui.travel;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import xxt.com.cn.R;
import xxt.com.cn.ServerRule;
import xxt.com.cn.basic.MapPickHelper;
import xxt.com.cn.basic.storage.PrefStore;
import xxt.com.cn.ui.main.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 自驾出行: the home grid opens the travel map; a drive from a saved start to a picked end. */
@RunWith(RobolectricTestRunner.class)
public class TravelTest {
	@Rule
	public final ServerRule server = new ServerRule();

	@Test
	public void driveRouteBetweenTwoPlaces() throws Exception {
		PrefStore.put("xxt.com.cn.ui.travel.TravelA", "天河体育中心,113.3245,23.1375");
		MapPickHelper.saveHistory("北京路", "越秀区", "113.2700", "23.1250");
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		ViewPager pager = (ViewPager) home.findViewById(R.id.home_pager);
		((GridView) pager.getChildAt(pager.getChildCount() - 1)).performItemClick(null, 6, 6);
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(Travel.class.getName(), intent.getComponent().getClassName());
		Travel travel = Robolectric.buildActivity(Travel.class, intent).setup().get();

		travel.getRoute(null);
		assertEquals("提示信息：查询无该终点,请重新输入终点", ShadowToast.getTextOfLatestToast());

		travel.endSelect(null);
		AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(choice).clickOnItem(1);
		((ListView) travel.stationHelper.getResultView()).performItemClick(null, 0, 0);
		assertEquals("北京路", travel.endText.getText().toString());
		travel.getRoute(null);
		Intent schemeIntent = shadowOf(travel).getNextStartedActivity();
		final TravelScheme scheme = Robolectric.buildActivity(TravelScheme.class, schemeIntent).setup().get();
		final TextView time = (TextView) scheme.findViewById(R.id.result1);
		ServerRule.waitFor(() -> time.getText().length() > 0);
		assertEquals("10分钟 / 7.0公里", time.getText().toString());

		scheme.timeDetail(null);
		TravelRoute route = Robolectric.buildActivity(TravelRoute.class, shadowOf(scheme).getNextStartedActivity())
				.setup().get();
		ListView steps = (ListView) route.findViewById(R.id.stepListXXT);
		assertEquals(4, steps.getAdapter().getCount());
		assertEquals("从起点,进入黄埔大道,向西行驶5573米", ((Map) steps.getAdapter().getItem(1)).get("content"));
		assertEquals("右转,进入广州大道,向南行驶1390米,到达终点", ((Map) steps.getAdapter().getItem(2)).get("content"));
	}
}
