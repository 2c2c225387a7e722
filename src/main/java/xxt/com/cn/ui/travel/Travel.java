/*
 * Drives the self-drive start screen, where the user sets a start and an end point and asks for
 * routes by car or by bus. Points picked in the POI picker arrive through onPoiSelected. It stores
 * the name with its longitude and latitude in fields and in PrefStore, and onCreate restores them
 * on the next launch. getRoute checks those fields and hands the names and coordinates as extras
 * to TravelScheme or TravelSchemeBus. The panel and the picker take turns on screen, and
 * panelVisible records which one the back key should treat as showing.
 */
package xxt.com.cn.ui.travel;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicMapActivity;
import xxt.com.cn.basic.LocationListener;
import xxt.com.cn.basic.MapPickHelper;
import xxt.com.cn.basic.location.LocationHelper;
import xxt.com.cn.basic.storage.PrefStore;
import xxt.com.cn.map.NgeoPoint;

/**
 * 自驾功能主页面
 * 
 */
public class Travel extends BasicMapActivity implements LocationListener {
    static String myLocationText = "我的位置";
    static String mapPointText = "地图上的点";
    /**
     * Options for both the start and the end dialog; index 0, 我的位置, is pre-checked in each.
     */
    private static String[] choices = new String[] { "我的位置",
            "在地图上选点" };
    private RelativeLayout panel;

    MapPickHelper stationHelper;
    AutoCompleteTextView startText;
    AutoCompleteTextView endText;

    private ImageButton busButton;
    private ImageButton driveButton;

    /**
     * Only selectBus and selectDrive change these two flags, and always to opposite values. So
     * getRoute starts exactly one result screen, and driving is the default.
     */
    private boolean driveSelected = true;
    private boolean busSelected = false;

    // 起终点
    String startLon = "";
    /**
     * Coordinates are kept as decimal strings. An empty longitude means that end has not been
     * chosen, which getRoute reports to the user instead of querying.
     */
    String startLat = "";
    String endLon = "";
    String endLat = "";

    /**
     * Reused buffer for the picker's items; showStationPicker clears and refills it from the saved
     * history each time.
     */
    List trackList = new ArrayList();

    /**
     * These flags say which end a picked POI fills. onPoiSelected clears each one after use, and
     * if neither is set a pick only closes the picker and updates the history.
     */
    boolean pickingStart = false;
    boolean pickingEnd = false;

    boolean routeRequested = false;
    boolean stationRequested = false;

    private View.OnTouchListener startTouchListener = new StartTouchListener(this);
    private View.OnTouchListener endTouchListener = new EndTouchListener(this);

    // 在整数坐标的最后六位数字前插入小数点
    private static String insertDecimalPoint(int point) {
        // Trace for 31234567: temp has 9 slots and the point goes at index 2. Indexes 0 and 1 copy
        // '3' and '1', and indexes 3 to 8 copy chars 2 to 7, giving "31.234567". A six-digit value
        // gets a leading point, so 123456 becomes ".123456".
        char[] chars = String.valueOf(point).toCharArray();
        char[] temp = new char[chars.length + 1];

        for (int i = 0; i < temp.length; i++) {
            if (i > temp.length - 7 && i < temp.length) {
                temp[i] = chars[i - 1];
            } else if (i == temp.length - 7) {
                temp[i] = '.';
            } else {
                temp[i] = chars[i];
            }
        }

        return String.valueOf(temp);
    }

    private boolean panelVisible = true; // 记录标记物面板的显示状态

    /**
     * showPanel and hidePanel keep panelVisible in step with the panel's visibility, and onKeyDown
     * reads the flag rather than the view.
     */
    final void showPanel() {
        panelVisible = true;
        panel.setVisibility(View.VISIBLE);
    }

    final void hidePanel() {
        panelVisible = false;
        panel.setVisibility(View.GONE);
    }

