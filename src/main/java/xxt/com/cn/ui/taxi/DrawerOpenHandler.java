package xxt.com.cn.ui.taxi;

import android.widget.SlidingDrawer;

/**
 * 查询面板打开：把手显示为按下
 */
class DrawerOpenHandler implements SlidingDrawer.OnDrawerOpenListener {
	private final Taxi taxi;

	DrawerOpenHandler(Taxi taxi) {
		this.taxi = taxi;
	}

	@Override
	public void onDrawerOpened() {
		taxi.drawerToggle.setSelected(true);
	}
}
