/*
 * Lets the user search places by keyword and mark the chosen one on an AMap. The constructor binds
 * the drawer, input, handle and menu views from the activity and wires their listeners. A submit
 * runs an asynchronous POI search; its listener drops results with repeated titles, then either
 * shows the single match or opens a selection dialog and shows the choice. currentKeyword and
 * searchQuery hold the latest search and are read by the drawer and by the result check. The menu
 * and search visibility methods only change views and the menuVisible flag.
 */
package com.alnevex.xxtuincom.ui.trafficmap;

import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.alnevex.nutil.L;
import com.alnevex.nutil.OnViewClickListenter;
import com.alnevex.nutil.control.DialogSelectAdapter;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.tool.AppTool;
import com.alnevex.xxtuincom.ui.AppActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class RoadSearch {
    private AppActivity appActivity;
    private String currentKeyword;
    private SlidingDrawer slidingDrawer;
    private ImageButton handleButton;
    private EditText inputText;
    /**
     * Starts true; mapMenuShowClick and mapMenuHideClick read it and flip it on every call.
     */
    private boolean menuVisible = true;
    private LinearLayout childMenu;
    private ImageView childMenuView;
    private PoiSearch.Query searchQuery;
    private View funcView;
    private AMap aMap;


    private View submitButton;


    public RoadSearch(AppActivity activity, AMap map) {
        this.appActivity = activity;
        aMap = map;
        initViews();
        initListeners();
    }

    /**
     * Must run before initListeners, which sets listeners on the views found here. The drawer
     * starts closed, and both child menu views start hidden.
     */
    private void initViews() {
        this.childMenu = (LinearLayout) appActivity.findViewById(R.id.child_menu);
        this.childMenuView = (ImageView) appActivity.findViewById(R.id.child_menu_view);
        this.childMenu.setVisibility(View.GONE);
        this.childMenuView.setVisibility(View.GONE);

        this.handleButton = (ImageButton) appActivity.findViewById(R.id.handle);
        this.slidingDrawer = (SlidingDrawer) appActivity.findViewById(R.id.slidingdrawer);
        this.inputText = (EditText) appActivity.findViewById(R.id.txtInput);
        this.funcView = appActivity.findViewById(R.id.func);

        this.slidingDrawer.close();

        this.submitButton = appActivity.findViewById(R.id.btnSubmit);
    }

    private void initListeners() {
        initDrawerListeners();
        this.submitButton.setOnClickListener(new OnViewClickListenter() {
            @Override
            public void onThrottledClick(boolean isThrottled, View v) {
                onSubmitClick();
            }
        });
        // The handle and the func view share the same toggle. If the drawer is open it closes with
        // animation; otherwise it opens, refilled with the last searched keyword.
        this.handleButton.setOnClickListener(new OnViewClickListenter() {
            @Override
            public void onThrottledClick(boolean isThrottled, View v) {
                if (slidingDrawer.isOpened()) {
                    closeDrawer();
                } else {
                    openDrawer(currentKeyword);
                }
            }
        });
        this.funcView.setOnClickListener(new OnViewClickListenter() {
            @Override
            public void onThrottledClick(boolean isThrottled, View v) {
                if (slidingDrawer.isOpened()) {
                    closeDrawer();
                } else {
                    openDrawer(currentKeyword);
                }
            }
        });
    }

    /**
     * While the drawer is open the handle is hidden with a transparent background, and it is
     * restored when the drawer closes, so the handle shows only while the drawer is closed.
     */
    private void initDrawerListeners() {
        this.slidingDrawer.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
            @Override
            public void onDrawerOpened() {
                handleButton.setVisibility(View.INVISIBLE);
                handleButton.setBackgroundResource(R.drawable.transparent);
            }
        });

        this.slidingDrawer.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {

            @Override
            public void onDrawerClosed() {
                handleButton.setVisibility(View.VISIBLE);
                handleButton.setBackgroundResource(R.drawable.old_sliding_function_left);

            }
        });
    }

    /**
     * Blank input, and input that AppTool.isValidName rejects, is ignored without feedback.
     * Otherwise all markers are removed from the map before the search starts.
     */
    public void onSubmitClick() {
        String val = inputText.getText().toString().trim();
        if (!TextUtils.isEmpty(val) && AppTool.isValidName(val)) {
            aMap.clear();
            searchPoi(val);
        }
    }

    public void openDrawer(String key) {
        slidingDrawer.open();
        this.inputText.setText(key);
        // no search has been made yet when the keyword is null
        this.inputText.setSelection(key == null ? 0 : key.length());
    }

    public void closeDrawer() {
        this.slidingDrawer.animateClose();
    }

    /**
     * The flag flips on every call, but views change only when it was false. Since it starts true,
     * the first call shows nothing and sets it to false; a second call then fades the menu in and
     * sets the flag back to true.
     */
    public void mapMenuShowClick() {
        if (!menuVisible) {
            Animation visiAnim = AnimationUtils.loadAnimation(appActivity, R.anim.traffic_fadein);

            this.childMenu.setVisibility(View.VISIBLE);
            this.childMenuView.setVisibility(View.GONE);
            this.childMenu.setAnimation(visiAnim);
        }
        menuVisible = !menuVisible;
    }

    /**
     * Mirrors mapMenuShowClick: the menu is hidden and the collapsed icon shown only when the flag
     * is true, and the flag flips on every call.
     */
    public void mapMenuHideClick() {
        if (menuVisible) {
            Animation goneAnim = AnimationUtils.loadAnimation(appActivity, R.anim.gone);

            this.childMenu.setVisibility(View.GONE);
            this.childMenuView.setVisibility(View.VISIBLE);
            this.childMenu.setAnimation(goneAnim);
        }
        menuVisible = !menuVisible;
    }

    public void showSearch() {
        slidingDrawer.setVisibility(View.VISIBLE);
        this.childMenuView.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike showSearch, this also hides the child menu, but menuVisible is left unchanged.
     */
    public void hideSearch() {
        slidingDrawer.setVisibility(View.GONE);
        this.childMenuView.setVisibility(View.GONE);
        this.childMenu.setVisibility(View.GONE);
    }

    /**
     * Stores the keyword before searching so the drawer can refill it, and keeps the query so the
     * listener can match results against it. Only the first page is requested, with up to 20
     * results.
     */
    public void searchPoi(String key) {
        currentKeyword = key;
        L.d("WTF", "搜索poi：" + key);
        searchQuery = new PoiSearch.Query(key, "", "020");//第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        searchQuery.setPageSize(20);
        searchQuery.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(appActivity, searchQuery);
        poiSearch.setOnPoiSearchListener(poiSearchListener);
        poiSearch.searchPOIAsyn();
    }

    private void showPoiOnMap(PoiItem poi) {
        // Removes earlier markers so only the chosen place is shown, then opens its info window
        // and centres the camera on it at zoom level 16.
        aMap.clear();
        LatLng ll = new LatLng(poi.getLatLonPoint().getLatitude(), poi.getLatLonPoint().getLongitude());
        MarkerOptions markerOptions = new MarkerOptions().position(ll)
                .title(poi.getTitle()).snippet(poi.getSnippet())
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.amap_marker_default2d));
        aMap.addMarker(markerOptions).showInfoWindow();
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(ll, 16));
    }

    private PoiSearch.OnPoiSearchListener poiSearchListener = new PoiSearch.OnPoiSearchListener() {
        @Override
        public void onPoiSearched(PoiResult poiResult, int i) {
            // Results are used only when the status code is 1000, the result is non-null and its
            // query equals the latest searchQuery. Any other reply, such as one from an earlier
            // search, shows the "no result" toast.
            if (i == 1000 && poiResult != null && poiResult.getQuery() != null && poiResult.getQuery().equals(searchQuery)) {//搜索poi的结果
                // Items with repeated titles are dropped; for example, POIs titled A, A, B give
                // two items, A and B. Two identically titled results therefore show one place
                // directly with no dialog.
                final List<TitilePoiItem> com_placeList = TitilePoiItem.toMyItems(poiResult.getPois());
                if (!com_placeList.isEmpty() && com_placeList.size() > 0) {

                    if (com_placeList.size() == 1) {
                        showPoiOnMap(com_placeList.get(0));
                    } else {


                        if (com_placeList.size() > 0) {

                            final List<String> autocompleteList = new ArrayList<String>();
                            for (TitilePoiItem poi : com_placeList) {
                                autocompleteList.add(poi.getTitle());
                            }


                            // The dialog is built inside an Observable subscribed on the main
                            // thread, where its views are created and shown.
                            Observable.create(new Observable.OnSubscribe() {
                                @Override
                                public void call(Object o) {
                                    showSelectDialog((Subscriber<? super Object>) o);
                                }

                                public void showSelectDialog(final Subscriber<? super Object> subscriber) {
                                    final Dialog alertDlg = new AlertDialog.Builder(appActivity).create();
                                    alertDlg.show();
                                    Window window = alertDlg.getWindow();
                                    window.setContentView(R.layout.custom_select_dialog);
                                    ListView listView = (ListView) window.findViewById(R.id.lv_dialog_select);
                                    TextView dialog_title = (TextView) window.findViewById(R.id.dialog_title);
                                    dialog_title.setText("位置选择");

                                    // Titles are listed in the same order as com_placeList, so the
                                    // selected position indexes straight into it.
                                    DialogSelectAdapter adapter = new DialogSelectAdapter(listView, appActivity, alertDlg);
                                    adapter.setItems(autocompleteList);
                                    adapter.setOnListViewSelectListener(new DialogSelectAdapter.OnListViewSelectListener() {
                                        @Override
                                        public void onSelect(Object t, int position) {
                                            onItemSelected((String) t, position);
                                        }

                                        public void onItemSelected(String selectValue, final int selectPos) {
                                            // Shows the chosen place, then dismisses the dialog.
                                            showPoiOnMap(com_placeList.get(selectPos));
                                            alertDlg.dismiss();
                                        }
                                    });
                                    adapter.refresh();


                                }
                            }).subscribeOn(AndroidSchedulers.mainThread())
                                    .subscribe();

                        }

                    }

                } else {
                    // Reached when the result holds no POIs.
                    appActivity.showToast("查无结果");
                }
            } else {
                appActivity.showToast("查无结果");
            }
        }

        @Override
        public void onPoiItemSearched(PoiItem poiItem, int i) {

        }
    };

}
