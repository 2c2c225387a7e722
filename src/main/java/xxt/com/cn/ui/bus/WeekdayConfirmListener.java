package xxt.com.cn.ui.bus;

import android.content.DialogInterface;

/**
 * 确定重复的日子：以逗号连起勾选的各天；一天都没选时为"仅今天"
 */
class WeekdayConfirmListener implements DialogInterface.OnClickListener {
	private final BusAlarmClock clock;

	WeekdayConfirmListener(BusAlarmClock clock) {
		this.clock = clock;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		StringBuilder days = new StringBuilder();
		for (int i = 0; i < clock.weekdayNames.length; i++)
			if (clock.weekdaySelected[i])
				days.append(days.length() == 0 ? "" : ",").append(clock.weekdayNames[i]);
		clock.repeatDays = days.length() == 0 ? "仅今天" : days.toString();
		clock.everydayFlag = days.length() == 0 ? "1" : "0";
		clock.repeatEdit.setText(clock.repeatDays);
	}
}
