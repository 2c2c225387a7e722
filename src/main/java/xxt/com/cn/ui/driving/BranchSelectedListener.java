package xxt.com.cn.ui.driving;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

/**
 * 选了一个教学分点：日历只标出该分点的课（第一项为所有分点）
 */
class BranchSelectedListener implements AdapterView.OnItemSelectedListener {
	private final TraineeOrderOnline online;

	BranchSelectedListener(TraineeOrderOnline online) {
		this.online = online;
	}

	/** 日历当前按哪些课标出：所有分点的，或所选分点的 */
	static List shownGroups(TraineeOrderOnline online) {
		return online.courseSpinner.getSelectedItemPosition() > 0 ? online.filteredGroups : online.allGroups;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (position > 0)
			TraineeOrderOnline.filterByBranch(online, online.courseNames[position]);
		PrevMonthClickListener.resetSelection(online);
		TraineeOrderOnline.refreshCalendar(online, shownGroups(online));
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
