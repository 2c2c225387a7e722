/*
 * Hosts one of three query pages chosen by the shared tab host's current tab: CarCheckPage on tab
 * 0, CommodityCheckPage on tab 1 and LogisticsPage on tab 2. Click handlers forward to the page
 * that was built. onKeyDown uses each page's resultShown flag to return from a result view to its
 * query view before it lets the activity finish.
 */
package xxt.com.cn.ui.logistics;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TabHost;

import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.basic.BasicTabActivity;

public class Logistics extends BasicActivity {

	private CarCheckPage carCheckPage;
	private CommodityCheckPage commodityPage;
	private LogisticsPage logisticsPage;
	/**
	 * Kept as a field because onKeyDown switches the tab back after a page returns to its query.
	 */
	private TabHost tabHost;

	public void CheckLogisInfo(View v) {
		logisticsPage.CheckLogisInfo();
	}

	public void carCheck(View v) {
		carCheckPage.carCheck();
	}

	public void commodityCheck(View v) {
		commodityPage.commodityCheck();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tabHost = BasicTabActivity.getSharedTabHost();
		switch (tabHost.getCurrentTab()) {
		case 0:
			setContentView(2130903073);
			if (carCheckPage == null) {
				carCheckPage = new CarCheckPage(this);
			}
			break;
		case 1:
			setContentView(2130903081);
			if (commodityPage == null) {
				commodityPage = new CommodityCheckPage(this);
			}
			break;
		case 2:
			setContentView(2130903148);
			if (logisticsPage == null) {
				logisticsPage = new LogisticsPage(this);
			}
			break;
		}
	}

	// Back first leaves an open result view of the current page, otherwise closes the activity.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The pages are checked in a fixed order, so if more than one shows a result, only the
			// first one found is returned on each Back press.
			if ((carCheckPage != null) && (carCheckPage.resultShown)) {
				carCheckPage.returnToQuery();
				tabHost.setCurrentTab(0);
			} else if ((commodityPage != null) && (commodityPage.resultShown)) {
				commodityPage.returnToQuery();
				tabHost.setCurrentTab(1);
			} else if ((logisticsPage != null) && (logisticsPage.resultShown)) {
				logisticsPage.returnToQuery();
				tabHost.setCurrentTab(2);
			} else {
				finish();
			}
		}
		// Back is consumed; other keys reach the superclass's default handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
}
