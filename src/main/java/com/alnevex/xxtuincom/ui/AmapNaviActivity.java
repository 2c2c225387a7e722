/*
 * Full-screen walking navigation screen built on the AMap navigation SDK. onCreate binds the
 * layout and registers the activity and a shared TTSController as listeners on the AMapNavi
 * instance. When opened from a transfer-plan screen, it starts navigation at once. After
 * successful SDK initialisation, a one-shot location fix triggers a walking route to the
 * destination in the intent, and a successful route starts guidance. onDestroy unregisters the
 * listeners, stops navigation, and destroys the instance except for transfer-plan callers.
 */
package com.alnevex.xxtuincom.ui;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.databinding.ActivityAmapNaviBinding;
import com.alnevex.xxtuincom.map.MyLoactionCallBack;
import com.alnevex.xxtuincom.map.MyLocation;
import com.alnevex.xxtuincom.map.MyOnceLocationManager;
import com.alnevex.xxtuincom.tool.AmapErrorInfo;
import com.alnevex.xxtuincom.tool.TTSController;
import com.alnevex.xxtuincom.ui.transferplan.TransferPlanActivity;
import com.alnevex.xxtuincom.ui.transferplan.TransferPlanFragment;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 步行路径规划界面
 */

public class AmapNaviActivity extends AppActivity implements AMapNaviListener, AMapNaviViewListener {


    /**
     * Extra keys: INTENT_FROM holds a screen's simple class name, checked against the
     * transfer-plan screens; ARGE_NAVILATLNG holds the destination NaviLatLng.
     */
    public static final String INTENT_FROM = "intent_from";
    public static final String ARGE_NAVILATLNG = "arge_navilatlng";
    protected TTSController ttsController;
    protected AMapNavi aMapNavi;
    protected AMapNaviView mAMapNaviView;
    private ActivityAmapNaviBinding binding;
    private String fromName;

    /**
     * 开启导航界面，并且将NaviLatLng及来源页面传入
     */
    public static void startActivity(Context from, NaviLatLng to, String fromName) {
        // fromName must be the caller's simple class name for the transfer-plan checks in
        // initFromIntent and onDestroy to match.
        Intent intent = new Intent(from, AmapNaviActivity.class);
        intent.putExtra(ARGE_NAVILATLNG, to);
        intent.putExtra(INTENT_FROM, fromName);
        from.startActivity(intent);
    }

