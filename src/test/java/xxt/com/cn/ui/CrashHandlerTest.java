package xxt.com.cn.ui;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import xxt.com.cn.basic.storage.PrefStore;
import xxt.com.cn.ui.main.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An uncaught exception restarts the app through CrashHandler, which goes home offline. */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

	@Test
	public void crashRestartsThroughCrashHandlerToHome() {
		Application app = RuntimeEnvironment.getApplication();
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
				new IllegalStateException("boom"));
		Intent restart = shadowOf(app).getNextStartedActivity();
		assertEquals(CrashHandler.class.getName(), restart.getComponent().getClassName());
		assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		// a key saved by an earlier start lets it set up the default map position offline
		PrefStore.put("xxt.com.cn.service.CryptKey", "0123456789abcdef");
		CrashHandler handler = Robolectric.buildActivity(CrashHandler.class, restart).setup().get();
		assertEquals(HomeActivity.class.getName(),
				shadowOf(handler).getNextStartedActivity().getComponent().getClassName());
		assertEquals("23129110;113264385", PrefStore.get("xxt.com.cn.basic.LastGps"));
		assertEquals("0123456789abcdef", AppInitializer.getCryptKey());
	}
}
