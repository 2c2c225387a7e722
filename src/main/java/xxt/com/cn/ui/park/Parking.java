/*
 * Parking-lot screen with three tabs: search by name, a nearby search around a chosen point, and a
 * third tab run by WaifuSearchTask. nearBySearch takes the centre from the current location or
 * from poiMap and passes "lng,lat" and searchRadius to a ParkSearchTask. Its callback results go
 * to applyNearbyResults, which fills shared lists: leftList, otherList, results, matchedResults
 * and unmatchedResults. isNearMode, flipped by ChanggeState, chooses which list the ListView shows
 * and which map items are drawn. Tapping a row rebuilds a ListViewItem from the adapter row and
 * opens ParkFavorDetial with it.
 */
package xxt.com.cn.ui.park;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import xxt.com.cn.basic.BasicMapActivity;
import xxt.com.cn.basic.LocationListener;
import xxt.com.cn.basic.MapPickHelper;
import xxt.com.cn.basic.ParkResult;
import xxt.com.cn.basic.location.LocationHelper;
import xxt.com.cn.basic.storage.PrefStore;
import xxt.com.cn.map.NgeoPoint;
import xxt.com.cn.service.MessagePark;
import xxt.com.cn.task.ParkSearchTask;
import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.task.WaifuSearchTask;
import xxt.com.cn.task.model.ParkLocation;
import xxt.com.cn.ui.MessageDialog;
import xxt.com.cn.util.validation.InputValidator;

/**
 * Listens for taps on resultList's rows itself and handles them in onItemClick.
 */
