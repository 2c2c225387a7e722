/*
 * Search screen that sends typed or spoken text to SearchViewModel after a 500 ms debounce and
 * shows either results or history in one ComplexSearchAdapter. Each edit cancels the pending
 * emission. After the delay, on the main thread, an empty keyword reloads history and a valid one
 * calls searchByName with the SEARCH_TYPE extra. Three LiveData observers fill the list, show
 * history with a clear footer, or open SubWayActivity. Clicking a row stamps its time, adds it to
 * history and opens a screen chosen by its type. onResume and onPause switch input focus and the
 * soft keyboard on and off.
 */
package com.alnevex.xxtuincom.ui.search;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alnevex.nutil.L;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.adapter.ComplexSearchAdapter;
import com.alnevex.xxtuincom.adapter.delegate.BaseAdapterDelegate;
import com.alnevex.xxtuincom.adapter.delegate.ViewHolderAdapterDelegate;
import com.alnevex.xxtuincom.databinding.ActivityMapLocationBinding;
import com.alnevex.xxtuincom.map.GPSTOAMAP;
import com.alnevex.xxtuincom.tool.AppTool;
import com.alnevex.xxtuincom.ui.AppActivity;
import com.alnevex.xxtuincom.ui.FooterModel;
import com.alnevex.xxtuincom.ui.ViewModelObserver;
import com.alnevex.xxtuincom.ui.realbus.RealBusActivity;
import com.alnevex.xxtuincom.ui.search.model.ComplexSearchModel;
import com.alnevex.xxtuincom.ui.speech.SpeechSearchActivity;
import com.alnevex.xxtuincom.ui.station.StationMsgActivity;
import com.alnevex.xxtuincom.ui.subway.SubWayActivity;
import com.alnevex.xxtuincom.ui.subway.model.SubWayModel;
import com.alnevex.xxtuincom.ui.water.routedetail.RouteDetailActivity;
import com.alnevex.xxtuincom.ui.water.station.WaterStationActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 查询界面
 */
public class SearchActivity extends AppActivity {

    /**
     * Intent extra keys shared by the startActivity helpers and onCreate.
     */
    public static final String VOICE_TEXT = "voice_text";
    public static final String SEARCH_TYPE = "search_type";
    public static final String SELETE_STARTOREND = "select_startorend";
    private final String TAG=SearchActivity.class.getName();

    /**
     * Marker annotation with no members. It labels which int a parameter carries, but nothing
     * checks the value.
     */
    public @interface Search_type {
    }

    public @interface Select_type {
    }

