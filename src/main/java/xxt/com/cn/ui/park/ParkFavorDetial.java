/*
 * Shows one parking location handed over in the launching intent, lets the user store it as a
 * favorite, open a route or map screen, and fetches and draws its fee standard. onCreate binds
 * every view and fills the header panel from the ListViewItem extra. It then marks the favorite
 * icon from stored favorites and, when the item carries a usable fee key, starts the FeeQuery with
 * feeQueryListener. showFeeStandard later reads the query result and makes at most one of its fee
 * layouts visible by matching substrings of the result title. The FavorStore field is shared by
 * onCreate, favorClick and the lifecycle methods, which close it on pause and open it again on
 * resume.
 */
package xxt.com.cn.ui.park;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import xxt.com.cn.R;
import xxt.com.cn.query.FeeQuery;
import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.query.model.FeeStandard;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.basic.db.FavorStore;
import xxt.com.cn.model.FavoriteRecord;

/**
 * Builds on BasicActivity, from which it takes startActivityWithArrays and showLoadingMessage;
 * every click handler here is public and takes a View so a layout can bind it by name.
 */
public class ParkFavorDetial extends BasicActivity{
	
	private ListViewItem parkItem; //接收列表数据 显示该item 所有信息
	/**
	 * Open from onCreate until the next onPause, and again from each onResume; it is null in
	 * between, so handlers check it before use.
	 */
	private FavorStore favorStore;
	private String launchFlag; //启动该界面的窗口标识 flag
	private TextView parkName;
	private TextView freeSpaceCount;
	private TextView statusText;
	private TextView parkCapacity;
	private TextView parkStatus;
	private TextView parkRate;
	private TextView parkDetail;
	private TextView staffTotal;
	private TextView staffName;
	private TextView staffPhone;
	private TextView staffType;
	private TextView staffNote;
	/**
	 * Switched to the pressed favorite drawable, as its background in onCreate when a stored
	 * favorite's name matches the item alias, and as its image in favorClick after a successful
	 * add.
	 */
	private ImageView favorIcon;
	/**
	 * Hidden when launchFlag is "1" and shown when it is "2"; any other flag, including null,
	 * leaves the visibility the layout gives it.
	 */
	private ImageView mapIcon;
    /**
     * This panel and staffInfoLayout are set to opposite visibilities in both branches of
     * onCreate, so after a normal start one of the two shows.
     */
    private LinearLayout normalInfoLayout;
    private LinearLayout staffInfoLayout;
    
	/**
	 * Passes three parallel arrays to startActivityWithArrays: the keys name, latit and longi line
	 * up by position with the alias, latitude and longitude of the item, so both arrays must keep
	 * the same length and order.
	 */
	public void GoToWay(View view){
		startActivityWithArrays(ParkingRoute.class, new String[]{"name","latit","longi"}, new String[]{parkItem.getStopNameAlias(),parkItem.getLatitude(),parkItem.getLongitude()});
	}
	
	/**
	 * Stores the shown item under category 31, the same value onCreate passes to getFavorites, so
	 * the two calls must agree for the stored record to be found again.
	 */
	public void favorClick(View view) {
		// favorStore is set to null in onPause and onDestroy. onResume creates it again, so the
		// click still works after the activity returns from a pause.
		if (favorStore != null) {
			// The last argument joins latitude, longitude and fee key with semicolons, so a
			// latitude of 22.5, a longitude of 114.1 and a key of K7 are stored as
			// "22.5;114.1;K7".
			int status = favorStore.addFavorite(31, parkItem.getStopName(),
					parkItem.getSpacesLeftText(), parkItem.toDisplayString(),
					parkItem.getLatitude() + ";" + parkItem.getLongitude()
							+";"+parkItem.getFeeKey());

			// Only status 0 changes the icon; 1 and 2 show their own messages and leave it as it
			// was, and any other value falls through to the generic failure message.
			if (status == 0) {
				showLoadingMessage("新增收藏记录");
				favorIcon.setImageResource(R.drawable.ic_fav_press);
			} else if (status == 1) {
				showLoadingMessage("收藏记录已存在...");
			} else if (status == 2) {

				showLoadingMessage("记录已满，请删除...");

			} else {

				showLoadingMessage("操作失败，请查看日志");

			}
		}
	}

	//定义的所有收费视图
    FeeQuery feeQuery;
    
    /**
     * Fee views for the branch whose title contains "专用": the name and count come from the first
     * two headers and the eight rate views from four rows of two cells each, read row by row.
     */
    LinearLayout privateLayout;
    TextView privateName;
    TextView privateCount;
    TextView privateRate01;
    TextView privateRate02;
    TextView privateRate03;
    TextView privateRate04;
    TextView privateRate05;
    TextView privateRate06;
    TextView privateRate07;
    TextView privateRate08;
    TextView privateFee;
    
    /**
     * Fee views for the undated "路内" branch: six header cells label the columns and six cells of
     * the first row fill the details, while roadHidden is always hidden there.
     */
    LinearLayout roadLayout;
    TextView roadAddress;
    TextView roadHidden;
    TextView roadRegion;
    TextView roadPeriod;
    TextView roadRateA;
    TextView roadRateB;
    TextView roadRateC;
    TextView roadRateD;
    TextView roadDetail01;
    TextView roadDetail02;
    TextView roadDetail03;
    TextView roadDetail04;
    TextView roadDetail05;
    TextView roadDetail06;
    TextView roadFee;
    
    /**
     * Fee views for the undated "内街内巷" branch: the region comes from the first cell of the first
     * row, not from the first header, and the other three header cells label the three details.
     */
    LinearLayout innerLayout;
    TextView innerAddress;
    TextView innerRegion;
    TextView innerPeriod;
    TextView innerRateA;
    TextView innerRateB;
    TextView innerDetail01;
    TextView innerDetail02;
    TextView innerDetail03;
    TextView innerFee;
    
