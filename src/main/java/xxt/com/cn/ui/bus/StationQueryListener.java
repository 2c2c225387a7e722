package xxt.com.cn.ui.bus;

import java.util.HashMap;
import java.util.List;

import xxt.com.cn.model.FavoriteRecord;
import xxt.com.cn.query.QueryCallback;

/**
 * 站点查询的结果：途经的各线路和下一班车，记下查询历史
 */
class StationQueryListener implements QueryCallback {
	private final RealtimeBusStation station;

	StationQueryListener(RealtimeBusStation station) {
		this.station = station;
	}

	@Override
	public void onQueryComplete(int result, String message) {
		station.stationItems.clear();
		if (result == 1) {
			for (HashMap<String, Object> line : station.stationQuery.getLines())
				station.stationItems.add(line);
			String flag = "0";
			if (station.favoriteDb != null)
				for (FavoriteRecord favorite : (List<FavoriteRecord>) station.favoriteDb.getFavorites(12))
					if (favorite.getName().equals(station.stationName))
						flag = "1";
			RealtimeBusStation.recordHistory(station, flag, "");
		} else {
			station.showLoadingMessage(message);
		}
		RealtimeBusStation.refreshList(station);
	}
}
