package xxt.com.cn.ui.passenger;

import xxt.com.cn.ui.ColorSelectListener;

/**
 * 选定抵达城市
 */
class PassengerStationListener implements ColorSelectListener {
	private final Passenger passenger;

	PassengerStationListener(Passenger passenger) {
		this.passenger = passenger;
	}

	@Override
	public void onSelected(String city) {
		passenger.cityInput.setText(city);
	}
}
