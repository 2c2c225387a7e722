package xxt.com.cn.ui.airport;

import android.content.Intent;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Date;

import xxt.com.cn.R;
import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.service.FlightQuery;
import xxt.com.cn.util.validation.InputValidator;

/**
 * 航班查询标签页：按航班号查今天的航班动态，结果在 AirportDetail 中显示
 */
class FlightNoSearchTab implements QueryCallback {
	private final Airport airport;
	private final EditText flyNoInput;
	private final FlightQuery flightQuery;

	FlightNoSearchTab(Airport airport) {
		this.airport = airport;
		flightQuery = new FlightQuery(airport);
		flyNoInput = (EditText) airport.findViewById(R.id.flight_no_input);
	}

	final void doFlightSearch() {
		if (!InputValidator.validate(flyNoInput, airport, "请输入航班号"))
			return;
		if (flightQuery.isQuerying()) {
			airport.showLoadingMessage("正在查询中，请稍等...");
			return;
		}
		airport.showLoading("航班查询", "正在查询，请稍等...", null);
		flightQuery.prepareFlightQuery(flyNoInput.getText().toString().trim().toUpperCase(),
				new SimpleDateFormat("yyyyMMdd").format(new Date()));
		flightQuery.execute(this);
	}

	@Override
	public void onQueryComplete(int result, String message) {
		airport.hideLoading();
		if (result == 1) {
			Intent intent = new Intent(airport, AirportDetail.class);
			intent.putExtra("isTypeName", false);
			intent.putExtra("flyNo", flyNoInput.getText().toString().trim().toUpperCase());
			RouteSearchTab.showFlights(airport, intent, flightQuery);
		} else {
			airport.showMessage("提示信息", message);
		}
	}
}
