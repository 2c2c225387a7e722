package xxt.com.cn.ui.logistics;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import xxt.com.cn.R;

/**
 * 价格指数页：选一个日期，查那一周的公路物流价格指数（接口 priceIndex）
 */
class PriceQueryPage extends QueryPage implements DatePickerDialog.OnDateSetListener {
	private final TextView dateView;
	private final Calendar date = Calendar.getInstance();

	PriceQueryPage(PriceIndex activity) {
		super(activity, "priceIndex");
		dateView = (TextView) activity.findViewById(R.id.price_date);
		dateView.setText(getDate());
	}

	/** yyyy-MM-dd */
	final String getDate() {
		return new SimpleDateFormat("yyyy-MM-dd").format(date.getTime());
	}

	final void ChangeDateClick() {
		new DatePickerDialog(activity, this, date.get(Calendar.YEAR), date.get(Calendar.MONTH),
				date.get(Calendar.DAY_OF_MONTH)).show();
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		date.set(year, month, day);
		dateView.setText(getDate());
	}

	final void CheckPriceInfo() {
		search(new String[] { "date" }, new String[] { getDate() });
	}
}
