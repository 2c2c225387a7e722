package xxt.com.cn.ui.railway;

import android.content.Intent;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import xxt.com.cn.R;
import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.query.RailwayQuery;
import xxt.com.cn.ui.ColorPickerDialog;
import xxt.com.cn.ui.ColorSelectListener;
import xxt.com.cn.util.validation.InputValidator;

/**
 * 站站查询标签页：出发站、到达站（可从热门车站中选），查今天两站之间的车次
 */
class StationFragment implements QueryCallback {
	private final Railway railway;
	private final EditText startInput;
	private final EditText endInput;
	private final RailwayQuery railwayQuery;

	StationFragment(Railway railway) {
		this.railway = railway;
		startInput = (EditText) railway.findViewById(R.id.railway_start_input);
		endInput = (EditText) railway.findViewById(R.id.railway_end_input);
		railwayQuery = new RailwayQuery(railway);
	}

	final void startHotSelect() {
		pickHotStation(startInput);
	}

	final void endHotSelect() {
		pickHotStation(endInput);
	}

	private void pickHotStation(final EditText input) {
		new ColorPickerDialog(railway, "热门车站", railway.getResources().getStringArray(R.array.railway_hot_stations),
				new ColorSelectListener() {
					@Override
					public void onSelected(String item) {
						input.setText(item);
					}
				}).show();
	}

	final void exchangeRailway() {
		String start = startInput.getText().toString();
		startInput.setText(endInput.getText());
		endInput.setText(start);
	}

	final void doStationSearch() {
		if (!InputValidator.validate(startInput, railway, "请输入出发站")
				|| !InputValidator.validate(endInput, railway, "请输入到达站"))
			return;
		if (railwayQuery.isRunning()) {
			railway.showLoadingMessage("正在查询中，请稍等...");
			return;
		}
		railway.showLoading("站站查询", "正在查询，请稍等...", null);
		railwayQuery.setStationQuery(startInput.getText().toString().trim(), endInput.getText().toString().trim(),
				new SimpleDateFormat("yyyyMMdd").format(new Date()));
		railwayQuery.start(this);
	}

	@Override
	public void onQueryComplete(int result, String message) {
		Intent intent = new Intent(railway, RailwayDetail.class);
		intent.putExtra("isTypeName", true);
		intent.putExtra("start", startInput.getText().toString().trim());
		intent.putExtra("end", endInput.getText().toString().trim());
		showTrains(railway, intent, railwayQuery, result, message);
	}

	/** 查到车次时打开结果页，dataList 的第一项就是结果列表；否则提示 */
	static void showTrains(Railway railway, Intent intent, RailwayQuery query, int result, String message) {
		railway.hideLoading();
		if (result != 1) {
			railway.showMessage("提示信息", message);
			return;
		}
		ArrayList dataList = new ArrayList();
		dataList.add(query.getTrains());
		intent.putParcelableArrayListExtra("dataList", dataList);
		railway.startActivity(intent);
	}
}
