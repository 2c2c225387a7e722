package xxt.com.cn.ui.traffic;

import java.util.HashMap;

import xxt.com.cn.R;
import xxt.com.cn.request.WeiboRequest;

/**
 * 路况微博：交委发布的各条微博，新的在前
 */
class WeiboPanel extends TrafficPanel {
	private final WeiboRequest request;

	WeiboPanel(TrafficMap activity) {
		super(activity, R.id.traffic_weibo_panel, R.id.traffic_weibo_list);
		request = new WeiboRequest(activity);
	}

	final void refresh() {
		request.setKeyword("");
		request.query(this);
	}

	@Override
	void fill() {
		for (HashMap<String, Object> post : request.getPosts()) {
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put("name", "交委微博");
			item.put("detail", post.get("content"));
			rows.add(item);
		}
	}
}
