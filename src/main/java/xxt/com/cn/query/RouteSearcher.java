package xxt.com.cn.query;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import xxt.com.cn.query.result.RouteSchemeResult;

/**
 * 行车路线（接口 driveRoute）："经度,纬度" 到 "经度,纬度" 的用时最短和距离最短两个方案
 */
public class RouteSearcher extends PointToPointQuery {
	private RouteSchemeResult timeResult;
	private RouteSchemeResult distanceResult;

	public RouteSearcher(Context context) {
	}

	public final RouteSchemeResult getTimeResult() {
		return timeResult;
	}

	public final RouteSchemeResult getDistanceResult() {
		return distanceResult;
	}

	@Override
	protected String getName() {
		return "driveRoute";
	}

	@Override
	protected void readReply(JSONObject reply) throws JSONException {
		timeResult = new RouteSchemeResult(reply.getJSONObject("time"));
		distanceResult = new RouteSchemeResult(reply.getJSONObject("distance"));
	}
}
