package xxt.com.cn.ui.logistics;

/**
 * 线路价格指数页：选一个日期，在 PriceLineInfoResult 中列出那一周各线路的价格
 */
class PriceLinePage extends PriceQueryPage {

	PriceLinePage(PriceIndex activity) {
		super(activity);
	}

	final void LineDateClick() {
		ChangeDateClick();
	}

	final void CheckPriceLineInfo() {
		activity.startActivityWithExtra(PriceLineInfoResult.class, "searchDate", getDate());
	}
}
