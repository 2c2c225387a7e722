/*
 * Drives the subway screen: onCreate reads line numbers and names from the MetroLine table, loads
 * stations, lines and transfers into a SubwayData, and hands its map data to the MetroView. Three
 * tabs switch between transfer search, station lookup and line browsing by toggling panel
 * visibility and the map view's mode. Station names feed one shared autocomplete adapter, and the
 * last texts typed into the three inputs are saved in PrefStore and restored on start. The
 * HighlightHelper is shared state: it starts with every line name, takes a route's lines after a
 * transfer search and one line after a spinner pick, and clearHighlightLine resets it.
 */
package xxt.com.cn.ui.subway;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import xxt.com.cn.R;
import xxt.com.cn.basic.storage.PrefStore;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.model.StationInfo;
import xxt.com.cn.model.SubwayLine;
import xxt.com.cn.model.SubwayRoute;
import xxt.com.cn.ui.DialogListener;
import xxt.com.cn.ui.MessageDialog;
import xxt.com.cn.ui.share.ShareByWeibo;
import xxt.com.cn.util.NetworkChecker;

/**
 * 地铁信息主界面，展示用户界面等。
 */
public class Subway extends BasicActivity {
	// 经典地铁缺省放大系数
	private float zoomScale = 0.8f;
	SubwayData subwayData;
	private HighlightHelper highlightHelper;
	private List stationNames;
	ArrayAdapter autoAdapter;
	private ArrayAdapter spinnerAdapter;
	ArrayAdapter emptyAdapter;
	/**
	 * Single-item list behind emptyAdapter, which fillInput and onExchangeTrans attach while
	 * setting text so the station names are not offered as suggestions for that text.
	 */
	private String[] defaultItems = { "1" };
	List routeItems = new ArrayList();
	/**
	 * True shows the line filter and info panels, false shows the line list panel instead;
	 * onClickLine flips it and selectLine applies it.
	 */
	private boolean lineMode = false;

	private String transferFrom;
	private String transferTo;
	private String stationQuery;
	private SubwayRoute currentRoute;

	private AutoCompleteTextView fromInput; // 出发站输入框
	private AutoCompleteTextView toInput; // 到达站输入框
	AutoCompleteTextView stationInput; // 查站

	private RelativeLayout transferPanel;
	private RelativeLayout stationPanel;
	private RelativeLayout linePanel;

	private LinearLayout lineFilterPanel;
	private LinearLayout lineListPanel;
	private RelativeLayout lineInfoPanel;

	private ImageButton clearButton;
	private MessageDialog resultDialog;
	MetroView metroView;
	private ImageButton lineToggleButton;
	SimpleAdapter listAdapter;
	ListView lineList;
	TextView leftInfoView, rightInfoView;
	private Spinner stationSpinner;
	SubwayLine selectedLine;

	private Button transferTab;
	private Button stationTab;
	private Button lineTab;
	private String[] headerLabels = { "起始站点", "抵达站点", "站点数量", "换乘次数",
			"换乘线路" };
	/**
	 * Filled by onClickTransfer in the same order as headerLabels, so index i of both arrays forms
	 * one row of the result dialog.
	 */
	private String[] headerValues = new String[headerLabels.length];

