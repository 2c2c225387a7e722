package xxt.com.cn.ui.bus;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.basic.db.BusDataHelper;
import xxt.com.cn.query.SearchQuery;

/**
 * 站点查询页：按站名或附近搜索，点选打开实时站点（历史类型 11）
 */
public class StationQueryPanel extends QueryPanel {

	public StationQueryPanel(RealBusMain main, BusDataHelper busDb) {
		super(main, busDb, new SearchQuery(true, "bus"), 11, RealtimeBusStation.class, "stationName",
				R.id.station_reativelayout, R.id.station_listview, "请输入站点名称");
	}

	/** 其他交通方式（水巴码头）的站点查询页 */
	protected StationQueryPanel(BasicActivity activity, BusDataHelper busDb, String kind, int historyType,
			Class<?> screen, int layoutId, int listId) {
		super(activity, busDb, new SearchQuery(true, kind), historyType, screen, "stationName", layoutId,
				listId, "请输入站点名称");
	}

	public final void submitStation() {
		submitKeyword();
	}

	public final void stationAroundSearch() {
		searchAround();
	}

	public final void busStationClear() {
		clear();
	}
}
