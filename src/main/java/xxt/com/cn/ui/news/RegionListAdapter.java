package xxt.com.cn.ui.news;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Map;

import xxt.com.cn.basic.storage.PrefStore;

/**
 * 悬浮窗的地区列表：点一个地区即选定它，记下并通知 NewsTitle
 */
class RegionListAdapter extends BaseAdapter {
	private final SuspensionService service;

	RegionListAdapter(SuspensionService service, byte unused) {
		this.service = service;
	}

	@Override
	public int getCount() {
		return service.listData.size();
	}

	@Override
	public Object getItem(int position) {
		return ((Map) service.listData.get(position)).get("content");
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = convertView == null ? new TextView(service) : (TextView) convertView;
		final String region = (String) getItem(position);
		view.setText(region);
		view.setPadding(16, 8, 16, 8);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				service.content = region;
				service.contentTextView.setText(region);
				PrefStore.put("xxt.com.cn.ui.news.SuspensionContent", region);
				service.collapse();
				if (service.listener != null)
					service.listener.onRegionSelected(region);
			}
		});
		return view;
	}
}
