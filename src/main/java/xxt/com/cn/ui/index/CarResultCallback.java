package xxt.com.cn.ui.index;

import xxt.com.cn.query.QueryCallback;

/**
 * 二手车备案的结果
 */
class CarResultCallback implements QueryCallback {
	private final IndexUsedCar car;

	CarResultCallback(IndexUsedCar car) {
		this.car = car;
	}

	@Override
	public void onQueryComplete(int result, String message) {
		IndexUsedCar.showCarResult(car, result == 1 ? car.usedCarService.getText() : message);
	}
}
