package xxt.com.cn.ui.driving;

import java.util.List;

/**
 * 点了一天：选中它，列出当天的课
 */
class OrderDayClickListener implements DayClickListener {
	private final TraineeOrderOnline online;

	OrderDayClickListener(TraineeOrderOnline online) {
		this.online = online;
	}

	@Override
	public void onDayClick(DayCell cell) {
		List groups = BranchSelectedListener.shownGroups(online);
		online.selectedCell = cell;
		online.selectedGroup = TraineeOrderOnline.groupForDate(groups, cell.getDate());
		if (online.selectedGroup == null)
			TraineeOrderOnline.clearResults(online);
		TraineeOrderOnline.refreshCalendar(online, groups);
		cell.setSelected(true);
	}
}
