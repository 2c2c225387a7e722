/*
 * Shows a large scrollable map of one tour-bus route, with stop markers, sight markers that open
 * web pages, and bus icons, and loads live bus data for it. onCreate places every marker in
 * map-pixel coordinates scaled by the map view and requests the route's running buses, which show
 * or hide the bus icons. After a short delay it clicks the stop marker whose id came in through
 * the intent. Clicking a stop marker highlights it, stores its id in closerStationId and requests
 * next-bus times, which fill three result rows. The call-bus button and the refresh menu both act
 * on the currently selected stop; refresh also shows a loading animation that the next-bus request
 * hides when it finishes.
 */
package com.alnevex.xxtuincom.ui.zhujiangstation;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alnevex.nutil.http.app.HttpBaseCallBack;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.data.api.BaseRequest;
import com.alnevex.xxtuincom.data.api.HttpDataController;
import com.alnevex.xxtuincom.data.model.RunBusModel;
import com.alnevex.xxtuincom.data.request.GetRunBusByRouteAndDirectionQuery;
import com.alnevex.xxtuincom.data.request.GetZhujiangNextBusQuery;
import com.alnevex.xxtuincom.data.resultData.zhujiangstation.ZhuJiangNextBusModel;
import com.alnevex.xxtuincom.databinding.ActivityScaleImageBinding;
import com.alnevex.xxtuincom.databinding.ToolbarMenuForLoadingBinding;
import com.alnevex.xxtuincom.sharePreference.LoginResultPreference;
import com.alnevex.xxtuincom.ui.AppActivity;
import com.alnevex.xxtuincom.ui.Html5Activity;
import com.alnevex.xxtuincom.ui.login.LoginActivity;
import com.alnevex.xxtuincom.ui.zhujiangstation.ZhuJiangCallBus.ZhuJiangCallBusActivity;
import com.alnevex.xxtuincom.widget.LoadingDrawableUtil;
import com.alnevex.xxtuincom.widget.MyLargeImageView;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ScaleImageActivity extends AppActivity{

    /**
     * Parent of every marker and bus icon; its getScale() converts map-pixel coordinates into view
     * coordinates.
     */
    private MyLargeImageView mapView;
    private FrameLayout frameLayout;
    private ActivityScaleImageBinding binding;

    /**
     * Passes the stop to preselect under the extra key read in onCreate, where 166444 is used if
     * the extra is missing.
     */
    public static void startScaleImageActivity(Context context, int closerstationid) {
        Intent intent = new Intent(context, ScaleImageActivity.class);
        intent.putExtra("arge_closer_station",closerstationid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_scale_image);
        setTitle("珠江旅游环线", 2);
        setToolbarBackground(R.color.color_ffffff);
        setToolbarBackIcon(2, R.drawable.back_orange_24);
        // Must be set before the add*Marker and addBusIcon calls below, which add to it and read
        // its scale.
        mapView = (MyLargeImageView) findViewById(R.id.my_view);
        frameLayout = (FrameLayout) findViewById(R.id.frame_layout);

        closerStationId = getIntent().getIntExtra("arge_closer_station", 166444);
        // The request is asynchronous; its callback loop is bounded by busIcons.size(), so it only
        // touches icons already added further down.
        httpRouteAndDirection();

        // Not logged in opens the login screen; logged in with no stop selected (index -1) does
        // nothing; otherwise the selected stop's id and title go to the call-bus screen.
        binding.callBusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LoginResultPreference.getInstance().isLoggedIn()) {
                    LoginActivity.startLoginActivity(ScaleImageActivity.this);
                } else {
                    if (selectedMarkerIndex < 0) {
                        return;
                    }
                    //得到 stationId
                    TextView textView = (TextView) stationMarkers.get(selectedMarkerIndex).findViewById(R.id.marker_tv_title);
                    // The tag is the Integer id stored by addStopMarker, unboxed here.
                    int stationId = (int) textView.getTag();
                    ZhuJiangCallBusActivity.startActivity(ScaleImageActivity.this, stationId + "", textView.getText().toString());
                }
            }
        });

        // Sight markers are not added to stationMarkers, so they never take part in selection; an
        // empty address makes the click do nothing.
        addLinkMarker(454, 1005, "", "广州第二少年宫");
        addLinkMarker(317, 1101, "http://tourbus.example/zjxc/spot.html?id=6085268", "广州大剧院");
        addLinkMarker(874, 1126, "http://tourbus.example/zjxc/spot.html?id=6085263", "广东省博物馆");
        addLinkMarker(1522, 1187, "", "猎德村");
        addLinkMarker(781, 955, "", "广东图书馆");
        addLinkMarker(509, 1623, "http://tourbus.example/zjxc/spot.html?id=6085264", "海心沙亚运公园");
        addLinkMarker(105, 834, "", "美国领事馆");

        // Call order sets each marker's index in stationMarkers, which selectedMarkerIndex refers
        // to. Several stop names appear twice with different ids and positions, and each is its
        // own marker.
        addStopMarker(2667, 975, "珠江新城(海风路)总站", 169041);
        addStopMarker(3060, 1135, "马场路南(南国花园)站", 166421);
        addStopMarker(3029, 1495, "临江大道东(海滨花园)站", 166341);
        addStopMarker(1922, 1377, "猎德码头站", 166325);
        addStopMarker(732, 1261, "海心沙公园站", 166424);

        addStopMarker(1959, 1418, "猎德码头站", 166342);
        addStopMarker(2886, 1539, "临江大道东(海滨花园)站", 166323);
        addStopMarker(3117, 1088, "马场路南(南国花园)站", 166422);
        addStopMarker(2095, 776, "珠江公园南门站", 166423);
        addStopMarker(1345, 727, "猎德站", 166442);
        addStopMarker(775, 242, "珠江西路北(花城汇北)站", 166344);
        addStopMarker(585, 463, "珠江西路中(花城汇中)站", 166326);
        addStopMarker(255, 640, "华成路口(花城广场西)站", 166345);
        addStopMarker(311, 1226, "花城广场(广州大剧院南门)站", 166327);
        addStopMarker(274, 855, "市政务服务中心站", 166347);

        // 166444 is also the default for closerStationId, so this marker is preselected when no id
        // is passed.
        addStopMarker(1387, 802, "猎德东站", 166444);
        addStopMarker(2140, 832, "珠江公园南门站", 166441);


        // Icons are read in pairs by onRouteDataLoaded: icons 2i and 2i+1 belong to the i-th route
        // entry. These 34 calls form 17 pairs, so adding, removing or reordering one shifts which
        // entry controls every later icon.
        addBusIcon(2667, 975,R.drawable.bus4);
        addBusIcon(2804, 1066,R.drawable.bus2);
        addBusIcon(3060, 1135,R.drawable.bus4);
        addBusIcon(3127, 1327,R.drawable.bus4);
        addBusIcon(3029, 1495,R.drawable.bus1);
        addBusIcon(2478, 1453,R.drawable.bus1);
        addBusIcon(1922, 1377,R.drawable.bus1);
        addBusIcon(1273, 1324,R.drawable.bus1);
        addBusIcon(732, 1261,R.drawable.bus1);
        addBusIcon(1311, 1380,R.drawable.bus2);
        addBusIcon(1959, 1418,R.drawable.bus2);
        addBusIcon(2370, 1501,R.drawable.bus2);
        addBusIcon(2886, 1539,R.drawable.bus2);
        addBusIcon(3225, 1393,R.drawable.bus3);
        addBusIcon(3117, 1088,R.drawable.bus3);
        addBusIcon(2619, 858,R.drawable.bus1);
        addBusIcon(2095, 776,R.drawable.bus1);
        addBusIcon(1727, 770,R.drawable.bus1);
        addBusIcon(1345, 727,R.drawable.bus1);
        addBusIcon(942, 517,R.drawable.bus3);
        addBusIcon(798, 242,R.drawable.bus4);
        addBusIcon(736, 323,R.drawable.bus4);
        addBusIcon(625, 463,R.drawable.bus1);
        addBusIcon(395, 508,R.drawable.bus4);
        addBusIcon(295, 640,R.drawable.bus4);
        addBusIcon(181, 945,R.drawable.bus4);
        addBusIcon(411, 1226,R.drawable.bus1);
        addBusIcon(142, 1058,R.drawable.bus3);
        addBusIcon(274, 855,R.drawable.bus3);
        addBusIcon(709, 751,R.drawable.bus2);
        addBusIcon(1387, 802,R.drawable.bus2);
        addBusIcon(1757, 810,R.drawable.bus2);
        addBusIcon(2140, 832,R.drawable.bus2);
        addBusIcon(2430, 868,R.drawable.bus2);

        // Before the first layout pass getWidth() returns 0, so the scroll position below is
        // computed half a second later, on the main thread.
        Observable.just(null)
                .delay(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation()) //后台线程
                .observeOn(AndroidSchedulers.mainThread()) //前台执行
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object aVoid) {
                        // Selects the marker whose stop id equals closerStationId. The click
                        // highlights it and requests its next-bus times. The map then scrolls
                        // horizontally so that marker sits in the middle of the view.
                        for (int i = 0; i < stationMarkers.size(); i++) {
                            TextView textView = (TextView) stationMarkers.get(i).findViewById(R.id.marker_tv_title);
                            int stationId = (int) textView.getTag();

                            if (closerStationId == stationId) {//判断是否是最近站点
                                // Runs the marker's click listener: highlight, store its id and
                                // request next-bus times. The ids listed above are all different,
                                // so at most one marker matches; if none does, nothing is selected
                                // and no next-bus request is made.
                                stationMarkers.get(i).performClick();
                                // Centres the marker horizontally. Example: marker x 1000, width
                                // 100, scroll view width 720 gives 1000 + 50 - 360 = 690. Markers
                                // near the left edge give a negative value, which Math.max clamps
                                // to 0.
                                binding.mapScrollView.scrollTo(Math.max(0, (int) (stationMarkers.get(i).getX() + stationMarkers.get(i).getWidth() / 2 - binding.mapScrollView.getWidth() / 2)), 0);
                            }
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();


    }
    /**
     * Id of the stop whose next-bus times are shown. Each stop click overwrites it, and the
     * refresh menu re-requests it.
     */
    private int closerStationId = 166444;
    /**
     * Index into stationMarkers of the highlighted stop; -1 means none, which the call-bus button
     * checks for.
     */
    private int selectedMarkerIndex = -1;

    @NonNull
    private View addLinkMarker(int x, int y, String linkAddress, String text) {
        View view = LayoutInflater.from(this).inflate(R.layout.view_map_marker, null);
        TextView textView = (TextView) view.findViewById(R.id.marker_tv_title);
        textView.setText(text);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)); //得加上这句，view.getMeasuredWidth()上面才不会为0
        mapView.addView(view, params);
        // getMeasuredWidth() / 2 is integer division, so odd widths lose half a pixel.
        view.setX(x * mapView.getScale() - view.getMeasuredWidth() / 2);
        view.setY(y * mapView.getScale() - view.getMeasuredHeight());
        view.setTag(linkAddress);


        // The lambda captures linkAddress, so each marker opens its own page with its label as the
        // title.
        view.setOnClickListener(v1 -> {
            if (!TextUtils.isEmpty(linkAddress)) {
                Html5Activity.startHtml5Activity(ScaleImageActivity.this, linkAddress, textView.getText().toString());
            }
        });

        return view;
    }

    /**
     * Bus icons in creation order; the route callback indexes into this list by pairs.
     */
    private List<View> busIcons = new ArrayList<>();

    /**
     * Adds a plain, non-clickable icon anchored the same way as the markers. It stays visible
     * until route data changes it.
     */
    private View addBusIcon(int x, int y,@DrawableRes int resId) {
        ImageView view = new ImageView(this);
        view.setImageResource(resId);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)); //得加上这句，view.getMeasuredWidth()上面才不会为0
        mapView.addView(view, params);
        view.setX(x * mapView.getScale() - view.getMeasuredWidth() / 2);
        view.setY(y * mapView.getScale() - view.getMeasuredHeight());

        busIcons.add(view);
        return view;
    }

    /**
     * Stop markers in creation order; selectedMarkerIndex and the delayed preselection both index
     * into this list.
     */
    private List<View> stationMarkers = new ArrayList<>();

    @NonNull
    private View addStopMarker(int x, int y, String text, int stationId) {
        View view = LayoutInflater.from(this).inflate(R.layout.marker_zhujiang_select, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        TextView textView = (TextView) view.findViewById(R.id.marker_tv_title);
        textView.setText(text);
        textView.setTag(stationId);
        view.measure(width, height);

        mapView.addView(view, params);
        view.setX(x * mapView.getScale() - view.getMeasuredWidth() / 2);
        view.setY(y * mapView.getScale() - view.getMeasuredHeight());
        // INVISIBLE rather than GONE keeps the highlight's space, so showing it later does not
        // change the marker's size or its placement.
        view.findViewById(R.id.marker_linear).setVisibility(View.INVISIBLE);

        stationMarkers.add(view);

        // Hides the previous highlight, shows this one, stores the id and requests times. Clicking
        // the selected marker again re-shows it and requests again.
        view.setOnClickListener(v -> {
            if (selectedMarkerIndex >= 0) {
                stationMarkers.get(selectedMarkerIndex).findViewById(R.id.marker_linear).setVisibility(View.INVISIBLE);

            }
            // indexOf finds this exact View object, giving its creation position.
            selectedMarkerIndex = stationMarkers.indexOf(view);
            stationMarkers.get(selectedMarkerIndex).findViewById(R.id.marker_linear).setVisibility(View.VISIBLE);
            closerStationId = (int) stationMarkers.get(selectedMarkerIndex).findViewById(R.id.marker_tv_title).getTag();
            httpRunBusTime(closerStationId);
        });

        return view;
    }

    /**
     * Requests route "34511", direction "0", parsed as a List<RunBusModel> through the TypeToken.
     * On error the stack trace is printed and the icons keep their state.
     */
    public void httpRouteAndDirection() {
        GetRunBusByRouteAndDirectionQuery temp_query = new GetRunBusByRouteAndDirectionQuery("34511", "0");
        BaseRequest<GetRunBusByRouteAndDirectionQuery> query = new BaseRequest(temp_query);
        Type type = new TypeToken<List<RunBusModel>>() {
        }.getType();
        HttpDataController.getInstance().httpWebDataAsyn("bus/runbus/getByRouteAndDirection", query, type, new HttpBaseCallBack() {
            @Override
            public boolean onNetworkError() {
                return false;
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();

            }

            @Override
            public void onSuccess(Object data) {
                // Raw cast; the element type rests on the TypeToken passed with the request.
                onRouteDataLoaded((List) data);
            }

            public void onRouteDataLoaded(List<RunBusModel> data) {
                //在数据源中分配参数给定义的数据
                // Two icons per stop, in stop order: buses at the stop, then buses on the way on.
                for (int i = 0; i < data.size() && 2 * i + 1 < busIcons.size(); i++) {
                    RunBusModel runBusModel = data.get(i);
                    if (runBusModel.getRunBusInStationModels().size() > 0) {
                        busIcons.get(2 * i).setVisibility(View.VISIBLE);
                    } else {
                        busIcons.get(2 * i).setVisibility(View.GONE);
                    }
                    if (runBusModel.getRunBusBetweenStationModels().size() > 0) {
                        busIcons.get(2 * i + 1).setVisibility(View.VISIBLE);
                    } else {
                        busIcons.get(2 * i + 1).setVisibility(View.GONE);
                    }
                }
            }
        });

    }
    /**
     * Route 34511 here is the same route as the "34511" string in httpRouteAndDirection; the stop
     * is the id given.
     */
    public void httpRunBusTime(int temp_int) {
        GetZhujiangNextBusQuery temp_query = new GetZhujiangNextBusQuery();
        temp_query.routeId = 34511;
        temp_query.stationId = temp_int;
        BaseRequest<GetZhujiangNextBusQuery> query = new BaseRequest(temp_query);
        Type type = new TypeToken<List<ZhuJiangNextBusModel>>() {
        }.getType();

        HttpDataController.getInstance().httpWebDataAsyn("bus/tourbus/nextBus", query, type, new HttpBaseCallBack() {
            @Override
            public boolean onNetworkError() {
                return true;
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                // Both fields stay null until the menu is built and refresh is tapped, so an
                // initial or click-started request finishes without touching the toolbar.
                if(loadingDrawable!=null&&refreshMenuItem!=null){
                    loadingDrawable.hide();
                    MenuItemCompat.setActionView(refreshMenuItem,null);
                }
            }

            @Override
            public void onError(Exception e) {
                // Shows the exception message, then puts the fallback text in all three rows.
                Toast.makeText(ScaleImageActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                getBusnexttimeFail();
            }

            @Override
            public void onSuccess(Object data) {
                onNextBusDataLoaded((List) data);
            }

            public void onNextBusDataLoaded(List<ZhuJiangNextBusModel> data) {
                // A null or empty list is shown like an error, with the fallback text in every
                // row.
                if (data != null && data.size() > 0) {
                    getBusnexttimeSucc(data);
                }else{
                    getBusnexttimeFail();
                }
            }
        });
    }


    /**
     * runOnUiThread runs at once when already on the UI thread and otherwise posts. Only the tips
     * texts change; info layouts and notice views are left as they were.
     */
    public void getBusnexttimeFail(){
        runOnUiThread(() -> {
            binding.firstBusTipsText.setVisibility(View.VISIBLE);
            binding.firstBusTipsText.setText("尚未发车");
            binding.secondBusTipsText.setVisibility(View.VISIBLE);
            binding.secondBusTipsText.setText("尚未发车");
            binding.thirdBusTipsText.setVisibility(View.VISIBLE);
            binding.thirdBusTipsText.setText("尚未发车");
        });
    }

    /**
     * The caller passes only non-empty lists, so data.get(0) exists; rows two and three fall back
     * to a new model when the list is shorter.
     */
    public void getBusnexttimeSucc(List<ZhuJiangNextBusModel> data) {
        runOnUiThread(() -> {

            ZhuJiangNextBusModel zhuJiangNextBusModel1 = data.get(0);

            // tips_type selects the row's state: 2 shows the bus details, 3 shows the notice view,
            // and 1 or any other value shows the fallback text.
            switch (zhuJiangNextBusModel1.tips_type) {
                case 1:
                    binding.firstBusTipsText.setVisibility(View.VISIBLE);
                    binding.firstBusTipsText.setText("尚未发车");
                    break;
                case 2:
                    binding.firstBusNoticeView.setVisibility(View.GONE);
                    binding.firstBusInfoLayout.setVisibility(View.VISIBLE);
                    binding.firstBusTipsText.setVisibility(View.GONE);
                    // arrival_time is divided by 60 and rounded. Example: 600 gives 10 and shows
                    // "10分"; 20 gives 0, which is below 1 and shows the under-one-minute text.
                    float time_s1 = Math.round(zhuJiangNextBusModel1.arrival_time / 60);
                    if (time_s1 < 1) {
                        binding.firstBusTimeText.setText("少于1分钟");
                    } else {
                        binding.firstBusTimeText.setText((int)time_s1+"分");
                    }
                    binding.firstBusStationText.setText(zhuJiangNextBusModel1.station_num + "站");
                    binding.firstBusPlateText.setText(zhuJiangNextBusModel1.number_plate);
                    break;
                case 3:
                    binding.firstBusInfoLayout.setVisibility(View.GONE);
                    binding.firstBusNoticeView.setVisibility(View.VISIBLE);
                    break;
                default:
                    binding.firstBusTipsText.setVisibility(View.VISIBLE);
                    binding.firstBusTipsText.setText("尚未发车");
                    break;
            }

            // A fresh model stands in when only one bus came back, so the row takes whichever case
            // its default tips_type selects.
            ZhuJiangNextBusModel zhuJiangNextBusModel2 = data.size() > 1 ? data.get(1) : new ZhuJiangNextBusModel();
            switch (zhuJiangNextBusModel2.tips_type) {
                case 1:
                    binding.secondBusTipsText.setVisibility(View.VISIBLE);
                    binding.secondBusTipsText.setText("尚未发车");
                    break;
                case 2:
                    binding.secondBusTipsText.setVisibility(View.GONE);
                    binding.secondBusNoticeView.setVisibility(View.GONE);
                    binding.secondBusInfoLayout.setVisibility(View.VISIBLE);
                    // Same conversion as the first row: a value below 1 shows the under-one-minute
                    // text, otherwise the whole number.
                    float time_s2 = Math.round(zhuJiangNextBusModel2.arrival_time / 60);
                    if (time_s2 < 1) {
                        binding.secondBusTimeText.setText("少于1分钟");
                    } else {
                        binding.secondBusTimeText.setText((int)time_s2 + "分");
                    }
                    binding.secondBusStationText.setText(zhuJiangNextBusModel2.station_num + "站");
                    binding.secondBusPlateText.setText(zhuJiangNextBusModel2.number_plate);
                    break;
                case 3:
                    binding.secondBusInfoLayout.setVisibility(View.GONE);
                    binding.secondBusNoticeView.setVisibility(View.VISIBLE);
                    break;
                default:
                    binding.secondBusTipsText.setVisibility(View.VISIBLE);
                    binding.secondBusTipsText.setText("尚未发车");
                    break;
            }
            // The third row falls back the same way when fewer than three buses came back.
            ZhuJiangNextBusModel zhuJiangNextBusModel3 = data.size() > 2 ? data.get(2) : new ZhuJiangNextBusModel();
            switch (zhuJiangNextBusModel3.tips_type) {
                case 1:
                    binding.thirdBusTipsText.setVisibility(View.VISIBLE);
                    binding.thirdBusTipsText.setText("尚未发车");
                    break;
                case 2:
                    binding.thirdBusTipsText.setVisibility(View.GONE);
                    binding.thirdBusNoticeView.setVisibility(View.GONE);
                    binding.thirdBusInfoLayout.setVisibility(View.VISIBLE);
                    // Same minute conversion as the first two rows.
                    float time_s3 = Math.round(zhuJiangNextBusModel3.arrival_time / 60);
                    if (time_s3 < 1) {
                        binding.thirdBusTimeText.setText("少于1分钟");
                    } else {
                        binding.thirdBusTimeText.setText((int)time_s3 + "分");
                    }
                    binding.thirdBusStationText.setText(zhuJiangNextBusModel3.station_num + "站");
                    binding.thirdBusPlateText.setText(zhuJiangNextBusModel3.number_plate);
                    break;
                case 3:

                    binding.thirdBusInfoLayout.setVisibility(View.GONE);
                    binding.thirdBusNoticeView.setVisibility(View.VISIBLE);
                    break;
                default:
                    binding.thirdBusTipsText.setVisibility(View.VISIBLE);
                    binding.thirdBusTipsText.setText("尚未发车");
                    break;
            }
        });

    }

    /**
     * Loading view swapped into the refresh item while a refresh runs; built in
     * onCreateOptionsMenu.
     */
    private ToolbarMenuForLoadingBinding binding2;
    /**
     * Set on the first refresh tap; onFinish needs it to remove the loading view again.
     */
    private MenuItem refreshMenuItem;
    /**
     * Spinner drawn on the loading view's text; the next-bus onFinish hides it, and onDestroy
     * releases it.
     */
    private LoadingDrawableUtil loadingDrawable;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.refresh_menu, menu);
        binding2 = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.toolbar_menu_for_loading, null, false);
        TextView textView = binding2.tvMenuTitle;
        textView.setText("刷新");
        textView.setTextColor(getResources().getColor(R.color.main_color));

        loadingDrawable = new LoadingDrawableUtil(textView);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // Shows the spinner, replaces the item with the loading view, then reloads next-bus
            // times for the current stop and the route's bus icons. Only the next-bus request
            // hides the spinner again.
            case R.id.menu_remind_refresh:

                refreshMenuItem = item;
                loadingDrawable.show(getResources().getColor(R.color.main_color),3);
                MenuItemCompat.setActionView(refreshMenuItem, binding2.getRoot());
                httpRunBusTime(closerStationId);
                httpRouteAndDirection();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (loadingDrawable != null) {
            loadingDrawable.destroy();
            loadingDrawable = null;
        }
    }
}
