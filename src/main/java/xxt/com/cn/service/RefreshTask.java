package xxt.com.cn.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import java.util.Calendar;
import java.util.HashMap;

import xxt.com.cn.R;
import xxt.com.cn.bean.ReminderBean;
import xxt.com.cn.query.LineQuery2;

/**
 * 查到了时间的各提醒的车辆：下一班车离提醒的站不超过提前的站数时发出通知（每个提醒一条，编号为提醒的编号）
 */
class RefreshTask implements Runnable {
	private final BusRemindService service;

	RefreshTask(BusRemindService service) {
		this.service = service;
	}

	@Override
	public void run() {
		if (service.database == null)
			return;
		Calendar now = Calendar.getInstance();
		for (ReminderBean remind : service.database.getReminds()) {
			if (!TimeCheckTask.isDue(remind, now))
				continue;
			LineQuery2 query = new LineQuery2(service);
			query.setStationName(remind.getStationName());
			if (query.load() != 1)
				continue;
			for (HashMap<String, Object> line : query.getLines()) {
				if (!line.get("name").equals(remind.getLineName())
						|| !line.get("linedirection").equals(remind.getLineDirection()))
					continue;
				String runtime = (String) line.get("runtime");
				int away = runtime.startsWith("还有") ? Integer.parseInt(runtime.replaceAll("\\D", "")) : runtime
						.equals("车辆已到站") ? 0 : Integer.MAX_VALUE;
				if (away <= Integer.parseInt(remind.getStationsAhead()))
					notify(remind, runtime);
			}
		}
	}

	private void notify(ReminderBean remind, String runtime) {
		Notification notification = new Notification.Builder(service).setSmallIcon(R.drawable.notification_icon)
				.setContentTitle(remind.getLineName() + " 到站提醒")
				.setContentText(remind.getStationName() + "：" + runtime).setAutoCancel(true).build();
		((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).notify(remind.getId(),
				notification);
	}
}
