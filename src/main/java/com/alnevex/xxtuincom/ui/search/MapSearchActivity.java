/*
 * Search screen that returns a chosen place to its caller as a name plus LatLng under
 * LOCATION_NAME and LOCATION_LATLNG, with result code SEARCH_MAPLOCATION_LOCATION_REQUEST. Typing
 * is debounced by 500 ms and sent to MapSearchViewModel, either as a POI search or, for empty
 * text, as a history load. The ViewModel's three LiveData streams (history, POI results and
 * current-location address) fill the list or finish the screen. A place can come from tapping a
 * result, from the current-location button through reverse geocoding, or from MapChooseActivity,
 * whose extras are passed straight through.
 */
package com.alnevex.xxtuincom.ui.search;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.alnevex.nutil.L;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.adapter.MapSearchAdapter;
import com.alnevex.xxtuincom.adapter.delegate.BaseAdapterDelegate;
import com.alnevex.xxtuincom.adapter.delegate.ViewHolderAdapterDelegate;
import com.alnevex.xxtuincom.databinding.ActivityMapSearchBinding;
import com.alnevex.xxtuincom.map.AMapData;
import com.alnevex.xxtuincom.tool.AppTool;
import com.alnevex.xxtuincom.ui.AppActivity;
import com.alnevex.xxtuincom.ui.FooterModel;
import com.alnevex.xxtuincom.ui.ViewModelObserver;
import com.alnevex.xxtuincom.ui.search.model.MapSearchModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 地图搜索页面
 */
public class MapSearchActivity extends AppActivity {

    /**
     * Extra keys for the returned place; onActivityResult also reads MapChooseActivity's result
     * with these same keys.
     */
    public static final String LOCATION_NAME = "location_name";
    public static final String LOCATION_LATLNG = "location_latlng";
    /**
     * Used both as the request code and as the result code passed to setResult, so callers must
     * compare the result code with this value rather than RESULT_OK.
     */
    public static final int SEARCH_MAPLOCATION_LOCATION_REQUEST = 0x04;
    private MapSearchViewModel viewModel;

    private ActivityMapSearchBinding searchBinding;
    private MapSearchAdapter searchResultAdapter;
    private Subscription searchSubscription;


    public static void startMapSearchActivity(AppActivity appActivity) {
        Intent intent = new Intent(appActivity, MapSearchActivity.class);
        appActivity.startActivityForResult(intent, SEARCH_MAPLOCATION_LOCATION_REQUEST);
    }


