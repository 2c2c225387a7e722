package xxt.com.cn.ui.taxi;

import xxt.com.cn.ui.ColorSelectListener;

/**
 * 选位置的方式：我的位置，或历史地址
 */
class WaySelectHandler implements ColorSelectListener {
	private final Taxi taxi;

	WaySelectHandler(Taxi taxi) {
		this.taxi = taxi;
	}

	@Override
	public void onSelected(String item) {
		if (item.equals("我的位置")) {
			taxi.searchInput.setText(item);
			taxi.emptyQuery(null);
		} else {
			taxi.mapHelper.show();
		}
	}
}
