package xxt.com.cn.ui.park;

import xxt.com.cn.task.ParkSearchTask;

/**
 * 全部停车场的列表查询结束
 */
class WaifuCallback extends ParkCallback {
	WaifuCallback(Parking parking) {
		super(parking);
	}

	@Override
	ParkSearchTask getTask() {
		return parking.waifuTask;
	}
}
