package xxt.com.cn.ui.driving;

import android.view.View;

import java.util.Calendar;

/**
 * 上一个月：日历翻到上一个月，清除所选的日子
 */
class PrevMonthClickListener implements View.OnClickListener {
	private final TraineeOrderOnline online;
	private final int step;

	PrevMonthClickListener(TraineeOrderOnline online) {
		this(online, -1);
	}

	PrevMonthClickListener(TraineeOrderOnline online, int step) {
		this.online = online;
		this.step = step;
	}

	static void resetSelection(TraineeOrderOnline online) {
		online.selectedCell = null;
		online.selectedGroup = null;
		TraineeOrderOnline.clearResults(online);
	}

	@Override
	public void onClick(View v) {
		TraineeOrderOnline.today.set(online.displayYear, online.displayMonth, 1);
		TraineeOrderOnline.today.add(Calendar.MONTH, step);
		online.moveToWeekStart();
		resetSelection(online);
		TraineeOrderOnline.refreshCalendar(online, BranchSelectedListener.shownGroups(online));
	}
}
