package xxt.com.cn.ui.park;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import xxt.com.cn.R;
import xxt.com.cn.ServerRule;
import xxt.com.cn.service.MessagePark;
import xxt.com.cn.ui.main.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static xxt.com.cn.ServerRule.tap;

/** 停车: the home grid opens the parking map; the parks within 1000 m of a typed place, then only those with free spaces, then one's fee table; the parking timer. */
@RunWith(RobolectricTestRunner.class)
public class ParkingTest {
	@Rule
	public final ServerRule server = new ServerRule();

	@Test
	public void parksNearTypedPlaceWithFreeSpaces() throws Exception {
		Parking parking = open();
		// no location fix: 附近 with the box empty asks to wait, each time it is pressed
		parking.findViewById(R.id.parking_near_button).performClick();
		parking.findViewById(R.id.parking_near_button).performClick();
		assertEquals("正在获取当前位置，请稍等...", ShadowToast.getTextOfLatestToast());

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
		ActivityController<ParkFavorDetial> shown = Robolectric.buildActivity(ParkFavorDetial.class, detail).setup();
		ParkFavorDetial favor = shown.get();
		assertEquals("120", ((TextView) favor.findViewById(R.id.pdl_freecount)).getText().toString());
		final TextView firstHour = (TextView) favor.findViewById(R.id.mall_rate_1);
		ServerRule.waitFor(() -> "首小时".equals(firstHour.getText().toString()));
		assertEquals("10元", ((TextView) favor.findViewById(R.id.mall_detail_3)).getText().toString());

		// 去这里 covers the detail with the route; back on the detail, 收藏 keeps the park
		favor.findViewById(R.id.pdl_way).performClick();
		assertEquals(ParkingRoute.class.getName(), shadowOf(favor).getNextStartedActivity().getComponent().getClassName());
		shown.pause().stop().restart().start().resume();
		favor.findViewById(R.id.pdl_favor_icon).performClick();
		assertEquals("新增收藏记录", ShadowToast.getTextOfLatestToast());
		assertEquals("天河路", open().searchBox.getText().toString());
	}

	/** 停车计时: a minute on the wheels counts down, and the alarm rings through AlarmReceiver. */
	@Test
	public void parkingTimerRings() throws Exception {
		ShadowAlarmManager.setAutoSchedule(true);
		Parking parking = open();
		parking.findViewById(R.id.parking_remind).performClick();
		Intent intent = shadowOf(parking).getNextStartedActivity();
		assertEquals(MessagePark.class.getName(), intent.getComponent().getClassName());
		MessagePark park = Robolectric.buildActivity(MessagePark.class, intent).setup().get();
		tap(park, "开始计时");
		assertEquals("请选择停车时长", ShadowToast.getTextOfLatestToast());
		View minute = park.findViewById(R.id.minute);
		tap(minute, 1, 1);
		assertEquals("01 分钟", ((TextView) minute).getText().toString());
		tap(park, "开始计时");
		final TextView seconds = (TextView) park.findViewById(R.id.txtSecond);
		ServerRule.waitFor(() -> seconds.getText().length() > 0);
		assertEquals("00", ((TextView) park.findViewById(R.id.txtMinute)).getText().toString());

		ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
		NotificationManager notices = (NotificationManager) park.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification rung = shadowOf(notices).getNotification(838);
		assertEquals("您好，停车时间已到！", rung.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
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
