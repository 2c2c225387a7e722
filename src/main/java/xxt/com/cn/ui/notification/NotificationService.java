/*
 * Runs a started background service that checks for a new notification once a minute and posts it
 * in the status bar. onCreate gets the NotificationManager and a NotificationLocator. Each
 * onStartCommand replaces the RefreshTask on one shared Timer. showNotification reads title,
 * content, url and id from the shared source field, so source must be set before it runs. The id
 * of the last notification shown is kept in PrefStore, so nothing is shown twice across runs.
 */
package xxt.com.cn.ui.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

import xxt.com.cn.basic.storage.PrefStore;
import xxt.com.cn.task.NotificationLocator;
import xxt.com.cn.task.model.NotificationSource;
import xxt.com.cn.ui.Logger;

public class NotificationService extends Service {
	private RefreshTask refreshTask;
	Logger logger = new Logger("[" + getClass().getSimpleName() + "]");
	NotificationManager notificationManager;
	NotificationLocator locator;
	Timer timer = new Timer();
	Handler handler = new Handler();
	NotificationSource source;

	// Posts the fetched notification only when its id is newer than the last one shown
	static void showNotification(NotificationService service) {
		Notification notification = new Notification();
		String title = service.source.getTitle();
		String content = service.source.getContent();
		String url = service.source.getUrl();
		int lastId = PrefStore.getInt("xxt.com.cn.ui.NotificationId", 0);
		// Integer.valueOf throws NumberFormatException if the source id is not a plain integer,
		// and then nothing is stored or shown.
		int id = Integer.valueOf(service.source.getId());
		if (id > lastId) {
			// The id is saved before the title is checked, so an entry with an empty title still
			// moves the last id forward and is never shown later.
			PrefStore.put("xxt.com.cn.ui.NotificationId", String.valueOf(id));
			if (!"".equals(title)) {
				notification.icon = 2130837713;
				notification.flags |= 0x10;
				notification.defaults |= 1;
				notification.tickerText = title;
				notification.when = System.currentTimeMillis();
				RemoteViews views = new RemoteViews(service.getPackageName(), 2130903166);
				views.setTextViewText(2131099737, title);
				views.setTextViewText(2131100209, content);
				Date date = new Date();
				// H:mm gives 24-hour time without a leading zero on the hour, for example 9:05 or
				// 21:05.
				SimpleDateFormat format = new SimpleDateFormat("H:mm");
				format.format(date);
				views.setTextViewText(2131100208, format.format(date));
				notification.contentView = views;
				// When the url is empty, no contentIntent is set, so tapping the notification
				// opens nothing.
				if (!"".equals(url)) {
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					intent.setData(Uri.parse(url));
					notification.contentIntent = PendingIntent.getActivity(service, 0, intent, 0);
				}
				// The source id doubles as the notification id, so each new id gets its own
				// status-bar entry instead of replacing the earlier one.
				service.notificationManager.notify(id, notification);
			}
		}
	}

	@Override
	public IBinder onBind(Intent arg0) {
		// Returning null means clients can start the service but cannot bind to it.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		this.notificationManager = (NotificationManager) this
				.getSystemService(Service.NOTIFICATION_SERVICE);
		this.locator = new NotificationLocator();
	}

	public int onStartCommand(Intent intent, int flags, int startId) {
		// Cancelling the previous task before scheduling a new one keeps a single refresh task on
		// the timer, however often the service is started.
		if (this.refreshTask != null)
			this.refreshTask.cancel();
		this.refreshTask = new RefreshTask(this);
		// The first run is immediate, then it repeats every 60000 ms, which is one minute.
		timer.schedule(this.refreshTask, 0L, 60000L);
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		// A cancelled java.util.Timer cannot schedule again, so the service must be recreated
		// before it can refresh.
		timer.cancel();
		super.onDestroy();
	}

}
