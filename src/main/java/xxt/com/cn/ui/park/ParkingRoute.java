/*
 * Lets the user set a start and end point for a driving route and then asks ParkingScheme for
 * route options. The end point arrives from the intent as a name with latitude and longitude; the
 * start, or a new end, is chosen through a dialog offering the current location or a point on the
 * map. startPending and endPending decide which field onPoiSelected fills with the next picked
 * point and its coordinates. getRoute checks that both fields have text and coordinates and that
 * they differ before passing names and coordinates on. The back key steps out of map states before
 * closing the screen.
 */
package xxt.com.cn.ui.park;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicMapActivity;
import xxt.com.cn.basic.LocationListener;
import xxt.com.cn.basic.MapPickHelper;
import xxt.com.cn.ui.Logger;

public class ParkingRoute extends BasicMapActivity implements LocationListener {
	static String myLocationLabel = "我的位置";
	static String mapPointLabel = "地图上的点";
	/**
	 * Option order matters: startSelect and endSelect treat index 0 as the current location and
	 * any other index as picking on the map.
	 */
	private static String[] choiceLabels = { "我的位置", "在地图上选点" };
	EditText endInput;

	AutoCompleteTextView startInput;
	RelativeLayout mainLayout;
	/**
	 * Coordinates are kept as strings; an empty string means not set, and getRoute tests only the
	 * X values for that.
	 */
	String startX = "", startY = "";
	String endX = "", endY = "";
	List historyList = new ArrayList();

	/**
	 * The touch listeners and dialogs set one of these flags and clear the other; onPoiSelected
	 * clears whichever one it uses.
	 */
	boolean startPending = false;// true 代表要在地图上选起点。
	boolean endPending = false;// true 代表要在地图上选终点
	boolean schemeShown = false;

	private String placeName;

	MapPickHelper routeHelper;

	// 在整数坐标的末六位前插入小数点
	static String formatCoordinate(int value) {
		// Needs at least six characters: for 121473701 the result has ten slots, slot 3 gets '.',
		// earlier slots copy digits 0-2 and later ones copy digits 3-8, giving "121.473701";
		// exactly six digits give a leading '.', and fewer index before the array start.
		char[] digits = String.valueOf(value).toCharArray();
		char[] result = new char[digits.length + 1];
		for (int i = 0; i < result.length; i++) {
			if (i > result.length - 7 && i < result.length) {
				result[i] = digits[i - 1];
			} else if (i == result.length - 7) {
				result[i] = '.';
			} else {
				result[i] = digits[i];
			}
		}
		return String.valueOf(result);
	}

	protected final void setupLocationListener() {
		// A new handler is created on every call, and both selection dialogs call this.
		mapManager.locationProvider.setListener(new LocationResultHandler(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.parking_route);
		initMapView();
		mapManager.startLocation();// 打开定位
		mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
		startInput = (AutoCompleteTextView) findViewById(R.id.parking_start_input);
		endInput = (EditText) findViewById(R.id.parking_end_input);
		// 设置为不可编辑，防止弹出系统的键盘
		startInput.setFocusable(false);
		endInput.setFocusable(false);

		// X holds the longitude and Y the latitude, the same pairing passed on to ParkingScheme.
		endY = getIntentExtra("latit");
		endX = getIntentExtra("longi");
		placeName = getIntentExtra("name");
		endInput.setText(placeName);
		endInput.setSelection(endInput.length());

		routeHelper = new MapPickHelper(ParkingRoute.this, messageHelper);
		/*--------------------------路线查询--设置起点和终点----------------------------*/
		routeHelper.clearMarkers();
		routeHelper.setListener(this);
		startInput.setOnTouchListener(startTouchListener);
		endInput.setOnTouchListener(endTouchListener);
		logger = new Logger("ParkingRouteLog");
	}

	View.OnTouchListener startTouchListener = new View.OnTouchListener() {
		public boolean onTouch(View view, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// Skipped only if both flags are already set; otherwise old markers are removed
				// and the start field becomes the target of the next picked point.
				if (!startPending || !endPending) {
					routeHelper.clearMarkers();
					startPending = true;
					endPending = false;
				}
			}
			// Returning false leaves the touch unconsumed so the view still handles it.
			return false;
		}
	};

