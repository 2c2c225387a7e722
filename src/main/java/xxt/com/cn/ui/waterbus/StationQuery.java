package xxt.com.cn.ui.waterbus;

import xxt.com.cn.R;
import xxt.com.cn.basic.db.BusDataHelper;
import xxt.com.cn.ui.bus.StationQueryPanel;

/**
 * 码头查询页：按码头名称或附近搜索，点选打开实时码头（历史类型 14）
 */
class StationQuery extends StationQueryPanel {

	StationQuery(WaterBusMain main, BusDataHelper dataHelper) {
		super(main, dataHelper, "water", 14, RealtimeWaterBusStation.class, R.id.water_station_layout,
				R.id.water_station_list);
	}
}
