package xxt.com.cn.ui.postaldelivery;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;

/**
 * 邮票：名称和发行日期
 */
class StampInfoAdapter extends SimpleAdapter {

	StampInfoAdapter(Context context, List stamps) {
		super(context, stamps, android.R.layout.simple_list_item_2, new String[] { "name", "date" },
				new int[] { android.R.id.text1, android.R.id.text2 });
	}
}
