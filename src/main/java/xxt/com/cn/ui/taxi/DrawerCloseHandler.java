package xxt.com.cn.ui.taxi;

import android.widget.SlidingDrawer;

/**
 * 查询面板关上：把手恢复
 */
class DrawerCloseHandler implements SlidingDrawer.OnDrawerCloseListener {
	private final Taxi taxi;

	DrawerCloseHandler(Taxi taxi) {
		this.taxi = taxi;
	}

	@Override
	public void onDrawerClosed() {
		taxi.drawerToggle.setSelected(false);
	}
}