    /**
     * Shared by the "住宅小区" branch and the dated "住宅区" branch; only the dated branch hides
     * residentialHidden1 to residentialHidden4 and leaves fields 8 to 12 and 22 to 27 unset.
     */
    LinearLayout residentialLayout;
    LinearLayout residentialHidden1;
    LinearLayout residentialHidden2;
    TextView residentialOwner;
    TextView residentialOwnerFee;
    TextView residentialValue;
    TextView residentialField01;
    TextView residentialField02;
    TextView residentialField03;
    TextView residentialField04;
    TextView residentialField05;
    TextView residentialField06;
    TextView residentialField07;
    TextView residentialField08;
    TextView residentialField09;
    TextView residentialField10;
    TextView residentialField11;
    TextView residentialField12;
    TextView residentialField13;
    TextView residentialField14;
    TextView residentialField15;
    TextView residentialField16;
    TextView residentialField17;
    TextView residentialField18;
    TextView residentialField19;
    TextView residentialField20;
    TextView residentialField21;
    TextView residentialField22;
    TextView residentialField23;
    TextView residentialField24;
    TextView residentialField25;
    TextView residentialField26;
    TextView residentialField27;
    TextView residentialField28;
    TextView residentialField29;
    TextView residentialField30;
    TextView residentialField31;
    TextView residentialField32;
    TextView residentialField33;
    TextView residentialField34;
    TextView residentialField35;
    TextView residentialField36;
    TextView residentialField37; 
    TextView residentialField38;
    TextView residentialField39;
    TextView residentialRemark;
    View residentialHidden3;
    View residentialHidden4;
    
    /**
     * Fee views for the "公共露天" branch: fields 1, 5, 9 and 13 take the first cell of rows 0 to 3,
     * each following group of three takes a header label, and fields 17 to 28 take the cells of
     * those four rows.
     */
    LinearLayout openLayout;
    TextView openLabel;
    TextView openAddress;
    TextView openField01;
    TextView openField02;
    TextView openField03;
    TextView openField04;
    TextView openField05;
    TextView openField06;
    TextView openField07;
    TextView openField08;
    TextView openField09;
    TextView openField10;
    TextView openField11;
    TextView openField12;
    TextView openField13;
    TextView openField14;
    TextView openField15;
    TextView openField16;
    TextView openField17;
    TextView openField18;
    TextView openField19;
    TextView openField20;
    TextView openField21;
    TextView openField22;
    TextView openField23;
    TextView openField24;
    TextView openField25;
    TextView openField26;
    TextView openField27;
    TextView openField28;
    TextView openField29;
    
    /**
     * Fee views for the "商场" branch: four headers label the columns and the first four cells of
     * the first row fill the details.
     */
    LinearLayout mallLayout;
    TextView mallLabel;
    TextView mallAddress;
    TextView mallRegion;
    TextView mallPeriod;
    TextView mallRateA;
    TextView mallRateB;
    TextView mallDetail01;
    TextView mallDetail02;
    TextView mallDetail03;
    TextView mallDetail04;
    TextView mallFee;
    
    /**
     * Fee views for the "咪表" branch, built from the first six cells of the first row only; the day
     * label and rates are composed from those cells with fixed text around them.
     */
    LinearLayout meterLayout;
    TextView meterAddress;
    TextView meterDayLabel;
    TextView meterNightLabel;
    TextView meterDayRate;
    TextView meterMaxRate;
    TextView meterRateNote;
    TextView meterFee;
    
    /**
     * Fee views for the dated "商业配套" or "路内" branch: six headers fill the plan fields and six
     * cells of the first row fill the plan values.
     */
    LinearLayout planLayout;
    TextView planLabel;
    TextView planAddress;
    TextView planField01;
    TextView planField02;
    TextView planField03;
    TextView planField04;
    TextView planField05;
    TextView planField06;
    TextView planValue01;
    TextView planValue02;
    TextView planValue03;
    TextView planValue04;
    TextView planValue05;
    TextView planValue06;
    TextView planFee;
    
    /**
     * Fee views for the dated "非建筑物" or "内街内巷" branch, laid out like the open layout but for two
     * rows instead of four.
     */
    LinearLayout openLot2Layout;
    TextView openLot2Label;
    TextView openLot2Address;
    TextView openLot2Field01;
    TextView openLot2Field02;
    TextView openLot2Field03;
    TextView openLot2Field04;
    TextView openLot2Field05;
    TextView openLot2Field06;
    TextView openLot2Field07;
    TextView openLot2Field08;
    TextView openLot2Field09;
    TextView openLot2Field10;
    TextView openLot2Field11;
    TextView openLot2Field12;
    TextView openLot2Field13;
    TextView openLot2Field14;
    TextView openLot2Fee;
    
    /**
     * Receives the title of the fee standard in showFeeStandard, before any branch is chosen, so
     * the title shows even when no layout matches.
     */
    TextView feeStandardText;
    
    /**
     * Built during construction with this activity, so it exists before onCreate hands it to the
     * FeeQuery.
     */
    private QueryCallback feeQueryListener = new TicketHost(this);
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// setContentView has to run before any findViewById below, since the lookups search the
		// view tree it inflates.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.parking_detail_list);

		// Created before the intent is checked, so the query object exists even when the activity
		// finishes early for a missing item.
		feeQuery = new FeeQuery(this);
		
