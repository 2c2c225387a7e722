/*
 * Drives the app's home screen: a search entry, a mode icon, weather, a banner carousel, a notice
 * marquee, the first saved route, the recent search history and a three-column channel grid.
 * onViewCreated starts the one-off loads (weather, banners, notices, channels), and onResume
 * refreshes the history, the channels and the saved-route card. Every channel path builds the same
 * list: role default channels, then customized channels not already among them, then one blank
 * entry that opens the channel editor. syncModules refreshes both stored channel lists from the
 * server in two chained requests and then rebuilds the grid. The fragment receives EventBus
 * mode-change events from onActivityCreated until onDestroy, and each one rebuilds the mode icon
 * and the grid.
 */
package com.alnevex.xxtuincom.ui.main;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.nutil.L;
import com.alnevex.nutil.http.app.HttpBaseCallBack;
import com.alnevex.nutil.widget.adrollpage.adapter.ColorPointHintView;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.adapter.AllChanelAdapter;
import com.alnevex.xxtuincom.adapter.ChanelAdapter;
import com.alnevex.xxtuincom.adapter.delegate.BaseAdapterDelegate;
import com.alnevex.xxtuincom.data.api.BaseRequest;
import com.alnevex.xxtuincom.data.api.HttpDataController;
import com.alnevex.xxtuincom.data.model.MyMessageEvent;
import com.alnevex.xxtuincom.data.model.WeatherFutureModel;
import com.alnevex.xxtuincom.data.request.GetModuleQuery;
import com.alnevex.xxtuincom.data.request.SendAdShowCount;
import com.alnevex.xxtuincom.data.request.SortAdvertisementQuery;
import com.alnevex.xxtuincom.data.request.WeatherQuery;
import com.alnevex.xxtuincom.data.resultData.AdvertisementResult;
import com.alnevex.xxtuincom.data.resultData.GetModuleResult;
import com.alnevex.xxtuincom.data.resultData.GetRouteCollectionResult;
import com.alnevex.xxtuincom.data.resultData.WeatherFutureResult;
import com.alnevex.xxtuincom.data.resultData.WeatherNowResult;
import com.alnevex.xxtuincom.databinding.FragmentMainNewBinding;
import com.alnevex.xxtuincom.map.GPSTOAMAP;
import com.alnevex.xxtuincom.sharePreference.AppPreference;
import com.alnevex.xxtuincom.sharePreference.HistoryPreference;
import com.alnevex.xxtuincom.sharePreference.LoginResultPreference;
import com.alnevex.xxtuincom.tool.AppTool;
import com.alnevex.xxtuincom.tool.CollectionUtil;
import com.alnevex.xxtuincom.tool.DataHelper;
import com.alnevex.xxtuincom.tool.WeatherPicUtil;
import com.alnevex.xxtuincom.ui.AppActivity;
import com.alnevex.xxtuincom.ui.BaseFragment;
import com.alnevex.xxtuincom.ui.Html5Activity;
import com.alnevex.xxtuincom.ui.ViewModelObserver;
import com.alnevex.xxtuincom.ui.chanel.ChanelEditActivity;
import com.alnevex.xxtuincom.ui.mode.ModeActivity;
import com.alnevex.xxtuincom.ui.realbus.RealBusActivity;
import com.alnevex.xxtuincom.ui.realtimebus.RealTimeBusActivity;
import com.alnevex.xxtuincom.ui.search.SearchActivity;
import com.alnevex.xxtuincom.ui.search.SearchMapResultActivity;
import com.alnevex.xxtuincom.ui.search.SearchViewModel;
import com.alnevex.xxtuincom.ui.search.model.ComplexSearchModel;
import com.alnevex.xxtuincom.ui.station.StationMsgActivity;
import com.alnevex.xxtuincom.ui.subway.SubWayActivity;
import com.alnevex.xxtuincom.ui.subway.model.SubWayModel;
import com.alnevex.xxtuincom.ui.water.routedetail.RouteDetailActivity;
import com.alnevex.xxtuincom.ui.water.station.WaterStationActivity;
import com.alnevex.xxtuincom.widget.DefaultAdLoadAdapter;
import com.alnevex.xxtuincom.widget.MarqueenTextView.MarqueeFactory;
import com.alnevex.xxtuincom.widget.MarqueenTextView.SimpleMF;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends BaseFragment {
    /**
     * Set in onCreateView; every later method and callback writes its views through it.
     */
    private FragmentMainNewBinding binding;
    private SearchViewModel searchViewModel;
    /**
     * Cleared after the first time loadRouteCollection fills the saved-route card.
     */
    private boolean firstScroll = true;
    /**
     * Replaced each time the grid is rebuilt; the click listeners read its item count to find the
     * trailing edit cell.
     */
    private ChanelAdapter channelAdapter;
    /**
     * Set when the user taps the edit cell, so that the next onResume lets updateChannels rebuild
     * the grid from stored data.
     */
    private boolean channelChanged = false;
    /**
     * updateChannels does nothing while this is true; no code in this class sets it.
     */
    private boolean needReload = false;

    /**
     * Attaches an empty argument bundle; the fragment reads no arguments.
     */
    public static MainFragment newInstance() {
        Bundle args = new Bundle();
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent and attachToRoot false; the fragment framework attaches the
        // returned root view.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_new, null, false);
        binding.lnySearch.setOnClickListener(v -> SearchActivity.startActivity(getContext(), 4));
        binding.scrollView.setVerticalScrollBarEnabled(false);
        binding.ivMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModeActivity.start(getContext());
            }
        });
        binding.tvAllCollect.setOnClickListener(v -> RealTimeBusActivity.startActivity(getContext(), 1));

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The ViewModel is scoped to this fragment, so the subway observer and the history-click
        // loads share one instance.
        searchViewModel = ViewModelProviders.of(this).get(SearchViewModel.class);
        // Subscribes before any history click can start a subway load, so the result is not
        // missed.
        subscribeSubWayData();
        initAdvertisementMarquee();
        loadCurrentWeather();
        loadFutureWeather();
        loadBannerAds();
        refreshModeAndChannels();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration for the Event handler; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    private void subscribeSubWayData() {
        searchViewModel.getSubWayLiveData().observe(this, new ViewModelObserver<SubWayModel>() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onSuccess(SubWayModel subWayModel) {
                showSubWay(subWayModel);
            }

            public void showSubWay(SubWayModel item) {
                // Opens the subway screen only when the title list is non-empty and has as many
                // entries as subwayMap; for example 3 titles and 3 map entries open it, and 0
                // titles do nothing.
                if (item.subwayMap.size() == item.subwayTitleList.size() && item.subwayTitleList.size() > 0) {
                    SubWayActivity.startActivity(getContext(), item);
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    private void loadFutureWeather() {
        WeatherQuery query = new WeatherQuery();
        // The same fixed city value is sent by loadCurrentWeather.
        query.city = "59287";
        HttpDataController.getInstance().request("weather/future", query, WeatherFutureResult.class, new HttpBaseCallBack() {
            @Override
            public void onSuccess(Object data) {
                showFutureWeather((WeatherFutureResult) data);
            }

            public void showFutureWeather(WeatherFutureResult result) {
                if (result != null) {
                    List<WeatherFutureModel> rList = result.future;
                    if (rList == null || rList.size() == 0) {
                        return;
                    }
                    // Only the first forecast entry is used: its code1 is mapped to a drawable by
                    // WeatherPicUtil, and the icon is then made visible.
                    WeatherFutureModel model = rList.get(0);
                    L.d(this.getClass().getSimpleName(), model.date);
                    binding.ivWeather.setImageResource(new WeatherPicUtil().getWeatherPic(model.code1));
                    binding.ivWeather.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Exception ex) {
                ex.printStackTrace();
                // A failed forecast request hides the weather icon rather than leaving a stale
                // image.
                binding.ivWeather.setVisibility(View.GONE);
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public boolean onNetworkError() {
                return true;
            }
        });
    }

    private void loadCurrentWeather() {
        WeatherQuery query = new WeatherQuery();
        query.city = "59287";
        HttpDataController.getInstance().request("weather/shikuang", query, WeatherNowResult.class, new HttpBaseCallBack() {
            @Override
            public void onSuccess(Object data) {
                showCurrentWeather((WeatherNowResult) data);
            }

            public void showCurrentWeather(WeatherNowResult result) {
                if (result != null) {
                    // Trims the server temperature and appends the Celsius sign; for example " 23
                    // " becomes "23℃". A null result leaves the text unchanged.
                    binding.tvWeaTemp.setText(result.shikuang.temperature.trim() + "℃");
                }
            }

            @Override
            public void onError(Exception ex) {
                ex.printStackTrace();
                // On failure the temperature view is hidden.
                binding.tvWeaTemp.setVisibility(View.GONE);
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public boolean onNetworkError() {
                return false;
            }
        });
    }

    private void loadRouteCollection() {
        // Called only from onResume, when the user is logged in and the local mode is 100.
        CollectionUtil.getInstance().loadAllCollections(new CollectionUtil.CollectionCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoginRequired() {
            }

            @Override
            public void onLoaded(List<GetRouteCollectionResult> list) {
                if (list != null && !list.isEmpty()) {
                    // Only the first saved route is shown on the card; the "all" link opens the
                    // full list.
                    final GetRouteCollectionResult item = list.get(0);

                    binding.tvRouteName.setText(item.title);
                    binding.tvWaitTimeMin.setText("" + item.time);
                    binding.tvBusTo.setText("开往：" + item.dName);
                    // A positive count shows "距您N站" with N in red: for count 12 the text "距您12站"
                    // has length 5, so the span covers indices 2 to 4, which is exactly "12".
                    if (item.count > 0) {
                        String text = "距您" + item.count + "站";
                        SpannableString ss = new SpannableString(text);
                        ss.setSpan(new ForegroundColorSpan(0xFFFF0000), 2, text.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        binding.tvWaitStationsCount.setText(ss);
                        binding.tvFen.setText("分");
                    } else if (item.count == -1) {
                        binding.tvWaitTimeMin.setText("--");
                        binding.tvFen.setText("");
                        binding.tvWaitStationsCount.setText(item.type_id == 1 ? "尚未发车" : "尚未发船");
                    } else if (item.count == 0) {
                        binding.tvWaitTimeMin.setText("0");
                        binding.tvFen.setText("分");
                        binding.tvWaitStationsCount.setText("已进站");
                    } else {
                        binding.tvWaitTimeMin.setText("-");
                        binding.tvFen.setText("");
                        binding.tvWaitStationsCount.setText(item.type_id == 1 ? "尚未发车" : "尚未发船");
                    }
                    // For type_id 4 all three texts are cleared, whatever the count branch set
                    // above.
                    if (item.type_id == 4) {
                        binding.tvWaitTimeMin.setText("");
                        binding.tvFen.setText("");
                        binding.tvWaitStationsCount.setText("");
                    }

                    binding.rlCollect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //如果是公交则跳转到实时公交
                            if (item.type_id == 1) {
                                RealBusActivity.RealBusModel model = new RealBusActivity.RealBusModel();
                                model.direction = "" + item.direction;
                                model.start_name = "";
                                model.end_name = item.dName;
                                model.route_name = item.title;
                                model.route_id = item.route_id;
                                model.station_id = item.routeStationId;
                                model.station_name = item.routeStationName;
                                RealBusActivity.startActivity(getContext(), model);
                            } else if (item.type_id == 4) {
                                RouteDetailActivity.startActivity(getContext(), item.route_id, item.direction + "");
                            }
                        }
                    });
                    binding.tvAllCollect.setOnClickListener(v -> RealTimeBusActivity.startActivity(getContext(), 1));
                    binding.layoutCollect.setVisibility(View.VISIBLE);
                    if (firstScroll) {
                        binding.scrollView.scrollTo(0, 0);
                        firstScroll = false;
                    }
                    binding.scrollView.scrollTo(0, 0);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed collection load hides the whole saved-route card.
                binding.layoutCollect.setVisibility(View.GONE);
            }
        });
    }

    private void initAdvertisementMarquee() {
        // The notices come from the list cached in AppPreference, not from a network request.
        SimpleMF marqueeFactory = new SimpleMF<>(getContext());
        List<AdvertisementResult> list = AppPreference.getInstance().getMainNotices();
        if (list != null && list.size() > 0) {
            marqueeFactory.setData(list);
            binding.marqueeView.setMarqueeFactory(marqueeFactory);
            // Flipping starts only with two or more notices; a single notice stays still.
            if (list.size() > 1) {
                binding.marqueeView.startFlipping();
            }
            marqueeFactory.setOnItemClickListener(new MarqueeFactory.OnItemClickListener<TextView, AdvertisementResult>() {
                @Override
                public void onItemClick(MarqueeFactory.ViewHolder<TextView, AdvertisementResult> holder) {
                    // A notice with an empty URL does nothing on tap, and only type 2 notices
                    // react to taps.
                    if (TextUtils.isEmpty(holder.data.url)) {
                        return;
                    }
                    if (holder.data.type == 2) {
                        // isBrowser 0 opens the URL inside the app; any other value hands the
                        // trimmed URL to an external ACTION_VIEW handler.
                        if (holder.data.isBrowser == 0) {
                            Html5Activity.startHtml5WithBanaerActivity(getContext(), holder.data.url, holder.data.title, "");
                        } else {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(holder.data.url.trim());
                            intent.setData(content_url);
                            startActivity(intent);
                        }
                        // The click is reported for type 2 notices after either way of opening
                        // them.
                        sendAdClick(String.valueOf(holder.data.id));
                    }
                }
            });
        } else {
            // With no cached notices the whole notice strip is hidden.
            binding.layoutNotice.setVisibility(View.GONE);
        }
    }

    /**
     * Posts the ad id to the click-count endpoint with no callback, so the response and any
     * failure are ignored.
     */
    public void sendAdClick(String param) {
        SendAdShowCount sendAdShowCount = new SendAdShowCount();
        sendAdShowCount.adid = param;
        BaseRequest mBaseRequest = new BaseRequest<>(sendAdShowCount);
        HttpDataController.getInstance().httpWebDataAsyn("system/advertise/actionClick", mBaseRequest, Object.class, null);
    }

    private void refreshHistoryViews() {
        // Clears the old rows first, because this runs on every onResume and on each unhide and
        // would otherwise pile up duplicates.
        binding.historyLayout.removeAllViews();
        final List<ComplexSearchModel> list = HistoryPreference.getInstance().getHistory();
        // The return value is unused, so the display order is whatever this call leaves in list.
        ComplexSearchModel.sortSearchListByTime(list);
        // Shows at most five entries: 7 stored entries give 5 rows, and 3 give 3.
        int count = list.size() > 4 ? 5 : list.size();
        for (int i = 0; i < count; i++) {
            View itemView = LayoutInflater.from(getContext())
                    .inflate(R.layout.item_main_history, null, false);
            itemView.setPadding(AppTool.dp2px(getContext(), 10), 0, AppTool.dp2px(getContext(), 10), 0);
            final TextView itemTxt = itemView.findViewById(R.id.tv_history);
            itemTxt.setText(list.get(i).name);

            // A final copy of the index for the click listener; list is final too, so each click
            // resolves to the entry shown in that row.
            final int realindex = i;
            binding.historyLayout.addView(itemView);
            itemTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onHistoryItemClick(list.get(realindex));
                }
            });
        }
    }

    public void updateChannels(boolean channelChanged, boolean needReload) {
        // Rebuilds only after the user has gone to the channel editor (channelChanged) and only
        // while needReload is false; otherwise the current grid stays.
        if (!needReload && channelChanged) {
            final List<GetModuleResult> channelList = new ArrayList<>();
            List<GetModuleResult> list = DataHelper.getLocalChannels(getContext());
            if (list != null && list.size() != 0) {
                channelList.addAll(list);
                List<GetModuleResult> customizedChanel = DataHelper.getCustomizedChannels(getContext());
                if (customizedChanel != null && customizedChanel.size() > 0) {
                    // Drops customized entries that are already among the defaults, using
                    // GetModuleResult equality, so a channel is not shown twice.
                    customizedChanel.removeAll(list);
                    channelList.addAll(customizedChanel);
                }
                // The blank entry is the edit cell in the last grid position; for example 5
                // defaults and 1 extra customized channel give 7 cells, three rows in the 3-column
                // grid.
                channelList.add(new GetModuleResult());
                channelAdapter = new ChanelAdapter(getActivity(), new BaseAdapterDelegate.OnClickListener<GetModuleResult>() {
                    @Override
                    public void onClick(View v, GetModuleResult obj, int position) {
                        // The last position is the blank edit cell; any other position opens the
                        // channel at that index in channelList.
                        if (position == channelAdapter.getItemCount() - 1) {
                            MainFragment.this.channelChanged = true;
                            ChanelEditActivity.start(getContext());
                        } else {
                            AllChanelAdapter.openChannel(getContext(), channelList.get(position));
                        }
                    }
                });
                channelAdapter.setList(channelList);
                GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
                binding.recycler.setLayoutManager(layoutManager);
                binding.recycler.setAdapter(channelAdapter);
            } else {
                int mode = DataHelper.getLocalMode(getContext());
                // Maps the local mode to the server role: 101 is "driver", 102 is "tourist", and
                // any other value is "passenger".
                String role = mode == 101 ? "driver" : mode == 102 ? "tourist" : "passenger";
                HttpDataController.getInstance().httpWebDataAsyn("system/module/listModules",
                        new BaseRequest<GetModuleQuery>(new GetModuleQuery(role)),
                        new TypeToken<List<GetModuleResult>>() {
                        }.getType(), new HttpBaseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                onModulesLoaded((List<GetModuleResult>) data);
                            }

                            public void onModulesLoaded(List<GetModuleResult> list) {
                                if (list != null) {
                                    for (int i = 0; i < list.size(); i++) {
                                        // Server defaults are flagged isDefault before being
                                        // stored under the current mode, so later local reads can
                                        // tell them from customized ones.
                                        list.get(i).isDefault = true;
                                    }
                                    DataHelper.saveLocalChannels(getContext(), mode, list);
                                    channelList.addAll(list);
                                    //Check if customized modules change
                                    List<GetModuleResult> customizedChanel = DataHelper.getCustomizedChannels(getContext());
                                    if (customizedChanel != null && customizedChanel.size() > 0) {
                                        //remove defaults
                                        customizedChanel.removeAll(list);
                                        channelList.addAll(customizedChanel);
                                    }
                                    channelList.add(new GetModuleResult());
                                    channelAdapter = new ChanelAdapter(getActivity(), new BaseAdapterDelegate.OnClickListener<GetModuleResult>() {
                                        @Override
                                        public void onClick(View v, GetModuleResult obj, int position) {
                                            if (position == channelAdapter.getItemCount() - 1) {
                                                MainFragment.this.channelChanged = true;
                                                //edit channel
                                                ChanelEditActivity.start(getContext());
                                            } else {
                                                AllChanelAdapter.openChannel(getContext(), channelList.get(position));
                                            }
                                        }
                                    });
                                    channelAdapter.setList(channelList);
                                    GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
                                    binding.recycler.setLayoutManager(layoutManager);
                                    binding.recycler.setAdapter(channelAdapter);
                                }
                            }

                            @Override
                            public void onError(Exception ex) {
                                ex.printStackTrace();
                            }

                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onFinish() {
                            }

                            @Override
                            public boolean onNetworkError() {
                                return true;
                            }
                        });
            }
        }
    }

    public void refreshModeAndChannels() {
        // Unknown mode values get the passenger icon, the same as 100.
        switch (DataHelper.getLocalMode(getContext())) {
            case 100:
                binding.ivMode.setImageResource(R.drawable.ic_mode_passenger);
                break;
            case 101:
                binding.ivMode.setImageResource(R.drawable.ic_mode_driver);
                break;
            case 102:
                binding.ivMode.setImageResource(R.drawable.ic_mode_tourist);
                break;
            default:
                binding.ivMode.setImageResource(R.drawable.ic_mode_passenger);
                break;
        }

        final List<GetModuleResult> channelList = new ArrayList<>();
        List<GetModuleResult> list = DataHelper.getLocalChannels(getContext());
        // With stored channels the grid is drawn at once from them, and syncModules then refreshes
        // it from the server. With none, only the server path runs, behind a loading toast.
        if (list != null) {
            channelList.addAll(list);
            //Check if customized modules change
            List<GetModuleResult> customizedChanel = DataHelper.getCustomizedChannels(getContext());
            if (customizedChanel != null && customizedChanel.size() > 0) {
                // channelList holds only the stored defaults at this point, so this drops
                // customized entries that repeat a default.
                customizedChanel.removeAll(channelList);
                channelList.addAll(customizedChanel);
            }
            channelList.add(new GetModuleResult());
            channelAdapter = new ChanelAdapter(getActivity(), new BaseAdapterDelegate.OnClickListener<GetModuleResult>() {
                @Override
                public void onClick(View v, GetModuleResult obj, int position) {
                    if (position == channelAdapter.getItemCount() - 1) {
                        MainFragment.this.channelChanged = true;
                        //edit channel
                        ChanelEditActivity.start(getContext());
                    } else {
                        AllChanelAdapter.openChannel(getContext(), channelList.get(position));
                    }
                }
            });
            channelAdapter.setList(channelList);
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
            binding.recycler.setLayoutManager(layoutManager);
            binding.recycler.setAdapter(channelAdapter);
            syncModules();
        } else {
            showToast("正在加载数据");
            syncModules();
        }
        // Resets the page to the top after a mode change or first build.
        binding.scrollView.scrollTo(0, 0);
    }

    /**
     * 模式改变后刷新模式图标和频道。
     *
     * @param event eventBus消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MyMessageEvent event) {
        // Reacts only to the event codes 100, 101 and 102, the same values as the local modes.
        if (event.getCode() == 101 || event.getCode() == 102 || event.getCode() == 100) {
            refreshModeAndChannels();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        L.e("MainFragment onResume", "onResume :");
        L.e("MainFragment isHidden", "isHidden :" + isHidden());
        refreshHistoryViews();
        // Runs on every resume, but rebuilds only after a visit to the channel editor; see
        // updateChannels.
        updateChannels(channelChanged, needReload);
        // The saved-route card is refreshed only while the fragment is visible.
        if (!isHidden()) {
            // The card is shown only for a logged-in user in mode 100; in every other case it is
            // hidden.
            if (LoginResultPreference.getInstance().isLoggedIn()
                    && DataHelper.getLocalMode(getContext()) == 100) {
                loadRouteCollection();
            } else {
                binding.layoutCollect.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        L.e("MainFragment onHiddenChanged", "hidden :" + hidden);
        // Unhiding refreshes only the history rows; the channels and the saved-route card wait for
        // the next onResume.
        if (!hidden) {
            refreshHistoryViews();
        }
    }

    private void onHistoryItemClick(ComplexSearchModel model) {
        // Dispatches on the stored search type. Types 5 and 6 only start a subway load, and the
        // observer from subscribeSubWayData does the navigation. Types not listed here do nothing.
        switch (model.type) {
            case 1:
                StationMsgActivity.startActivity(getContext(), model.itemId, model.name);
                break;
            case 0:
                RealBusActivity.RealBusModel busModel = new RealBusActivity.RealBusModel();
                busModel.route_id = model.itemId;
                busModel.route_name = model.name;
                busModel.start_name = model.start;
                busModel.end_name = model.end;
                busModel.direction = model.extraValue;
                RealBusActivity.startActivity(getContext(), busModel);
                break;
            case 3:
                RouteDetailActivity.startActivity(getContext(), model.itemId, model.extraValue);
                break;
            case 4:
                WaterStationActivity.startActivity(getContext(), model.itemId, model.name, model.lat, model.lon);
                break;
            case 2:
                SearchMapResultActivity.startSearchMapResultActivity(getContext(), model.name, model.km, model.lat, model.lon);
                break;
            case 6:
                GPSTOAMAP.convertFromAMap(model.lon, model.lat);
                // No screen is opened here; the toast covers the wait until the subway observer
                // receives data.
                searchViewModel.httpGetSubWayAllData(model.itemId);
                showToast("正在跳转，请耐心等待");
                break;
            case 5:
                searchViewModel.loadSubWayLine(model.itemId);
                showToast("正在跳转，请耐心等待");
                break;
            case 8:
                GPSTOAMAP.convertFromAMap(model.lon, model.lat);
                // Casts the context to AppActivity, so this case requires the hosting activity to
                // be an AppActivity.
                SearchMapResultActivity.startSearchMapResultActivity(((AppActivity) getContext()), model.name, model.km, model.lat, model.lon, true);
                break;
        }
    }

    private void loadBannerAds() {
        SortAdvertisementQuery advertisementQuery = new SortAdvertisementQuery();
        advertisementQuery.positoinid = "4";
        HttpDataController.getInstance().request("system/advertise/getAd", advertisementQuery, new TypeToken<List<AdvertisementResult>>() {
        }, new HttpBaseCallBack() {
            @Override
            public void onSuccess(Object data) {
                showBannerAds((List<AdvertisementResult>) data);
            }

            public void showBannerAds(List<AdvertisementResult> result) {
                if (result != null) {
                    binding.adRollPager.setPlayDelay(2000);
                    DefaultAdLoadAdapter adapter = new DefaultAdLoadAdapter(binding.adRollPager, getContext(), result);
                    binding.adRollPager.setAdapter(adapter);
                    // Page indicator dots are added only when there are at least two banners.
                    if (result.size() >= 2) {
                        binding.adRollPager.setHintView(new ColorPointHintView(getContext(), Color.WHITE, getResources().getColor(R.color.background_gray)));
                    }
                    // Status bar styling is applied once banners load, and needs the host activity
                    // to be an AppActivity.
                    ImmersionBar.with(((AppActivity) getActivity()), MainFragment.this).transparentStatusBar().statusBarDarkFont(true).init();
                }
            }

            @Override
            public void onError(Exception ex) {
                // A failed banner request leaves the carousel without an adapter.
                ex.printStackTrace();
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public boolean onNetworkError() {
                return false;
            }
        });
    }

    /**
     * 获取所有模块并过滤出收藏模块
     */
    public void syncModules() {
        //修正本地“我的频道数据”
        HttpDataController.getInstance().httpWebDataAsyn("system/module/listModules", new BaseRequest<GetModuleQuery>(new GetModuleQuery()),
                new TypeToken<List<GetModuleResult>>() {
                }.getType(), new HttpBaseCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        onAllModulesLoaded((List<GetModuleResult>) data);
                    }

                    // Runs two chained requests. The first, with no role, fetches all modules to
                    // refresh the stored customized and all-module lists. The second, with the
                    // role, fetches the defaults and rebuilds the grid.
                    public void onAllModulesLoaded(List<GetModuleResult> list) {
                        if (list != null) {
                            // Customized channels are replaced by the server's current copies,
                            // matched on moduleNo, so a stored channel that the server no longer
                            // lists is dropped.
                            final List<GetModuleResult> customizedModules = new ArrayList<>();
                            //修正收藏的模块
                            List<GetModuleResult> customizedChanel = DataHelper.getCustomizedChannels(getContext());
                            if (customizedChanel != null && customizedChanel.size() > 0) {
                                for (int i = 0; i < customizedChanel.size(); i++) {
                                    for (int j = 0; j < list.size(); j++) {
                                        if (list.get(j).moduleNo.equals(customizedChanel.get(i).moduleNo)) {
                                            customizedModules.add(list.get(j));
                                        }
                                    }
                                }
                                // Saved only when the user had customized channels; an empty
                                // selection leaves the stored list untouched.
                                DataHelper.putObject(getContext(), "mode_customized_chanel", customizedModules);
                            }
                            // The full module list is stored whenever the first response is
                            // non-null.
                            DataHelper.putObject(getContext(), "all_mode_local", list);
                        }
                        // The mode is read when the first response arrives, so a mode change made
                        // meanwhile decides which defaults are fetched.
                        final int mode = DataHelper.getLocalMode(getContext());
                        String role = mode == 101 ? "driver" : mode == 102 ? "tourist" : "passenger";
                        final List<GetModuleResult> channelList = new ArrayList<>();
                        // The role request runs even when the first response was null.
                        HttpDataController.getInstance().httpWebDataAsyn("system/module/listModules",
                                new BaseRequest<GetModuleQuery>(new GetModuleQuery(role)),
                                new TypeToken<List<GetModuleResult>>() {
                                }.getType(), new HttpBaseCallBack() {
                                    @Override
                                    public void onSuccess(Object data) {
                                        onRoleModulesLoaded((List<GetModuleResult>) data);
                                    }

                                    public void onRoleModulesLoaded(List<GetModuleResult> list) {
                                        if (list != null) {
                                            for (int i = 0; i < list.size(); i++) {
                                                list.get(i).isDefault = true;
                                            }
                                            channelList.addAll(list);
                                            // Stores the flagged defaults under the mode read
                                            // above; the grid then follows the same default,
                                            // customized, edit-cell order as
                                            // refreshModeAndChannels.
                                            DataHelper.saveLocalChannels(getContext(), mode, list);
                                            //Check if customized modules change
                                            List<GetModuleResult> customizedChanel = DataHelper.getCustomizedChannels(getContext());
                                            if (customizedChanel != null && customizedChanel.size() > 0) {
                                                //remove defaults
                                                customizedChanel.removeAll(list);
                                                channelList.addAll(customizedChanel);
                                            }
                                            channelList.add(new GetModuleResult());
                                            channelAdapter = new ChanelAdapter(getActivity(), new BaseAdapterDelegate.OnClickListener<GetModuleResult>() {
                                                @Override
                                                public void onClick(View v, GetModuleResult obj, int position) {
                                                    if (position == channelAdapter.getItemCount() - 1) {
                                                        MainFragment.this.channelChanged = true;
                                                        //edit channel
                                                        ChanelEditActivity.start(getContext());
                                                    } else {
                                                        AllChanelAdapter.openChannel(getContext(), channelList.get(position));
                                                    }
                                                }
                                            });
                                            channelAdapter.setList(channelList);
                                            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
                                            binding.recycler.setLayoutManager(layoutManager);
                                            binding.recycler.setAdapter(channelAdapter);
                                        }
                                    }

                                    @Override
                                    public void onError(Exception ex) {
                                        ex.printStackTrace();
                                    }

                                    @Override
                                    public void onStart() {
                                    }

                                    @Override
                                    public void onFinish() {
                                    }

                                    @Override
                                    public boolean onNetworkError() {
                                        return true;
                                    }
                                });
                    }

                    @Override
                    public void onError(Exception ex) {
                        ex.printStackTrace();
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public boolean onNetworkError() {
                        return true;
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the EventBus registration from onActivityCreated.
        EventBus.getDefault().unregister(this);
    }
}