	/**
	 * Rows of the result dialog, each a map with itemLeft as label and itemRight as value; cleared
	 * before each new search.
	 */
	private List resultItems = new ArrayList();
	String lastStation;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.subway);
		com.umeng.a.a_2.a(this, "106");
		//获取元素
		transferPanel = (RelativeLayout) findViewById(R.id.subway_transferPanel);
		this.stationPanel = (RelativeLayout) findViewById(R.id.subway_stationPanel);
		linePanel = (RelativeLayout) findViewById(R.id.subway_linePanel);

		lineFilterPanel = (LinearLayout) findViewById(R.id.subway_lineFilterPanel);
		lineListPanel = (LinearLayout) findViewById(R.id.subway_lineListPanel);
		lineInfoPanel = (RelativeLayout) findViewById(R.id.subway_lineInfoPanel);

		fromInput = (AutoCompleteTextView) findViewById(R.id.subway_transferA);
		toInput = (AutoCompleteTextView) findViewById(R.id.subway_transferB);
		stationInput = (AutoCompleteTextView) findViewById(R.id.subway_station);
		stationSpinner = (Spinner) findViewById(R.id.subway_spinner);
		lineToggleButton = (ImageButton) findViewById(R.id.subway_lineToggle);
		//取出上次的站点
		stationInput.setText(PrefStore
				.get("xxt.com.cn.ui.subway.SubwayStation"));
		stationInput.setSelection(stationInput.length());
		
		fromInput.setText(PrefStore
				.get("xxt.com.cn.ui.subway.SubwayTransferA"));
		fromInput.setSelection(fromInput.length());
		
		toInput.setText(PrefStore
				.get("xxt.com.cn.ui.subway.SubwayTransferB"));
		toInput.setSelection(toInput.length());
		//初始化各个顶部选项
		transferTab = (Button) findViewById(R.id.transferTab);
		stationTab = (Button) findViewById(R.id.stationTab);
		lineTab = (Button) findViewById(R.id.lineTab);
		lineTab.requestFocus();

		this.lineList = (ListView) findViewById(R.id.subway_lineList);
		lineList.setOnItemClickListener(itemClickListener);

		metroView = (MetroView) findViewById(R.id.subway_mapView);
		//SQLite数据库解析，用于线路名称和线路编号的提取
		MetroDbHelper metroDbHelper = new MetroDbHelper(this);
		metroDbHelper.open();

		SQLiteDatabase database = metroDbHelper.getDatabase();
		// Keyed by lineNum with lineName as value; if a lineNum repeats, the last name read wins.
		HashMap lineNames = new HashMap();
		Cursor cursor = database
				.rawQuery(
						"select lineNum, lineName from MetroLine order by lineid",
						null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// 线路名称提取
				String key = cursor.getString(0);
				String value = cursor.getString(1);
				lineNames.put(key, value);
			}

			cursor.close();
			metroDbHelper.close();
		}

		List stations = SubwayLoader.loadStations(this);
		List lines = SubwayLoader.loadLines(this);
		List transfers = SubwayLoader.loadTransfers(this);
		List allLines = SubwayLoader.loadStations(this);
		// SubwayData封装线路、站点、换乘等数据
		subwayData = new SubwayData(lineNames, stations, lines, transfers,
				allLines);
		// 线路搜索高亮帮助类
		this.highlightHelper = new HighlightHelper();
		// The helper starts with every line name; onClickTransfer, showSelectedLine and
		// clearHighlightLine replace this later.
		highlightHelper.setLines(SubwayLoader.loadLineNames(this));

		// 绑定地铁图所属的界面
		metroView.setActivity(this);
		// 传入地铁图数据
		metroView.setMapData(subwayData.getMapData());

		// Transfer search is the starting tab: its panel is shown, the other two are hidden, and
		// transferTab is marked selected at the end.
		this.transferPanel.setVisibility(View.VISIBLE);
		this.stationPanel.setVisibility(View.GONE);
		this.linePanel.setVisibility(View.GONE);

		lineFilterPanel.setVisibility(View.VISIBLE);
		lineInfoPanel.setVisibility(View.VISIBLE);
		lineListPanel.setVisibility(View.GONE);
		//示意图站点列表
		this.stationNames = SubwayLoader.loadStationNames(this);
		this.autoAdapter = new ArrayAdapter(this,
				R.layout.subway_station_item, R.id.textView, stationNames);

		this.spinnerAdapter = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, SubwayLoader
						.loadLineNames(this));
		this.spinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		this.emptyAdapter = new ArrayAdapter(this,
				android.R.layout.simple_dropdown_item_1line, defaultItems);

		fromInput.setAdapter(autoAdapter);
		// A threshold of 1 makes suggestions appear after a single typed character; all three
		// inputs share the same adapter of station names.
		fromInput.setThreshold(1);
		toInput.setAdapter(autoAdapter);
		toInput.setThreshold(1);
		stationInput.setAdapter(autoAdapter);
		stationInput.setThreshold(1);
		stationSpinner.setAdapter(spinnerAdapter);
		stationSpinner.setOnItemSelectedListener(itemSelectedListener);
		stationSpinner.setSelection(0);

		this.listAdapter = new SimpleAdapter(this, routeItems,
				R.layout.subway_line_item, new String[] { "no", "station",
						"zx", "fx" }, new int[] { R.id.txtLineNO, R.id.txtStation_1, R.id.txt_zx, R.id.txt_fx });
		//输入框的触摸处理
		fromInput.setOnTouchListener(new FromTouchListener(this));
		toInput.setOnTouchListener(new ToTouchListener(
				this));

		this.clearButton = (ImageButton) findViewById(R.id.subway_clear);
		clearButton.setVisibility(View.GONE);

		resultDialog = new MessageDialog(this, "换乘方案", "");
		resultDialog.setNeutralButton("关闭窗口", resultDialog.closeListener);

		this.leftInfoView = (TextView) findViewById(R.id.subway_leftInfo);
		this.rightInfoView = (TextView) findViewById(R.id.subway_rightInfo);

		// Repeats the line-mode layout, so the line tab opens with the filter and info panels
		// until onClickLine toggles it.
		lineMode = true;
		lineToggleButton.setBackgroundResource(R.drawable.subway_2);
		lineFilterPanel.setVisibility(View.VISIBLE);
		lineInfoPanel.setVisibility(View.VISIBLE);
		lineListPanel.setVisibility(View.GONE);

		transferTab.setSelected(true);
	}

	/**
	 * 列表条目点击
	 */
	AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(
			this);

	/**
	 * 选中条目
	 */
	AdapterView.OnItemSelectedListener itemSelectedListener = new ItemSelectedListener(
			this);

	@Override
	protected void onDestroy() {
		// Releases the route, map view and data, then drops routeItems; subwayData and routeItems
		// are null afterwards, so nothing may use them after this.
		super.onDestroy();
		if (this.currentRoute != null) {
			currentRoute.release();
			currentRoute = null;
		}

		metroView.release();

		subwayData.release();
		subwayData = null;

		routeItems.clear();
		routeItems = null;
		currentRoute = null;
	}

	public void onClickLine(View view) {
		//切换设置的简略或者详细显示
		if (lineMode) {
			lineMode = false;
			lineToggleButton.setBackgroundResource(R.drawable.subway_1);
			lineFilterPanel.setVisibility(View.GONE);
			lineInfoPanel.setVisibility(View.GONE);
			lineListPanel.setVisibility(View.VISIBLE);
		} else {
			lineMode = true;
			lineToggleButton.setBackgroundResource(R.drawable.subway_2);

			lineFilterPanel.setVisibility(View.VISIBLE);
			lineInfoPanel.setVisibility(View.VISIBLE);
			lineListPanel.setVisibility(View.GONE);
		}
	}

	public void onClickStation(View view) {
		// 示意图的查询
		this.stationQuery = this.stationInput.getText().toString().trim();
		PrefStore.put("xxt.com.cn.ui.subway.SubwayStation",
				this.stationQuery);

		// 判断站点合法化
		if (!stationQuery.equals("") && isChineseOnly(stationQuery)
				&& stationNames.contains(stationQuery)) {
			// 获取站点线路数组
			List stationInfos = subwayData.getStationInfos(this.stationQuery);
			if (stationInfos != null && !stationInfos.isEmpty()) {
				// 通过首个站点的坐标定位
				StationInfo stationInfo = (StationInfo) stationInfos.get(0);
				
				float x = stationInfo.getX();
				float y = stationInfo.getY();
				metroView.centerOn(x, y);

				StringBuilder builder = new StringBuilder();
				// content构造
				for (Iterator iterator = stationInfos.iterator(); iterator
						.hasNext();) {
					StationInfo info = (StationInfo) iterator.next();
					SubwayLine line = info.getLine();
					builder.append("【").append(line.getName()).append("】\n");
					builder.append("  开往　").append(line.getForwardTerminal()).append("\n");
					builder.append("\t\t首车 ").append(info.getForwardFirst());
					builder.append("\t末车 ").append(info.getForwardLast()).append("\n");
					builder.append("  开往　").append(line.getBackwardTerminal()).append("\n");
					builder.append("\t\t首车 ").append(info.getBackwardFirst());
					builder.append("\t末车 ").append(info.getBackwardLast()).append("\n\n");
				}

				// The matched name is kept in lastStation before the dialog opens; the dialog's
				// positive button uses dialogListener.
				lastStation = stationQuery;
				MessageDialog messageDialog = new MessageDialog(Subway.this,
						"", "");
				messageDialog.setPositiveButton("查看地图", dialogListener);
				messageDialog
						.setNegativeButton("关闭窗口", messageDialog.closeListener);

				// 有多条线路经过时只显示站点名
				if (stationInfos.size() > 1) {
					messageDialog.setTitle(stationQuery);
				} else {
					// 显示所属线路
					messageDialog.setTitle(new StringBuilder(stationQuery)
							.append(" [").append(stationInfo.getLine().getName()).append(
									"]").toString());
				}

				messageDialog.setMessage(builder.toString());

				messageDialog.show();

				return;
			}
		}

	}

	/**
	 * 查看地图按钮的监听
	 */
	private DialogListener dialogListener = new DialogClickListener(
			this);

	/**
	 * Returns true when str holds no ASCII digit, no ASCII punctuation and no ASCII letter; a name
	 * of Chinese characters passes, while "2号线" fails on the digit. An empty string also passes,
	 * so callers check for it separately.
	 */
	private static boolean isChineseOnly(String str) {
		String punc = "\\p{Punct}+";
		String hardRe = "[0-9]+";
		String softRe = "[a-zA-Z]+";
		Pattern hp = Pattern.compile(hardRe);
		Pattern sp = Pattern.compile(punc);
		Pattern pp = Pattern.compile(softRe);
		Matcher hm = hp.matcher(str);
		Matcher sm = sp.matcher(str);
		Matcher pm = pp.matcher(str);
		return !hm.find() && !sm.find() && !pm.find();
	}

	@SuppressWarnings("unchecked")
	public void onClickTransfer(View view) {
		// 查询换乘信息
		this.transferFrom = fromInput.getText().toString().trim();
		this.transferTo = toInput.getText().toString().trim();
		PrefStore.put("xxt.com.cn.ui.subway.SubwayTransferA",
				this.transferFrom);
		PrefStore.put("xxt.com.cn.ui.subway.SubwayTransferB",
				this.transferTo);

		// Empty or non-Chinese input returns silently; identical endpoints and names missing from
		// the station list show a message instead.
		if (transferFrom.equals("")
				|| transferTo.equals("")
				|| !(isChineseOnly(this.transferFrom) && isChineseOnly(this.transferTo))) {
			return;
		} else if (transferFrom.equals(transferTo)) {
			showLoadingMessage("起点和终点在同一位置");
			return;
		} else {

			if (!stationNames.contains(transferFrom)
					|| !stationNames.contains(transferTo)) {
				showLoadingMessage("请输入或在示意图上选择站点");
				return;
			}

			String origin = transferFrom;
			String dest = transferTo;
			// 获取起止站点信息
			StationInfo originStation = subwayData.getStation(transferFrom);
			StationInfo destStation = subwayData.getStation(transferTo);
			originStation.getLine().getName();
			destStation.getLine().getName();
			// 计算换乘方案
			this.currentRoute = subwayData.findRoute(transferFrom, transferTo);

			clearButton.setVisibility(View.VISIBLE);
			metroView.clearRoute();
			// The route's lines replace the helper's highlight set and the all-lines display is
			// switched off; clearHighlightLine undoes both.
			highlightHelper.setLines(this.currentRoute.getLines());
			metroView.clearRoute();
			metroView.refresh();
			metroView.setShowAllLines(false);

			StringBuffer sBuffer = new StringBuffer();
			sBuffer.append("<b>起始站点：</b>").append(currentRoute.getStart())
					.append("<br>");
			sBuffer.append("<b>抵达站点：</b>").append(currentRoute.getEnd()).append(
					"<br>");
			sBuffer.append("<b>站点数量：</b>").append(currentRoute.getStationCount()).append(
					" 站<br>");
			sBuffer.append("<b>换乘次数：</b>").append(currentRoute.getTransferCount()).append(
					" 次<br>");
			sBuffer.append("<b>换乘线路：</b><br>\t\t\t\t\t").append(
					currentRoute.getTransferLines().replaceAll(",", "<br>\t\t\t\t\t"));

			headerValues[0] = currentRoute.getStart();
			headerValues[1] = currentRoute.getEnd();
			headerValues[2] = currentRoute.getStationCount() + " 站";
			headerValues[3] = currentRoute.getTransferCount() + " 次";
			// Commas in the transfer lines become tabs, so "1号线,2号线" shows as the two names
			// separated by a tab in the last row.
			headerValues[4] = currentRoute.getTransferLines().replaceAll(",", "\t");

			resultItems.clear();

			// One map per label builds the five rows handed to the reusable resultDialog.
			for (int i = 0, len = headerLabels.length; i < len; i++) {
				HashMap map = new HashMap();
				map.put("itemLeft", headerLabels[i]);
				map.put("itemRight", headerValues[i]);
				resultItems.add(map);
			}

			resultDialog.setItems(resultItems);
			resultDialog.show();
		}
	}

	final void showStationPanel() {
		// Puts the map in station mode, shows only the station panel, resets the line sub-panels
		// to their filter view and marks the station tab.
		metroView.showStationMode();
		this.stationPanel.setVisibility(View.VISIBLE);
		this.transferPanel.setVisibility(View.GONE);
		this.linePanel.setVisibility(View.GONE);

		lineFilterPanel.setVisibility(View.VISIBLE);
		lineInfoPanel.setVisibility(View.VISIBLE);
		lineListPanel.setVisibility(View.GONE);

		clearButton.setVisibility(View.GONE);

		this.transferTab.setSelected(false);
		this.stationTab.setSelected(true);
		this.lineTab.setSelected(false);
	}

     /**
      * 选中站 
      */
	protected final void fillInput(int flag, String station) {
		// flag selects the target: 0 the station input, 1 departure, 2 arrival; any other value
		// changes nothing. The placeholder adapter is attached while the text is set, so the name
		// is filtered against the one-item list instead of the stations, and the real adapter is
		// restored afterwards.
		if (flag == 0) {
			stationInput.setAdapter(emptyAdapter);
			stationInput.setText(station);
			stationInput.setSelection(stationInput.length());
			stationInput.setAdapter(autoAdapter);
		}

		if (flag == 1) {
			fromInput.setAdapter(emptyAdapter);
			fromInput.setText(station);
			fromInput.setSelection(fromInput.length());
			fromInput.setAdapter(autoAdapter);
		}

		if (flag == 2) {
			toInput.setAdapter(emptyAdapter);
			toInput.setText(station);
			toInput.setSelection(toInput.length());
			toInput.setAdapter(autoAdapter);
		}
	}

	public void clearHighlightLine(View view) {
		// Undoes a route or line highlight: clears the map highlight, hides the clear button,
		// shows all lines again and sets the helper's line to null.
		metroView.clearHighlight();
		clearButton.setVisibility(View.GONE);
		this.metroView.setShowAllLines(true);
		highlightHelper.setLine((SubwayLine) null);
	}

	protected final void showSelectedLine() {
		// The spinner's selected text names the line to look up; the highlight is updated and the
		// map redrawn before SelectedLineRunnable is posted to the handler.
		String lineName = stationSpinner.getSelectedItem().toString().trim();
		this.selectedLine = subwayData.getLine(lineName);

		highlightHelper.setLine(selectedLine);
		this.metroView.refresh();

		handler.post(new SelectedLineRunnable(this));

	}

	/**
	 * 关闭键盘
	 */
	public final void hideKeyboard() {
		// The departure input's window token identifies the window whose soft keyboard is hidden.
		hideKeyboard(fromInput.getWindowToken());
	}

	public final HighlightHelper getHighlighter() {
		return highlightHelper;
	}

	public void onExchangeTrans(View view) {
		// Swaps the two transfer texts using the same placeholder-adapter step as fillInput, then
		// calls exchangeStations on the map view.
		String fromName = fromInput.getText().toString().trim();
		String toName = toInput.getText().toString().trim();

		fromInput.setAdapter(emptyAdapter);
		toInput.setAdapter(emptyAdapter);

		fromInput.setText(toName);
		fromInput.setSelection(fromInput.length());
		toInput.setText(fromName);
		toInput.setSelection(toInput.length());

		fromInput.setAdapter(autoAdapter);
		toInput.setAdapter(autoAdapter);

		metroView.exchangeStations();
	}

	/**
	 * 选择线路
	 * 
	 * @param view
	 */
	public void selectLine(View view) {
		// Line tab: the map goes into line mode, only the line panel is shown and its sub-panels
		// follow lineMode; showSelectedLine then highlights the spinner's current line.
		metroView.showLineMode();
		this.transferPanel.setVisibility(View.GONE);
		this.stationPanel.setVisibility(View.GONE);
		this.linePanel.setVisibility(View.VISIBLE);

		clearButton.setVisibility(View.GONE);

		if (lineMode) {
			lineFilterPanel.setVisibility(View.VISIBLE);
			lineInfoPanel.setVisibility(View.VISIBLE);
			lineListPanel.setVisibility(View.GONE);
		} else {
			lineFilterPanel.setVisibility(View.GONE);
			lineInfoPanel.setVisibility(View.GONE);
			lineListPanel.setVisibility(View.VISIBLE);
		}

		showSelectedLine();

		this.transferTab.setSelected(false);
		this.stationTab.setSelected(false);
		this.lineTab.setSelected(true);
	}

	public void selectStation(View view) {
		showStationPanel();
	}

	public void selectTransfer(View view) {
		// Transfer tab: mirrors showStationPanel, but for transfer mode and the transfer panel.
		metroView.showTransferMode();
		this.transferPanel.setVisibility(View.VISIBLE);
		this.stationPanel.setVisibility(View.GONE);
		this.linePanel.setVisibility(View.GONE);

		lineFilterPanel.setVisibility(View.VISIBLE);
		lineInfoPanel.setVisibility(View.VISIBLE);
		lineListPanel.setVisibility(View.GONE);

		clearButton.setVisibility(View.GONE);

		this.transferTab.setSelected(true);
		this.stationTab.setSelected(false);
		this.lineTab.setSelected(false);
	}

    /**
     * 跳转到微博分享地铁信息
     * @param view
     */
	public void shareOnWeibo(View view) {
		// Opens the share screen with a fixed text only when a network connection is present;
		// otherwise the tap does nothing.
		NetworkChecker checker = new NetworkChecker(this);
		if (checker.isConnected()) {
			startActivityWithExtra(
					ShareByWeibo.class,
					"content",
					"分享[地铁信息]");
		}
	}

	public void zoomIn(View view) {
		// Lowers zoomScale by 0.2 while it is above 0.7: from the default 0.8, one tap reaches
		// about 0.6 and the next shows the minimum message.
		if (zoomScale > 0.7f) {
			zoomScale -= 0.2f;
			metroView.setScale(zoomScale);
		} else {
			showLoadingMessage("已缩放到最小比例");
		}
	}

	public void zoomOut(View view) {
		// Raises zoomScale by 0.2 while it is below 0.9: from 0.8, one tap gives about 1.0, after
		// which the maximum message appears.
		if (zoomScale < 0.9f) {
			zoomScale += 0.2f;
			metroView.setScale(zoomScale);
		} else {
			showLoadingMessage("已缩放到最大比例");
		}
	}
}
