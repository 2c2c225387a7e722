package xxt.com.cn.task;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xxt.com.cn.query.BusQueryListener;
import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.service.SettingsStore;

/**
 * 客运班车的余票（接口 coachTickets）：某天从广州（某个客运站，空为全部）到一个城市；设好回调后发出请求
 */
public class TicketQueryTask extends SettingsStore {
	private final BusQueryListener busListener;
	private List<HashMap<String, Object>> tickets = new ArrayList<HashMap<String, Object>>();

	public TicketQueryTask(Context context, BusQueryListener busListener) {
		this.busListener = busListener;
	}

	/** date 为 yyyyMMdd */
	public final void query(String from, String to, String date, String platId) {
		params.put("from", from);
		params.put("to", to);
		params.put("date", date);
		params.put("platId", platId == null ? "" : platId);
	}

	public final void setListener(QueryCallback callback) {
		busListener.onQueryStart();
		query(callback);
	}

	public final boolean isBusy() {
		return isRunning();
	}

	/** 班次，每行有 classNum、orderPlatName、strArea、strTime、serviceLevel、price、totalTicket、remainTicket */
	public final List<HashMap<String, Object>> getTickets() {
		return tickets;
	}

	@Override
	protected String getName() {
		return "coachTickets";
	}

	@Override
	protected void readReply(JSONObject reply) throws JSONException {
		tickets = readRows(reply.getJSONArray("tickets"));
	}
}