		// Every fee view is bound here whether or not its layout will be used; showFeeStandard
		// only changes visibility and text, so these references must be in place before the query
		// result arrives.
		privateLayout = (LinearLayout)findViewById(R.id.private_layout);
		privateName = (TextView)findViewById(R.id.private_name);
		privateCount = (TextView)findViewById(R.id.private_count);
		privateRate01 = (TextView)findViewById(R.id.private_rate_1);
		privateRate02 = (TextView)findViewById(R.id.private_rate_2);
		privateRate03 = (TextView)findViewById(R.id.private_rate_3);
		privateRate04 = (TextView)findViewById(R.id.private_rate_4);
		privateRate05 = (TextView)findViewById(R.id.private_rate_5);
		privateRate06 = (TextView)findViewById(R.id.private_rate_6);
		privateRate07 = (TextView)findViewById(R.id.private_rate_7);
		privateRate08 = (TextView)findViewById(R.id.private_rate_8);
		privateFee = (TextView)findViewById(R.id.private_fee);
		
	    roadLayout = (LinearLayout)findViewById(R.id.road_layout);
	    // Only this view of the road group is hidden later; the rest of the group shows with its
	    // layout.
	    roadHidden = (TextView)findViewById(R.id.road_hidden);
	    roadRegion = (TextView)findViewById(R.id.road_region);
	    roadPeriod = (TextView)findViewById(R.id.road_period);
	    roadRateA = (TextView)findViewById(R.id.road_rate_1);
	    roadRateB = (TextView)findViewById(R.id.road_rate_2);
	    roadRateC = (TextView)findViewById(R.id.road_rate_3);
	    roadRateD = (TextView)findViewById(R.id.road_rate_4);
	    roadAddress = (TextView)findViewById(R.id.road_address);
	    roadDetail01 = (TextView)findViewById(R.id.road_detail_1);
	    roadDetail02 = (TextView)findViewById(R.id.road_detail_2);
	    roadDetail03 = (TextView)findViewById(R.id.road_detail_3);
	    roadDetail04 = (TextView)findViewById(R.id.road_detail_4);
	    roadDetail05 = (TextView)findViewById(R.id.road_detail_5);
	    roadDetail06 = (TextView)findViewById(R.id.road_detail_6);
	    roadFee = (TextView)findViewById(R.id.road_fee);
	    
	    innerLayout = (LinearLayout)findViewById(R.id.inner_layout);
	    innerAddress = (TextView)findViewById(R.id.inner_address);
	    innerRegion = (TextView)findViewById(R.id.inner_region);
	    innerPeriod = (TextView)findViewById(R.id.inner_period);
	    innerRateA = (TextView)findViewById(R.id.inner_rate_1);
	    innerRateB = (TextView)findViewById(R.id.inner_rate_2);
	    innerDetail01 = (TextView)findViewById(R.id.inner_detail_1);
	    innerDetail02 = (TextView)findViewById(R.id.inner_detail_2);
	    innerDetail03 = (TextView)findViewById(R.id.inner_detail_3);
	    innerFee = (TextView)findViewById(R.id.inner_fee);
	    
	    residentialLayout = (LinearLayout)findViewById(R.id.residential_layout);
	    residentialHidden1 = (LinearLayout)findViewById(R.id.residential_hidden_1);
	    residentialHidden2 = (LinearLayout)findViewById(R.id.residential_hidden_2);
	    // Kept as plain View references because the code only changes their visibility, never
	    // their text.
	    residentialHidden3 = findViewById(R.id.residential_hidden_3);
	    residentialHidden4 = findViewById(R.id.residential_hidden_4);
	    residentialOwner = (TextView)findViewById(R.id.residential_owner);
	    residentialOwnerFee = (TextView)findViewById(R.id.residential_owner_fee);
	    residentialValue = (TextView)findViewById(R.id.residential_value);
	    residentialField01 = (TextView)findViewById(R.id.residential_field_1);
	    residentialField02 = (TextView)findViewById(R.id.residential_field_2);
	    residentialField03 = (TextView)findViewById(R.id.residential_field_3);
	    residentialField04 = (TextView)findViewById(R.id.residential_field_4);
	    residentialField05 = (TextView)findViewById(R.id.residential_field_5);
	    residentialField06 = (TextView)findViewById(R.id.residential_field_6);
	    residentialField07 = (TextView)findViewById(R.id.residential_field_7);
	    residentialField08 = (TextView)findViewById(R.id.residential_field_8);
	    residentialField09 = (TextView)findViewById(R.id.residential_field_9);
	    residentialField10 = (TextView)findViewById(R.id.residential_field_10);
	    residentialField11 = (TextView)findViewById(R.id.residential_field_11);
	    residentialField12 = (TextView)findViewById(R.id.residential_field_12);
	    residentialField13 = (TextView)findViewById(R.id.residential_field_13);
	    residentialField14 = (TextView)findViewById(R.id.residential_field_14);
	    residentialField15 = (TextView)findViewById(R.id.residential_field_15);
	    residentialField16 = (TextView)findViewById(R.id.residential_field_16);
	    residentialField17 = (TextView)findViewById(R.id.residential_field_17);
	    residentialField18 = (TextView)findViewById(R.id.residential_field_18);
	    residentialField19 = (TextView)findViewById(R.id.residential_field_19);
	    residentialField20 = (TextView)findViewById(R.id.residential_field_20);
	    residentialField21 = (TextView)findViewById(R.id.residential_field_21);
	    residentialField22 = (TextView)findViewById(R.id.residential_field_22);
	    residentialField23 = (TextView)findViewById(R.id.residential_field_23);
	    residentialField24 = (TextView)findViewById(R.id.residential_field_24);
	    residentialField25 = (TextView)findViewById(R.id.residential_field_25);
	    residentialField26 = (TextView)findViewById(R.id.residential_field_26);
	    residentialField27 = (TextView)findViewById(R.id.residential_field_27);
	    residentialField28 = (TextView)findViewById(R.id.residential_field_28);
	    residentialField29 = (TextView)findViewById(R.id.residential_field_29);
	    residentialField30 = (TextView)findViewById(R.id.residential_field_30);
	    residentialField31 = (TextView)findViewById(R.id.residential_field_31);
	    residentialField32 = (TextView)findViewById(R.id.residential_field_32);
	    residentialField33 = (TextView)findViewById(R.id.residential_field_33);
	    residentialField34 = (TextView)findViewById(R.id.residential_field_34);
	    residentialField35 = (TextView)findViewById(R.id.residential_field_35);
	    residentialField36 = (TextView)findViewById(R.id.residential_field_36);
	    residentialField37 = (TextView)findViewById(R.id.residential_field_37);
	    residentialField38 = (TextView)findViewById(R.id.residential_field_38);
	    residentialField39 = (TextView)findViewById(R.id.residential_field_39);
	    residentialRemark = (TextView)findViewById(R.id.residential_remark);
	    