    /**
     * 开启导航界面，并且将NaviLatLng传入
     */
    public static void startActivity(Context from, NaviLatLng to) {
        // Sends no INTENT_FROM, so fromName is null. Guidance then starts only after a route
        // calculation, and the AMapNavi instance is destroyed on exit.
        Intent intent = new Intent(from, AmapNaviActivity.class);
        intent.putExtra(ARGE_NAVILATLNG, to);
        from.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout
                .activity_amap_navi);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.color_000000)
                .fitsSystemWindows(true)
                .init();
        mAMapNaviView = binding.naviView;
        // The TTS controller is added as a second navigation listener, so it gets the same events
        // as this activity; onDestroy tears it down.
        ttsController = TTSController.getInstance(getApplicationContext());
        ttsController.init();
        //获取 AMapNavi 实例
        aMapNavi = AMapNavi.getInstance(getApplicationContext());
        aMapNavi.addAMapNaviListener(this);
        aMapNavi.addAMapNaviListener(ttsController);

        // The navi view needs each lifecycle call forwarded; onResume, onPause and onDestroy below
        // do the same.
        mAMapNaviView.onCreate(savedInstanceState);
        mAMapNaviView.setAMapNaviViewListener(this);
        mAMapNaviView.setNaviMode(1);
        // Runs last, after the listeners are attached, because it may start navigation
        // immediately.
        initFromIntent();


    }

    private void initFromIntent() {
        Intent intent = getIntent();
        fromName = intent.getStringExtra(INTENT_FROM);
        //从换乘方案进入时直接开始导航
        if (TransferPlanActivity.class.getSimpleName().equals(fromName) || TransferPlanFragment.class.getSimpleName()
                .equals(fromName)) {
            // Starts guidance directly on the shared instance. These are the same two callers
            // whose instance onDestroy keeps alive.
            aMapNavi.startNavi(1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAMapNaviView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Voice output also stops whenever the screen leaves the foreground.
        mAMapNaviView.onPause();
        //停止语音
        ttsController.stopSpeaking();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also stops the shared one-shot location manager that onInitNaviSuccess may have started.
        MyOnceLocationManager.getInstance(this)
                .stop();
        mAMapNaviView.onDestroy();
        //停止导航
        aMapNavi.stopNavi();
        ttsController.destroy();
        //移除侦听器
        aMapNavi.removeAMapNaviListener(this);
        // Listeners are removed before the instance is destroyed or kept, so a kept instance no
        // longer calls into this finished activity.
        aMapNavi.removeAMapNaviListener(ttsController);
        //不是从换乘方案页面进入时销毁导航实例
        if (!TransferPlanActivity.class.getSimpleName()
                .equals(fromName) && !TransferPlanFragment.class.getSimpleName()
                .equals(fromName)) {
            // Transfer-plan callers keep the AMapNavi instance alive; every other entry, including
            // a null fromName, destroys it.
            aMapNavi.destroy();
        }
    }




    @Override
    public void onInitNaviFailure() {
        Toast.makeText(this, "网络错误，请稍后再试", Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void onInitNaviSuccess() {
        MyOnceLocationManager.getInstance(this)
                .startOnceLocation(new MyLoactionCallBack() {
                    @Override
                    public void onLocation(MyLocation myAMapLocation) {
                        // The location result is unused. The fix only gates the walking-route
                        // request, which passes just the destination from the intent.
                        aMapNavi.calculateWalkRoute((NaviLatLng) getIntent()
                                .getParcelableExtra(ARGE_NAVILATLNG));
                    }
                });
    }



    @Override
    public void onCalculateRouteFailure(int errorCode) {
        //显示错误信息ErrorInfo
        Log.e("dm", "--------------------------------------------");
        // AmapErrorInfo turns the code into readable text for the log; the user sees only a
        // generic toast.
        Log.i("dm", "路线计算失败：错误码=" + errorCode + ",Error Message= " + AmapErrorInfo.getErrorInfo(errorCode));
        Log.i("dm", "错误码详细链接见：http://lbs.amap.com/api/android-navi-sdk/guide/tools/errorcode/");
        Log.e("dm", "--------------------------------------------");
        showToast("导航失败，请稍后重试");
    }

    @Override
    public void onNaviCancel() {
        // Cancelling navigation closes the screen.
        finish();
    }

    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {
        // Guidance starts after each successful route calculation, the same call initFromIntent
        // makes for transfer-plan callers.
        aMapNavi.startNavi(1);
    }

    /**
     * 并行路段提示
     *
     * @param i 0:当前在主辅路过渡 1:当前在主路 2:当前在辅路
     */
    @Override
    public void notifyParallelRoad(int i) {
        // Values other than 0, 1 and 2 fall through with no toast or log.
        if (i == 0) {
            Toast.makeText(this, "当前在主辅路过渡", Toast.LENGTH_SHORT)
                    .show();
            Log.d("navi", "当前在主辅路过渡");
            return;
        }
        if (i == 1) {
            Toast.makeText(this, "当前在主路", Toast.LENGTH_SHORT)
                    .show();
            Log.d("navi", "当前在主路");
            return;
        }
        if (i == 2) {
            Toast.makeText(this, "当前在辅路", Toast.LENGTH_SHORT)
                    .show();
            Log.d("navi", "当前在辅路");
            return;
        }
    }

    /**
     * This and the other empty callbacks are required by AMapNaviListener and
     * AMapNaviViewListener; the events they carry are ignored here.
     */
    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapTrafficFacilityInfos) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void onNaviMapMode(int i) {

    }

    @Override
    public void onNaviTurnClick() {

    }

    @Override
    public void onNextRoadClick() {

    }

    @Override
    public void onScanViewButtonClick() {

    }

    @Override
    public void onLockMap(boolean b) {

    }

    @Override
    public void onNaviViewLoaded() {
        Log.d("navi", "导航页面加载成功");
        Log.d("navi", "请不要使用AMapNaviView.getMap().setOnMapLoadedListener();会overwrite导航SDK内部画线逻辑");
    }

    @Override
    public boolean onNaviBackClick() {
        return false;
    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onGetNavigationText(int i, String s) {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    @Deprecated
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo nowCamera, AMapNaviCameraInfo lastCamera, int i) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }


    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onNaviSetting() {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

}
