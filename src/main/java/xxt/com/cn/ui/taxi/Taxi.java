/*
 * Shows a map screen for finding empty taxis near a place the user picks, their current fix or a
 * stored history entry, and draws the results as markers with a range circle. The place is held as
 * the text fields lngString and latString, which onPoiSelected, locateCurrentPosition, onCreate
 * and emptyRefresh fill and nearBySearch sends to NearbyQuery together with searchRange. The last
 * place and range are saved in PrefStore and read back in onCreate. Most fields are
 * package-visible and each handler object built in the constructor gets this activity, so they can
 * read and change its state.
 */
package xxt.com.cn.ui.taxi;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xxt.com.cn.R;
import xxt.com.cn.api.NearbyQuery;
import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.basic.BasicMapActivity;
import xxt.com.cn.basic.LocationListener;
import xxt.com.cn.basic.MapPickHelper;
import xxt.com.cn.basic.storage.PrefStore;
import xxt.com.cn.basic.location.LocationHelper;
import xxt.com.cn.data.SearchStore;
import xxt.com.cn.map.NgeoPoint;
import xxt.com.cn.util.NetworkChecker;
import xxt.com.cn.ui.ColorPickerDialog;
import xxt.com.cn.ui.ColorSelectListener;
import xxt.com.cn.ui.DialogListener;
import xxt.com.cn.ui.MessageDialog;
import xxt.com.cn.ui.share.ShareByWeibo;

// 周边的士查询
public class Taxi extends BasicMapActivity implements LocationListener {

	/**
	 * Choices shown by waySelect; the picked one goes to waySelectListener.
	 */
	private static String[] WAY_OPTIONS = { "我的位置", "历史地址" };

	/**
	 * Inserts a decimal point before the last six digits, turning a value scaled by 10^6 into
	 * decimal text: 121500000 has 9 digits, so the result has 10 chars, index 3 becomes '.',
	 * indices 0 to 2 copy digits 0 to 2 and the rest copy the digit one to their left, giving
	 * "121.500000". The second test in the if can never be true inside the loop.
	 */
	private static String formatDistance(int distance) {
		char[] digits = String.valueOf(distance).toCharArray();
		char[] result = new char[digits.length + 1];
		for (int i = 0; i < result.length; i++) {
			if (i <= result.length - 7 || i >= result.length) {
				if (i == result.length - 7) {
					result[i] = '.';
				} else {
					result[i] = digits[i];
				}
			} else {
				result[i] = digits[i - 1];
			}
		}
		return String.valueOf(result);
	}

	// 显示的士详情
	final void showTaxiInfo(String plateNumber, String company) {
		// The dialog is built on first use and kept, so only its rows change between calls.
		if (infoDialog2 == null) {
			infoDialog2 = new MessageDialog(this, "的士信息", "");
			infoDialog2.setNeutralButton("关闭", infoDialog2.closeListener);
		}
		// The buffer is built but never passed on; the dialog shows the rows in infoItems.
		StringBuffer buffer = new StringBuffer();
		buffer.append("公司：").append(company).append("\n");
		buffer.append("车牌：").append(plateNumber);
		// infoItems is shared with the dialog, so it is cleared to keep just the two rows for this
		// taxi.
		infoItems.clear();
		HashMap map = new HashMap<>();
		map.put("itemLeft", "公司");
		map.put("itemRight", company);
		infoItems.add(map);
		HashMap map1 = new HashMap<>();
		map1.put("itemLeft", "车牌");
		map1.put("itemRight", plateNumber);
		infoItems.add(map1);
		infoDialog2.setItems(infoItems);
		infoDialog2.show();
	}

