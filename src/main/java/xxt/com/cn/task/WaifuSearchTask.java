package xxt.com.cn.task;

import android.content.Context;

/**
 * 全部停车场的列表（接口 park，不带条件）
 */
public class WaifuSearchTask extends ParkSearchTask {
	public WaifuSearchTask(Context context) {
		super(context);
	}

	public final void prepareQuery() {
		params.clear();
	}
}
