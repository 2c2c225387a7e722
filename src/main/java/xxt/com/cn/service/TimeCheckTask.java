package xxt.com.cn.service;

import java.util.Calendar;

import xxt.com.cn.bean.ReminderBean;

/**
 * 每分钟看一次有没有到了时间的提醒：有就让 RefreshTask 去查车辆
 */
class TimeCheckTask implements Runnable {
	/** 提醒的时间之后这么多分钟内一直查车辆 */
	static final int WATCH_MINUTES = 30;
	private static final String[] WEEKDAYS = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
	private final BusRemindService service;

	TimeCheckTask(BusRemindService service) {
		this.service = service;
	}

	/** 提醒在 now 是否该看车辆：今天是它重复的日子（或"仅今天"），且在它的时间之后 WATCH_MINUTES 分钟内 */
	static boolean isDue(ReminderBean remind, Calendar now) {
		String days = remind.getRepeatDays() == null ? "" : remind.getRepeatDays();
		if (!days.equals("仅今天") && !days.contains(WEEKDAYS[now.get(Calendar.DAY_OF_WEEK) - 1]))
			return false;
		String[] hm = remind.getStartTime().split(":");
		int start = Integer.parseInt(hm[0].trim()) * 60 + Integer.parseInt(hm[1].trim());
		int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
		return minute >= start && minute < start + WATCH_MINUTES;
	}

	@Override
	public void run() {
		Calendar now = Calendar.getInstance();
		if (service.database != null) {
			for (ReminderBean remind : service.database.getReminds()) {
				if (isDue(remind, now)) {
					service.handler.removeCallbacks(service.refreshTask);
					service.handler.post(service.refreshTask);
					break;
				}
			}
		}
		service.handler.postDelayed(this, 60000);
	}
}