	/**
	 * The result badge is shown only while poiResults holds at least one item.
	 */
	private void updateResultVisibility() {
		if (poiResults.isEmpty()) {
			resultBadge.setVisibility(View.GONE);
		} else {
			resultBadge.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * On success both strings become decimal text such as "31.230000" and currentPoint is
	 * replaced. With no fix both become empty and currentPoint keeps its old value; emptyQuery and
	 * emptyRefresh use the empty lngString as the sign of failure.
	 */
	private void locateCurrentPosition() {
		NgeoPoint point = LocationHelper.getLocation();
		if (point == null) {
			latString = "";
			lngString = "";
			return;
		}
		latString = formatDistance(point.getLatitudeE6());
		lngString = formatDistance(point.getLongitudeE6());
		currentPoint = point;
	}

	final void resetSearchState() {
		// The ResetRunnable is posted, so it runs later on the handler's thread, after the lists
		// and marker layer below are already cleared.
		handler.post(new ResetRunnable(this));
		poiListLayout.setVisibility(View.VISIBLE);
		poiResults.clear();
		poiOverlays.clear();
		mapManager.poiLayer.clear();
	}

	// 显示查询到的空车
	final void showSearchResults() {
		// Only 200, 500 and 1000 set the label; any other range leaves the previous text.
		if (searchRange == 200) {
			radiusText.setText("200米范围空车 ");
		} else if (searchRange == 500) {
			radiusText.setText("500米范围空车 ");
		} else if (searchRange == 1000) {
			radiusText.setText("1公里范围空车 ");
		}
		if (poiResults.isEmpty()) {
			resultCountText.setText("0");
			resultBadge.setVisibility(View.GONE);
		} else {
			resultCountText.setText(String.valueOf(poiResults.size()));
			resultBadge.setVisibility(View.VISIBLE);
		}
		// The layer is cleared first so markers from an earlier search don't stay next to the new
		// ones.
		mapManager.poiLayer.clear();
		mapManager.poiLayer.addItems(poiResults, new TaxiMarkerTapHandler(this), 1);
		// The circle is only moved and resized when something was found, so an empty result leaves
		// the old circle where it was.
		if (poiResults.size() > 0) {
			mapManager.rangeCircle.setCenter(currentPoint);
			mapManager.rangeCircle.setRadius(searchRange);
		}
	}

	// 查看周边的士
	final void nearBySearch() {
		// Only one query runs at a time; a tap during a running query just shows a toast.
		if (nearbyQuery.isRunning()) {
			showToast("正在查询中，请稍等...");
		} else {
			// The range is saved before the query starts, so onCreate restores it next time even
			// if the query fails.
			PrefStore.put("xxt.com.cn.ui.taxi.TaxiRange", String.valueOf(searchRange));
			// The location goes out as "lng,lat", longitude first, followed by the radius in
			// metres as text.
			nearbyQuery.setParams(lngString + "," + latString, String.valueOf(searchRange));
			nearbyQuery.start(searchCallback);
		}
	}

	// POI列表点击
	@Override
	public final void onPoiSelected(String name, String detail, String lng, String lat) {
		showKeyboard(mapHelper.getInputView());
		searchInput.setText(name);
		// Saved as "name;lng;lat"; onCreate restores it only when splitting on ';' gives exactly
		// three parts, so a name that contains ';' is not restored.
		PrefStore.put("xxt.com.cn.ui.taxi.TaxiName", name + ";" + lng + ";" + lat);
		if (poiResults.isEmpty()) {
			resultBadge.setVisibility(View.GONE);
		} else {
			resultBadge.setVisibility(View.VISIBLE);
		}
		// With no coordinates the name is still put into the input, but no point is stored and no
		// confirm dialog opens.
		if (("".equals(lng)) || ("".equals(lat))) {
			return;
		}
		// NgeoPoint takes latitude first, so lat is parsed before lng.
		selectedPoint = new NgeoPoint(Double.valueOf(lat).doubleValue(), Double.valueOf(lng).doubleValue());
		lngString = lng;
		latString = lat;
		MapPickHelper.saveHistory(name, detail, lng, lat);
		mapHelper.hide();
		confirmDialog.setMessage("是否查询 “" + name + "” 附近的的士？");
		confirmDialog.show();
	}

	/**
	 * searchRange (in metres) and rangeLevel change together in onCreate: 1000 goes with 3, 500
	 * with 2 and 200 with 1.
	 */
	int searchRange = 1000;
	int rangeLevel = 3;
	MapPickHelper mapHelper;
	private ImageButton waySelectButton;
	private ColorPickerDialog waySelectDialog;
	private SlidingDrawer drawer;
	String lngString;
	String latString;
	NgeoPoint selectedPoint;
	NgeoPoint currentPoint;
	private MessageDialog confirmDialog;
	List pendingItems;
	private boolean poiListShown = false;
	List poiOverlays;
	List poiResults;
	NearbyQuery nearbyQuery;
	private LinearLayout poiListLayout;
	private Button refreshButton;
	private SearchStore searchStore;
	ImageView resultBadge;
	TextView radiusText;
	TextView resultCountText;
	EditText searchInput;
	ImageButton drawerToggle;
	private DialogListener okListener;
	private View.OnTouchListener mapTouchListener;
	private QueryCallback searchCallback;
	private ImageButton locateButton;
	private ImageButton rangeButton;
	private ImageButton locateButtonAlt;
	private ImageButton rangeButtonAlt;
	ImageButton range1kmButton;
	ImageButton range500Button;
	ImageButton range200Button;
	private ColorSelectListener waySelectListener;
	private View.OnClickListener locateClickListener;
	private View.OnClickListener rangeClickListener;
	private View.OnClickListener waySelectClickListener;
	List infoItems;
	MessageDialog infoDialog2;

	/**
	 * The lists and handlers are made here, before onCreate, so the listeners exist when onCreate
	 * attaches them to views.
	 */
	public Taxi() {
		infoItems = new ArrayList<>();
		lngString = "";
		latString = "";
		poiResults = new ArrayList<>();
		poiOverlays = new ArrayList<>();
		pendingItems = new ArrayList<>();
		searchStore = new SearchStore();
		okListener = new TicketHost(this);
		mapTouchListener = new MapTouchHandler(this);
		searchCallback = new SearchCallbackHandler(this);
		waySelectListener = new WaySelectHandler(this);
		locateClickListener = new LocateClickHandler(this);
		rangeClickListener = new RangeClickHandler(this);
		waySelectClickListener = new WaySelectClickHandler(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.taxi_call);
		com.umeng.a.a_2.a(this, "104");
		initMapView();
		mapManager.showMap();
		resultBadge = (ImageView) findViewById(R.id.map_result_badge);
		refreshButton = (Button) findViewById(R.id.bus_refresh_button);
		poiListLayout = (LinearLayout) findViewById(R.id.taxi_list);
		resultCountText = (TextView) findViewById(R.id.results_count_text);
		radiusText = (TextView) findViewById(R.id.taxi_radius);
		drawerToggle = (ImageButton) findViewById(R.id.search_drawer_toggle);
		drawer = (SlidingDrawer) findViewById(R.id.search_drawer);
		locateButton = (ImageButton) findViewById(R.id.get_current_position);
		rangeButton = (ImageButton) findViewById(R.id.keep_range);
		range1kmButton = (ImageButton) findViewById(R.id.keep_range_1km);
		range500Button = (ImageButton) findViewById(R.id.keep_range_500);
		range200Button = (ImageButton) findViewById(R.id.keep_range_200);
		locateButtonAlt = (ImageButton) findViewById(R.id.get_current_position_alt);
		rangeButtonAlt = (ImageButton) findViewById(R.id.keep_range_alt);
		waySelectButton = (ImageButton) findViewById(R.id.taxi_list_alt);
		searchInput = (EditText) findViewById(R.id.poi_input);
		searchInput.setOnTouchListener(mapTouchListener);
		mapHelper = new MapPickHelper(this, messageHelper);
		mapHelper.hide();
		mapHelper.setListener(this);
		String name = PrefStore.get("xxt.com.cn.ui.taxi.TaxiName");
		String range = PrefStore.get("xxt.com.cn.ui.taxi.TaxiRange");
		// Each split repeats the same parse; the stored order is name, lng, lat, as written by
		// onPoiSelected.
		if (!name.equals("") && name.split(";").length == 3) {
			searchInput.setText(name.split(";")[0]);
			lngString = name.split(";")[1];
			latString = name.split(";")[2];
		}
		// A range other than 1000, 500 or 200 keeps the defaults 1000 and level 3 and leaves the
		// three range buttons as the layout sets them.
		if (range.equals("1000")) {
			range1kmButton.setVisibility(View.VISIBLE);
			range500Button.setVisibility(View.GONE);
			range200Button.setVisibility(View.GONE);
			rangeLevel = 3;
			searchRange = 1000;
		} else if (range.equals("500")) {
			range1kmButton.setVisibility(View.GONE);
			range500Button.setVisibility(View.VISIBLE);
			range200Button.setVisibility(View.GONE);
			rangeLevel = 2;
			searchRange = 500;
		} else if (range.equals("200")) {
			range1kmButton.setVisibility(View.GONE);
			range500Button.setVisibility(View.GONE);
			range200Button.setVisibility(View.VISIBLE);
			rangeLevel = 1;
			searchRange = 200;
		}
		refreshButton.setVisibility(View.GONE);
		poiListLayout.setVisibility(View.GONE);
		// The drawer open and close handlers also get this activity, like the listeners below.
		drawer.setOnDrawerOpenListener(new DrawerOpenHandler(this));
		drawer.setOnDrawerCloseListener(new DrawerCloseHandler(this));
		locateButton.setOnClickListener(locateClickListener);
		locateButtonAlt.setOnClickListener(locateClickListener);
		rangeButton.setOnClickListener(rangeClickListener);
		rangeButtonAlt.setOnClickListener(rangeClickListener);
		waySelectButton.setOnClickListener(waySelectClickListener);
		// The query and the confirm dialog are made last; okListener, set as the dialog's positive
		// button, acts on whatever place the fields hold when it is pressed.
		nearbyQuery = new NearbyQuery(this);
		confirmDialog = new MessageDialog(this, "提示信息", "");
		confirmDialog.setPositiveButton("确定", okListener);
		confirmDialog.setNegativeButton("取消", confirmDialog.closeListener);
	}

	// 监听后退键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A first Back press closes whatever is open: if the POI list is shown without the picker
		// it only clears poiListShown, if the picker is shown alone it hides the picker, and in
		// any other case, including both shown, the activity finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (poiListShown && (!mapHelper.isShowing())) {
				poiListShown = false;
				updateResultVisibility();
			} else if (!poiListShown && mapHelper.isShowing()) {
				mapHelper.hide();
			} else {
				this.finish();
			}
		}
		// Back is consumed; other keys get the default handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	// 微博分享
	public void shareOnWeibo(View view) {
		// Without a connection the tap does nothing.
		if ((new NetworkChecker(this)).isConnected()) {
			startActivityWithExtra(ShareByWeibo.class, "content", "分享[的士查询]信息");
		}
	}

