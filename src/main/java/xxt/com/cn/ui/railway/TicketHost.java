package xxt.com.cn.ui.railway;

import java.util.Map;

/**
 * 在界面线程把查询结果绑定到列表，标题显示起讫站
 */
class TicketHost implements Runnable {
	private final RailwayDetail detail;

	TicketHost(RailwayDetail detail) {
		this.detail = detail;
	}

	@Override
	public void run() {
		if (!detail.dataList.isEmpty()) {
			detail.startText.setText((String) ((Map) detail.dataList.get(0)).get("fromStat"));
			detail.endText.setText((String) ((Map) detail.dataList.get(detail.dataList.size() - 1)).get("tostat"));
		}
		RailwayDetail.bindResults(detail);
	}
}
