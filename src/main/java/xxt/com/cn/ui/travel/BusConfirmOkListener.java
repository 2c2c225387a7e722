package xxt.com.cn.ui.travel;

import android.content.DialogInterface;

/**
 * 改看驾车方案：同样的起终点
 */
class BusConfirmOkListener implements DialogInterface.OnClickListener {
	private final TravelSchemeBus scheme;

	BusConfirmOkListener(TravelSchemeBus scheme) {
		this.scheme = scheme;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		scheme.startActivityWithArrays(TravelScheme.class, new String[] { "start", "end", "startX", "startY",
				"endX", "endY" }, new String[] { scheme.startName, scheme.endName, scheme.startLon, scheme.startLat,
				scheme.endLon, scheme.endLat });
		scheme.finish();
	}
}