    // 隐藏面板并显示带历史记录的选点列表
    void showStationPicker() {
        List history = MapPickHelper.getHistory();
        // Clearing first keeps repeated opens from stacking duplicate history entries in the list.
        trackList.clear();
        for (HashMap item : (List<HashMap>) history) {
            trackList.add(item);
        }
        hidePanel();
        stationHelper.setItems(trackList);
        stationHelper.show();
        showKeyboard(stationHelper.getResultView());
    }

    @Override
    public final void onPoiSelected(String title, String subTitle, String lon,
            String lat) {
        showKeyboard(stationHelper.getSearchView());
        if (pickingStart) {
            pickingStart = false;
            startText.setText(title);
            startText.setSelection(startText.length());
            startLon = lon;
            startLat = lat;
            // Saved as "name,lon,lat". onCreate only restores a value that splits into exactly
            // three parts, so a name that contains a comma is not restored on the next launch.
            PrefStore.put("xxt.com.cn.ui.travel.TravelA", new StringBuilder(
                    String.valueOf(title)).append(",").append(startLon)
                    .append(",").append(startLat).toString());
        }
        if (pickingEnd) {
            pickingEnd = false;
            endText.setText(title);
            endText.setSelection(endText.length());
            endLon = lon;
            endLat = lat;
            PrefStore.put("xxt.com.cn.ui.travel.TravelB", new StringBuilder(
                    String.valueOf(title)).append(",").append(endLon)
                    .append(",").append(endLat).toString());
        }

        stationHelper.hide();
        showPanel();

        logger.debug("坐标 " + lon + "," + lat);
        // Every pick, whichever end it filled, is added to the history that showStationPicker
        // lists next time.
        MapPickHelper.saveHistory(title, subTitle, lon, lat);
    }

