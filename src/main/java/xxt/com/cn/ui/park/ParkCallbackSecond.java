package xxt.com.cn.ui.park;

/**
 * 周边停车场查询结束，同按名称查询
 */
class ParkCallbackSecond extends ParkCallback {
	ParkCallbackSecond(Parking parking) {
		super(parking);
	}
}
