/*
 * Shows the price query page on tab 0 or the line price page on tab 1 of the shared tab host. The
 * four View handlers forward date and search clicks to whichever page matches, and the other page
 * stays null.
 */
package xxt.com.cn.ui.logistics;

import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;

import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.basic.BasicTabActivity;

public class PriceIndex extends BasicActivity {
	private PriceQueryPage priceQueryPage;
	private PriceLinePage priceLinePage;

	public void ChangeDateClick(View v) {
		priceQueryPage.ChangeDateClick();
	}

	public void CheckPriceInfo(View v) {
		priceQueryPage.CheckPriceInfo();
	}

	public void CheckPriceLineInfo(View v) {
		priceLinePage.CheckPriceLineInfo();
	}

	public void LineDateClick(View v) {
		priceLinePage.LineDateClick();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TabHost tabHost = BasicTabActivity.getSharedTabHost();
		// The layout and page follow the tab that is current when the activity is created.
		switch (tabHost.getCurrentTab()) {
		case 0:
			setContentView(2130903189);
			if (priceQueryPage == null) {
				priceQueryPage = new PriceQueryPage(this);
			}
			break;
		case 1:
			setContentView(2130903191);
			if (priceLinePage == null) {
				priceLinePage = new PriceLinePage(this);
			}
			break;
		}
	}

}