	View.OnTouchListener endTouchListener = new View.OnTouchListener() {
		public boolean onTouch(View view, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// Mirror of the start listener: the end field becomes the target of the next
				// picked point.
				if (!startPending || !endPending) {
					routeHelper.clearMarkers();
					endPending = true;
					startPending = false;
				}
			}
			return false;
		}
	};
	boolean mapSelectActive = false;
	boolean mapSelectDone = false;

	@Override
	public final void onPoiSelected(String address, String name, String x,
			String y) {
		hideKeyboard(routeHelper.getInputView().getWindowToken());
		// If neither flag is set, no field changes and only the marker below is updated.
		if (startPending) {
			startPending = false;
			startInput.setText(address);
			startInput.setSelection(startInput.length());
			startX = x;
			startY = y;
		}
		if (endPending) {
			endPending = false;
			endInput.setText(address);
			endInput.setSelection(endInput.length());
			endX = x;
			endY = y;
		}

		
		// Clearing first leaves exactly one marker, for the point just picked.
		routeHelper.clearMarkers();
		routeHelper.markPoint(address, name, x, y);
		logger.log("坐标 " + x + "," + y);
	}

	/**
	 * 转换起点和终点
	 * 
	 * @param v
	 */
	public void exchangeStation(View v) {
		// Coordinates and texts are swapped together so each label keeps its own point; the
		// pending flags are not touched.
		String f = startX;
		String g = startY;
		startX = endX;
		startY = endY;
		endX = f;
		endY = g;
		String t1 = startInput.getText().toString();
		String t2 = endInput.getText().toString();

		startInput.setText(t2);
		startInput.setSelection(startInput.length());

		endInput.setText(t1);
		endInput.setSelection(endInput.length());
	}

	/**
	 * 选择起点的方式
	 * 
	 * @param v
	 */
	public void startSelect(View v) {
		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		ad.setTitle("请选择");
		ad.setSingleChoiceItems(choiceLabels, 0,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// The location option registers a listener for the current position; map
						// picking hides the form so the map can be touched. Both make the start
						// field the target.
						if (whichButton == 0) {// 我的位置
							startPending = true;
							endPending = false;
							setupLocationListener();
						} else {// 选点
							startPending = true;
							endPending = false;
							mainLayout.setVisibility(View.GONE);
						}
						dialog.dismiss();
					}
				});
		ad.show();
	}

	boolean mapPicking = false;

	public void endSelect(View v) {
		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		ad.setTitle("请选择");
		ad.setSingleChoiceItems(choiceLabels, 0,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Same two options as startSelect, with the end field as the target.
						if (whichButton == 0) {
							endPending = true;
							startPending = false;
							setupLocationListener();
						} else {
							endPending = true;
							startPending = false;
							mainLayout.setVisibility(View.GONE);
						}
						dialog.dismiss();
					}
				});
		ad.show();
	}

	public void getRoute(View v) {
		// Text is checked before coordinates, so an empty field is reported even when coordinates
		// are set.
		if (startInput.getText().toString().trim().equals("")
				&& !endInput.getText().toString().trim().equals("")) {
			showToastWithTitle("提示信息", "请输入起点");
		} else if (!startInput.getText().toString().trim().equals("")
				&& endInput.getText().toString().trim().equals("")) {
			showToastWithTitle("提示信息", "请输入终点");
		} else if (startInput.getText().toString().trim().equals("")
				&& endInput.getText().toString().trim().equals("")) {
			showToastWithTitle("提示信息", "请输入起点和终点");
		} else {
			if (startX.equals("") && endX.equals("")) {
				showToastWithTitle("提示信息", "查询无该起点和终点，请重新输入起点和终点");
			} else if (startX.equals("") && !endX.equals("")) {
				showToastWithTitle("提示信息", "查询无该起点，请重新输入起点");
			} else if (!startX.equals("") && endX.equals("")) {
				showToastWithTitle("提示信息", "查询无该终点，请重新输入终点");

			} else if (startX.equals(endX) && startY.equals(endY)) {
				// Coordinates are compared as strings, so "121.47" and "121.470" are treated as
				// different points and pass this check.
				showToastWithTitle("提示信息", "起点和终点为同一地点，请重新输入起点或终点");
			} else {
				// Names and string coordinates travel as extras; ParkingScheme reads them back by
				// the same keys.
				Intent myintent = new Intent(this, ParkingScheme.class);
				myintent.putExtra("start", startInput.getText()
						.toString());
				myintent.putExtra("end", endInput.getText()
						.toString());
				myintent.putExtra("startX", startX);
				myintent.putExtra("startY", startY);
				myintent.putExtra("endX", endX);
				myintent.putExtra("endY", endY);
				startActivity(myintent);
			}
		}
	}

	protected final void refreshHistory() {
		// Replaces historyList with the helper's history; an entry that is not a HashMap throws
		// ClassCastException at the cast.
		List list = routeHelper.getHistory();
		historyList.clear();
		for (Object o : list) {
			historyList.add((HashMap) o);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			// A first back press restores the form and restarts location when a scheme is shown,
			// clears markers while picking on the map, and otherwise closes the screen.
			if (schemeShown && !mapPicking) {
				schemeShown = false;
				mapManager.startLocation();// 打开定位
				mainLayout.setVisibility(View.VISIBLE);
			} else if (!schemeShown && mapPicking) {
				mapPicking = false;
				routeHelper.clearMarkers();
			} else
				ParkingRoute.this.finish();
			return true;
		}
		// Repeated back events are swallowed as well; other keys get the default handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

}
