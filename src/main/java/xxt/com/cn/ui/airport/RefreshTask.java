package xxt.com.cn.ui.airport;

import java.util.Map;

/**
 * 显示航班列表：有接机口（pickUp）的航班用带接机口的行布局
 */
class RefreshTask implements Runnable {
	private final AirportDetail detail;

	RefreshTask(AirportDetail detail) {
		this.detail = detail;
	}

	@Override
	public void run() {
		if (detail.dataList.isEmpty())
			return;
		Map first = (Map) detail.dataList.get(0);
		detail.startCityView.setText((String) first.get("stratCityName"));
		detail.endCityView.setText((String) first.get("arriveCityName"));
		if (first.containsKey("pickUp"))
			detail.showListWithPickUp();
		else
			detail.showList();
	}
}
