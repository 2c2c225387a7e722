package xxt.com.cn.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 一条地铁线路：编号、名称、颜色、首末班时间和按顺序的各站。正向从第一站开往最后一站
 */
public class SubwayLine {
	private final String number;
	private final String name;
	private final int color;
	private final List<StationInfo> stations = new ArrayList<StationInfo>();

	public SubwayLine(String number, String name, int color) {
		this.number = number;
		this.name = name;
		this.color = color;
	}

	public final String getNumber() {
		return number;
	}

	public final String getName() {
		return name;
	}

	public final int getColor() {
		return color;
	}

	public final List<StationInfo> getStations() {
		return stations;
	}

	public final String getForwardTerminal() {
		return stations.get(stations.size() - 1).getName();
	}

	public final String getBackwardTerminal() {
		return stations.get(0).getName();
	}
}