    /**
     * Fragment variant: the result is delivered to the fragment's onActivityResult instead of the
     * activity's.
     */
    public static void startMapSearchActivityFromFragmet(Fragment fragment) {
        Intent intent = new Intent(fragment.getContext(), MapSearchActivity.class);
        fragment.startActivityForResult(intent, SEARCH_MAPLOCATION_LOCATION_REQUEST);
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchBinding = DataBindingUtil.setContentView(this, R.layout.activity_map_search);

        searchBinding.searchEdit.addTextChangedListener(searchTextWatcher);
        searchBinding.cancelButton.setOnClickListener(view -> {
            finish();
        });
        setToolbarBackground(R.color.color_ffffff);
        searchBinding.searchEdit.setHint("搜索地点");
        searchBinding.resultList.setLayoutManager(new LinearLayoutManager(this));

        // The adapter gets one listener for place rows and one for the clear-history footer row.
        searchResultAdapter = new MapSearchAdapter(this, adapterClickListener, footerClickLListener);
        searchBinding.resultList.setAdapter(searchResultAdapter);

        // The ViewModel is scoped to this activity; observeViewModel must run after this
        // assignment because it reads its LiveData.
        viewModel = ViewModelProviders.of(this).get(MapSearchViewModel.class);
        observeViewModel();

        // 查询当前地址
        searchBinding.currentLocationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AMapData.getLocation() is null when no fix is available, and the button stops
                // here with a toast.
                if(AMapData.getLocation() == null){
                    showToast("当前定位不可用，请确认是否开启定位权限");
                    return;
                }
                // The address comes back through getAddressLiveData, whose observer finishes the
                // screen.
                viewModel.searchAddress(new LatLonPoint(AMapData.getLocation().getLatitude(), AMapData.getLocation().getLongitude()));
            }
        });
        // 查找地图
        searchBinding.chooseOnMapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The place picked on the map comes back through onActivityResult.
                MapChooseActivity.startMapChooseActivity(MapSearchActivity.this);
            }
        });

    }

    /**
     * 监听数据更新
     */
    private void observeViewModel() {
        viewModel.getHistoryLiveData().observe(this,new ViewModelObserver() {

            @Override
            public void onSuccess(Object models) {
                showHistory((List<MapSearchModel>)models);
            }

            private void showHistory(List<MapSearchModel> resultList) {
                searchResultAdapter.setList(resultList);
                // The footer row is added only when at least one history entry exists; for
                // example, three entries show as four rows, and an empty history shows no rows.
                if(resultList.size() > 0)
                    searchResultAdapter.getList().add(new FooterModel("清空搜索历史"));
                searchResultAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                showToast(e);
            }

            @Override
            public void onLoading() {
                searchBinding.resultList.hideProgressView();
            }
        });
        viewModel.getAddressLiveData().observe(this,new ViewModelObserver() {
            @Override
            public void onSuccess(Object address) {
                // A successful address lookup ends the screen immediately.
                finishWithLocation((String)address);
            }

            private void finishWithLocation(String address) {
                // 完成当前位置选择
                Intent intent = new Intent();
                intent.putExtra(LOCATION_NAME,address);
                // The coordinates are read again from AMapData at finish time rather than taken
                // from the point passed to searchAddress.
                intent.putExtra(LOCATION_LATLNG,new LatLng(AMapData.getLocation().getLatitude(),AMapData.getLocation().getLongitude()));
                setResult(SEARCH_MAPLOCATION_LOCATION_REQUEST,intent);
                finish();
            }


            @Override
            public void onError(Throwable e) {
                showToast(e);
            }

            @Override
            public void onLoading() {

            }
        });
        viewModel.getPoiLiveData().observe(this,new ViewModelObserver(){
            @Override
            public void onSuccess(Object modelList) {
                showPoiResults((List<MapSearchModel>)modelList);
            }


            @Override
            public void onError(Throwable e) {
                showToast(e);
            }

            @Override
            public void onLoading() {
                searchBinding.resultList.showProgress(true);
            }

            private void showPoiResults(List<MapSearchModel> results) {
                searchResultAdapter.setList(results);
                searchResultAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only acts when the result code equals CHOOSEMAP and an intent came back; any other
        // outcome leaves this screen open.
        if(resultCode == MapChooseActivity.CHOOSEMAP && data != null){
            String address = data.getStringExtra(LOCATION_NAME);
            LatLng latLng = data.getParcelableExtra(LOCATION_LATLNG);
            // 完成当前位置选择
            Intent intent = new Intent();
            intent.putExtra(LOCATION_NAME,address);
            intent.putExtra(LOCATION_LATLNG,latLng);
            setResult(SEARCH_MAPLOCATION_LOCATION_REQUEST,intent);
            finish();
        }
    }

    public ViewHolderAdapterDelegate.OnClickListener<MapSearchModel> adapterClickListener = new ViewHolderAdapterDelegate.OnClickListener<MapSearchModel>() {
        @Override
        public void onClick(View view, MapSearchModel model, int position) {
            // Records the selection time on the model before it is stored as a history entry.
            model.time = System.currentTimeMillis();
            viewModel.addHistory(model);

            Intent intent = new Intent();
            intent.putExtra(LOCATION_NAME,model.name);
            intent.putExtra(LOCATION_LATLNG,new LatLng(model.lat,model.lon));
            setResult(SEARCH_MAPLOCATION_LOCATION_REQUEST,intent);
            // 隐藏软键盘
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            if(imm != null){
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
            finish();
        }
    };

    public BaseAdapterDelegate.OnClickListener<FooterModel> footerClickLListener = new BaseAdapterDelegate.OnClickListener<FooterModel>() {
        @Override
        public void onClick(View view, FooterModel item, int position) {
            // History is cleared in the ViewModel, but the list is emptied here directly instead
            // of waiting for a LiveData update.
            viewModel.clearHistory();
            // 清空展示的数据
            searchResultAdapter.setList(new ArrayList<>());
            searchResultAdapter.notifyDataSetChanged();
            searchBinding.historyView.setVisibility(View.GONE);
        }
    };

    TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(final Editable editable) {
            // Each keystroke cancels the pending search. For example, typing "a" and then "ab" 200
            // ms later drops the first wait, and only "ab" is searched, 500 ms after the second
            // change.
            if (searchSubscription != null) {
                searchSubscription.unsubscribe();
                L.d("取消发送");
            }
            // The delay runs off the main thread; observeOn brings the callback back to the main
            // thread, which AppTool.assertMainThread then checks.
            searchSubscription = Observable.create(subscriber -> {
                subscriber.onNext(editable);
                subscriber.onCompleted();
            }).delay(500, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1() {
                           @Override
                           public void call(Object o) {
                               searchKeyword((Editable)o);
                           }

                           private void searchKeyword(Editable editable) {
                               // Surrounding spaces are trimmed, so input made only of spaces
                               // counts as empty and loads history.
                               String keyword = editable.toString().trim();
                               L.d("发送"+keyword);
                               AppTool.assertMainThread();
                               // Empty text skips the validity check; non-empty text that fails
                               // AppTool.isValidName shows a toast and sends no request.
                               if (!keyword.isEmpty() && !AppTool.isValidName(keyword)) {
                                   showToast("请正确输入关键字");
                                   return;
                               }
                               if (!keyword.isEmpty()) {
                                   viewModel.searchPoi(keyword);
                               } else {
                                   viewModel.loadHistory();
                               }
                           }
                       }
                    , L::e);
        }
    };

}
