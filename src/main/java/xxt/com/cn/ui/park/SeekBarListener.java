package xxt.com.cn.ui.park;

import android.widget.SeekBar;

/**
 * 周边查询的半径：每格 500 米
 */
class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
	private final Parking parking;

	SeekBarListener(Parking parking) {
		this.parking = parking;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		parking.searchRadius = (progress + 1) * 500;
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
