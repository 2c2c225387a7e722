package xxt.com.cn.ui.postaldelivery;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;

/**
 * 邮政网点：名称，地址和电话
 */
class OutletInfoAdapter extends SimpleAdapter {

	OutletInfoAdapter(Context context, List outlets) {
		super(context, outlets, android.R.layout.simple_list_item_2, new String[] { "name", "address" },
				new int[] { android.R.id.text1, android.R.id.text2 });
	}
}
