/*
 * Shows one driving route as a list of steps. onCreate reads the start and end names, total time,
 * distance, a semicolon-separated route string and a list of track strings from the intent, and
 * fills the three header labels. It then builds the list rows: a start row, one arrow row per
 * route segment with its distance in metres or kilometres, and an end row. The tracks are also
 * copied into MapRouteData, and showMap opens MapRouteLine only when no track was null or empty.
 */
package xxt.com.cn.ui.park;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.util.NetworkChecker;
import xxt.com.cn.ui.MapRouteData;
import xxt.com.cn.ui.MapRouteLine;
import xxt.com.cn.ui.share.ShareByWeibo;

public class ParkingDetail extends BasicActivity {
	private SimpleAdapter routeAdapter;
	private TextView startView, endView, summaryView;;
	private ListView routeList;
	private String startName, endName;// 起终点的名称
	/**
	 * Each row is a map whose "icon" and "content" keys match the from-keys given to the
	 * SimpleAdapter below.
	 */
	private List routeItems = new ArrayList();

	// 路线数据
	private ArrayList trackList = new ArrayList();
	/**
	 * Set in onCreate and read by showMap to decide between opening the map and showing a notice.
	 */
	boolean hasEmptyTrack = false;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.parking_detail);
		routeList = (ListView) findViewById(R.id.parking_scheme_list_view);
		// ----------------------- 获取传递过来的数据 start
		// ---------------------------------------------------
		startName = (String) (getIntent().getSerializableExtra("start"));
		endName = (String) (getIntent().getSerializableExtra("end"));
		String totalTime = (String) (getIntent()
				.getSerializableExtra("totalTime"));
		String dis = (String) (getIntent().getSerializableExtra("dis"));
		String route = (String) (getIntent().getSerializableExtra("route"));
		// The listTrack extra must be present and hold strings, since the loop below walks it
		// without a null check.
		trackList = (ArrayList) (getIntent().getSerializableExtra("listTrack"));

		// The loop does not stop early; a single null or empty track anywhere is enough to block
		// showMap.
		for (String str : (ArrayList<String>) trackList) {
			// 检查提供的线路，有任何一条为空，即认为无法画线
			if (str == null || str.equals("")) {
				hasEmptyTrack = true;
			}
		}
		// ---------------------------------------------------
		startView = (TextView) findViewById(R.id.parking_display_start_text_view);
		endView = (TextView) findViewById(R.id.parking_display_end_text_view);
		summaryView = (TextView) findViewById(R.id.parking_display_summary_text_view);
		startView.setText(startName);
		endView.setText(endName);
		// Example: totalTime "25" and dis "12.3公里" show as "25分钟 / 12.3公里"; dis is displayed
		// exactly as received.
		summaryView.setText(totalTime + "分钟 / " + dis);
		/*--------------------------------------------------*/
		Map<String, Object> item0 = new HashMap<String, Object>();
		item0.put("icon", R.drawable.icon_start_map);
		item0.put("content", startName);
		routeItems.add(item0);
		ArrayList content = new ArrayList();
		// Segments are separated by ';' and each must have at least four comma-separated fields:
		// field 0 leads the sentence, field 1 follows 进入, field 2 follows 向, and field 3 is the
		// distance in metres.
		String[] elements = route.split(";");
		for (int i = 0; i < elements.length; i++) {
			String[] strs = elements[i].split(",");
			String disNew = strs[3];

			// The switch to kilometres depends on the character count, not the value: "12000"
			// (five characters) stays "12000米", while "123456" becomes 123.456 and is rounded half
			// up to "123.5公里".
			if (disNew.toCharArray().length > 5) {
				// 单位由米转换为公里
				double mm = Double.parseDouble(disNew) / 1000;
				BigDecimal bd = new BigDecimal(mm);
				bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);// 保留一位小数
				disNew = bd.toEngineeringString() + "公里";
			} else {
				disNew = disNew + "米";
			}
			// The first segment opens with 从起点 instead of field 0 and the last appends ,到达终点; with
			// a single segment the first-segment branch wins, so no arrival suffix is added.
			content.add(i == 0 ? "从起点," + "进入" + strs[1] + "," + "向" + strs[2] + "行驶"
					+ disNew
					: i == elements.length - 1 ? strs[0] + "," + "进入" + strs[1]
							+ "," + "向" + strs[2] + "行驶" + disNew + ",到达终点"
							: strs[0] + "," + "进入" + strs[1] + "," + "向" + strs[2]
									+ "行驶" + disNew);
		}
		// Segment rows go between the start row already added and the end row added next, keeping
		// the list in travel order.
		for (int i = 0; i < content.size(); i++) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("icon", R.drawable.icon_arrow_right);
			item.put("content", content.get(i));
			routeItems.add(item);
		}
		Map<String, Object> item2 = new HashMap<String, Object>();
		item2.put("icon", R.drawable.icon_end_map);
		item2.put("content", endName);
		routeItems.add(item2);
		routeAdapter = new SimpleAdapter(
				ParkingDetail.this,
				routeItems,
				R.layout.result_list_item,
				new String[] { "icon", "content" },
				new int[] { R.id.result_list_item_icon_image_view,
						R.id.result_list_item_content_text_view, }
				);
		routeList.setAdapter(routeAdapter);
		routeList.setOnItemClickListener(itemClickListener);
		// The tracks are kept in a static field, so each new detail screen overwrites whatever an
		// earlier one stored there.
		MapRouteData.routeEncryptData = (String[]) trackList.toArray(new String[0]);
		
	}

	/**
	 * 跳转到微博分享界面的按钮
	 */
	public void shareOnWeibo(View view) {
		// Without a connection the button does nothing and shows no message.
		NetworkChecker checker = new NetworkChecker(this);
		if (checker.isConnected())
			startActivityWithExtra(ShareByWeibo.class, "content", "分享[自驾路线]信息");
	}

	public void showMap(View v) {
		if (!hasEmptyTrack) {
			// Mode 1 is set on the shared MapRouteData before the map screen is started.
			MapRouteData.mode = 1;// 自驾路线
			startActivityWithExtra(MapRouteLine.class,
					"type", "tp");

		} else {
			// 有线路数据为空，无法画线，只能提示
			showLoadingWithTitle("提示", "暂时无法提供路线信息，请稍后再试");
		}

	}

	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> adapterView, View view,
				int position, long id) {
		}
	};
}
