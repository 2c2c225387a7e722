/*
 * Shows one of two entry pages in the shared tab host. The current tab picks both the layout and
 * the page object: tab 0 builds PersonInfoPage and tab 1 builds UnitInfoPage. Each public View
 * handler forwards its click to one of those pages.
 */
package xxt.com.cn.ui.index;

import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;

import com.umeng.a.a_2;

import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.basic.BasicTabActivity;

public class IndexIncrement extends BasicActivity {
	private PersonInfoPage personInfo;
	private UnitInfoPage unitInfo;
	private TabHost tabHost;

	public void CheckInPersonInfo(View v) {
		personInfo.CheckInPersonInfo();
	}

	public void CheckInUnitInfo(View v) {
		unitInfo.CheckInUnitInfo();
	}

	public void PersonDateClick(View v) {
		this.personInfo.PersonDateClick();
	}

	public void UnitDateClick(View v) {
		this.unitInfo.UnitDateClick();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		a_2.a(this, "114");
		tabHost = BasicTabActivity.getSharedTabHost();
		// For any other tab index no content view is set and both pages stay null, so every
		// handler would then throw a NullPointerException.
		switch (tabHost.getCurrentTab()) {
		case 0:
			setContentView(2130903182);
			if (personInfo == null) {
				personInfo = new PersonInfoPage(this);
			}
			break;
		case 1:
			setContentView(2130903255);
			if (unitInfo == null) {
				unitInfo = new UnitInfoPage(this);
			}
			break;
		}
	}
}