	    openLayout = (LinearLayout)findViewById(R.id.open_layout);
	    openLabel = (TextView)findViewById(R.id.open_label);
	    openAddress = (TextView)findViewById(R.id.open_address);
	    openField01 = (TextView)findViewById(R.id.open_field_1);
	    openField02 = (TextView)findViewById(R.id.open_field_2);
	    openField03 = (TextView)findViewById(R.id.open_field_3);
	    openField04 = (TextView)findViewById(R.id.open_field_4);
	    openField05 = (TextView)findViewById(R.id.open_field_5);
	    openField06 = (TextView)findViewById(R.id.open_field_6);
	    openField07 = (TextView)findViewById(R.id.open_field_7);
	    openField08 = (TextView)findViewById(R.id.open_field_8);
	    openField09 = (TextView)findViewById(R.id.open_field_9);
	    openField10 = (TextView)findViewById(R.id.open_field_10);
	    openField11 = (TextView)findViewById(R.id.open_field_11);
	    openField12 = (TextView)findViewById(R.id.open_field_12);
	    openField13 = (TextView)findViewById(R.id.open_field_13);
	    openField14 = (TextView)findViewById(R.id.open_field_14);
	    openField15 = (TextView)findViewById(R.id.open_field_15);
	    openField16 = (TextView)findViewById(R.id.open_field_16);
	    openField17 = (TextView)findViewById(R.id.open_field_17);
	    openField18 = (TextView)findViewById(R.id.open_field_18);
	    openField19 = (TextView)findViewById(R.id.open_field_19);
	    openField20 = (TextView)findViewById(R.id.open_field_20);
	    openField21 = (TextView)findViewById(R.id.open_field_21);
	    openField22 = (TextView)findViewById(R.id.open_field_22);
	    openField23 = (TextView)findViewById(R.id.open_field_23);
	    openField24 = (TextView)findViewById(R.id.open_field_24);
	    openField25 = (TextView)findViewById(R.id.open_field_25);
	    openField26 = (TextView)findViewById(R.id.open_field_26);
	    openField27 = (TextView)findViewById(R.id.open_field_27);
	    openField28 = (TextView)findViewById(R.id.open_field_28);
	    openField29 = (TextView)findViewById(R.id.open_field_29);
	    
	    mallLayout = (LinearLayout)findViewById(R.id.mall_layout);
	    mallAddress = (TextView)findViewById(R.id.mall_address);
	    mallLabel = (TextView)findViewById(R.id.mall_label);
	    mallRegion = (TextView)findViewById(R.id.mall_region);
	    mallPeriod = (TextView)findViewById(R.id.mall_period);
	    mallRateA = (TextView)findViewById(R.id.mall_rate_1);
	    mallRateB = (TextView)findViewById(R.id.mall_rate_2);
	    mallDetail01 = (TextView)findViewById(R.id.mall_detail_1);
	    mallDetail02 = (TextView)findViewById(R.id.mall_detail_2);
	    mallDetail03 = (TextView)findViewById(R.id.mall_detail_3);
	    mallDetail04 = (TextView)findViewById(R.id.mall_detail_4);
	    mallFee = (TextView)findViewById(R.id.mall_fee);
	    
	    meterLayout = (LinearLayout)findViewById(R.id.meter_layout);
	    meterAddress = (TextView)findViewById(R.id.meter_address);
	    meterDayLabel = (TextView)findViewById(R.id.meter_day_label);
	    meterNightLabel = (TextView)findViewById(R.id.meter_night_label);
	    meterDayRate = (TextView)findViewById(R.id.meter_day_rate);
	    meterMaxRate = (TextView)findViewById(R.id.meter_max_rate);
	    meterRateNote = (TextView)findViewById(R.id.meter_rate_note);
	    meterFee = (TextView)findViewById(R.id.meter_fee);
	    
	    planLayout = (LinearLayout)findViewById(R.id.plan_layout);
	    planLabel = (TextView)findViewById(R.id.plan_label);
	    planField01 = (TextView)findViewById(R.id.plan_field_1);
	    planField02 = (TextView)findViewById(R.id.plan_field_2);
	    planField03 = (TextView)findViewById(R.id.plan_field_3);
	    planField04 = (TextView)findViewById(R.id.plan_field_4);
	    planField05 = (TextView)findViewById(R.id.plan_field_5);
	    planField06 = (TextView)findViewById(R.id.plan_field_6);
	    planAddress = (TextView)findViewById(R.id.plan_address);
	    planValue01 = (TextView)findViewById(R.id.plan_value_1);
	    planValue02 = (TextView)findViewById(R.id.plan_value_2);
	    planValue03 = (TextView)findViewById(R.id.plan_value_3);
	    planValue04 = (TextView)findViewById(R.id.plan_value_4);
	    planValue05 = (TextView)findViewById(R.id.plan_value_5);
	    planValue06 = (TextView)findViewById(R.id.plan_value_6);
	    planFee = (TextView)findViewById(R.id.plan_fee);
	    
