package xxt.com.cn.ui.postaldelivery;

import android.content.Context;
import android.widget.SimpleAdapter;

/**
 * 快递跟踪记录：时间和经过
 */
class ExpressResultAdapter extends SimpleAdapter {

	ExpressResultAdapter(Context context, ExpressActivity activity) {
		super(context, activity.companyItems, android.R.layout.simple_list_item_2, new String[] { "time",
				"context" }, new int[] { android.R.id.text1, android.R.id.text2 });
	}
}
