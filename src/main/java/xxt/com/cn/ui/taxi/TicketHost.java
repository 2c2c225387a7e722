package xxt.com.cn.ui.taxi;

import xxt.com.cn.ui.DialogListener;
import xxt.com.cn.ui.MessageDialog;

/**
 * 确认“是否查询附近的的士”：查询
 */
class TicketHost implements DialogListener {
	private final Taxi taxi;

	TicketHost(Taxi taxi) {
		this.taxi = taxi;
	}

	@Override
	public void onClick(MessageDialog dialog) {
		taxi.emptyRefresh(null);
	}
}
