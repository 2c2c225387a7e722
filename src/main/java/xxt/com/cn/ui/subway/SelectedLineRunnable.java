package xxt.com.cn.ui.subway;

import java.util.HashMap;

import xxt.com.cn.model.StationInfo;

/**
 * 列出选中线路的各站和两个方向的首末班时间，示意图移到线路的起点
 */
class SelectedLineRunnable implements Runnable {
	private final Subway subway;

	SelectedLineRunnable(Subway subway) {
		this.subway = subway;
	}

	@Override
	public void run() {
		if (subway.selectedLine == null || subway.routeItems == null)
			return;
		subway.routeItems.clear();
		for (StationInfo station : subway.selectedLine.getStations()) {
			HashMap row = new HashMap();
			row.put("no", String.valueOf(station.getSequence() + 1));
			row.put("station", station.getName());
			row.put("zx", station.getForwardFirst() + "-" + station.getForwardLast());
			row.put("fx", station.getBackwardFirst() + "-" + station.getBackwardLast());
			subway.routeItems.add(row);
		}
		subway.leftInfoView.setText("开往 " + subway.selectedLine.getForwardTerminal());
		subway.rightInfoView.setText("开往 " + subway.selectedLine.getBackwardTerminal());
		subway.lineList.setAdapter(subway.listAdapter);
		StationInfo first = subway.selectedLine.getStations().get(0);
		subway.metroView.centerOn(first.getX(), first.getY());
	}
}
