package xxt.com.cn.ui.travel;

import xxt.com.cn.ui.DialogListener;
import xxt.com.cn.ui.MessageDialog;

/**
 * 改看公交方案：同样的起终点
 */
class ConfirmOkListener implements DialogListener {
	private final TravelScheme scheme;

	ConfirmOkListener(TravelScheme scheme) {
		this.scheme = scheme;
	}

	@Override
	public void onClick(MessageDialog dialog) {
		scheme.startActivityWithArrays(TravelSchemeBus.class, new String[] { "start", "end", "startX", "startY",
				"endX", "endY" }, new String[] { scheme.startName, scheme.endName, scheme.startLon, scheme.startLat,
				scheme.endLon, scheme.endLat });
		scheme.finish();
	}
}
