/*
 * Picks the layout and page for the current tab of the shared tab host: tab 0 builds CustomsPage
 * and tab 1 builds InspectionPage. The two View handlers forward clicks to these pages.
 */
package xxt.com.cn.ui.logistics;

import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;

import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.basic.BasicTabActivity;

public class Eport extends BasicActivity {
	private CustomsPage customsPage;
	private InspectionPage inspectionPage;

	public void CheckCustomsInfo(View v) {
		customsPage.CheckCustomsInfo();
	}

	public void CheckInspectionInfo(View v) {
		inspectionPage.CheckInspectionInfo();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TabHost tabHost = BasicTabActivity.getSharedTabHost();
		// For any other tab no layout is set and both pages stay null.
		switch (tabHost.getCurrentTab()) {
		case 0:
			setContentView(2130903108);
			if (customsPage == null) {
				customsPage = new CustomsPage(this);
			}
			break;
		case 1:
			setContentView(2130903109);
			if (inspectionPage == null) {
				inspectionPage = new InspectionPage(this);
			}
			break;
		}
	}
}