	    openLot2Layout = (LinearLayout)findViewById(R.id.open_lot2_layout);
	    openLot2Label = (TextView)findViewById(R.id.open_lot2_label);
	    openLot2Address = (TextView)findViewById(R.id.open_lot2_address);
	    openLot2Field01 = (TextView)findViewById(R.id.open_lot2_field_1);
	    openLot2Field02 = (TextView)findViewById(R.id.open_lot2_field_2);
	    openLot2Field03 = (TextView)findViewById(R.id.open_lot2_field_3);
	    openLot2Field04 = (TextView)findViewById(R.id.open_lot2_field_4);
	    openLot2Field05 = (TextView)findViewById(R.id.open_lot2_field_5);
	    openLot2Field06 = (TextView)findViewById(R.id.open_lot2_field_6);
	    openLot2Field07 = (TextView)findViewById(R.id.open_lot2_field_7);
	    openLot2Field08 = (TextView)findViewById(R.id.open_lot2_field_8);
	    openLot2Field09 = (TextView)findViewById(R.id.open_lot2_field_9);
	    openLot2Field10 = (TextView)findViewById(R.id.open_lot2_field_10);
	    openLot2Field11 = (TextView)findViewById(R.id.open_lot2_field_11);
	    openLot2Field12 = (TextView)findViewById(R.id.open_lot2_field_12);
	    openLot2Field13 = (TextView)findViewById(R.id.open_lot2_field_13);
	    openLot2Field14 = (TextView)findViewById(R.id.open_lot2_field_14);
	    openLot2Fee = (TextView)findViewById(R.id.open_lot2_fee);
	    
		// Title line of the fee standard, filled by showFeeStandard.
		feeStandardText = (TextView)findViewById(R.id.pdl_text_help);
		
		
		parkName = (TextView) findViewById(R.id.pdl_parkname);
		parkStatus = (TextView) findViewById(R.id.pdl_status);
		parkCapacity = (TextView) findViewById(R.id.pdl_capacity);
		parkRate = (TextView) findViewById(R.id.pdl_rate);
		parkDetail = (TextView) findViewById(R.id.pdl_detail);
		freeSpaceCount = (TextView) findViewById(R.id.pdl_freecount);
		favorIcon = (ImageView) findViewById(R.id.pdl_favor_icon);
		mapIcon = (ImageView) findViewById(R.id.pdl_map_icon);
		//动态文字 停车场由normalInfoLayout显示 人工 由staffInfoLayout 显示 来控制面版的显示
		statusText = (TextView) findViewById(R.id.pdl_text);
		normalInfoLayout =(LinearLayout)findViewById(R.id.pdl_park_info);
		staffInfoLayout = (LinearLayout)findViewById(R.id.pdl_staff_info);
		staffTotal = (TextView) findViewById(R.id.pdl_staff_total);
		staffName = (TextView) findViewById(R.id.pdl_staff_name);
		staffPhone = (TextView) findViewById(R.id.pdl_staff_phone);
		staffType = (TextView) findViewById(R.id.pdl_staff_type);
		staffNote = (TextView) findViewById(R.id.pdl_staff_note);
		
		// Opened here so getFavorites below can run; onResume follows onCreate, finds the field
		// already set and does not open a second store.
		favorStore = new FavorStore(this);
		Intent intent = getIntent();
		// The item arrives as a parcelable extra named listItem, the same key showMap uses when it
		// passes the item on to the map screen.
		parkItem = intent.getParcelableExtra("listItem");
		launchFlag = intent.getStringExtra("flag");

		// Without an item every later step would dereference null, so the activity reports the
		// failure, finishes and returns before any view is filled; the store opened above is
		// closed again by the lifecycle methods.
		if (parkItem == null) {
			showLoadingMessage("数据传递失败");
			finish();
			return;
		}
		// Read before the panels are filled and tested only at the end, where it decides whether a
		// fee query is started.
		String feeKey = parkItem.getFeeKey();
		parkName.setText(parkItem.getStopNameAlias().toString());
		String str = parkItem.getFeeType();
		// Fee type "咪表" or "人工" selects the staff panel and shows a berth total; any other fee
		// type, including null, takes the else branch with the free-space count.
		if ("咪表".equals(str)||"人工".equals(str)) {
			int totalposition = parkItem.getTotalPosition();
			//hide the normal park info   show the staff info
			statusText.setText("泊位数");
			freeSpaceCount.setVisibility(View.VISIBLE);
			// A total of 0 is shown as the literal "未知" instead of a number, so a total of 120
			// shows "120" but 0 never shows "0".
			if(totalposition == 0){
				freeSpaceCount.setText("未知");
			}else{
				freeSpaceCount.setText(totalposition+"");
			}
			normalInfoLayout.setVisibility(View.GONE);
			staffInfoLayout.setVisibility(View.VISIBLE);
			staffTotal.setText(parkItem.getCompany().toString());
			staffName.setText(parkItem.getStopNameAlias().toString());
			staffPhone.setText(parkItem.getParkCode());
			staffType.setText(str);
			staffNote.setText(parkItem.getFeeRule());
		}else {
			// A count of 0 hides the number and changes the status text, so for example 15 free
			// spaces show "15" while 0 shows only the status text.
			int freeSpaces = parkItem.getSpacesLeft();
			if (freeSpaces == 0) {
				statusText.setText("暂无动态信息");
				freeSpaceCount.setVisibility(View.GONE);
			} else {
				statusText.setText("空车位");
				freeSpaceCount.setVisibility(View.VISIBLE);
				freeSpaceCount.setText(freeSpaces + "");
			}
			//hide the staff info show the normal park info
			normalInfoLayout.setVisibility(View.VISIBLE);
			staffInfoLayout.setVisibility(View.GONE);
			// The normal panel reads address, area, telephone and stop type; address, telephone
			// and stop type are converted with toString, so they must be non-null.
			parkCapacity.setText(parkItem.getAddress().toString());
			parkStatus.setText(parkItem.getArea());
			parkRate.setText(parkItem.getTel().toString());
			parkDetail.setText(parkItem.getStopType().toString());
		}
		
		
		// Scans the category 31 favorites for a record whose name equals the item alias, and marks
		// the icon on the first match; an empty list skips the loop.
		List<FavoriteRecord> favorResult = favorStore.getFavorites(31);
		if (favorResult.size() > 0) {
			for (int i = 0; i < favorResult.size(); i++) {
				FavoriteRecord fr = favorResult.get(i);
				if (fr.getName().equals(parkItem.getStopNameAlias())) {
					favorIcon.setBackgroundResource(R.drawable.ic_fav_press);
					break;
				}
			}
		}

