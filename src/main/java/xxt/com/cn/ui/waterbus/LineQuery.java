package xxt.com.cn.ui.waterbus;

import xxt.com.cn.R;
import xxt.com.cn.basic.db.BusDataHelper;
import xxt.com.cn.ui.bus.LineQueryPanel;

/**
 * 航线查询页：按航线名称或附近搜索，点选打开实时航线（历史类型 13）
 */
class LineQuery extends LineQueryPanel {

	LineQuery(WaterBusMain main, BusDataHelper dataHelper) {
		super(main, dataHelper, "water", 13, RealtimeWaterBusLine.class, R.id.water_line_layout,
				R.id.water_line_list);
	}
}