    public void endSelect(View v) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("请选择");
        alert.setSingleChoiceItems(choices, 0, new EndChoiceListener(this));
        alert.show();
    }

    /**
     * Coordinates and names are swapped together so each label keeps matching its coordinates. The
     * names are trimmed during the swap, and the values saved in PrefStore stay as they were.
     */
    public void exchangeStation(View v) {
        String temp_lon = startLon;
        String temp_lat = startLat;
        startLon = endLon;
        startLat = endLat;
        endLon = temp_lon;
        endLat = temp_lat;

        String temp_start = startText.getText().toString().trim();
        String temp_end = endText.getText().toString().trim();

        startText.setText(temp_end);
        startText.setSelection(startText.length());
        endText.setText(temp_start);
        endText.setSelection(endText.length());
    }

    @Override
    protected final void initMapListener() {
        mapManager.overlayManager.mapView.setMapListener(new MapListener(this));

    }

    /**
     * When both labels read 我的位置 and a location fix exists, both ends take the current position.
     * They then share a longitude and end in the same-place message below.
     */
    public void getRoute(View v) {
        if (startText.getText().toString().equals("我的位置")
                && endText.getText().toString()
                        .equals("我的位置")) {
            NgeoPoint n = LocationHelper.getLocation();
            // Latitude and longitude arrive as millionths of a degree and become decimal strings
            // here. Without a location fix the ends keep their coordinates.
            if (n != null) {
                startLat = insertDecimalPoint(n.getLatitudeE6());
                startLon = insertDecimalPoint(n.getLongitudeE6());
                endLat = insertDecimalPoint(n.getLatitudeE6());
                endLon = insertDecimalPoint(n.getLongitudeE6());
            }
        }
        // Checks run in order: missing end, missing start, both missing, then same place. Same
        // place is judged by comparing the longitudes alone.
        if (!startLon.equals("") && endLon.equals("")) {
            showToastWithTitle("提示信息", "查询无该终点,请重新输入终点");
        } else if (startLon.equals("") && !endLon.equals("")) {
            showToastWithTitle("提示信息", "查询无该起点,请重新输入起点");
        } else if (startLon.equals("") && endLon.equals("")) {
            showToastWithTitle("提示信息", "查询无该起点和终点,请重新输入起点和终点");
        } else if (startLon.equals(endLon)) {
            showToastWithTitle("提示信息", "起点和终点为同一地点，请重新输入起点或终点");
        } else {
            // Keys match what TravelScheme and TravelSchemeBus read with getExtra: the two names
            // first, then X as longitude and Y as latitude for each end.
            String[] keys = new String[] { "start", "end", "startX", "startY",
                    "endX", "endY" };
            String[] values = new String[] { startText.getText().toString(),
                    endText.getText().toString(), startLon, startLat, endLon,
                    endLat };
            if (driveSelected) {
                startActivityWithExtras(TravelScheme.class, keys, values);
            }
            if (busSelected) {
                startActivityWithExtras(TravelSchemeBus.class, keys, values);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.driving_main);
        initMapView();
        com.umeng.a.a_2.a(this, "105");
        // The picker starts hidden with this activity as its listener, so picks arrive in
        // onPoiSelected.
        stationHelper = new MapPickHelper(this, messageHelper);
        stationHelper.hide();
        stationHelper.setListener(this);

        panel = (RelativeLayout) findViewById(R.id.panel);
        showPanel();

        mapManager.overlayManager.hidePopup();
        startText = (AutoCompleteTextView) findViewById(R.id.startXXT);
        // Both fields are not focusable, so they act like buttons: touches go to the touch
        // listeners set at the end of onCreate instead of opening the keyboard.
        startText.setFocusable(false);

        endText = (AutoCompleteTextView) findViewById(R.id.endXXT);
        endText.setFocusable(false);

        // Restores the last start and end saved by onPoiSelected. A missing value, or one that
        // does not split into three parts, leaves that field and its coordinates empty.
        String TravelAParam = PrefStore.get("xxt.com.cn.ui.travel.TravelA");
        if (TravelAParam != null && !TravelAParam.equals("")) {
            String[] TravelAParams = TravelAParam.split(",");
            if (TravelAParams.length == 3) {
                startText.setText(TravelAParams[0]);
                startText.setSelection(startText.length());
                startLon = TravelAParams[1];
                startLat = TravelAParams[2];
            }
        }

        String TravelBParam = PrefStore.get("xxt.com.cn.ui.travel.TravelB");
        if (TravelBParam != null && !TravelBParam.equals("")) {
            String[] TravelBParams = TravelBParam.split(",");
            if (TravelBParams.length == 3) {
                endText.setText(TravelBParams[0]);
                endText.setSelection(endText.length());
                endLon = TravelBParams[1];
                endLat = TravelBParams[2];
            }
        }

        busButton = (ImageButton) findViewById(R.id.bus);
        driveButton = (ImageButton) findViewById(R.id.drive);

        startText.setOnTouchListener(startTouchListener);
        endText.setOnTouchListener(endTouchListener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses close the screen, the map popup or the picker, whichever layer is showing,
        // checked in that order; key repeats are ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (panelVisible) { // 如果面板显示，则直接退出
                finish();
            } else if (mapManager.overlayManager.isPopupShowing()) {
                mapManager.overlayManager.hidePopup();
                showPanel();
            } else if (stationHelper.isShowing()) {
                // 如果当前正在搜索站点，就取消搜索
                stationHelper.hide();
                showPanel();
            }
        }
        // Back is consumed; other keys get the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    public void selectBus(View v) {
        busButton.setBackgroundResource(R.drawable.bus_y);
        driveButton.setBackgroundResource(R.drawable.drive_n);
        driveSelected = false;
        busSelected = true;
    }

    public void selectDrive(View v) {
        busButton.setBackgroundResource(R.drawable.bus_n);
        driveButton.setBackgroundResource(R.drawable.drive_y);
        driveSelected = true;
        busSelected = false;
    }

    public void startSelect(View v) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("请选择");
        alert.setSingleChoiceItems(choices, 0, new StartChoiceListener(this));

        alert.show();
    }
}
