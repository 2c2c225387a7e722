package xxt.com.cn.ui.driving;

import xxt.com.cn.query.QueryCallback;

/**
 * 诚信考核排名到了：列出全部
 */
class DriveEduCreditCallback implements QueryCallback {
	private final DriveEdu edu;

	DriveEduCreditCallback(DriveEdu edu) {
		this.edu = edu;
	}

	@Override
	public void onQueryComplete(int result, String message) {
		if (result != 1) {
			edu.showMessage("提示信息", message);
			return;
		}
		edu.creditList = edu.creditQuery.getItems();
		edu.levelList = edu.creditList;
		DriveEdu.showCreditItems(edu, edu.levelList);
	}
}
