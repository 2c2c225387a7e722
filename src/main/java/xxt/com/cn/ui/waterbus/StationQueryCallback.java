package xxt.com.cn.ui.waterbus;

import java.util.HashMap;
import java.util.List;

import xxt.com.cn.model.FavoriteRecord;
import xxt.com.cn.query.QueryCallback;

/**
 * 码头查询的结果：经停的各航线和下一班船，记下查询历史
 */
class StationQueryCallback implements QueryCallback {
	private final RealtimeWaterBusStation station;

	StationQueryCallback(RealtimeWaterBusStation station) {
		this.station = station;
	}

	@Override
	public void onQueryComplete(int result, String message) {
		station.stationList.clear();
		if (result == 1) {
			for (HashMap<String, Object> line : station.stationQuery.getLines())
				station.stationList.add(line);
			String flag = "0";
			for (FavoriteRecord favorite : (List<FavoriteRecord>) station.favDb.getFavorites(15))
				if (favorite.getName().equals(station.stationName))
					flag = "1";
			RealtimeWaterBusStation.recordHistory(station, flag, "");
		} else {
			station.showLoadingMessage(message);
		}
		RealtimeWaterBusStation.refreshList(station);
	}
}
