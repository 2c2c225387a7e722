package xxt.com.cn;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import oldserver.OldServer;
import xxt.com.cn.basic.storage.PrefStore;

import static org.junit.Assert.assertTrue;

/** Starts the older app's server replacement on a free port and points the app's setting at it. */
public class ServerRule extends ExternalResource {
	private OldServer server;

	@Override
	protected void before() throws Exception {
		server = OldServer.start(0);
		PrefStore.put("xxt.com.cn.service.ServerUrl", server.getUrl());
	}

	@Override
	protected void after() {
		server.stop();
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
	}

	/** A finger put down and lifted at (x, y) of the view */
	public static void tap(View view, float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** Taps the first view of the screen that shows the text and takes the tap */
	public static void tap(Activity screen, String text) {
		ArrayList<View> views = new ArrayList<View>();
		screen.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
		for (View view : views)
			if (view.performClick())
				return;
	}
}
