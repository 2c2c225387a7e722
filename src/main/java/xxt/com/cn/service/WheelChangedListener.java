package xxt.com.cn.service;

import xxt.com.cn.wheel.OnWheelChangedListener;
import xxt.com.cn.wheel.WheelView;

/**
 * 停车时长的滚轮改变：记下选择
 */
class WheelChangedListener implements OnWheelChangedListener {
	private final MessagePark park;
	private final String label;

	WheelChangedListener(MessagePark park, String label) {
		this.park = park;
		this.label = label;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		park.logger.debug("停车时长：" + newValue + label);
	}
}
