package xxt.com.cn.ui.driving;

import java.util.ArrayList;

import xxt.com.cn.query.QueryCallback;

/**
 * 驾校查到了：列出各驾校；失败时清空列表并提示
 */
class DriveEduAgencyCallback implements QueryCallback {
	private final DriveEdu edu;

	DriveEduAgencyCallback(DriveEdu edu) {
		this.edu = edu;
	}

	@Override
	public void onQueryComplete(int result, String message) {
		edu.corpList = result == 1 ? edu.agencyQuery.getCorps() : new ArrayList();
		DriveEdu.postUpdate(edu);
		if (result != 1)
			edu.showMessage("提示信息", message);
	}
}
