package xxt.com.cn.ui.travel;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import xxt.com.cn.R;
import xxt.com.cn.ServerRule;
import xxt.com.cn.ui.main.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static xxt.com.cn.ServerRule.tap;

/** 自驾出行: the home grid opens the travel map; a typed start and a map-tapped end give a drive and a bus scheme. */
@RunWith(RobolectricTestRunner.class)
public class TravelTest {
	@Rule
	public final ServerRule server = new ServerRule();

	@Test
	public void driveAndBusFromTypedStartToTappedEnd() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		ViewPager pager = (ViewPager) home.findViewById(R.id.home_pager);
		((GridView) pager.getChildAt(pager.getChildCount() - 1)).performItemClick(null, 6, 6);
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(Travel.class.getName(), intent.getComponent().getClassName());
		Travel travel = Robolectric.buildActivity(Travel.class, intent).setup().get();

		tap(travel.startText, 1, 1);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		((EditText) travel.stationHelper.getInputView()).setText("天河城");
		ListView places = (ListView) travel.stationHelper.getResultView();
		assertEquals("天河城", places.getAdapter().getItem(0));
		places.performItemClick(null, 0, 0);
		assertEquals("天河城", travel.startText.getText().toString());
		tap(travel, "查询");
		assertEquals("提示信息：查询无该终点,请重新输入终点", ShadowToast.getTextOfLatestToast());

		tap(travel.endText, 1, 1);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		View map = travel.findViewById(R.id.map);
		tap(map, map.getWidth() / 2f + 20, map.getHeight() / 2f);
		assertEquals("地图上的点", travel.endText.getText().toString());
		tap(travel, "查询");
		Intent schemeIntent = shadowOf(travel).getNextStartedActivity();
		assertEquals("113.271251", schemeIntent.getStringExtra("endX"));
		assertEquals("23.12911", schemeIntent.getStringExtra("endY"));
		TravelScheme scheme = Robolectric.buildActivity(TravelScheme.class, schemeIntent).setup().get();
		final TextView time = (TextView) scheme.findViewById(R.id.result1);
		ServerRule.waitFor(() -> time.getText().length() > 0);
		assertEquals("9分钟 / 5.8公里", time.getText().toString());
		time.performClick();
		TravelRoute route = Robolectric.buildActivity(TravelRoute.class, shadowOf(scheme).getNextStartedActivity())
				.setup().get();
		ListView steps = (ListView) route.findViewById(R.id.stepListXXT);
		assertEquals("从起点,进入黄埔大道,向西行驶5271米", ((Map) steps.getAdapter().getItem(1)).get("content"));

		tap(scheme, "公交方案");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		TravelSchemeBus bus = Robolectric.buildActivity(TravelSchemeBus.class, shadowOf(scheme).getNextStartedActivity())
				.setup().get();
		final ListView plans = (ListView) bus.findViewById(R.id.firstVisibleRow);
		ServerRule.waitFor(() -> plans.getAdapter() != null && plans.getAdapter().getCount() > 0);
		assertEquals("65路", ((Map) plans.getAdapter().getItem(0)).get("description"));
	}
}
