/*
 * Lists promotional adverts in a vertical recycler view and passes each tapped advert to
 * AdUtil.handleAdClick. onCreate sets up the toolbar and adapter, then requests the adverts from
 * "system/advertise/getAd" with a position id in the query. The recycler widget switches between
 * progress, list, empty and offline views depending on how the request ends.
 */
package com.alnevex.xxtuincom.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnevex.nutil.http.app.HttpBaseCallBack;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.adapter.PreferentialAdAdapter;
import com.alnevex.xxtuincom.adapter.delegate.BaseAdapterDelegate;
import com.alnevex.xxtuincom.data.api.HttpDataController;
import com.alnevex.xxtuincom.data.request.SortAdvertisementQuery;
import com.alnevex.xxtuincom.data.resultData.AdvertisementResult;
import com.alnevex.xxtuincom.databinding.ActivityPreferentialBinding;
import com.alnevex.xxtuincom.tool.AdUtil;
import com.alnevex.xxtuincom.ui.AppActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class PreferentialActivity extends AppActivity {
    private ActivityPreferentialBinding binding;
    private PreferentialAdAdapter adapter;

    public static void startActivity(AppActivity activity) {
        activity.startActivity(new Intent(activity, PreferentialActivity.class));
    }

    /**
     * activity生命周期-onCreate
     *
     * @param savedInstanceState 存储数据的Bundle
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityPreferentialBinding) setToolbarContentView(this, R.layout.activity_preferential);
        initViews();
        getPreferentialAd();
    }

    private void initViews() {
        setTitle("优惠活动", 2);
        setToolbarBackground(R.color.color_ffffff);
        setToolbarBackIcon(2, R.drawable.back_orange_24);
        // Tap handling goes entirely to AdUtil, which receives the screen and the tapped advert.
        adapter = new PreferentialAdAdapter(this, new BaseAdapterDelegate.OnClickListener<AdvertisementResult>() {
            @Override
            public void onClick(View v, AdvertisementResult data, int position) {
                AdUtil.handleAdClick(PreferentialActivity.this, data);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        binding.crvDatas.setLayoutManager(layoutManager);
        binding.crvDatas.setAdapter(adapter);
    }

    /**
     * The TypeToken makes the reply parse as List<AdvertisementResult>. The progress view shows at
     * onStart, and each outcome handler switches the view itself, so onFinish stays empty.
     */
    public void getPreferentialAd() {
        SortAdvertisementQuery query = new SortAdvertisementQuery();
        query.positoinid = "6";
        HttpDataController.getInstance().request("system/advertise/getAd", query, new TypeToken<List<AdvertisementResult>>() {
        }, new HttpBaseCallBack<List<AdvertisementResult>>() {
            @Override
            public void onSuccess(List<AdvertisementResult> result) {
                // A null or empty list shows the empty view instead of an empty list.
                if (result != null && !result.isEmpty()) {
                    adapter.setList(result);
                    // setList replaces the list, and the adapter is then told to redraw
                    // everything.
                    adapter.notifyDataSetChanged();
                    binding.crvDatas.showRecyclerView();
                } else {
                    binding.crvDatas.showEmptyView();
                }
            }

            @Override
            public void onStart() {
                binding.crvDatas.showProgress(true);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(Exception e) {
                // Errors show the same offline view as network failures, and the stack trace is
                // printed.
                binding.crvDatas.showOffNetworkView();
                e.printStackTrace();
            }

            @Override
            public boolean onNetworkError() {
                binding.crvDatas.showOffNetworkView();
                return false;
            }
        });
    }
}
