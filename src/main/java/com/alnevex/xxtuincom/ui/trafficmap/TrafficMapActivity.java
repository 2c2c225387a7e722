/*
 * Shows a map with the traffic layer on and switches among numbered modes 1 to 4, which show or
 * hide the map menu, road search, ranking and microblog panels. The panel helpers are built in
 * onCreate after the content view is set, because WeiBoBroadcast looks up its views from this
 * activity. After that, switchMode drives each helper's show and hide calls. The back key returns
 * to mode 2 from any other mode and closes the screen only from mode 2. The share item captures
 * the map, saves the image to the media store and opens a share chooser, while the MapView's
 * lifecycle calls are forwarded from this activity's own.
 */
package com.alnevex.xxtuincom.ui.trafficmap;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.alnevex.nutil.PermissionDispatcher.PermissionDispatcher;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.databinding.ActivityTrafficMapBinding;
import com.alnevex.xxtuincom.map.AMapBaseActivity;
import com.alnevex.xxtuincom.map.MyOnceLocationManager;
import com.alnevex.xxtuincom.sharePreference.AppPreference;
import com.alnevex.xxtuincom.tool.Screenshot;

import rx.functions.Action1;

public class TrafficMapActivity extends AMapBaseActivity {
    private ActivityTrafficMapBinding binding;
    /**
     * Current panel mode, 1 to 4. It starts at 2, the map-menu mode, which is the mode back
     * returns to and the only one from which back closes the screen.
     */
    private int mapMode = 2;
    private final String askPermissionKey = "ask_for_permission";
    /**
     * Map controller from the included MapView, shared by the location button, the traffic toggle
     * and the screenshot share.
     */
    private AMap aMap;

    //路段搜索
    private RoadSearch roadSearch;

    //微博
    private WeiBoBroadcast weiboBroadcast;

    //排名
    private Ranking ranking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout inside the base toolbar and returns its binding. Every later view
        // lookup, including WeiBoBroadcast's findViewById calls, depends on this running first.
        binding = (ActivityTrafficMapBinding) setToolbarContentView(TrafficMapActivity.this, R.layout.activity_traffic_map);

        setTitle("\u8def\u51b5", 2);
        setToolbarBackground(R.color.color_ffffff);
        setToolbarBackIcon(2, R.drawable.back_orange_24);

        aMap = binding.trafficMapInclude.mapView.getMap();

        // The MapView is given onCreate with the saved state here; the lifecycle methods below
        // forward onResume, onPause, onSaveInstanceState and onDestroy the same way.
        binding.trafficMapInclude.mapView.onCreate(savedInstanceState);
        setupMap(binding.trafficMapInclude.mapView);
        // Recentres on the current position at zoom level 14, the same zoom used for the first
        // move below.
        binding.trafficMapInclude.locationButton.setOnClickListener(v -> moveNowPosition(aMap, 14.0F));

        //交通路况
        aMap.setTrafficEnabled(true);
        aMap.getUiSettings().setScaleControlsEnabled(true);
        moveNowPosition(aMap, 14.0F);
        setupLocationStyle();
        setLocationType(6);

        //微博
        weiboBroadcast = new WeiBoBroadcast(this);

        ranking = new Ranking(this);

        //路段搜索or地图菜单
        roadSearch = new RoadSearch(this, aMap);
        // Runs the menu-hide action once before the initial mode is applied.
        roadSearch.mapMenuHideClick();

        switchMode(2); //初始进入的窗口

        binding.trafficMapInclude.menuShowButton.setOnClickListener(v -> roadSearch.mapMenuShowClick());

        binding.trafficMapInclude.menuHideButton.setOnClickListener(v -> roadSearch.mapMenuHideClick());

