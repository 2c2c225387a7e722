package xxt.com.cn.ui.passenger;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * 选定出发日期
 */
class PassengerDateListener implements DatePickerDialog.OnDateSetListener {
	private final Passenger passenger;

	PassengerDateListener(Passenger passenger) {
		this.passenger = passenger;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		passenger.year = year;
		passenger.month = monthOfYear;
		passenger.day = dayOfMonth;
		passenger.calendar.set(year, monthOfYear, dayOfMonth);
		passenger.dateInput.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
	}
}