		// 确定mappin图标
		if (launchFlag != null && launchFlag.equals("1")) {
			// Flag "1" hides the map icon; showMap treats the same flag by finishing instead of
			// opening a new map screen.
			mapIcon.setVisibility(View.GONE);
		} else if (launchFlag != null && launchFlag.equals("2")) {
			mapIcon.setVisibility(View.VISIBLE);
		}
		
		// No query is started when the key is null, empty or contains "其他收费标准"; the user only gets
		// a message and every fee layout keeps its layout visibility.
		if(feeKey==null || "".equals(feeKey) || feeKey.contains("其他收费标准")){
			showLoadingMessage("暂时无法查询该停车场收费标准");
		} else{
			// If the query object already reports a query in progress, the user is told so and no
			// second start is made.
			if (feeQuery.isQuerying()) {
				showLoadingMessage("正在查询...");
			} else {
				// The key and the listener are set, then the query starts. The listener field is
				// created during construction, so it is never null here.
				feeQuery.setFeeKey(feeKey);
				// 设置监听器
				feeQuery.setCallback(feeQueryListener);
				// Starts the lookup once the key and callback are in place; the result is read
				// later through feeQuery.getResult in showFeeStandard.
				feeQuery.start();
			}
		}
	}

	// 查询回调后按收费标准类型填充对应的收费视图
	void showFeeStandard() {
		// Reads the result the FeeQuery holds, so it depends on the query started in onCreate
		// having produced one; the title picks the layout, and headers, rows, address and remark
		// fill it.
		FeeStandard standard = feeQuery.getResult();
		List<List<String>> rows = standard.getRows();
		String title = standard.getTitle();
		feeStandardText.setText(title);
		List<String> headers = standard.getHeaders();
		String remark = standard.getRemark();
		// A null or empty remark is replaced with "暂无", so every fee layout's last line always
		// gets text.
		if (remark == null || "".equals(remark)) {
			remark = "暂无";
		}
		// Branches are tested in order and the first match wins, so a title containing both "专用"
		// and "商场" always shows the private layout.
		if (title.contains("专用")) {
			privateLayout.setVisibility(View.VISIBLE);
			privateName.setText(headers.get(0));
			privateCount.setText(headers.get(1));
			privateRate01.setText(rows.get(0).get(0));
			privateRate02.setText(rows.get(0).get(1));
			privateRate03.setText(rows.get(1).get(0));
			privateRate04.setText(rows.get(1).get(1));
			privateRate05.setText(rows.get(2).get(0));
			privateRate06.setText(rows.get(2).get(1));
			privateRate07.setText(rows.get(3).get(0));
			privateRate08.setText(rows.get(3).get(1));
			privateFee.setText(remark);
		} else if (title.contains("商场")) {
			mallLayout.setVisibility(View.VISIBLE);
			List<String> firstRow = rows.get(0);
			mallLabel.setText("地区");
			mallRegion.setText(headers.get(0));
			mallPeriod.setText(headers.get(1));
			mallRateA.setText(headers.get(2));
			mallRateB.setText(headers.get(3));
			mallAddress.setText(standard.getAddress());
			mallDetail01.setText(firstRow.get(0));
			mallDetail02.setText(firstRow.get(1));
			mallDetail03.setText(firstRow.get(2));
			mallDetail04.setText(firstRow.get(3));
			mallFee.setText(remark);
		} else if (title.contains("内街内巷") && !title.contains("2014年8月1日")) {
			// This branch also requires that the title lacks the date substring; a dated "内街内巷"
			// title skips it and reaches the openLot2 branch further down.
			innerLayout.setVisibility(View.VISIBLE);
			List<String> firstRow = rows.get(0);
			innerRegion.setText(firstRow.get(0));
			innerPeriod.setText(headers.get(1));
			innerRateA.setText(headers.get(2));
			innerRateB.setText(headers.get(3));
			innerAddress.setText(standard.getAddress());
			innerDetail01.setText(firstRow.get(1));
			innerDetail02.setText(firstRow.get(2));
			innerDetail03.setText(firstRow.get(3));
			innerFee.setText(remark);
		} else if (title.contains("路内") && !title.contains("2014年8月1日")) {
			// For a title containing "路内" and the date substring this test fails, and the title
			// later matches the plan branch instead; an undated "路内" title needs at least six
			// headers and six cells in the first row.
			roadLayout.setVisibility(View.VISIBLE);
			List<String> firstRow = rows.get(0);
			roadHidden.setVisibility(View.GONE);
			roadRegion.setText(headers.get(0));
			roadPeriod.setText(headers.get(1));
			roadRateA.setText(headers.get(2));
			roadRateB.setText(headers.get(3));
			roadRateC.setText(headers.get(4));
			roadRateD.setText(headers.get(5));
			roadAddress.setText(standard.getAddress());
			roadDetail01.setText(firstRow.get(0));
			roadDetail02.setText(firstRow.get(1));
			roadDetail03.setText(firstRow.get(2));
			roadDetail04.setText(firstRow.get(3));
			roadDetail05.setText(firstRow.get(4));
			roadDetail06.setText(firstRow.get(5));
			roadFee.setText(remark);
		} else if (title.contains("公共露天")) {
			// Needs at least four rows of five cells and five headers: each row gives a region
			// cell, a header label with the row's third cell in brackets, and three value cells
			// taken from cells 1, 3 and 4.
			openLayout.setVisibility(View.VISIBLE);
			openLabel.setText("地区");
			openAddress.setText(standard.getAddress());
			openField01.setText(rows.get(0).get(0));
			openField05.setText(rows.get(1).get(0));
			openField09.setText(rows.get(2).get(0));
			openField13.setText(rows.get(3).get(0));
			openField02.setText(headers.get(1) + "(" + rows.get(0).get(2) + ")");
			openField03.setText(headers.get(3));
			openField04.setText(headers.get(4));
			openField06.setText(headers.get(1) + "(" + rows.get(1).get(2) + ")");
			openField07.setText(headers.get(3));
			openField08.setText(headers.get(4));
			openField10.setText(headers.get(1) + "(" + rows.get(2).get(2) + ")");
			openField11.setText(headers.get(3));
			openField12.setText(headers.get(4));
			openField14.setText(headers.get(1) + "(" + rows.get(3).get(2) + ")");
			openField15.setText(headers.get(3));
			openField16.setText(headers.get(4));
			openField17.setText(rows.get(0).get(1));
			openField18.setText(rows.get(0).get(3));
			openField19.setText(rows.get(0).get(4));
			openField20.setText(rows.get(1).get(1));
			openField21.setText(rows.get(1).get(3));
			openField22.setText(rows.get(1).get(4));
			openField23.setText(rows.get(2).get(1));
			openField24.setText(rows.get(2).get(3));
			openField25.setText(rows.get(2).get(4));
			openField26.setText(rows.get(3).get(1));
			openField27.setText(rows.get(3).get(3));
			openField28.setText(rows.get(3).get(4));
			openField29.setText(remark);
		} else if (title.contains("住宅小区")) {
			// Reads eight rows of at least six cells; the owner text comes from the first cell of
			// row 0 and the owner fee from the first cell of row 4, while rows 4 to 7 fill fields
			// 28 to 39 only.
			residentialLayout.setVisibility(View.VISIBLE);
			residentialOwner.setText(rows.get(0).get(0));
			residentialOwnerFee.setText(rows.get(4).get(0));
			residentialValue.setText(rows.get(0).get(1));
			residentialField04.setText(rows.get(1).get(1));
			residentialField08.setText(rows.get(2).get(1));
			residentialField12.setText(rows.get(3).get(1));
			residentialField01.setText(headers.get(2) + "(" + rows.get(0).get(3) + ")");
			residentialField02.setText(headers.get(4));
			residentialField03.setText(headers.get(5));
			residentialField05.setText(headers.get(2) + "(" + rows.get(1).get(3) + ")");
			residentialField06.setText(headers.get(4));
			residentialField07.setText(headers.get(5));
			residentialField09.setText(headers.get(2) + "(" + rows.get(2).get(3) + ")");
			residentialField10.setText(headers.get(4));
			residentialField11.setText(headers.get(5));
			residentialField13.setText(headers.get(2) + "(" + rows.get(3).get(3) + ")");
			residentialField14.setText(headers.get(4));
			residentialField15.setText(headers.get(5));
			residentialField16.setText(rows.get(0).get(2));
			residentialField17.setText(rows.get(0).get(4));
			residentialField18.setText(rows.get(0).get(5));
			residentialField19.setText(rows.get(1).get(2));
			residentialField20.setText(rows.get(1).get(4));
			residentialField21.setText(rows.get(1).get(5));
			residentialField22.setText(rows.get(2).get(2));
			residentialField23.setText(rows.get(2).get(4));
			residentialField24.setText(rows.get(2).get(5));
			residentialField25.setText(rows.get(3).get(2));
			residentialField26.setText(rows.get(3).get(4));
			residentialField27.setText(rows.get(3).get(5));
			residentialField28.setText(rows.get(4).get(2));
			residentialField29.setText(rows.get(4).get(4));
			residentialField30.setText(rows.get(4).get(5));
			residentialField31.setText(rows.get(5).get(2));
			residentialField32.setText(rows.get(5).get(4));
			residentialField33.setText(rows.get(5).get(5));
			residentialField34.setText(rows.get(6).get(2));
			residentialField35.setText(rows.get(6).get(4));
			residentialField36.setText(rows.get(6).get(5));
			residentialField37.setText(rows.get(7).get(2));
			residentialField38.setText(rows.get(7).get(4));
			residentialField39.setText(rows.get(7).get(5));
			residentialRemark.setText(remark);
		} else if (title.contains("咪表")) {
			// Builds every text from the first row alone; with cells "8:00-20:00", "2" and the
			// others, the day label becomes "白天(8:00-20:00)" and the day rate "2元/15分钟".
			meterLayout.setVisibility(View.VISIBLE);
			meterAddress.setText(standard.getAddress());
			meterDayLabel.setText("白天(" + rows.get(0).get(0) + ")");
			meterDayRate.setText(rows.get(0).get(1) + "元/15分钟");
			meterNightLabel.setText("夜间(" + rows.get(0).get(2) + ")");
			meterMaxRate.setText(rows.get(0).get(3) + "元/15分钟(最高限价" + rows.get(0).get(4) + "元)");
			meterRateNote.setText(rows.get(0).get(5) + "元");
			meterFee.setText(remark);
		} else if ((title.contains("商业配套") || title.contains("路内")) && title.contains("2014年8月1日")) {
			List<String> firstRow = rows.get(0);
			// Reached by a "商业配套" title with the date substring, or by a dated "路内" title that the
			// undated road branch above let through; it needs six headers and six cells in the
			// first row.
			planLayout.setVisibility(View.VISIBLE);
			planLabel.setText("地区");
			planField01.setText(headers.get(0));
			planField02.setText(headers.get(1));
			planField03.setText(headers.get(2));
			planField04.setText(headers.get(3));
			planField05.setText(headers.get(4));
			planField06.setText(headers.get(5));
			planAddress.setText(standard.getAddress());
			planValue01.setText(firstRow.get(0));
			planValue02.setText(firstRow.get(1));
			planValue03.setText(firstRow.get(2));
			planValue04.setText(firstRow.get(3));
			planValue05.setText(firstRow.get(4));
			planValue06.setText(firstRow.get(5));
			planFee.setText(remark);
		} else if ((title.contains("非建筑物") || title.contains("内街内巷")) && title.contains("2014年8月1日")) {
			// Reached by a "非建筑物" or dated "内街内巷" title; it needs two rows of at least five cells
			// and five headers, grouped the same way as the open layout.
			openLot2Layout.setVisibility(View.VISIBLE);
			openLot2Label.setText("地区");
			openLot2Field01.setText(rows.get(0).get(0));
			openLot2Field02.setText(headers.get(1) + "(" + rows.get(0).get(2) + ")");
			openLot2Field03.setText(headers.get(3));
			openLot2Field04.setText(headers.get(4));
			openLot2Field05.setText(rows.get(1).get(0));
			openLot2Field06.setText(headers.get(1) + "(" + rows.get(1).get(2) + ")");
			openLot2Field07.setText(headers.get(3));
			openLot2Field08.setText(headers.get(4));
			openLot2Address.setText(standard.getAddress());
			openLot2Field09.setText(rows.get(0).get(1));
			openLot2Field10.setText(rows.get(0).get(3));
			openLot2Field11.setText(rows.get(0).get(4));
			openLot2Field12.setText(rows.get(1).get(1));
			openLot2Field13.setText(rows.get(1).get(3));
			openLot2Field14.setText(rows.get(1).get(4));
			openLot2Fee.setText(remark);
		} else if (title.contains("住宅区") && title.contains("2014年8月1日")) {
			// Reuses the residential layout but hides its four extra sections first; it reads rows
			// 0 to 3, takes the owner fee from row 2 instead of row 4, and writes fields 28 to 33
			// from rows 2 and 3.
			residentialLayout.setVisibility(View.VISIBLE);
			residentialHidden1.setVisibility(View.GONE);
			residentialHidden2.setVisibility(View.GONE);
			residentialHidden3.setVisibility(View.GONE);
			residentialHidden4.setVisibility(View.GONE);
			residentialOwner.setText(rows.get(0).get(0));
			residentialOwnerFee.setText(rows.get(2).get(0));
			residentialValue.setText(rows.get(0).get(1));
			residentialField04.setText(rows.get(1).get(1));
			residentialField01.setText(headers.get(2) + "(" + rows.get(0).get(3) + ")");
			residentialField02.setText(headers.get(4));
			residentialField03.setText(headers.get(5));
			residentialField05.setText(headers.get(2) + "(" + rows.get(1).get(3) + ")");
			residentialField06.setText(headers.get(4));
			residentialField07.setText(headers.get(5));
			residentialField13.setText(headers.get(2) + "(" + rows.get(3).get(3) + ")");
			residentialField14.setText(headers.get(4));
			residentialField15.setText(headers.get(5));
			residentialField16.setText(rows.get(0).get(2));
			residentialField17.setText(rows.get(0).get(4));
			residentialField18.setText(rows.get(0).get(5));
			residentialField19.setText(rows.get(1).get(2));
			residentialField20.setText(rows.get(1).get(4));
			residentialField21.setText(rows.get(1).get(5));
			residentialField28.setText(rows.get(2).get(2));
			residentialField29.setText(rows.get(2).get(4));
			residentialField30.setText(rows.get(2).get(5));
			residentialField31.setText(rows.get(3).get(2));
			residentialField32.setText(rows.get(3).get(4));
			residentialField33.setText(rows.get(3).get(5));
			residentialRemark.setText(remark);
		}
	}
	
	@Override
	protected void onDestroy() {
		// Normally finds the store already null because onPause ran first; the check closes it
		// only when that did not happen.
		super.onDestroy();
		if (favorStore != null) {
			favorStore.close();
			favorStore = null;
		}

	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Closing here is undone in onResume, which creates the store again when the activity
		// returns.
		if (favorStore != null) {
			favorStore.close();
			favorStore = null;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Opens the store again after a pause, or does nothing right after onCreate, when the
		// field is still set.
		if (favorStore == null) {
			favorStore = new FavorStore(this);
		}
	}
	
	
	public void showMap(View view) {
		// With flag "1" the screen finishes and the previous screen shows again; any other flag,
		// including null, opens the Parking screen with the same item under listItem.
		if (launchFlag != null && launchFlag.equals("1")) {
			finish();
		} else {
			Intent intent = new Intent();
			intent.putExtra("listItem", parkItem);
			intent.setClass(this, Parking.class);
			startActivity(intent);
		}
	}
}
