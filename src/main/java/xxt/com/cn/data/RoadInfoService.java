package xxt.com.cn.data;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import xxt.com.cn.service.SettingsStore;
import xxt.com.cn.ui.video.RoadVideoInfo;

/**
 * 路况视频的路段（接口 roadVideos）：按拼音首字母排好，每段有视频地址
 */
public class RoadInfoService extends SettingsStore {
	private String[] roadNames = {};
	private String[] indexItems = {};
	private final List<String> roadIndexes = new ArrayList<String>();
	private final Hashtable<String, RoadVideoInfo> roads = new Hashtable<String, RoadVideoInfo>();

	public RoadInfoService(Context context) {
	}

	/** 各路段名称，按首字母排序 */
	public final String[] getRoadNames() {
		return roadNames;
	}

	/** 路段名称到视频 */
	public final Hashtable<String, RoadVideoInfo> getRoads() {
		return roads;
	}

	/** 出现过的首字母，供索引条 */
	public final String[] getIndexItems() {
		return indexItems;
	}

	/** 以 index 为首字母的第一个路段的位置；没有时为 -1 */
	public final int getFirstPosition(String index) {
		return roadIndexes.indexOf(index);
	}

	@Override
	protected String getName() {
		return "roadVideos";
	}

	@Override
	protected void readReply(JSONObject reply) throws JSONException {
		JSONArray array = reply.getJSONArray("roads");
		roadNames = new String[array.length()];
		List<String> indexes = new ArrayList<String>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject road = array.getJSONObject(i);
			roadNames[i] = road.getString("name");
			roadIndexes.add(road.getString("index"));
			if (!indexes.contains(road.getString("index")))
				indexes.add(road.getString("index"));
			roads.put(roadNames[i], new RoadVideoInfo(road.getString("url")));
		}
		indexItems = indexes.toArray(new String[indexes.size()]);
	}
}
