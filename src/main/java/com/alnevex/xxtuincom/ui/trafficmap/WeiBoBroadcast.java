/*
 * Manages the microblog panel on the traffic map. show makes the panel visible and fetches the
 * list from the server on every call, while hide only hides it. Each successful response replaces
 * the rows and installs a new SimpleAdapter on the list on the UI thread.
 */
package com.alnevex.xxtuincom.ui.trafficmap;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import com.alnevex.nutil.http.app.HttpBaseCallBack;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.data.api.BaseRequest;
import com.alnevex.xxtuincom.data.api.HttpDataController;
import com.alnevex.xxtuincom.data.request.WeiboQuery;
import com.alnevex.xxtuincom.data.resultData.ResponseWeiboResult;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WeiBoBroadcast {
    private SimpleAdapter adapter;
    private ListView listView;
    /**
     * Row data behind the adapter. Each map holds a drawable id under "logo" and the post text
     * under "content", the keys the adapter binds to the icon and text views.
     */
    private List<HashMap<String, Object>> weiboData = new ArrayList<>();
    private RelativeLayout weiboLayout;

    private Activity activity;

    /**
     * Looks up the panel views in the given activity, so it must be created after that activity
     * has set its content view; a missing list view would fail at setSelector.
     */
    public WeiBoBroadcast(Activity activity) {
        this.activity = activity;

        weiboLayout = (RelativeLayout) activity.findViewById(R.id.weibo);
        listView = (ListView) activity.findViewById(R.id.dataListViewWeibo);
        listView.setSelector(R.color.color_99ffff);
        listView.setCacheColorHint(Color.TRANSPARENT);
    }

    public void show() {
        weiboLayout.setVisibility(View.VISIBLE);
        loadWeibo();
    }

    public void hide() {
        weiboLayout.setVisibility(View.GONE);
    }

    /**
     * Only onSuccess acts. On errors the list keeps its previous rows.
     */
    public void loadWeibo() {
        WeiboQuery request = new WeiboQuery();
        BaseRequest<WeiboQuery> baseRequest = new BaseRequest<>(request);
        // The TypeToken makes the controller parse the response as a list of ResponseWeiboResult,
        // which is the type onSuccess casts the result to.
        HttpDataController.getInstance().request("content/weibo/getByType", baseRequest, new TypeToken<List<ResponseWeiboResult>>() {
        }, new HttpBaseCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public boolean onNetworkError() {
                return false;
            }

            @Override
            public void onSuccess(Object o) {
                bindWeibo((List<ResponseWeiboResult>) o);
            }

            public void bindWeibo(List<ResponseWeiboResult> result) {
                // A null result leaves the current rows in place. Otherwise the rows are cleared
                // and rebuilt, so an empty list empties the panel.
                if (result != null) {
                    weiboData.clear();
                    for (ResponseWeiboResult responseWeiboResult : result) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("logo", R.drawable.old_list_ico_1);
                        map.put("content", responseWeiboResult.content);
                        weiboData.add(map);
                    }
                    // A new adapter is built on every load instead of notifying the old one.
                    adapter = new SimpleAdapter(activity, weiboData, R.layout.old_gz_weibo_message,
                            new String[]{"logo", "content"},
                            new int[]{R.id.weibo_logo, R.id.weibo_text});
                    // The adapter is attached through runOnUiThread, so the list view is changed
                    // on the main thread whatever thread delivers onSuccess.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listView.setAdapter(adapter);
                        }
                    });
                }
            }
        });
    }
}
