package xxt.com.cn.ui.logistics;

import android.view.View;

import xxt.com.cn.ui.MessageDialog;

/**
 * 点说明图标：列出这份线路价格的统计说明
 */
class PriceLineClickListener implements View.OnClickListener {
	private final PriceLineInfoResult result;

	PriceLineClickListener(PriceLineInfoResult result) {
		this.result = result;
	}

	@Override
	public void onClick(View v) {
		MessageDialog dialog = new MessageDialog(result, "线路价格说明", "");
		dialog.setItems(result.detailItems);
		dialog.setNeutralButton("关闭窗口", dialog.closeListener);
		dialog.show();
	}
}
