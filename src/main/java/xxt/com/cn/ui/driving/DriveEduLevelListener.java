package xxt.com.cn.ui.driving;

import xxt.com.cn.ui.ColorSelectListener;

/**
 * 选了一个等级：只列出该等级的驾校，"全部"列出所有
 */
class DriveEduLevelListener implements ColorSelectListener {
	private final DriveEdu edu;

	DriveEduLevelListener(DriveEdu edu) {
		this.edu = edu;
	}

	@Override
	public void onSelected(String level) {
		edu.levelList = level.equals("全部") ? edu.creditList : DriveEdu.filterByLevel(level, edu.creditList);
		DriveEdu.showCreditItems(edu, edu.levelList);
	}
}