	// POI列表展示
	public void showPoiListView(View view) {
		poiListShown = true;
		updateResultVisibility();
		poiListLayout.setVisibility(View.VISIBLE);
	}

	// 关闭查询面板
	public void closeSearch(View view) {
		drawer.animateClose();
	}

	// POI搜索
	public void emptyQuery(View view) {
		// The empty test uses the untrimmed text, so input of only spaces passes and the dialog
		// asks about an empty name.
		if (searchInput.getText().toString().equals("")) {
			showToastWithTitle("提示信息", "请输入查询内容。");
		} else {
			String query = searchInput.getText().toString().trim();
			// For "我的位置" the old results are cleared and the current fix is used. The confirm
			// dialog still opens after the failure toast.
			if (query.equals("我的位置")) {
				resetSearchState();
				locateCurrentPosition();
				if (lngString.equals("")) {
					showToastWithTitle("提示信息", "无法定位您当前的位置，请输入地址或从地图上选点");
				}
			}
			confirmDialog.setMessage("是否查询 “" + query + "” 附近的的士？");
			confirmDialog.show();
		}
	}

	// POI刷新
	public void emptyRefresh(View view) {
		resetSearchState();
		// A stored place (lngString not empty) is parsed back into currentPoint and searched as a
		// picked location. Otherwise a fresh fix is taken and the query is told to use the current
		// location.
		if (!lngString.equals("")) {
			currentPoint = new NgeoPoint(Double.valueOf(latString).doubleValue(), Double.valueOf(lngString).doubleValue());
			nearbyQuery.usePickedLocation();
			nearBySearch();
		} else {
			locateCurrentPosition();
			nearbyQuery.useCurrentLocation();
			nearBySearch();
		}
	}

	public void waySelect(View view) {
		// Made once, then reused on later taps.
		if (waySelectDialog == null) {
			waySelectDialog = new ColorPickerDialog(this, "请选择", WAY_OPTIONS, waySelectListener);
		}
		waySelectDialog.show();
	}
}
