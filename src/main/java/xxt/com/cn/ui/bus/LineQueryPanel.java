package xxt.com.cn.ui.bus;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.basic.db.BusDataHelper;
import xxt.com.cn.query.SearchQuery;

/**
 * 线路查询页：按线路名称或附近搜索，点选打开实时线路（历史类型 10）
 */
public class LineQueryPanel extends QueryPanel {

	public LineQueryPanel(RealBusMain main, BusDataHelper busDb) {
		super(main, busDb, new SearchQuery(false, "bus"), 10, RealtimeBusLine.class, "LineName",
				R.id.line_relativelayout, R.id.line_listview, "请输入线路名称");
	}

	/** 其他交通方式（水巴）的线路查询页 */
	protected LineQueryPanel(BasicActivity activity, BusDataHelper busDb, String kind, int historyType,
			Class<?> screen, int layoutId, int listId) {
		super(activity, busDb, new SearchQuery(false, kind), historyType, screen, "LineName", layoutId, listId,
				"请输入线路名称");
	}

	public final void submit() {
		submitKeyword();
	}

	public final void lineAroundSearch() {
		searchAround();
	}

	public final void busLineClear() {
		clear();
	}
}
