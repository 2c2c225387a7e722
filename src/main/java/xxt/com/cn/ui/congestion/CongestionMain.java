/*
 * Shows congestion for a chosen area and can switch to a panel of notices. The area spinner hands
 * selections to AreaSpinnerListener. loadLine then either maps an area name to a code and starts
 * an AreaLoader, or starts an AllAreaLoader for "全部". Each loader reports back through a callback
 * object that onCreate builds once with this activity. showLineList and showBroadcastList fill the
 * two list views from loaded data, and the three toggle handlers show or hide today's, yesterday's
 * and the historical line on the MyDrawView graph.
 */
package xxt.com.cn.ui.congestion;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import xxt.com.cn.R;
import xxt.com.cn.loader.AllAreaLoader;
import xxt.com.cn.loader.AreaLoader;
import xxt.com.cn.loader.BroadcastLoader;
import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.basic.BasicActivity;

/**
 * 拥堵信息
 */
public class CongestionMain extends BasicActivity {

	/**
	 * Area name that LineRefresh reloads. Because it is static, every instance of this activity
	 * shares it, and it keeps its value after the activity finishes while the process lives.
	 */
	static String currentLine = "";

	// 地区列表
	String[] areaNames = { "广州市中心区", "白云区", "荔湾区", "越秀区", "海珠区", "天河区", "全部" };
	// 地区数据
	List areaList = new ArrayList();
	// 地区下拉框
	private Spinner areaSpinner;
	// 地区加载器
	AreaLoader areaLoader;
	// 全部加载器
	AllAreaLoader allAreaLoader;
	// 公告加载器
	BroadcastLoader broadcastLoader;
	// 回调函数-获取全部地区拥堵情况
	private QueryCallback allAreaCallback;
	// 拥堵图形
	MyDrawView drawView;
	// 拥堵图形面板
	RelativeLayout drawContainer;
	// 当前拥堵数据
	List congestionItems = new ArrayList();
	List lineItems = new ArrayList();
	// 列表控件
	ListView lineListView;
	// 标题栏
	TextView titleView;

	private AdapterView.OnItemSelectedListener spinnerListener;

	// 回调函数-获取地区拥堵情况
	private QueryCallback areaCallback;

	// 回调函数-获取公告
	private QueryCallback broadcastCallback;
	// 拥堵面板
	private LinearLayout congestionPanel;
	// 公告面板
	private RelativeLayout broadcastPanel;
	// 公告数据
	List broadcastItems = new ArrayList();
	// 公告列表控件
	ListView areaListView;
	// 公告页
	View broadcastView;
	// 公告为空提示
	TextView emptyView;

	// 昨日、今日、历史拥堵线按钮
	ImageButton todayButton;
	ImageButton yesterdayButton;
	ImageButton weekButton;

	/**
	 * All three flags start false, which matches MyDrawView hiding every line until a toggle turns
	 * it on. Each flag mirrors the on or off image its button shows.
	 */
	private boolean todayChecked = false;
	private boolean yesterdayChecked = false;
	private boolean weekChecked = false;

