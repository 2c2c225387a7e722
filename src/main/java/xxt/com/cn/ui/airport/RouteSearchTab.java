package xxt.com.cn.ui.airport;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import xxt.com.cn.R;
import xxt.com.cn.basic.LoadingDialog;
import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.service.FlightQuery;
import xxt.com.cn.util.validation.InputValidator;

/**
 * 航段查询标签页：选出发、到达城市，查今天的航班，结果在 AirportDetail 中显示
 */
class RouteSearchTab implements View.OnClickListener, AdapterView.OnItemClickListener, QueryCallback {
	/** 城市列表正在显示 */
	boolean resultShown = false;

	private final Airport airport;
	private final LoadingDialog loadingDialog;
	private final TabHost tabHost;
	private final EditText startInput;
	private final EditText endInput;
	private final ListView cityList;
	private final FlightQuery flightQuery;
	/** 城市列表为其选择的输入框 */
	private EditText pickingInput;

	RouteSearchTab(Airport airport, LoadingDialog loadingDialog, TabHost tabHost) {
		this.airport = airport;
		this.loadingDialog = loadingDialog;
		this.tabHost = tabHost;
		flightQuery = new FlightQuery(airport);
		startInput = (EditText) airport.findViewById(R.id.flight_start_city);
		endInput = (EditText) airport.findViewById(R.id.flight_end_city);
		startInput.setOnClickListener(this);
		endInput.setOnClickListener(this);
		cityList = (ListView) airport.findViewById(R.id.flight_city_list);
		cityList.setAdapter(new ArrayAdapter<String>(airport, android.R.layout.simple_list_item_1,
				airport.getResources().getStringArray(R.array.airport_cities)));
		cityList.setOnItemClickListener(this);
	}

	final void doFlagsSearch() {
		if (!InputValidator.validate(startInput, airport, "请输入出发城市")
				|| !InputValidator.validate(endInput, airport, "请输入到达城市"))
			return;
		if (flightQuery.isQuerying()) {
			airport.showLoadingMessage("正在查询中，请稍等...");
			return;
		}
		loadingDialog.show("航段查询", "正在查询，请稍等...", null);
		flightQuery.prepareRouteQuery(startInput.getText().toString().trim(),
				endInput.getText().toString().trim(), new SimpleDateFormat("yyyyMMdd").format(new Date()));
		flightQuery.execute(this);
	}

	final void exchangeAirport() {
		String start = startInput.getText().toString();
		startInput.setText(endInput.getText());
		endInput.setText(start);
	}

	final void hideResult() {
		cityList.setVisibility(View.GONE);
		tabHost.getTabWidget().setVisibility(View.VISIBLE);
		resultShown = false;
	}

	/** 点出发或到达城市：显示城市列表 */
	@Override
	public void onClick(View view) {
		pickingInput = (EditText) view;
		cityList.setVisibility(View.VISIBLE);
		tabHost.getTabWidget().setVisibility(View.GONE);
		resultShown = true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		pickingInput.setText((String) parent.getItemAtPosition(position));
		hideResult();
	}

	@Override
	public void onQueryComplete(int result, String message) {
		loadingDialog.dismiss();
		if (result == 1) {
			Intent intent = new Intent(airport, AirportDetail.class);
			intent.putExtra("isTypeName", true);
			intent.putExtra("start", startInput.getText().toString().trim());
			intent.putExtra("end", endInput.getText().toString().trim());
			showFlights(airport, intent, flightQuery);
		} else {
			airport.showMessage("提示信息", message);
		}
	}

	/** 打开航班列表：dataList 的第一项就是航班列表 */
	static void showFlights(Airport airport, Intent intent, FlightQuery query) {
		ArrayList dataList = new ArrayList();
		dataList.add(query.getFlights());
		intent.putParcelableArrayListExtra("dataList", dataList);
		airport.startActivity(intent);
	}
}
