package xxt.com.cn.ui.bus;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.tencent.weibo.webview.OAuthV2AuthorizeWebView;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

import weiboserver.WeiboServer;

import xxt.com.cn.R;
import xxt.com.cn.ServerRule;
import xxt.com.cn.ui.MapRouteLine;
import xxt.com.cn.ui.share.ShareByWeibo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Real-time bus from its query tabs against the server replacement, at 08:05 on its clock. */
@RunWith(RobolectricTestRunner.class)
public class RealtimeBusTest {
	@Rule
	public final ServerRule server = new ServerRule();

	static RealBusMain openMain() {
		System.setProperty("oldserver.clock", "08:05");
		return Robolectric.buildActivity(RealBusMain.class).setup().get();
	}

	static String row(ListView list, int position, String key) {
		return String.valueOf(((HashMap) list.getAdapter().getItem(position)).get(key));
	}

	/** Searches a line by name in the line tab and taps the first result: what that opens */
	static Intent tapLine(RealBusMain main, String name) throws Exception {
		final ListView lines = (ListView) main.findViewById(R.id.line_listview);
		((EditText) main.findViewById(R.id.line_relativelayout).findViewById(R.id.query_input)).setText(name);
		main.submitLine(null);
		ServerRule.waitFor(() -> lines.getCount() > 0 && !"查询历史".equals(row(lines, 0, "detail")));
		lines.performItemClick(null, 0, 0);
		return shadowOf(main).getNextStartedActivity();
	}

	/** Searches a line by name in the line tab and opens the first result */
	static RealtimeBusLine openLine(RealBusMain main, String name) throws Exception {
		final RealtimeBusLine line = Robolectric.buildActivity(RealtimeBusLine.class, tapLine(main, name)).setup().get();
		ServerRule.waitFor(() -> line.hasUpData && line.hasDownData);
		return line;
	}

	@Test
	public void lineSearchedByNameShowsItsStopsBothWaysWithLiveBuses() throws Exception {
		RealBusMain main = openMain();
		((EditText) main.findViewById(R.id.line_relativelayout).findViewById(R.id.query_input)).setText("99路");
		main.submitLine(null);
		ServerRule.waitFor(() -> "没有找到相关的线路".equals(ShadowToast.getTextOfLatestToast()));

		RealtimeBusLine line = openLine(main, "b1");
		ListView stops = (ListView) line.findViewById(R.id.ListView01);
		assertEquals("B1", ((TextView) line.findViewById(R.id.title_info)).getText().toString());
		assertEquals(6, stops.getCount());
		assertEquals("员村", row(stops, 0, "station"));
		// buses left 員村 at 07:52 and 08:00, three minutes a stop: on their way to the 3rd and 6th stops
		assertEquals("即将到站", row(stops, 2, "bus"));
		assertEquals("即将到站", row(stops, 5, "bus"));
		assertTrue(((TextView) line.findViewById(R.id.schedule_info)).getText().toString().contains("终点站：广州东站"));

		line.switchLine(null);
		assertEquals("广州东站", row(stops, 0, "station"));
		assertEquals("1", line.lineDirection);
		assertTrue(((TextView) line.findViewById(R.id.schedule_info)).getText().toString().contains("终点站：员村"));
	}

	/** 到站提醒 tapped on a line from the line tab (no direction given) before the server has answered */
	@Test
	public void alarmBeforeTheLineHasComeAsksToWait() throws Exception {
		// the screen is up, its looper not yet run: the line's answer waits there
		RealtimeBusLine line = Robolectric.buildActivity(RealtimeBusLine.class, tapLine(openMain(), "B1"))
				.create().start().resume().get();
		ServerRule.tap(line, "到站提醒");
		assertEquals("正在查询中，请稍等...", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(line).getNextStartedActivity());
		assertFalse(line.isFinishing());
	}