	// 各条图线数据
	List todayList = new ArrayList();
	List yesterdayList = new ArrayList();
	List weekList = new ArrayList();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.congestion);
		com.umeng.a.a_2.a(this, "115");
		ImageView refreshView = (ImageView) findViewById(R.id.frame_refresh_button);
		refreshView.setOnClickListener(new RefreshClickListener(this));
		// Each callback and the spinner listener is created here once and then reused for every
		// request this activity makes.
		allAreaCallback = new AreaListCallback(this);
		spinnerListener = new AreaSpinnerListener(this);
		areaCallback = new CongestionCallback(this);
		broadcastCallback = new BroadcastCallback(this);

		areaSpinner = (Spinner) findViewById(R.id.congestion_title);
		lineListView = (ListView) findViewById(R.id.congestion_listview);
		drawContainer = (RelativeLayout) findViewById(R.id.congestion_draw_panel);
		congestionPanel = (LinearLayout) findViewById(R.id.congestion_panel);
		broadcastPanel = (RelativeLayout) findViewById(R.id.broadcast_listview_panel);
		areaListView = (ListView) findViewById(R.id.broadcast_listview);
		todayButton = (ImageButton) findViewById(R.id.congestion_today);
		yesterdayButton = (ImageButton) findViewById(R.id.congestion_yesterday);
		weekButton = (ImageButton) findViewById(R.id.congestion_history);
		drawView = (MyDrawView) findViewById(R.id.congestionGraphic);
		// 初始化标题栏
		titleView = (TextView) findViewById(2131099930);

		emptyView = (TextView) findViewById(R.id.congestion_empty_info);
		broadcastView = (View) findViewById(R.id.congestion_broadcast);

		// 创建并设置AreaSpinner的Adapter
		ArrayAdapter adapterCapacity = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, areaNames);
		adapterCapacity
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// The spinner lists areaNames in order. These are the same strings loadLine compares
		// against, so renaming an entry here needs the same change there.
		areaSpinner.setAdapter(adapterCapacity);

		// 添加Spinner事件监听
		areaSpinner.setOnItemSelectedListener(spinnerListener);

	}

	/**
	 * 用拥堵数据填充列表
	 * 
	 * @param list
	 */
	void showLineList(List list) {
		// Each element of list must be a Map. The values under the four keys go into the row views
		// in the order of the id array, so the key array and the id array must stay the same
		// length and aligned.
		SimpleAdapter adapter = new SimpleAdapter(this, list, 2130903084,
				new String[] { "areaName", "index", "level", "avgSpeed" },
				new int[] { 2131099915, 2131099916, 2131099917, 2131099918 });
		lineListView.setAdapter(adapter);
		// A selector of color 0 is fully transparent, so tapped rows are not highlighted.
		lineListView.setSelector(new ColorDrawable(0));
	}

	/**
	 * 用公告数据填充公告列表
	 */
	void showBroadcastList() {
		// ArrayAdapter shows each element of broadcastItems through its toString, in list order.
		ArrayAdapter adapter = new ArrayAdapter(this, 2130903144, broadcastItems);
		areaListView.setAdapter(adapter);
		areaListView.setSelector(new ColorDrawable(0));
	}


	/**
	 * 切换显示公告
	 * @param view
	 */
	public void BroadCastClick(View view) {
		// Hides the congestion panel and the empty-data hint and shows the notice views. It then
		// starts a fresh notice request on every click, calling queryBroadcast before request.
		congestionPanel.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		broadcastView.setVisibility(View.VISIBLE);
		broadcastPanel.setVisibility(View.VISIBLE);

		broadcastLoader = new BroadcastLoader(this);
		broadcastLoader.queryBroadcast();
		broadcastLoader.request(broadcastCallback);

	}

	/**
	 * 切换显示拥堵
	 * 
	 * @param view
	 */
	public void CongestionClick(View view) {
		// Only these two panels change here; emptyView and broadcastView keep whatever visibility
		// they already had.
		congestionPanel.setVisibility(View.VISIBLE);
		broadcastPanel.setVisibility(View.GONE);
	}

	/**
	 * 刷新拥堵信息
	 * 
	 * @param view
	 */
	public void LineRefresh(View view) {

		// Reloads the area held in the static currentLine, not the spinner's current item.
		loadLine(CongestionMain.currentLine);
	}

	/**
	 * 今日拥堵状态切换
	 * 
	 * @param view
	 */
	public void TodayClick(View view) {
		if (!todayChecked) {
			todayButton.setImageResource(R.drawable.congestion_today_button_on);
			todayChecked = true;
			drawView.setShowLine1(true);
			drawView.invalidate();
		} else {
			todayButton
					.setImageResource(R.drawable.congestion_today_button_off);
			todayChecked = false;
			drawView.setShowLine1(false);
			drawView.invalidate();
		}
	}

	/**
	 * 历史拥堵状态切换
	 * 
	 * @param view
	 */
	public void WeekClick(View view) {
		if (!weekChecked) {
			weekButton.setImageResource(R.drawable.congestion_history_button_on);
			weekChecked = true;
			drawView.setShowLine3(true);
			drawView.invalidate();
		} else {
			weekButton
					.setImageResource(R.drawable.congestion_history_button_off);
			weekChecked = false;
			drawView.setShowLine3(false);
			drawView.invalidate();
		}
	}

	/**
	 * 昨日拥堵状态切换
	 * 
	 * @param view
	 */
	public void YestodayClick(View view) {

		if (!yesterdayChecked) {
			yesterdayButton
					.setImageResource(R.drawable.congestion_yesterday_button_on);
			yesterdayChecked = true;
			drawView.setShowLine2(true);
			drawView.invalidate();
		} else {
			yesterdayButton
					.setImageResource(R.drawable.congestion_yesterday_button_off);
			yesterdayChecked = false;
			drawView.setShowLine2(false);
			drawView.invalidate();
		}
	}

	/**
	 * 加载地区拥堵情况，若当前选中是全部，请求所有本地的地区拥堵情况，否则拿到所选地区代码，请求该地区拥堵情况
	 */
	public final void loadLine(String area) {

		// String equality on the display name picks the branch. "全部" queries every area; any other
		// name becomes a single-area request.
		if (area.equals("全部")) {
			// 请求获取所有地区的拥堵情况
			allAreaLoader = new AllAreaLoader(this);
			// queryAllAreas runs on the new loader before request hands it the callback, the same
			// order the notice request uses.
			allAreaLoader.queryAllAreas();
			allAreaLoader.request(allAreaCallback);
		} else {
			// The empty-data hint is hidden only on the single-area path.
			emptyView.setVisibility(View.GONE);
			areaLoader = new AreaLoader(this);
			// Each listed name sets its own code. A name not listed here, such as the initial
			// empty currentLine, reaches request with no code set by this method.
			if (area.equals("广州市中心区"))
				areaLoader.setAreaCode("6");
			else if (area.equals("白云区"))
				areaLoader.setAreaCode("440111");
			else if (area.equals("越秀区"))
				areaLoader.setAreaCode("440104");
			else if (area.equals("天河区"))
				areaLoader.setAreaCode("440106");
			else if (area.equals("荔湾区"))
				areaLoader.setAreaCode("440103");
			else if (area.equals("海珠区"))
				areaLoader.setAreaCode("440105");
			// 请求获取所选中的地区拥堵情况
			areaLoader.request(areaCallback);
		}

	}

}
