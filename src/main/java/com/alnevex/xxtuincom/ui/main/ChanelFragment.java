/*
 * Shows the available modules as a three-column grid. When the fragment's activity is created, it
 * first reads a cached list stored under "all_mode_local" through DataHelper. If that cache is
 * missing or empty, it requests "system/module/listModules" instead; on success it fills the grid
 * and writes the list back under the same key, so later openings skip the request. The grid is
 * built in initData, which relies on onCreateView having already found the RecyclerView. onResume
 * asks the adapter to redraw whenever a grid exists.
 */
package com.alnevex.xxtuincom.ui.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.nutil.http.app.HttpBaseCallBack;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.adapter.AllChanelAdapter;
import com.alnevex.xxtuincom.data.api.HttpDataController;
import com.alnevex.xxtuincom.data.request.GetModuleQuery;
import com.alnevex.xxtuincom.data.resultData.GetModuleResult;
import com.alnevex.xxtuincom.tool.DataHelper;
import com.alnevex.xxtuincom.ui.BaseFragment;
import com.alnevex.xxtuincom.widget.StatusBarUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有频道Fragment
 *
 */
public class ChanelFragment extends BaseFragment {
    /**
     * Assigned in onCreateView; initData uses it, so the grid cannot be built before the view
     * exists.
     */
    private RecyclerView recyclerView;
    /**
     * Stays null until initData runs, which is why onResume checks it before notifying.
     */
    private AllChanelAdapter adapter;

    /**
     * Attaches an empty argument bundle; the fragment reads no arguments.
     */
    public static ChanelFragment newInstance() {
        Bundle args = new Bundle();
        ChanelFragment fragment = new ChanelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without a parent view; the fragment returns it and the framework attaches it.
        View view = inflater.inflate(R.layout.fragment_all_chanel, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        View statusBar = view.findViewById(R.id.view_status_bar);
        StatusBarUtil.adjustStatusBar(statusBar, getActivity());
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        List<GetModuleResult> getModuleResults = (List<GetModuleResult>) DataHelper.getObject(getContext(), "all_mode_local");
        // An empty cached list counts as no cache, so the network is tried again rather than
        // showing an empty grid.
        if (getModuleResults != null && !getModuleResults.isEmpty()){
            initData(getModuleResults);
        }else {
            // Declared final so the anonymous callback can capture it and fill it when the
            // response arrives.
            final List<GetModuleResult> data = new ArrayList<>();
            HttpDataController mHttp = HttpDataController.getInstance();
            // The anonymous TypeToken subclass carries the full List<GetModuleResult> type, so the
            // response body can be parsed as a typed list.
            mHttp.request("system/module/listModules", new GetModuleQuery(), new TypeToken<List<GetModuleResult>>() {
            }, new HttpBaseCallBack() {
                @Override
                public void onSuccess(Object body) {
                    onModulesLoaded((List<GetModuleResult>) body);
                }

                public void onModulesLoaded(List<GetModuleResult> channelsResults) {
                    // The screen may have been left before the list arrived.
                    if (!isAdded()) {
                        return;
                    }
                    data.addAll(channelsResults);
                    initData(data);
                    // Stores the list exactly as received; the next onActivityCreated then takes
                    // the cached branch and sends no request.
                    DataHelper.putObject(getContext(), "all_mode_local", channelsResults);
                }

                @Override
                public void onError(Exception e) {
                    // Failures are only printed, so the grid stays empty and nothing is cached.
                    e.printStackTrace();
                }

                @Override
                public boolean onNetworkError() {
                    return true;
                }

                @Override
                public void onStart() {
                }

                @Override
                public void onFinish() {
                }
            });
        }

    }

    /**
     * Builds a fresh adapter and layout manager on each call, replacing any grid that was already
     * set.
     */
    public void initData(List<GetModuleResult> data) {
        adapter = new AllChanelAdapter(getContext(), data);
        GridLayoutManager manager = new GridLayoutManager(getContext(),3);
        recyclerView.setLayoutManager(manager);
        // Declares that item changes do not change the RecyclerView's own size, so adapter updates
        // need no full re-layout of the parent.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null when neither the cache nor the request has delivered data yet.
        if (adapter != null){
            adapter.notifyDataSetChanged();
        }
    }
}
