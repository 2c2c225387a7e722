package xxt.com.cn.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 两站之间的地铁路线：按顺序经过的各站（换乘站在前后两条线路上各出现一次）
 */
public class SubwayRoute {
	private List<StationInfo> stations;

	public SubwayRoute(List<StationInfo> stations) {
		this.stations = stations;
	}

	public final String getStart() {
		return stations.get(0).getName();
	}

	public final String getEnd() {
		return stations.get(stations.size() - 1).getName();
	}

	/** 乘坐的站数 */
	public final int getStationCount() {
		return stations.size() - 1 - getTransferCount();
	}

	public final int getTransferCount() {
		return getLines().size() - 1;
	}

	/** 依次乘坐的线路，以逗号分隔 */
	public final String getTransferLines() {
		StringBuilder text = new StringBuilder();
		for (String line : getLines())
			text.append(text.length() == 0 ? "" : ",").append(line);
		return text.toString();
	}

	/** 依次乘坐的线路名称 */
	public final List<String> getLines() {
		List<String> lines = new ArrayList<String>();
		for (StationInfo station : stations)
			if (lines.isEmpty() || !lines.get(lines.size() - 1).equals(station.getLine().getName()))
				lines.add(station.getLine().getName());
		return lines;
	}

	public final List<StationInfo> getStations() {
		return stations;
	}

	public final void release() {
		stations = new ArrayList<StationInfo>();
	}
}
