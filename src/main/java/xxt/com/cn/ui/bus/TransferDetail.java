/*
 * Shows one transfer plan chosen in RealtimeBusTransfer: a numbered summary of its steps and a
 * list with one row per leg. onCreate parses the "transDepict" text for the summary and hands the
 * Solutions list to showSolutions, which fills the rows and four parallel arrays indexed by leg.
 * Tapping a line or station button opens its realtime screen unless the name belongs to a leg of
 * type "2". viewmapClick copies the arrays into static MapRouteData fields before opening the map,
 * so it depends on showSolutions having run first.
 */
package xxt.com.cn.ui.bus;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.ui.MapRouteData;
import xxt.com.cn.ui.MapRouteLine;
import xxt.com.cn.ui.share.ShareByWeibo;
import xxt.com.cn.util.NetworkChecker;

public class TransferDetail extends BasicActivity {

	private TextView titleView, stationsView;
	private ListView detailList;
	private String routeTitle;
	private String[] descriptions;

	private String[] stationNamesArr;
	private String[] firstStations;
	/**
	 * Per leg, the station at position stationCount - 1 of the '&'-separated names, passed to the
	 * map as each leg's end.
	 */
	private String[] chosenStations;

	/**
	 * Line names and stations of legs with type "2"; buttons whose text is in this list do not
	 * navigate.
	 */
	private List transferNames = new ArrayList();

	private void showSolutions(ArrayList lineSects) {
		ArrayList list = new ArrayList();

		// All four arrays share the leg index i, so entry i in each describes the same leg.
		stationNamesArr = new String[lineSects.size()];
		descriptions = new String[lineSects.size()];

		firstStations = new String[lineSects.size()];
		chosenStations = new String[lineSects.size()];

		/* 装载数据 */
		for (int i = 0; i < lineSects.size(); i++) {
			Map item = new HashMap();
			Solutions sec = (Solutions) lineSects.get(i);
			String lineName = sec.getLineName();
			String lineTyep = sec.getLineType();

			// 纪录换乘车站
			if (lineTyep.equals("2")) {
				transferNames.add(sec.getLineName());
				transferNames.add(sec.getStartStation());
				transferNames.add(sec.getEndStation());
			}

			String stationCount = sec.getStationCount() + "";
			String startStation = sec.getStartStation();
			String endStation = sec.getEndStation();
			String stationNames = sec.getStationNames();

			stationNamesArr[i] = stationNames;

			// For "A&B&C&D" with a count of 3 the first station is "A" and the chosen one is "C";
			// a count past the end leaves the chosen slot null, as does an empty name string.
			if (sec.getStationCount() > 1) {
				if (!"".equals(stationNames)) {
					// 取出第一站
					firstStations[i] = stationNames.split("&")[0];

					String[] ss = stationNames.split("&");
					if (Integer.parseInt(stationCount) - 1 < ss.length) {
						chosenStations[i] = stationNames.split("&")[Integer
								.parseInt(stationCount) - 1];
					}

				}
			} else {
				// A leg with one station or fewer uses the first name as both its start and its
				// end on the map.
				if (!"".equals(stationNames)) {
					// 取出第一站
					firstStations[i] = stationNames.split("&")[0];
					chosenStations[i] = stationNames.split("&")[0];

				}
			}

			// Text sent to the map for this leg, naming the boarding stop, line, number of
			// stations and alighting stop.
			String description = "从" + startStation + "乘坐" + lineName + ",途径"
					+ stationCount + "站" + ",在" + endStation + "下车";
			descriptions[i] = description;
			item.put("trasferlinename", lineName);
			item.put("transferlinenum", stationCount + " 站");
			item.put("transferstart", startStation);
			item.put("transferend", endStation);
			item.put("lineType", lineTyep);
			list.add(item);
		}

		SimpleAdapter adapter = new SimpleAdapter(this, list,
				R.layout.bus_transferdetail, new String[] { "trasferlinename",
						"transferlinenum", "transferstart", "transferend" },
				new int[] { R.id.trasferlinename, R.id.transferlinenum,
						R.id.transferstart, R.id.transferend });
		detailList.setAdapter(adapter);
	}

	public void lineClick(View view) {
		com.umeng.a.a_2.a(this, "12017");
		Button lineBtn = (Button) view;
		String lineName = lineBtn.getText().toString();
		if (!transferNames.contains(lineName)) {
			startActivityWithExtra(RealtimeBusLine.class, "LineName", lineName);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bus_transferdetail2);
		titleView = (TextView) findViewById(R.id.title_transferdetail);
		stationsView = (TextView) findViewById(R.id.stations_transferdetail);
		detailList = (ListView) findViewById(R.id.list_transferdetail);
		String serial = getIntent().getStringExtra("serial");
		String transDepict = getIntent().getStringExtra("transDepict");
		routeTitle = getIntent().getStringExtra("title");
		// Only the text between the first and second ':' is used, and it must contain a colon or
		// the index throws.
		String[] stationList = transDepict.split(":");
		String stations = stationList[1];
		String[] stationArr = stations.split(";");
		StringBuffer buffer = new StringBuffer();
		// Each ';'-separated step becomes a numbered line ending in "。", with no newline after the
		// last: "A;B" becomes "1. A。" then "2. B。".
		for (int i = 0; i < stationArr.length; i++) {
			buffer.append((i + 1) + ". ");
			buffer.append(stationArr[i]).append("。");
			if (i == stationArr.length - 1) {
				break;
			}
			buffer.append("\n");
		}
		titleView.setText("换乘方案　" + serial);
		stationsView.setText(buffer);
		ArrayList list = new ArrayList();
		list = getIntent().getParcelableArrayListExtra("lineSects");
		// Without leg data there is nothing to show, so the screen closes.
		if (list == null || list.isEmpty()) {
			finish();
		} else {
			showSolutions(list);
		}
	}

	public void shareOnWeibo(View view) {
		com.umeng.a.a_2.a(this, "12016");
		boolean isConnect = new NetworkChecker(this).isConnected();
		if (isConnect) {
			startActivityWithExtra(ShareByWeibo.class, "content",
					"分享[公交换乘方案]信息：\n" + this.routeTitle);
		}
	}

	public void stationClick(View view) {
		com.umeng.a.a_2.a(this, "12018");
		Button lineBtn = (Button) view;
		String stationName = lineBtn.getText().toString();
		if (!transferNames.contains(stationName)) {
			startActivityWithExtra(RealtimeBusStation.class, "stationName",
					stationName);
		}
	}

	public void viewmapClick(View view) {
		com.umeng.a.a_2.a(this, "12015");
		// The map screen reads these static fields rather than intent extras, so they must be set
		// before it starts.
		MapRouteData.mode = 0;

		MapRouteData.descriptions = descriptions;
		MapRouteData.routeEncryptData = stationNamesArr;
		MapRouteData.startAll = firstStations;
		MapRouteData.endAll = chosenStations;

		startActivityWithExtra(MapRouteLine.class, "type", "type");
	}
}
