/*
 * Chooses one of three layouts by the shared tab host's current tab and builds the matching page
 * object: FilingService for tab 0, PersonalCheckPage for tab 1 and IndustryCarPage for tab 2. Each
 * public handler forwards its click to one of them, so a handler only works on the tab whose page
 * was built.
 */
package xxt.com.cn.ui.logistics;

import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;

import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.basic.BasicTabActivity;

public class Industry extends BasicActivity {
	private FilingService enterprisePage;
	private PersonalCheckPage industryPersonPage;
	private IndustryCarPage industryCarPage;
	private TabHost tabHost;

	public void CheckCarInfo(View v) {
		industryCarPage.CheckCarInfo();

	}

	public void CheckEnterpriseInfo(View v) {
		enterprisePage.CheckEnterpriseInfo();
	}

	public void CheckPersonInfo(View v) {
		industryPersonPage.CheckPersonInfo();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tabHost = BasicTabActivity.getSharedTabHost();
		// The tab is read only here, so later tab changes don't build other pages in this
		// instance.
		switch (tabHost.getCurrentTab()) {
		case 0:
			setContentView(2130903137);
			if (enterprisePage == null) {
				enterprisePage = new FilingService(this);
			}
			break;
		case 1:
			setContentView(2130903138);
			if (industryPersonPage == null) {
				industryPersonPage = new PersonalCheckPage(this);
			}
			break;
		case 2:
			setContentView(2130903136);
			if (industryCarPage == null) {
				industryCarPage = new IndustryCarPage(this);
			}
			break;
		}
	}

}
