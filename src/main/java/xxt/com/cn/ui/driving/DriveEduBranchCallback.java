package xxt.com.cn.ui.driving;

import java.util.ArrayList;

import xxt.com.cn.query.QueryCallback;

/**
 * 教学分点查到了：列出各分点；失败时清空列表并提示
 */
class DriveEduBranchCallback implements QueryCallback {
	private final DriveEdu edu;

	DriveEduBranchCallback(DriveEdu edu) {
		this.edu = edu;
	}

	@Override
	public void onQueryComplete(int result, String message) {
		edu.corpList = result == 1 ? edu.branchQuery.getCorps() : new ArrayList();
		DriveEdu.postUpdate(edu);
		if (result != 1)
			edu.showMessage("提示信息", message);
	}
}
