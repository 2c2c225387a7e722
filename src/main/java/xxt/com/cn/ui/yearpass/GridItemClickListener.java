package xxt.com.cn.ui.yearpass;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 年票主页的格子：年票查询、代办网点
 */
class GridItemClickListener implements AdapterView.OnItemClickListener {
	private final TicketMainActivity activity;

	GridItemClickListener(TicketMainActivity activity, byte unused) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.startActivity(new Intent(activity, position == 0 ? YearPass.class : TicketSiteListActivity.class));
	}
}
