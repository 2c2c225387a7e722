package xxt.com.cn.ui.travel;

import android.content.DialogInterface;

/**
 * 不看驾车方案：关上对话框
 */
class BusConfirmCancelListener implements DialogInterface.OnClickListener {
	BusConfirmCancelListener(TravelSchemeBus scheme) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