        // Asks for location permissions only when some are missing and the stored ask flag is
        // still set. The flag is cleared before the request, so later launches do not prompt while
        // it stays false; 33 is the request code.
        if (!PermissionDispatcher.hasPermissions(getContext(), MyOnceLocationManager.needPermissions) && AppPreference.getInstance().isAskForPermission()) {
            AppPreference.getInstance().setAskForPermission(false);
            PermissionDispatcher.requestPermissions(this, getString(R.string.tip_amap_permission),
                    33, MyOnceLocationManager.needPermissions);
        }
    }

    @Override
    public void onBackPressed() {
        // Same rule as onKeyDown: from any mode other than 2, back returns to mode 2 instead of
        // leaving.
        if (mapMode == 2) {
            super.onBackPressed();
        } else {
            switchMode(2);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is reported as handled; other keys go to the default handling. Back acts
        // only on its first down event, so holding the key does not repeat the panel switch or the finish.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (mapMode == 2) {
                finish();
            } else {
                switchMode(2);
            }
        }
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    /**
     * Sets mapMode first, then applies one visibility set per mode, and every case calls all three
     * helpers so nothing from the previous mode stays visible. Mode 3 also reloads ranking data
     * each time it is entered. A value outside 1 to 4 gets the mode 2 layout while mapMode keeps
     * that value, so back would then switch to mode 2 rather than close.
     */
    private void switchMode(int mode) {
        mapMode = mode;
        switch (mode) {
            case 1://路段搜索
                binding.trafficMapInclude.mapMenuLayout.setVisibility(View.GONE);
                roadSearch.hideSearch();
                ranking.hideRanking();
                weiboBroadcast.hide();
                break;
            case 2://地图菜单
                binding.trafficMapInclude.mapMenuLayout.setVisibility(View.VISIBLE);
                roadSearch.showSearch();
                ranking.hideRanking();
                weiboBroadcast.hide();
                break;
            case 3://排名
                binding.trafficMapInclude.mapMenuLayout.setVisibility(View.GONE);
                roadSearch.hideSearch();
                ranking.showRanking();
                weiboBroadcast.hide();
                updateLcRoadData(null);
                break;
            case 4://微博
                binding.trafficMapInclude.mapMenuLayout.setVisibility(View.GONE);
                roadSearch.hideSearch();
                ranking.hideRanking();
                weiboBroadcast.show();
                break;
            default:
                binding.trafficMapInclude.mapMenuLayout.setVisibility(View.VISIBLE);
                roadSearch.showSearch();
                ranking.hideRanking();
                weiboBroadcast.hide();
                break;
        }
    }

    /**
     * The View parameter is not read, which lets switchMode pass null. It only asks the ranking
     * helper to reload.
     */
    public void updateLcRoadData(View v) {
        ranking.updateLcRoadData();
    }

    /**
     * Uses the legend's visibility as the toggle state. A visible legend means traffic is on, so a
     * click hides the legend, swaps the switch icon and turns the traffic layer off; otherwise it
     * does the reverse.
     */
    public void switchTraffic(View view) {
        if (binding.trafficMapInclude.trafficLegend.getVisibility() == View.VISIBLE) {
            binding.trafficMapInclude.trafficSwitchImage.setImageResource(R.drawable.old_traffic_show);
            binding.trafficMapInclude.trafficLegend.setVisibility(View.GONE);
            aMap.setTrafficEnabled(false);
        } else {
            binding.trafficMapInclude.trafficSwitchImage.setImageResource(R.drawable.old_traffic_hide);
            binding.trafficMapInclude.trafficLegend.setVisibility(View.VISIBLE);
            aMap.setTrafficEnabled(true);
        }
    }

    /**
     * Maps each submenu image id to an action: the first three enter modes 1, 3 and 4, and the
     * fourth shares a map screenshot. Other ids do nothing.
     */
    public void jumpToSubmenu(View view) {
        int id = view.getId();
        if (id == R.id.imgViewSubmenu_1) {
            //查路段
            this.switchMode(1);
        } else if (id == R.id.imgViewSubmenu_2) {
            //查排名
            this.switchMode(3);
        } else if (id == R.id.imgViewSubmenu_3) {
            //发微博
            this.switchMode(4);
        } else if (id == R.id.imgViewSubmenu_4) {
            //分享
            new Screenshot();
            Toast.makeText(this, "\u6b63\u5728\u542f\u52a8\u5206\u4eab", Toast.LENGTH_LONG).show();
            Log.e("start to get screenshot", System.currentTimeMillis() + "");
            // The map's own capture is used only to check that a bitmap exists. The shared image
            // comes from Screenshot.takeScreenshot, which is given the map, the map view and the
            // overlay views and returns its bitmap through the Action1 callback.
            aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                @Override
                public void onMapScreenShot(Bitmap bitmap) {
                    if (bitmap != null) {
                        new Screenshot().takeScreenshot(null,
                                aMap,
                                binding.trafficMapInclude.mapMenuLayout,
                                binding.trafficMapInclude.mapView,
                                new Action1() {
                                    @Override
                                    public void call(Object o) {
                                        onBitmapReady((Bitmap) o);
                                    }

                                    public void onBitmapReady(Bitmap b) {
                                        //获取到了截取的地图，分享出去
                                        String imagePath = MediaStore.Images.Media.insertImage(getContentResolver(), b, null, null);
                                        if (imagePath == null) {
                                            return;
                                        }
                                        Uri imageUri = Uri.parse(imagePath);
                                        // Sends the saved image's URI with a generic image type
                                        // through a chooser, so the user picks the target app.
                                        Intent intent = new Intent(Intent.ACTION_SEND);
                                        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                                        intent.setType("image/*");
                                        startActivity(Intent.createChooser(intent, "分享到"));
                                    }
                                },
                                binding.trafficMapInclude.trafficSwitchImage,
                                binding.trafficMapInclude.trafficLegend,
                                binding.trafficMapInclude.menuHideButton
                        );
                    }
                }

                @Override
                public void onMapScreenShot(Bitmap bitmap, int i) {

                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (binding.trafficMapInclude.mapView != null) {
            binding.trafficMapInclude.mapView.onDestroy();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        binding.trafficMapInclude.mapView.onResume();
    }

    @Override
    public void onPause() {
        // The map view is paused before the activity's own onPause, the reverse of onResume, where
        // the activity resumes first.
        binding.trafficMapInclude.mapView.onPause();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (binding.trafficMapInclude.mapView != null) {
            binding.trafficMapInclude.mapView.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Launches this screen with a plain explicit intent and no extras, so it opens in mode 2.
     */
    public static void startTrafficMapActivity(Context context) {
        Intent i = new Intent(context, TrafficMapActivity.class);
        context.startActivity(i);
    }
}
