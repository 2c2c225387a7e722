/*
 * Tab screen whose tab set is chosen by the string extra "flag". onCreate parses the flag as an
 * integer and, for 10, 11, 12, 13, 20, 21 or 30, hides or shows the weather strip. It then adds
 * one tab per title in that group, with every tab opening the same activity class. The title and
 * icon arrays are filled by the instance initializer before onCreate runs and are matched by
 * index. A missing flag or any other number leaves the tab host empty.
 */
package xxt.com.cn.basic;

import android.os.Bundle;

import xxt.com.cn.R;
import xxt.com.cn.ui.airport.Airport;
import xxt.com.cn.ui.index.IndexIncrement;
import xxt.com.cn.ui.logistics.Eport;
import xxt.com.cn.ui.logistics.Industry;
import xxt.com.cn.ui.logistics.Logistics;
import xxt.com.cn.ui.logistics.PriceIndex;
import xxt.com.cn.ui.railway.Railway;

public class BasicTabManager extends BasicTabActivity {

	private final String[] companyTitles, reportTitles, priceTitles,
			logisticsTitles;
	private final int[] companyIcons, reportIcons, priceIcons, logisticsIcons;
	private final String[] airportTitles, railwayTitles, indexTitles;
	private final int[] indexIcons;

	{
		// The instance initializer runs at construction, before onCreate. Each icons array must be
		// at least as long as its titles array, because the two are paired by index.
		companyTitles = new String[] { "企业信息", "个人信息", "车辆信息", };
		companyIcons = new int[] { R.drawable.database_add, R.drawable.user_add,
				R.drawable.car_add, };
		reportTitles = new String[] { "报关状态查询", "报检状态查询", };
		reportIcons = new int[] { R.drawable.time, R.drawable.clock, };
		priceTitles = new String[] { "价格指数", "线路价格指数", };
		priceIcons = new int[] { R.drawable.date_go, R.drawable.arrow_switch, };
		logisticsTitles = new String[] { "车源信息", "货源信息", "物流专线", };
		logisticsIcons = new int[] { R.drawable.car, R.drawable.database,
				R.drawable.world, };
		airportTitles = new String[] { "航段查询", "航班查询", };
		railwayTitles = new String[] { "站站查询", "车次查询", };
		indexTitles = new String[] { "个人指标", "单位指标", };
		indexIcons = new int[] { R.drawable.chart_line, R.drawable.block, };
	}

	private void addTabs(String[] titles, Class<?> cls) {
		// Text-only tabs; every tab in the call opens the same cls and differs only by its tag.
		for (int i = 0; i < titles.length; ++i)
			this.addTab(titles[i], cls);
	}

	private void addTabsWithIcons(String[] titles, int[] icons, Class<?> cls) {
		// The loop runs to titles.length, so an icons array shorter than its titles array throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < titles.length; ++i)
			this.addTabWithIcon(titles[i], icons[i], cls);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate must come first, because it sets the layout and the static host that the
		// tab adders use.
		super.onCreate(savedInstanceState);

		final String flag = this.getIntent().getStringExtra("flag");
		if (flag != null) {
			// A flag that is not a decimal integer makes Integer.valueOf throw
			// NumberFormatException out of onCreate. For example, "12" adds three icon tabs that
			// each open Industry.
			switch (Integer.valueOf(flag)) {
			case 12: {
				// Groups 10 to 13 hide the weather strip; 20, 21 and 30 show it.
				this.setWeatherVisible(false);
				this.addTabsWithIcons(companyTitles, companyIcons,
						Industry.class);
				break;
			}
			case 13: {
				this.setWeatherVisible(false);
				this.addTabsWithIcons(reportTitles, reportIcons, Eport.class);
				break;
			}
			case 11: {
				this.setWeatherVisible(false);
				this.addTabsWithIcons(priceTitles, priceIcons,
						PriceIndex.class);
				break;
			}
			case 10: {
				this.setWeatherVisible(false);
				this.addTabsWithIcons(logisticsTitles, logisticsIcons,
						Logistics.class);
				break;
			}
			case 20: {
				this.setWeatherVisible(true);
				// The airport and railway groups use text-only tabs with no icons.
				this.addTabs(airportTitles, Airport.class);
				break;
			}
			case 21: {
				this.setWeatherVisible(true);
				this.addTabs(railwayTitles, Railway.class);
				break;
			}
			case 30: {
				this.setWeatherVisible(true);
				this.addTabsWithIcons(indexTitles, indexIcons,
						IndexIncrement.class);
				break;
			}
			// Any unlisted number adds no tabs and leaves the weather strip as the layout defines
			// it.
			default:
				break;
			}
		}
	}
}
