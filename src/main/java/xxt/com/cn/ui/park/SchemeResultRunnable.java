package xxt.com.cn.ui.park;

/**
 * 显示两个方案的用时和距离
 */
class SchemeResultRunnable implements Runnable {
	private final ParkingScheme scheme;

	SchemeResultRunnable(ParkingScheme scheme) {
		this.scheme = scheme;
	}

	@Override
	public void run() {
		scheme.timeView.setText(scheme.timeResult.getTotalTime() + "分钟 / " + scheme.timeResult.getDistance());
		scheme.distanceView.setText(scheme.distanceResult.getTotalTime() + "分钟 / "
				+ scheme.distanceResult.getDistance());
	}
}
