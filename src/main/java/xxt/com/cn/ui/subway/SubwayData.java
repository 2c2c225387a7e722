package xxt.com.cn.ui.subway;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xxt.com.cn.model.StationInfo;
import xxt.com.cn.model.SubwayLine;
import xxt.com.cn.model.SubwayRoute;

/**
 * 地铁的线路、站点和换乘：按站名找站、按名称或编号找线路，找两站之间的路线（每坐一站算 1，每换乘一次
 * 算 TRANSFER_COST，取总和最小的）
 */
class SubwayData {
	static final int TRANSFER_COST = 3;
	private Map lineNames;
	private List<StationInfo> stations;
	private List<SubwayLine> lines;
	private List<String> transfers;
	private List<StationInfo> mapStations;

	/**
	 * @param lineNames 线路编号到名称
	 * @param mapStations 示意图上画的站
	 */
	SubwayData(Map lineNames, List stations, List lines, List transfers, List mapStations) {
		this.lineNames = lineNames;
		this.stations = stations;
		this.lines = lines;
		this.transfers = transfers;
		this.mapStations = mapStations;
	}

	/** 示意图的数据：各线路（含各站） */
	final List<SubwayLine> getMapData() {
		return lines;
	}

	/** 示意图上画的站 */
	final List<StationInfo> getMapStations() {
		return mapStations;
	}

	final boolean isTransfer(String name) {
		return transfers.contains(name);
	}

	/** 该名称的站，换乘站每条线路一个 */
	final List<StationInfo> getStationInfos(String name) {
		List<StationInfo> found = new ArrayList<StationInfo>();
		for (StationInfo station : stations)
			if (station.getName().equals(name))
				found.add(station);
		return found;
	}

	final StationInfo getStation(String name) {
		List<StationInfo> found = getStationInfos(name);
		return found.isEmpty() ? null : found.get(0);
	}

	/** 按名称（如 "1号线"）或编号（如 "1"）找线路 */
	final SubwayLine getLine(String name) {
		Object byNumber = lineNames.get(name);
		for (SubwayLine line : lines)
			if (line.getName().equals(name) || line.getName().equals(byNumber))
				return line;
		return null;
	}

	/** from 到 to 的路线；不通时为 null */
	final SubwayRoute findRoute(String from, String to) {
		Map<StationInfo, Integer> cost = new HashMap<StationInfo, Integer>();
		Map<StationInfo, StationInfo> previous = new HashMap<StationInfo, StationInfo>();
		List<StationInfo> open = new ArrayList<StationInfo>();
		for (StationInfo start : getStationInfos(from)) {
			cost.put(start, 0);
			open.add(start);
		}
		while (!open.isEmpty()) {
			StationInfo current = open.get(0);
			for (StationInfo s : open)
				if (cost.get(s) < cost.get(current))
					current = s;
			open.remove(current);
			if (current.getName().equals(to)) {
				List<StationInfo> path = new ArrayList<StationInfo>();
				for (StationInfo s = current; s != null; s = previous.get(s))
					path.add(s);
				Collections.reverse(path);
				return new SubwayRoute(path);
			}
			List<StationInfo> onLine = current.getLine().getStations();
			int seq = current.getSequence();
			for (StationInfo next : new StationInfo[] { seq > 0 ? onLine.get(seq - 1) : null,
					seq + 1 < onLine.size() ? onLine.get(seq + 1) : null })
				reach(next, cost.get(current) + 1, current, cost, previous, open);
			for (StationInfo other : getStationInfos(current.getName()))
				if (other != current)
					reach(other, cost.get(current) + TRANSFER_COST, current, cost, previous, open);
		}
		return null;
	}

	private static void reach(StationInfo next, int nextCost, StationInfo from, Map<StationInfo, Integer> cost,
			Map<StationInfo, StationInfo> previous, List<StationInfo> open) {
		if (next == null || (cost.containsKey(next) && cost.get(next) <= nextCost))
			return;
		cost.put(next, nextCost);
		previous.put(next, from);
		if (!open.contains(next))
			open.add(next);
	}

	final void release() {
		lineNames = null;
		stations = null;
		lines = null;
		transfers = null;
		mapStations = null;
	}
}