    private ComplexSearchAdapter adapter;
    /**
     * text may be null, in which case initVoiceSearch returns without filling the box.
     */
    public static void startActivity(Context context, @Search_type int type, @Nullable String text) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(SEARCH_TYPE, type);
        intent.putExtra(VOICE_TEXT, text);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, @Search_type int type) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(SEARCH_TYPE, type);
        context.startActivity(intent);
    }

    public static void startActivityForResult(AppActivity activity, @Search_type int type, int requestcode) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra(SEARCH_TYPE, type);
        activity.startActivityForResult(intent, requestcode);
    }

    public static void startActivityForResult(AppActivity activity, @Select_type int select, @Search_type int type, int requestcode) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra(SELETE_STARTOREND, select);
        intent.putExtra(SEARCH_TYPE, type);
        activity.startActivityForResult(intent, requestcode);
    }

    private ActivityMapLocationBinding binding;

    private SearchViewModel viewModel;
    /**
     * Shared by every result and history row.
     */
    public ViewHolderAdapterDelegate.OnClickListener<ComplexSearchModel> adapterClickListener = new ViewHolderAdapterDelegate.OnClickListener<ComplexSearchModel>() {
        @Override
        public void onClick(View view, ComplexSearchModel complexSearchModel, int position) {
            handleClick(view, complexSearchModel, position);
        }

        public void handleClick(View view, ComplexSearchModel complexSearchModel, int position) {
            // The click time is stamped on the model before it is stored, so the history entry
            // records when it was last chosen.
            complexSearchModel.time = System.currentTimeMillis();
            viewModel.addToHistory(complexSearchModel);
            handleItemClick(complexSearchModel);
        }
    };
    /**
     * Handles the footer row appended under the history list.
     */
    public BaseAdapterDelegate.OnClickListener<FooterModel> footerClickLListener = new BaseAdapterDelegate.OnClickListener<FooterModel>() {
        @Override
        public void onClick(View view, FooterModel footerModel, int position) {
            viewModel.clearHistory();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_map_location);
        // The watcher is attached before viewModel is set. That works because nothing reaches the
        // view model until the 500 ms delay has passed and onCreate has finished.
        binding.searchEdit.addTextChangedListener(textWatcher);
        binding.backButton.setOnClickListener(view -> finish());
        setToolbarBackground(R.color.color_ffffff);
        // A hint is set only for types 1 and 4; any other type keeps the layout's default hint.
        switch (getIntent().getIntExtra(SEARCH_TYPE, 0)) {
            case 1:
                binding.searchEdit.setHint("查找地点、公交、地铁、车站");
                break;
            case 4:
                binding.searchEdit.setHint("查找地点、公交、地铁、车站");
                break;
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(SearchActivity.this));
        adapter = new ComplexSearchAdapter(SearchActivity.this, adapterClickListener, footerClickLListener);
        binding.recyclerView.setAdapter(adapter);
        // viewModel must exist before observeViewModel and loadHistory, and adapter must exist
        // before any observer fires.
        viewModel = ViewModelProviders.of(SearchActivity.this).get(SearchViewModel.class);
        observeViewModel();
        viewModel.loadHistory();
        initVoiceSearch();
    }

    private void initVoiceSearch() {
        // Speech search is started for a result with request code 100.
        binding.voiceButton.setOnClickListener(v -> SpeechSearchActivity.startSpeechSearchActivityForResult(this, 100));
        String voiceText = getIntent().getStringExtra(VOICE_TEXT);
        if (TextUtils.isEmpty(voiceText)) {
            return;
        }
        // setText fires textWatcher, so the voice text is searched after the same 500 ms delay as
        // typing.
        binding.searchEdit.setText(voiceText);
    }

    private void observeViewModel() {
        viewModel.getSearchResultLiveData().observe(this, new ViewModelObserver<List<ComplexSearchModel>>() {
            @Override
            public void onSuccess(final List<ComplexSearchModel> complexSearchModels) {
                showSearchResults(complexSearchModels);
            }

            public void showSearchResults(final List<ComplexSearchModel> complexSearchModels) {
                adapter.setList(complexSearchModels);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(final Throwable throwable) {
                showError(throwable);
                binding.recyclerView.showOffNetworkView();
            }

            @Override
            public void onLoading() {
                binding.recyclerView.showProgress(true);
            }
        });
        viewModel.getHistoryLiveData().observe(this, new ViewModelObserver<List<ComplexSearchModel>>() {
            @Override
            public void onSuccess(final List<ComplexSearchModel> complexSearchModels) {
                showHistoryResults(complexSearchModels);
            }

            public void showHistoryResults(List<ComplexSearchModel> models) {
                // With no history, the list is emptied, the empty view is shown and the title is
                // hidden.
                if (models.size() == 0) {
                    adapter.setList(new ArrayList<ComplexSearchModel>());
                    adapter.notifyDataSetChanged();
                    binding.recyclerView.showEmptyView();
                    binding.historyTitle.setVisibility(View.GONE);
                } else {
                    // The list is raw because it mixes history models with the FooterModel row at
                    // its end.
                    List list = new ArrayList<>();
                    list.addAll(models);
                    FooterModel footerModel = new FooterModel();
                    footerModel.title = "清空搜索历史";
                    list.add(footerModel);
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                    binding.historyTitle.setVisibility(View.VISIBLE);
                    binding.historyTitle.setText("历史搜索");
                }
            }

            @Override
            public void onError(final Throwable throwable) {
                showError(throwable);
                binding.recyclerView.showOffNetworkView();
            }

            @Override
            public void onLoading() {
                binding.recyclerView.showProgress(true);
            }
        });
        viewModel.getSubWayLiveData().observe(this, new ViewModelObserver<SubWayModel>() {
            @Override
            public void onSuccess(SubWayModel subWayModel) {
                showSubWayResult(subWayModel);
            }

            public void showSubWayResult(final SubWayModel subWayModel) {
                // SubWayActivity opens only when the map and the title list have the same,
                // non-zero size.
                if (subWayModel.subwayMap.size() == subWayModel.subwayTitleList.size() && subWayModel.subwayTitleList.size() > 0) {
                    SubWayActivity.startActivity(getContext(), subWayModel);
                }
            }

            @Override
            public void onError(final Throwable throwable) {

            }

            @Override
            public void onLoading() {

            }
        });
    }

    /**
     * Shows the error as a toast and switches the list to its off-network view.
     */
    public void showError(Throwable throwable) {
        showToast(throwable);
        binding.recyclerView.showOffNetworkView();
    }

    private void handleItemClick(ComplexSearchModel complexSearchModel) {
        // Type chooses the destination screen. Types 5 and 6 only start a view-model load and show
        // a toast. Any type not listed does nothing beyond the history save in handleClick.
        switch (complexSearchModel.type) {
            case 0: {
                // Copies the route's id, name, end points and direction (from extraValue) into the
                // model passed to RealBusActivity.
                RealBusActivity.RealBusModel model = new RealBusActivity.RealBusModel();
                model.route_id = complexSearchModel.itemId;
                model.route_name = complexSearchModel.name;
                model.start_name = complexSearchModel.start;
                model.end_name = complexSearchModel.end;
                model.direction = complexSearchModel.extraValue;
                RealBusActivity.startActivity(getContext(), model);
                break;
            }
            case 1:
                StationMsgActivity.startActivity(SearchActivity.this, complexSearchModel.itemId, complexSearchModel.name);
                break;
            case 2:

                SearchMapResultActivity.startSearchMapResultActivity(getContext(), complexSearchModel.name, complexSearchModel.km, complexSearchModel.lat, complexSearchModel.lon);
                break;
            case 3:
                RouteDetailActivity.startActivity(getContext(), complexSearchModel.itemId, complexSearchModel.extraValue);
                break;
            case 4:
                WaterStationActivity.startActivity(getContext(), complexSearchModel.itemId,complexSearchModel.name, complexSearchModel.lat, complexSearchModel.lon);
                break;
            case 5:
                viewModel.loadSubWayLine(complexSearchModel.itemId);
                showToast("正在跳转，请耐心等待");
                break;
            case 6:
                GPSTOAMAP.convertFromAMap(complexSearchModel.lon, complexSearchModel.lat);
                viewModel.httpGetSubWayAllData(complexSearchModel.itemId);
                showToast("正在跳转，请耐心等待");
                break;
            case 8:
                GPSTOAMAP.convertFromAMap(complexSearchModel.lon, complexSearchModel.lat);
                // Same target screen as type 2, but through the overload with the extra true flag
                // and with getContext() cast to AppActivity.
                SearchMapResultActivity.startSearchMapResultActivity((AppActivity) getContext(), complexSearchModel.name, complexSearchModel.km, complexSearchModel.lat, complexSearchModel.lon, true);
                break;
        }
    }
    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(final Editable editable) {
            // Cancelling the earlier subscription drops any keyword still waiting out its delay,
            // so only the last edit within 500 ms is searched.
            if (searchSubscription != null) {
                searchSubscription.unsubscribe();
                L.d("取消发送");
            }
            // Emit the text after a 500 ms delay; a newer edit cancels the pending one above
            searchSubscription = Observable.create(new Observable.OnSubscribe<Editable>() {
                @Override
                public void call(final Subscriber<? super Editable> subscriber) {
                    // Emits the same Editable object, so the text is read when it arrives after
                    // the delay, not when it was typed.
                    subscriber.onNext(editable);
                    subscriber.onCompleted();
                }
            }).delay(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())

                    .subscribe(new Action1<Editable>() {
                        @Override
                        public void call(Editable editable) {
                            searchKeyword(editable);
                        }

                        public void searchKeyword(Editable editable) {
                            // Surrounding spaces are trimmed, so text made only of spaces counts
                            // as empty and brings the history back.
                            String keyword = editable.toString().trim();
                            L.d("发送" + keyword);
                            AppTool.assertMainThread();
                            // A non-empty keyword that fails AppTool.isValidName shows a toast and
                            // triggers no search.
                            if (!keyword.isEmpty() && !AppTool.isValidName(keyword)) {
                                showToast("请正确输入关键字");
                                return;
                            }
                            if (!keyword.isEmpty())
                                viewModel.searchByName(keyword, getIntent().getIntExtra(SEARCH_TYPE, 0));
                            else {
                                viewModel.loadHistory();
                            }
                        }
                    }, L::e);
        }
    };
    /**
     * Holds the pending delayed search so that the next edit can cancel it.
     */
    private Subscription searchSubscription;

    /**
     * Turns focus and touch focus on or off together. Disabling hides the keyboard at once.
     * Enabling requests focus and shows the keyboard 500 ms later on the main thread.
     */
    public void setEditable(boolean enable) {
        binding.searchEdit.setFocusable(enable);
        binding.searchEdit.setFocusableInTouchMode(enable);
        if (enable)
            binding.searchEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (!enable) {
            if (imm != null) {
                // Uses the decor view's window token, so the keyboard hides whatever view has
                // focus.
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        } else {
            Observable.create(new Observable.OnSubscribe<InputMethodManager>() {
                @Override
                public void call(final Subscriber<? super InputMethodManager> subscriber) {
                    subscriber.onNext(imm);
                    subscriber.onCompleted();
                }
            }).delay(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(inputMethodManager -> {
                        // Flag 2 is InputMethodManager.SHOW_FORCED.
                        inputMethodManager.showSoftInput(binding.searchEdit, 2);
                    }, Throwable::printStackTrace);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("SearchActivity", "onResume");
        // The search box gets focus and the keyboard each time the screen comes back to the front.
        setEditable(true);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e("SearchActivity", "onRestart");

    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("SearchActivity", "onPause");
        // Releasing focus and hiding the keyboard here keeps it from staying up over the next
        // screen.
        setEditable(false);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
