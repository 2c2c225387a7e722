/*
 * Shows every water bus route in a list. onCreate sets up the toolbar and attaches an empty
 * adapter to the list view. It then requests water/route/getAllRoute with a BaseRequest wrapping
 * null. The reply is typed as a list of GetAllWaterBusRouteResult and converted to
 * AllRouteItemModel rows, which replace the adapter contents. Tapping a row opens
 * RouteDetailActivity with that route's id and direction. initAllRouteData runs before the
 * request, so the adapter exists when updateAllRouteData is called from the success callback.
 */
package com.alnevex.xxtuincom.ui.water;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.alnevex.nutil.http.app.HttpBaseCallBack;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.adapter.AllRouteAdapter;
import com.alnevex.xxtuincom.data.api.BaseRequest;
import com.alnevex.xxtuincom.data.api.HttpDataController;
import com.alnevex.xxtuincom.data.waterbus.response.GetAllWaterBusRouteResult;
import com.alnevex.xxtuincom.databinding.ActivityAllRouteBinding;
import com.alnevex.xxtuincom.ui.AppActivity;
import com.alnevex.xxtuincom.ui.water.routedetail.RouteDetailActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Description 所有航线
 */

public class AllRouteActivity extends AppActivity {
    private ActivityAllRouteBinding binding;
    private AllRouteAdapter adapter;

    /**
     * Needs no extras, because the screen loads its route list itself after it starts.
     */
    public static void startAllRouteActivity(Context context) {
        Intent intent = new Intent(context, AllRouteActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setToolbarContentView's result is cast to the binding class generated for
        // activity_all_route.
        binding = (ActivityAllRouteBinding) setToolbarContentView(this, R.layout.activity_all_route);
        setToolbarBackground(R.color.color_ffffff);
        setTitle("所有航线", 2);
        setToolbarBackIcon(2, R.drawable.back_orange_24);

        //1.设置适配器
        initAllRouteData();

        //2.构建上传数据
        BaseRequest baseRequest = new BaseRequest<>(null);
        //3.发送请求
        HttpDataController.getInstance().request("water/route/getAllRoute", baseRequest, new TypeToken<List<GetAllWaterBusRouteResult>>() {
                }, new HttpBaseCallBack() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {
                        // Removes the list's progress view when the request finishes.
                        binding.lvAllRoute.hideProgressView();
                    }

                    @Override
                    public boolean onNetworkError() {
                        return true;
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        // This unchecked cast matches the TypeToken
                        // List<GetAllWaterBusRouteResult> passed to request.
                        handleRouteList((List<GetAllWaterBusRouteResult>) obj);
                    }

                    //4.处理返回数据
                    public void handleRouteList(List<GetAllWaterBusRouteResult> allWaterBusRouteResults) {
                        // A null or empty reply converts to an empty list, so the adapter is given
                        // an empty list rather than null.
                        updateAllRouteData(AllRouteItemModel.bulidAllRouteList(allWaterBusRouteResults));
                    }

                    @Override
                    public void onError(Exception exception) {
                        showToast(exception);
                        // On failure the error is shown as a toast first, and then the list
                        // switches to its offline view.
                        binding.lvAllRoute.showOffNetworkView();
                    }
                }
        );
    }

    public void initAllRouteData() {
        binding.lvAllRoute.setLayoutManager(new LinearLayoutManager(this));
        // Row taps pass the tapped model's id and direction, not its position, to the detail
        // screen.
        adapter = new AllRouteAdapter(this, (view, model, position) -> {
            RouteDetailActivity.startActivity(getContext(), model.id, model.direction);
        });
        binding.lvAllRoute.setAdapter(adapter);
    }

    public void updateAllRouteData(List<AllRouteItemModel> routeModelList) {
        // The whole list is replaced and redrawn, since notifyDataSetChanged does not say which
        // rows changed.
        adapter.setList(routeModelList);
        adapter.notifyDataSetChanged();
    }

}