	@Test
	public void lineSharedShowsItsScreenAndTextAndIsPostedOnTencentWeibo() throws Exception {
		RealtimeBusLine line = openLine(openMain(), "B1");
		ServerRule.tap(line, "分享");
		ShareByWeibo share = Robolectric.buildActivity(ShareByWeibo.class, shadowOf(line).getNextStartedActivity())
				.setup().get();
		assertFalse(share.isFinishing());
		BitmapDrawable picture = (BitmapDrawable) share.findViewById(R.id.share_by_weibo_horizon_view).getBackground();
		assertEquals(line.getWindow().getDecorView().getHeight(), picture.getBitmap().getHeight());
		assertEquals("分享[B1]实时公交线路信息\n始发站：员村\n终点站：广州东站\n---沃·行讯通",
				((EditText) share.findViewById(R.id.share_by_weibo_content)).getText().toString());

		EditText content = (EditText) share.findViewById(R.id.share_by_weibo_content);
		content.setText(" ");
		ServerRule.tap(share, "分享");
		assertEquals("提示信息：请输入分享的内容!", ShadowToast.getTextOfLatestToast());

		// the card is mounted, the sign-in page hands back its signed-in OAuthV2
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		content.setText("B1到岗顶了");
		ServerRule.tap(share, "分享");
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent authorize = shadowOf(share).getNextStartedActivityForResult().intent;
		OAuthV2AuthorizeWebView page = Robolectric.buildActivity(OAuthV2AuthorizeWebView.class, authorize).setup().get();
		shadowOf(share).receiveResult(authorize, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
		ServerRule.waitFor(share::isFinishing);
		assertEquals("提示信息：分享成功", ShadowToast.getTextOfLatestToast());
		WeiboServer.Post post = WeiboServer.posts().get(0);
		assertEquals("B1到岗顶了", post.text);
		assertArrayEquals(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "xxt/share.jpg").toPath()), post.picture);
	}

	@Test
	public void stationShowsTheLinesThroughIt() throws Exception {
		RealtimeBusLine line = openLine(openMain(), "B1");
		((ListView) line.findViewById(R.id.ListView01)).performItemClick(null, 2, 2);
		final RealtimeBusStation station = Robolectric.buildActivity(RealtimeBusStation.class,
				shadowOf(line).getNextStartedActivity()).setup().get();
		final ListView lines = (ListView) station.findViewById(R.id.station_bus_list);
		ServerRule.waitFor(() -> lines.getCount() > 0);
		assertEquals("岗顶", ((TextView) station.findViewById(R.id.TextView02)).getText().toString());
		assertEquals(4, lines.getCount());
		assertEquals("B1", row(lines, 0, "name"));
		assertEquals("开往 广州东站", row(lines, 0, "detail"));
		assertEquals("还有1站", row(lines, 0, "runtime"));
		assertEquals("65路", row(lines, 2, "name"));

		lines.performItemClick(null, 1, 1);
		Intent opened = shadowOf(station).getNextStartedActivity();
		assertEquals("B1", opened.getStringExtra("LineName"));
		assertEquals("1", opened.getStringExtra("lineDirection"));
	}

	@Test
	public void transferBetweenTwoPointsListsPlansAndOneOpensOnTheMap() throws Exception {
		RealBusMain main = openMain();
		main.lineRightClick(null);
		View panel = main.findViewById(R.id.transfer_reativelayout);
		EditText start = (EditText) panel.findViewById(R.id.transfer_start_input);
		EditText end = (EditText) panel.findViewById(R.id.transfer_end_input);
		start.setText("员村");
		main.submitTransfer(null);
		assertEquals("请输入起点和终点", ShadowToast.getTextOfLatestToast());

		end.setText("广州塔");
		main.submitTransfer(null);
		final ListView list = (ListView) main.findViewById(R.id.transfer_datalist);
		ServerRule.waitFor(() -> list.getCount() == 1 && "员村".equals(row(list, 0, "name")));
		list.performItemClick(null, 0, 0);
		ServerRule.waitFor(() -> list.getCount() == 1 && "广州塔".equals(row(list, 0, "name")));
		list.performItemClick(null, 0, 0);
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals("113.3690", opened.getStringExtra("startX"));

		final RealtimeBusTransfer transfer = Robolectric.buildActivity(RealtimeBusTransfer.class, opened).setup().get();
		final ListView plans = (ListView) transfer.findViewById(R.id.buslist_realtimesg);
		ServerRule.waitFor(() -> plans.getCount() > 0);
		assertEquals("B1 → 18路", row(plans, 0, "description"));
		plans.performItemClick(null, 0, 0);

		TransferDetail detail = Robolectric.buildActivity(TransferDetail.class,
				shadowOf(transfer).getNextStartedActivity()).setup().get();
		assertEquals("1. 从员村乘坐B1,经过4站,在体育中心下车。\n2. 从体育中心乘坐18路,经过4站,在广州塔下车。",
				((TextView) detail.findViewById(R.id.stations_transferdetail)).getText().toString());
		detail.viewmapClick(null);
		MapRouteLine map = Robolectric.buildActivity(MapRouteLine.class,
				shadowOf(detail).getNextStartedActivity()).setup().get();
		assertEquals(10, map.mapManager.routeOverlay.routePoints.size());
		// the first ride starts at 员村 (23.125 N, 113.369 E) and the second ends at 广州塔
		assertEquals(23125000, map.mapManager.routeOverlay.startPoints.get(0).getLatitudeE6());
		assertEquals(113369000, map.mapManager.routeOverlay.startPoints.get(0).getLongitudeE6());
		assertEquals(23106000, map.mapManager.routeOverlay.endPoints.get(1).getLatitudeE6());
		assertEquals(23125000, map.mapManager.mapView.getCenter().getLatitudeE6());
	}
}
