package xxt.com.cn.ui.postaldelivery;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 邮政主页的格子：快递查询、网点查询、邮票查询
 */
class PostalClickListener implements AdapterView.OnItemClickListener {
	private static final Class<?>[] targets = { ExpressActivity.class, PostalOutlets.class, Stamp.class };
	private final PostalDelivery delivery;

	PostalClickListener(PostalDelivery delivery) {
		this.delivery = delivery;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		delivery.startActivity(new Intent(delivery, targets[position]));
	}
}
