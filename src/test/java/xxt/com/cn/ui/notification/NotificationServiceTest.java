package xxt.com.cn.ui.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

import xxt.com.cn.ServerRule;
import xxt.com.cn.basic.storage.PrefStore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The notice service shows the server's newest notice once, under its id. */
@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {
	@Rule
	public final ServerRule server = new ServerRule();

	@Test
	public void newestNoticeIsShownOnce() throws Exception {
		PrefStore.put("xxt.com.cn.ui.NotificationId", "12");
		final ShadowNotificationManager notifications = shadowOf((NotificationManager) RuntimeEnvironment
				.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
		ServiceController<NotificationService> controller = Robolectric.buildService(NotificationService.class)
				.create().startCommand(0, 1);
		ServerRule.waitFor(() -> notifications.size() == 1);
		Notification shown = notifications.getNotification(13);
		assertEquals("地铁五号线延长运营", shown.tickerText.toString());
		assertEquals("13", PrefStore.get("xxt.com.cn.ui.NotificationId"));

		// a second round finds nothing newer than the stored id and posts nothing
		new RefreshTask(controller.get()).run();
		Thread.sleep(200);
		org.robolectric.shadows.ShadowLooper.idleMainLooper();
		assertEquals(1, notifications.size());
		controller.get().timer.cancel();
	}
}
