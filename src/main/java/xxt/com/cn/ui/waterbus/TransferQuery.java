package xxt.com.cn.ui.waterbus;

import android.widget.TabHost;

import xxt.com.cn.R;
import xxt.com.cn.basic.LoadingDialog;
import xxt.com.cn.basic.db.BusDataHelper;
import xxt.com.cn.ui.bus.TransferQueryPanel;

/**
 * 接驳查询页：选定起止码头后打开接驳方案（历史类型 15）
 */
class TransferQuery extends TransferQueryPanel {

	TransferQuery(WaterBusMain main, LoadingDialog loading, BusDataHelper dataHelper, TabHost tabHost) {
		super(main, loading, dataHelper, "water", 15, RealtimeWaterBusTransfer.class, R.id.water_transfer_layout,
				R.id.water_transfer_result_list);
	}
}
