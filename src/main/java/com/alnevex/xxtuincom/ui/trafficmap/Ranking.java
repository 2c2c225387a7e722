/*
 * Shows a list of traffic broadcast texts inside the ranking panel of the given Activity.
 * loadBroadcasts requests "system/traffic/broadcast", and on success showBroadcasts keeps only
 * each item's content and sets a new adapter on the UI thread. showRanking and hideRanking only
 * toggle the panel. The constructor looks both views up by id, so it must run after the Activity's
 * layout holding them is set.
 */
package com.alnevex.xxtuincom.ui.trafficmap;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alnevex.nutil.http.app.HttpBaseCallBack;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.data.api.BaseRequest;
import com.alnevex.xxtuincom.data.api.HttpDataController;
import com.alnevex.xxtuincom.data.resultData.BroadcastResult;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class Ranking {
    private Activity activity;

    private RelativeLayout rankingLayout;
    private ArrayAdapter<String> broadcastAdapter;
    private ListView lcRoadListView;

    public Ranking(Activity activity) {
        this.activity = activity;
        this.rankingLayout = (RelativeLayout) activity.findViewById(R.id.ranking);
        this.lcRoadListView = (ListView) activity.findViewById(R.id.dataListViewLcRoad);
        this.lcRoadListView.setSelector(R.color.color_99ffff);
        this.lcRoadListView.setCacheColorHint(Color.TRANSPARENT);
    }

    /**
     * Sends the request with a null payload. Errors, network failures and start or finish events
     * do nothing, so the list keeps whatever it showed before.
     */
    public void loadBroadcasts() {
        BaseRequest request = new BaseRequest<Object>(null);
        HttpDataController.getInstance().<List<BroadcastResult>>request("system/traffic/broadcast", request,new TypeToken<List<BroadcastResult>>(){}, new HttpBaseCallBack<List<BroadcastResult>>() {
            @Override
            public void onError(Exception exception) {

            }

            @Override
            public void onSuccess(List<BroadcastResult> data) {
                showBroadcasts(data);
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
     * Refreshes by reloading the broadcasts; each success replaces the whole adapter.
     */
    public void updateLcRoadData() {
        loadBroadcasts();
    }

    /**
     * A null result is ignored. The adapter is built here but attached inside runOnUiThread, so
     * this method can be called from the HTTP callback's thread.
     */
    private void showBroadcasts(List<BroadcastResult> allBroadcasts) {
        if (allBroadcasts != null) {
            List<String> broadcasts = new ArrayList();
            for (BroadcastResult broadcast : allBroadcasts) {
                broadcasts.add(broadcast.content);
            }
            broadcastAdapter = new ArrayAdapter<String>(activity, R.layout.old_list_item_view, broadcasts);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    lcRoadListView.setAdapter(broadcastAdapter);
                }
            });
        }
    }

    public void showRanking() {
        rankingLayout.setVisibility(View.VISIBLE);
    }

    public void hideRanking() {
        rankingLayout.setVisibility(View.GONE);
    }
}
