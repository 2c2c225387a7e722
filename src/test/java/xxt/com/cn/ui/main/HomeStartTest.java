package xxt.com.cn.ui.main;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import xxt.com.cn.R;
import xxt.com.cn.ServerRule;
import xxt.com.cn.basic.storage.FunctionItem;
import xxt.com.cn.basic.storage.PrefStore;
import xxt.com.cn.ui.welcome.SplashActivity;
import xxt.com.cn.ui.welcome.Welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older app's start: the splash, then Welcome logs in to the server and opens HomeActivity with its grid. */
@RunWith(RobolectricTestRunner.class)
public class HomeStartTest {
	@Rule
	public final ServerRule server = new ServerRule();

	@Test
	public void splashThenWelcomeLogsInAndHomeShowsTheGrid() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		ShadowLooper.idleMainLooper();
		assertTrue(splash.isFinishing());
		final Welcome welcome = Robolectric.buildActivity(Welcome.class, shadowOf(splash).getNextStartedActivity())
				.setup().get();
		ServerRule.waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
		Intent next = shadowOf(welcome).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getBooleanExtra("showDialog", false));
		assertEquals("24~31℃", PrefStore.get("xxt.com.cn.ui.WeatherTemp"));

		final HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
		ViewPager pager = (ViewPager) home.findViewById(R.id.home_pager);
		assertEquals(2, pager.getAdapter().getCount());
		// both pages are attached: 12 functions on the first, the other 8 on the second
		List<String> names = new ArrayList<String>();
		for (int page = pager.getChildCount() - 1; page >= 0; page--) {
			GridView grid = (GridView) pager.getChildAt(page);
			for (int i = 0; i < grid.getAdapter().getCount(); i++)
				names.add(((FunctionItem) grid.getAdapter().getItem(i)).getName());
		}
		assertEquals(20, names.size());
		assertEquals("实时公交", names.get(0));
		assertEquals("年票", names.get(17));
		final TextView marquee = (TextView) home.findViewById(R.id.congestionInfo);
		ServerRule.waitFor(() -> marquee.getText().toString().contains("中心区"));
	}

	@Test
	public void unreachableServerStillGoesHomeAndForgetsTheWeather() throws Exception {
		PrefStore.put("xxt.com.cn.service.ServerUrl", "http://127.0.0.1:1/");
		PrefStore.put("xxt.com.cn.ui.WeatherTemp", "24~31℃");
		final Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
		ServerRule.waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
		assertEquals(HomeActivity.class.getName(),
				shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
		assertEquals("", PrefStore.get("xxt.com.cn.ui.WeatherTemp"));
	}

	@Test
	public void gridItemOpensItsScreenWithItsExtra() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		ViewPager pager = (ViewPager) home.findViewById(R.id.home_pager);
		GridView firstPage = (GridView) pager.getChildAt(pager.getChildCount() - 1);
		// the ninth function, 航班, opens the tab host on its airport tabs
		firstPage.performItemClick(null, 8, 8);
		Intent opened = shadowOf(home).getNextStartedActivity();
		assertEquals("xxt.com.cn.basic.BasicTabManager", opened.getComponent().getClassName());
		assertEquals("20", opened.getStringExtra("flag"));
	}

	@Test
	public void backAsksAndThenLeavesTheApp() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("确定要退出程序吗？", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(home.isFinishing());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
