package xxt.com.cn.ui.driving;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import xxt.com.cn.query.model.OrderItem;

/**
 * 一天的课：每节课一行，点一节课去预约它
 */
class OrderResultAdapter extends BaseAdapter {
	private static final String[] LABELS = { "上课时间：", "上课地点：", "教学分点：", "已预约：", "满员：" };
	private final TraineeOrderOnline online;
	private final List items;

	OrderResultAdapter(TraineeOrderOnline online, List items) {
		this.online = online;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final OrderItem item = (OrderItem) items.get(position);
		MyRelative row = new MyRelative(online, null);
		row.setLabels(LABELS);
		row.setValues(new String[] { item.getDate() + " " + item.getClassTime(), item.getPlace(), item.getBranch(),
				String.valueOf(item.getEnrolledCount()), String.valueOf(item.getFullCount()) });
		row.populate();
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				online.openResult(item);
			}
		});
		return row;
	}
}
