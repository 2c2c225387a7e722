/*
 * A flight screen whose layout depends on the current tab of the shared TabHost. Tab 0 shows
 * search by departure and arrival, tab 1 search by flight number. Button handlers bound in the
 * layouts forward to the matching tab helper. Back closes a shown result before leaving the
 * screen.
 */
package xxt.com.cn.ui.airport;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TabHost;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.basic.BasicTabActivity;

/**
 * 航班管理界面
 * 
 */
public class Airport extends BasicActivity {

	/** 航班信息标签控件 */
	private RouteSearchTab flagsTab;
	/** 预定机票标签控件 */
	private FlightNoSearchTab flightTab;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		TabHost tabHost = BasicTabActivity.getSharedTabHost();

		// Only tabs 0 and 1 set a layout. Each helper is created only for its own tab, so
		// doFlagsSearch and exchangeAirport depend on tab 0 and doFlightSearch on tab 1.
		switch (tabHost.getCurrentTab()) {
		case 0:// 航班信息
			setContentView(R.layout.flights);
			if (flagsTab == null)
				flagsTab = new RouteSearchTab(this, loadingDialog, tabHost);
			break;
		case 1:// 预定机票
			setContentView(R.layout.air_flights);
			if (flightTab == null)
				flightTab = new FlightNoSearchTab(this);
			break;
		}

	}

	/**
	 * 按起飞到达地查询航班表单操作
	 * 
	 * @param view
	 *            doFlagsSearch 属性值
	 */
	public void doFlagsSearch(View view) {
		flagsTab.doFlagsSearch();
	}

	/**
	 * 查询单个航班信息提交表单
	 * 
	 * @param view
	 *            doFlightSearch 属性值
	 */
	public void doFlightSearch(View view) {
		flightTab.doFlightSearch();
	}

	/**
	 * 交换机场路径
	 * 
	 * @param view
	 *            exchangeAirport 属性值
	 */
	public void exchangeAirport(View view) {
		flagsTab.exchangeAirport();
	}

	/**
	 * 截获后退键操作
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// With results showing, the first Back press hides them and a later press finishes the
			// activity.
			if (flagsTab != null && flagsTab.resultShown) {
				flagsTab.hideResult();
			} else {
				finish();
			}
		}
		// Back is consumed; other keys get the default handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

}