public class Parking extends BasicMapActivity
  implements AdapterView.OnItemClickListener
{
  private RelativeLayout psearchPanel;
  private RelativeLayout nearPanel;
  private RelativeLayout waifuPanel;
  RelativeLayout mapPanel;
  RelativeLayout listPanel;
  private ImageView toggleIcon;
  private SeekBar radiusSeekBar;
  MapPickHelper poiSearcher;
  WaifuSearchTask waifuTask;
  String[] poiNames;
  RelativeLayout bottomBar;
  private Drawable iconOn;
  private Drawable iconOff;
  NgeoPoint centerPoint;
  MessageDialog confirmDialog;
  ParkSearchTask parkTask;
  private EditText searchInput;
  private Button tabPsearch;
  private Button tabNear;
  private Button tabWaifu;
  AutoCompleteTextView searchBox;
  private ListView resultList;
  int pendingCount;
  /**
   * The same value is the radius sent with the nearby query and the radius used to zoom the map.
   */
  int searchRadius = 1000;
  /**
   * Filled from the saved POI pref, a poiMap entry or the current location, and joined as
   * "lng,lat" by startSearch.
   */
  String lngText = "";
  String latText = "";
  /**
   * When true, the list shows nearList and the map shows all results. When false, the list shows
   * otherList and the map shows unmatchedResults.
   */
  boolean isNearMode = true;
  /**
   * results holds a map ParkResult for every stop. matchedResults holds the stops whose name
   * equals a leftList park, and unmatchedResults holds the rest.
   */
  List results = new ArrayList();
  List matchedResults = new ArrayList();
  List unmatchedResults = new ArrayList();
  /**
   * The row lists are maps keyed like "parkStopName". leftList gets rows reporting "0" spaces left
   * and otherList all other rows.
   */
  List nearList = new ArrayList();
  List leftList = new ArrayList();
  List otherList = new ArrayList();
  /**
   * Maps a POI name to its info map, which carries "x" as longitude text and "y" as latitude text.
   */
  private Hashtable poiMap = new Hashtable();
  ListViewItem selectedItem = null;
  List rawResults = new ArrayList();
  boolean showingList = false;
  private SeekBar.OnSeekBarChangeListener seekListener = new SeekBarListener(this);
  View.OnTouchListener touchListener = new TouchListener(this);
  private LocationListener poiListener = new PoiClickListener(this);
  private QueryCallback waifuCallback = new WaifuCallback(this);
  private QueryCallback parkCallback = new ParkCallback(this);
  QueryCallback parkCallbackSecond = new ParkCallbackSecond(this);

  /**
   * Reads the row map behind the tapped position, so the row must carry string latitude and
   * longitude. setLocation parses them and throws if they are absent or not numeric.
   */
  private ListViewItem buildItemAt(int position)
  {
    Map map = (Map)this.resultList.getAdapter().getItem(position);
    ListViewItem item = new ListViewItem();
    item.setStopName((String)map.get("parkStopName"));
    item.setSpacesLeft((String)map.get("parkStopSpaceLeft"));
    item.setAddress((String)map.get("parkStopAddr"));
    item.setStopType((String)map.get("parkStopType"));
    item.setFeeStandard((String)map.get("parkStopFeeStandard"));
    item.setTel((String)map.get("parkStopTel"));
    item.setParkId((String)map.get("parkID"));
    item.setArea((String)map.get("parkArea"));
    item.setLocation((String)map.get("parkStopLatitude"), (String)map.get("parkStopLongitude"));
    item.setFeeKey((String)map.get("feeKey"));
    item.setFeeRule((String)map.get("feeStandard"));
    // "" gives 0 and "12" gives 12. A missing key is not equal to "", so parseInt(null) throws
    // NumberFormatException.
    int totalPosition = "".equals(map.get("totalPosition")) ? 0 : Integer.parseInt((String)map.get("totalPosition"));
    item.setTotalPosition(totalPosition);
    item.setCompany((String)map.get("companyName"));
    item.setParkCode((String)map.get("parkCode"));
    item.setFeeType((String)map.get("feeType"));
    return item;
  }

  /**
   * The map is recentred and zoomed only for a non-empty list. An empty list leaves the camera
   * where it was.
   */
  private void showResults(List items)
  {
    this.mapManager.overlays.showItems(items, new SearchResultListener(this), 2);
    if (items.size() > 0)
    {
      this.mapManager.controller.setCenter(this.centerPoint);
      this.mapManager.controller.zoomToRadius(this.searchRadius);
    }
  }

  // Splits the parks by free spaces and matches the map stops against the full ones
  static void applyNearbyResults(Parking parking, List parkList, List stopList)
  {
    // leftList gets parks reporting exactly "0" spaces left; otherList gets all others, including
    // counts such as "" or "-1". A missing parkStopSpaceLeft throws NullPointerException.
    parking.leftList.clear();
    parking.otherList.clear();
    // A null or empty parkList leaves leftList and otherList empty and keeps whatever the ListView
    // showed before.
    if ((parkList != null) && (parkList.size() > 0))
    {
      for (int i = 0; i < parkList.size(); i++)
      {
        Map map = (Map)parkList.get(i);
        if (((String)map.get("parkStopSpaceLeft")).equals("0")) {
          parking.leftList.add(map);
        } else {
          parking.otherList.add(map);
        }
      }
      // In near mode nearList is shown either way. Outside near mode the adapter is replaced only
      // when otherList has rows.
      if (parking.otherList.size() > 0)
      {
        if (parking.isNearMode) {
          parking.showAdapter(parking.nearList);
        } else {
          parking.showAdapter(parking.otherList);
        }
      }
      else if (parking.isNearMode)
      {
        parking.showAdapter(parking.nearList);
      }
    }
    parking.matchedResults.clear();
    parking.unmatchedResults.clear();
    parking.results.clear();
    boolean first = true;
    for (ParkLocation stop : (List<ParkLocation>)stopList)
    {
      ParkResult result = new ParkResult();
      result.address = stop.getAddress();
      result.rawPoint = new NgeoPoint(stop.getRawPoint());
      result.offsetPoint = new NgeoPoint(stop.getOffsetPoint());
      result.point = new NgeoPoint(stop.getPoint());
      result.detail = stop.getDetail();
      result.name = stop.getName();
      result.tag = stop.tag;
      // The first stop's point becomes centerPoint, which showResults recentres on unless it is
      // replaced below.
      if (first)
      {
        parking.centerPoint = result.point;
        first = false;
      }
      parking.results.add(result);
    }
    // A stop is matched when its name equals some leftList parkStopName exactly. For example, with
    // leftList names ["A"] and stops "A" and "B", matchedResults is [A] and unmatchedResults is
    // [B]. With an empty leftList, every stop is unmatched.
    if ((stopList != null) && (parking.results.size() > 0))
    {
      for (int i = 0; i < parking.results.size(); i++)
      {
        ParkResult result = (ParkResult)parking.results.get(i);
        if (parking.leftList.size() > 0)
        {
          boolean matched = false;
          for (int j = 0; j < parking.leftList.size(); j++)
          {
            if (((String)((Map)parking.leftList.get(j)).get("parkStopName")).equals(result.name))
            {
              parking.matchedResults.add(result);
              matched = true;
              break;
            }
          }
          if (!matched) {
            parking.unmatchedResults.add(result);
          }
        }
        else
        {
          parking.unmatchedResults.add(result);
        }
      }
    }
    // If no stop is unmatched, including when there are no stops, all results are drawn and a
    // short toast is shown. Otherwise near mode draws all results, while the other mode recentres
    // on the first unmatched stop and draws only the unmatched stops.
    if (parking.unmatchedResults.size() > 0)
    {
      if (parking.isNearMode)
      {
        parking.showResults(parking.results);
      }
      else
      {
        parking.centerPoint = ((ParkResult)parking.unmatchedResults.get(0)).point;
        parking.showResults(parking.unmatchedResults);
      }
    }
    else
    {
      parking.showResults(parking.results);
      Toast.makeText(parking, "暂无动态信息", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Binds each row map's parkStopName and parkStopSpaceLeft to the two text views of the row
   * layout. The ListView is looked up and given its selector and click listener only on the first
   * call. Later calls only swap the adapter.
   */
  private void showAdapter(List items)
  {
    SimpleAdapter adapter = new SimpleAdapter(this, items, 2130903175, new String[] { "parkStopName", "parkStopSpaceLeft" }, new int[] { 2131100306, 2131100307 });
    Drawable selector = getResources().getDrawable(2130837751);
    if (this.resultList == null)
    {
      this.resultList = ((ListView)findViewById(2131100304));
      this.resultList.setSelector(selector);
      this.resultList.setCacheColorHint(Color.TRANSPARENT);
      this.resultList.setOnItemClickListener(this);
    }
    this.resultList.setAdapter(adapter);
  }

  /**
   * Sends the item as a Parcelable "listItem" extra with flag "1", while onItemClick sends flag
   * "2".
   */
  static void showFavorDetail(Parking parking, ListViewItem item)
  {
    Intent intent = new Intent();
    intent.putExtra("listItem", item);
    intent.putExtra("flag", "1");
    intent.setClass(parking, ParkFavorDetial.class);
    parking.startActivity(intent);
  }

  /**
   * The query is "lng,lat" plus searchRadius, for example "120.1,30.2" and 1000, and the results
   * come back through parkCallbackSecond.
   */
  final void startSearch() {
    this.parkTask = new ParkSearchTask(this);
    if (this.parkTask.isRunning()) {
      showToast("正在查询中，请稍等...");
    } else {
      this.parkTask.setNearbyQuery(this.lngText + "," + this.latText, this.searchRadius);
      this.parkTask.execute(this.parkCallbackSecond);
    }
  }

  /**
   * Empties the map results, the ListView and the map overlays before a new search.
   */
  final void resetResults()
  {
    this.results.clear();
    showAdapter(new ArrayList());
    this.mapManager.overlays.clear();
  }

  /**
   * Setting this flag makes the next back key restore the map panel instead of leaving the screen.
   */
  static void markShowingList(Parking parking)
  {
    parking.showingList = true;
  }

  /**
   * The dialog is built once and then reused. Confirm runs ConfirmNearbyListener, and cancel uses
   * the dialog's own closeListener.
   */
  static void showConfirmDialog(Parking parking)
  {
    if (parking.confirmDialog == null)
    {
      parking.confirmDialog = new MessageDialog(parking, "提示信息", "是否查询选中位置的周边停车场？");
      parking.confirmDialog.setPositiveButton("确定", new ConfirmNearbyListener(parking));
      parking.confirmDialog.setNegativeButton("取消", parking.confirmDialog.closeListener);
    }
    parking.confirmDialog.show();
  }

  /**
   * Handles four cases. With a selected item and one nearList row, or with no results and an empty
   * leftList, it only flips the mode and icon. Otherwise, entering near mode shows nearList and
   * redraws all results. Leaving near mode shows otherList and either recentres on the first
   * unmatched stop and draws the unmatched stops, or clears the overlays when there are none.
   * iconOn is shown when leaving near mode and iconOff when entering it.
   */
  public void ChanggeState(View view)
  {
    if ((this.selectedItem != null) && (this.nearList.size() == 1))
    {
      if (this.isNearMode)
      {
        this.toggleIcon.setImageDrawable(this.iconOn);
        this.isNearMode = false;
      }
      else
      {
        this.toggleIcon.setImageDrawable(this.iconOff);
        this.isNearMode = true;
      }
    }
    else if ((this.results.size() <= 0) && (this.leftList.size() == 0))
    {
      if (this.isNearMode)
      {
        this.toggleIcon.setImageDrawable(this.iconOn);
        this.isNearMode = false;
      }
      else
      {
        this.toggleIcon.setImageDrawable(this.iconOff);
        this.isNearMode = true;
      }
    } else if (!this.isNearMode)
    {
      this.toggleIcon.setImageDrawable(this.iconOff);
      this.isNearMode = true;
      if ((this.nearList != null) && (this.nearList.size() > 0)) {
        showAdapter(this.nearList);
      }
      if ((this.results != null) && (this.results.size() > 0)) {
        if ((this.results == null) || (this.results.size() == 0)) {
          this.mapManager.clearOverlays();
        } else {
          showResults(this.results);
        }
      }
    } else {
      this.toggleIcon.setImageDrawable(this.iconOn);
      this.isNearMode = false;
      if ((this.otherList != null) && (this.otherList.size() > 0));
      showAdapter(this.otherList);
      if ((this.unmatchedResults != null) && (this.unmatchedResults.size() > 0)) {
        this.centerPoint = ((ParkResult)this.unmatchedResults.get(0)).point;
        showResults(this.unmatchedResults);
      } else {
        this.mapManager.clearOverlays();
      }
    }
  }

  /**
   * Hides the map and shows the list panel, and sets showingList so that back or showMap can
   * reverse this.
   */
  public void ShowList(View view)
  {
    this.showingList = true;
    this.mapManager.hideMap();
    this.mapPanel.setVisibility(View.GONE);
    this.listPanel.setVisibility(View.VISIBLE);
  }

  /**
   * Rebuilds poiMap from the picker's current list, keyed by "name". A later entry with the same
   * name replaces an earlier one, and a null name makes Hashtable.put throw NullPointerException.
   */
  protected final void loadPoiNames() {
    List poiList = this.poiSearcher.getPoiList();
    this.poiMap.clear();
    Iterator iterator = poiList.iterator();
    while (iterator.hasNext()) {
      HashMap poiInfo = (HashMap)iterator.next();
      this.poiMap.put((String)poiInfo.get("name"), poiInfo);
    }
  }

  public void nearBySearch(View view) {
    String searchText = this.searchBox.getText().toString().trim();
    // An empty box means the current location; once a fix is found the label is written back so
    // the box no longer reads as empty.
    if (searchText.equals("")) {
      resetResults();
      NgeoPoint currentLoc = LocationHelper.getLocation();
      if (currentLoc == null) {
        showToast("正在获取当前位置，请稍等...");
      } else {
        this.searchBox.setText("当前位置");
        this.centerPoint = currentLoc;
        this.lngText = currentLoc.formatLongitude();
        this.latText = currentLoc.formatLatitude();
        startSearch();
      }
    } else {
      // If the text is not a POI name, the previous lngText and latText are reused. After a
      // current-location search the box reads "当前位置", which normally misses poiMap, so that
      // earlier fix is searched again.
      HashMap poiInfo = (HashMap)this.poiMap.get(searchText);
      if (poiInfo != null) {
        this.lngText = ((String)poiInfo.get("x"));
        this.latText = ((String)poiInfo.get("y"));
      }
      // The values are parsed after the lookup. If nothing ever set them, they are still "" and
      // Double.valueOf throws NumberFormatException.
      double lat = Double.valueOf(this.latText).doubleValue();
      double lng = Double.valueOf(this.lngText).doubleValue();
      this.centerPoint = new NgeoPoint(lat, lng);
      startSearch();
    }
  }

  /**
   * Restores the last name search and the saved POI, stored as "name,lng,lat". For example,
   * "Station,120.1,30.2" puts "Station" in the box, "120.1" in lngText and "30.2" in latText. A
   * saved value without two commas throws ArrayIndexOutOfBoundsException. mapManager is first used
   * after initMapView().
   */
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(2130903174);
    this.searchInput = ((EditText)findViewById(2131100106));
    this.tabPsearch = ((Button)findViewById(2131100289));
    this.tabNear = ((Button)findViewById(2131100288));
    this.searchBox = ((AutoCompleteTextView)findViewById(2131100294));
    this.tabNear.setSelected(true);
    this.tabNear.setFocusable(true);
    this.tabNear.setTextColor(Color.BLACK);
    this.searchInput.setText(PrefStore.get("xxt.com.cn.ui.park.ParkName"));
    this.searchInput.setSelection(this.searchInput.length());
    String str = PrefStore.get("xxt.com.cn.ui.park.ParkPoiName");
    if ((str != null) && (!str.equals(""))) {
      String[] parts = str.split(",");
      this.searchBox.setText(parts[0]);
      this.searchBox.setSelection(this.searchBox.length());
      this.lngText = parts[1];
      this.latText = parts[2];
    }
    initMapView();
    this.iconOn = getResources().getDrawable(2130838055);
    this.iconOff = getResources().getDrawable(2130838056);
    this.mapManager.controller.reset();
    this.psearchPanel = ((RelativeLayout)findViewById(2131100291));
    this.nearPanel = ((RelativeLayout)findViewById(2131100293));
    this.mapPanel = ((RelativeLayout)findViewById(2131100286));
    this.listPanel = ((RelativeLayout)findViewById(2131100303));
    this.waifuPanel = ((RelativeLayout)findViewById(2131100295));
    this.tabWaifu = ((Button)findViewById(2131100290));
    this.bottomBar = ((RelativeLayout)findViewById(2131100047));
    this.psearchPanel.setVisibility(View.VISIBLE);
    this.mapManager.showMap();
    this.nearPanel.setVisibility(View.GONE);
    this.waifuPanel.setVisibility(View.GONE);
    this.toggleIcon = ((ImageView)findViewById(2131100297));
    this.radiusSeekBar = ((SeekBar)findViewById(2131100301));
    this.radiusSeekBar.setOnSeekBarChangeListener(this.seekListener);
    this.radiusSeekBar.setProgress(1);
    this.poiSearcher = new MapPickHelper(this, this.messageHelper);
    this.poiSearcher.hide();
    this.poiSearcher.setListener(this.poiListener);
    // Without focus the box takes no typed input, and touches on it go to touchListener.
    this.searchBox.setFocusable(false);
    this.searchBox.setOnTouchListener(this.touchListener);
    this.mapManager.mapView.setMapListener(new MapReadyListener(this));
    hideKeyboard(this.searchInput.getWindowToken());
    // selectNear and selectPsearch both clear every list. The item passed in through the intent is
    // therefore added afterwards, so that its map point and list row survive.
    selectNear(null);
    Intent intent = getIntent();
    if (intent != null) {
      this.selectedItem = ((ListViewItem)intent.getParcelableExtra("listItem"));
      if (this.selectedItem != null) {
        selectPsearch(null);
        double lat = Double.valueOf(this.selectedItem.getLatitude()).doubleValue();
        double lng = Double.valueOf(this.selectedItem.getLongitude()).doubleValue();
        NgeoPoint point = new NgeoPoint(lat, lng);
        ParkResult result = new ParkResult();
        result.point = point;
        this.results.clear();
        this.results.add(result);
        mapManager.overlays.showItems(results, new FavorResultListener(this), 2);
        if(results.size() > 0) {
           mapManager.controller.setCenter(point);
           mapManager.controller.zoomToRadius(searchRadius);
        }
        // The single row carries only the two keys showAdapter binds. It makes nearList.size()
        // equal 1, the case ChanggeState checks together with selectedItem.
        HashMap row = new HashMap();
        row.put("parkStopName", this.selectedItem.getStopNameAlias());
        row.put("parkStopSpaceLeft", this.selectedItem.getSpacesLeft() + "");
        this.nearList.clear();
        this.nearList.add(row);
        showAdapter(this.nearList);
      }
    }
  }

  /**
   * The same position indexes the adapter row and the map overlay, so the list and the overlay are
   * selected in step.
   */
  public void onItemClick(AdapterView parent, View view, int position, long id)
  {
    this.selectedItem = buildItemAt(position);
    this.mapManager.overlays.select(position);
    Intent intent = new Intent();
    intent.putExtra("listItem", this.selectedItem);
    intent.putExtra("flag", "2");
    intent.setClass(this, ParkFavorDetial.class);
    startActivity(intent);
  }

  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean result = true;
    // The back key unwinds one layer at a time: first the list panel, then the POI picker, then
    // the activity.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (this.showingList) {
        this.mapPanel.setVisibility(View.VISIBLE);
        this.listPanel.setVisibility(View.GONE);
        this.mapManager.showMap();
        this.showingList = false;
      } else if (this.poiSearcher.isShowing()) {
        this.poiSearcher.hide();
        this.bottomBar.setVisibility(View.VISIBLE);
      } else {
        finish();
      }
      // Back returns false after it is handled; every other key goes to the superclass.
      result = false;
    }
    return keyCode == KeyEvent.KEYCODE_BACK ? result : super.onKeyDown(keyCode, event);
  }

  public void parkRemindClick(View view)
  {
    // Opens MessagePark through the superclass helper startActivityClearTop.
    startActivityClearTop(MessagePark.class);
  }

  /**
   * The trimmed text is saved only after it passes validation, so onCreate restores the last valid
   * name. The query results come back through parkCallback.
   */
  public void parkingSearch(View view) {
    if (InputValidator.validate(this.searchInput, this)) {
      String str = this.searchInput.getText().toString().trim();
      PrefStore.put("xxt.com.cn.ui.park.ParkName", str);
      resetResults();
      this.parkTask = new ParkSearchTask(this);
      if (this.parkTask.isRunning()) {
        showToast("正在查询中，请稍等...");
      } else {
        this.parkTask.setNameQuery(str);
        this.parkTask.execute(this.parkCallback);
      }
    }
  }

  /**
   * Clears all six lists, the overlays and the map selection so that no earlier result carries
   * over. The selected tab gets black text and the others white.
   */
  public void selectNear(View view)
  {
    this.psearchPanel.setVisibility(View.GONE);
    this.mapManager.showMap();
    this.mapManager.clearOverlays();
    this.mapManager.clearSelection();
    this.nearList.clear();
    this.otherList.clear();
    this.leftList.clear();
    this.results.clear();
    this.unmatchedResults.clear();
    this.matchedResults.clear();
    this.nearPanel.setVisibility(View.VISIBLE);
    this.waifuPanel.setVisibility(View.GONE);
    this.bottomBar.setVisibility(View.VISIBLE);
    this.tabPsearch.setSelected(false);
    this.tabNear.setSelected(true);
    this.tabWaifu.setSelected(false);
    this.tabNear.setTextColor(Color.BLACK);
    this.tabPsearch.setTextColor(Color.WHITE);
    this.tabWaifu.setTextColor(Color.WHITE);
  }

  /**
   * Performs the same reset as selectNear but shows the name-search panel instead.
   */
  public void selectPsearch(View view) {
    this.psearchPanel.setVisibility(View.VISIBLE);
    this.nearPanel.setVisibility(View.GONE);
    this.waifuPanel.setVisibility(View.GONE);
    this.bottomBar.setVisibility(View.VISIBLE);
    this.mapManager.showMap();
    this.mapManager.clearOverlays();
    this.mapManager.clearSelection();
    this.nearList.clear();
    this.otherList.clear();
    this.leftList.clear();
    this.results.clear();
    this.unmatchedResults.clear();
    this.matchedResults.clear();
    this.tabPsearch.setSelected(true);
    this.tabNear.setSelected(false);
    this.tabWaifu.setSelected(false);
    this.tabNear.setTextColor(Color.WHITE);
    this.tabPsearch.setTextColor(Color.BLACK);
    this.tabWaifu.setTextColor(Color.WHITE);
  }

  /**
   * A new WaifuSearchTask is created and run on every tap. The map and bottom bar are hidden, and
   * the result lists are left untouched.
   */
  public void selectWaiFu(View view) {
    this.waifuTask = new WaifuSearchTask(this);
    this.psearchPanel.setVisibility(View.GONE);
    this.mapManager.hideMap();
    this.nearPanel.setVisibility(View.GONE);
    this.psearchPanel.setVisibility(View.GONE);
    this.waifuPanel.setVisibility(View.VISIBLE);
    this.tabNear.setTextColor(Color.WHITE);
    this.tabPsearch.setTextColor(Color.WHITE);
    this.tabWaifu.setTextColor(Color.BLACK);
    this.bottomBar.setVisibility(View.GONE);
    this.tabPsearch.setSelected(false);
    this.tabNear.setSelected(false);
    this.tabWaifu.setSelected(true);
    this.waifuTask.prepareQuery();
    this.waifuTask.execute(this.waifuCallback);
  }

  /**
   * Reverses ShowList and clears showingList, so the back key leaves the screen again.
   */
  public void showMap(View view) {
    this.mapManager.showMap();
    this.mapPanel.setVisibility(View.VISIBLE);
    this.listPanel.setVisibility(View.GONE);
    this.showingList = false;
  }
}
