package xxt.com.cn.query;

import android.content.Context;

/**
 * 驾校分支查询（接口 drivingBranch）：名称或所属驾校名称含关键字的教学分点，
 * 每行另有 branchName
 */
public class BranchQuery extends AgencyQuery {

	public BranchQuery(Context context) {
		super(context);
	}

	@Override
	protected String getName() {
		return "drivingBranch";
	}
}
