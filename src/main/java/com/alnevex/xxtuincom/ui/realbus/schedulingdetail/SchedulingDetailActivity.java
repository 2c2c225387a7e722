/*
 * Shows the stations a single bus dispatch calls at. onCreate reads the car name, sub-route id,
 * bus id and bus type from the Intent, sets up the list, then requests the dispatch from
 * "bus/dispatch/getBusDispatch.do". The callback shows a progress view on start and an off-network
 * view plus a toast on error. On success it turns the stations into rows, replaces the first row's
 * status with the forecast departure time and hands the rows to the adapter.
 */
package com.alnevex.xxtuincom.ui.realbus.schedulingdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.alnevex.nutil.http.app.HttpBaseCallBack;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.adapter.SchedulingDetialAdapter;
import com.alnevex.xxtuincom.data.api.BaseRequest;
import com.alnevex.xxtuincom.data.api.HttpDataController;
import com.alnevex.xxtuincom.data.bus.request.GetBusDispatchBySubRouteIdQuery;
import com.alnevex.xxtuincom.data.bus.resultData.GetBusDispatchBySubRouteIdResult;
import com.alnevex.xxtuincom.databinding.ActivitySchedulingDetailBinding;
import com.alnevex.xxtuincom.ui.AppActivity;
import com.alnevex.xxtuincom.ui.realbus.model.SchedulingDetailModel;
import com.alnevex.xxtuincom.widget.realBus.RouteModel;

import java.util.List;

public class SchedulingDetailActivity extends AppActivity {


    private ActivitySchedulingDetailBinding binding;

    private SchedulingDetialAdapter adapter;



    /**
     * These keys are shared by startSchedulingDetailActivity, which writes them, and onCreate,
     * which reads them.
     */
    public static final String ARG_CARNAME = "carname";
    public static final String ARG_SUBID = "subid";
    public static final String ARG_BUSID = "busid";
    public static final String ARG_TYPE = "type";


    /**
     * type is constrained to RouteModel.BusType values and is read back with getIntExtra.
     */
    public static void startSchedulingDetailActivity(Context context, String carname, String subid, String busid, @RouteModel.BusType int type) {
        Intent intent = new Intent(context, SchedulingDetailActivity.class);
        intent.putExtra(ARG_BUSID, busid);
        intent.putExtra(ARG_SUBID, subid);
        intent.putExtra(ARG_CARNAME, carname);
        intent.putExtra(ARG_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivitySchedulingDetailBinding) setToolbarContentView(this, R.layout.activity_scheduling_detail);
        binding.carName.setText(getIntent().getStringExtra(ARG_CARNAME));
        binding.stationList.setLayoutManager(new LinearLayoutManager(this));
        // No click listener is passed to the adapter.
        adapter = new SchedulingDetialAdapter(this, null);
        binding.stationList.setAdapter(adapter);
        setTitle("停靠站点详情",2);
        // Falls back to 0 when the extra is absent.
        int busType = getIntent().getIntExtra(ARG_TYPE,0);
        binding.busTypeIcon.setImageResource(RouteModel.getBusIconRes(busType,false));
        setToolbarBackground(R.color.color_ffffff);
        setToolbarBackIcon(2, R.drawable.back_orange_24);
        // The request starts only after the adapter is attached, so a fast response has a list to
        // fill.
        getSchedulingDetailData(
                getIntent().getStringExtra(ARG_SUBID),
                getIntent().getStringExtra(ARG_BUSID));
    }

    public void loadSchedulingDetailResult(List<SchedulingDetailModel> models) {
        adapter.setList(models);
        adapter.notifyDataSetChanged();
    }

    public void showLoading() {
        binding.stationList.showProgress(true);
    }

    /**
     * Replaces the list with the off-network view and also shows the exception as a toast.
     */
    public void showError(Throwable e) {
        binding.stationList.showOffNetworkView();
        showToast(e);
    }


    public void getSchedulingDetailData(String subid, String busid) {
        GetBusDispatchBySubRouteIdQuery query = new GetBusDispatchBySubRouteIdQuery(subid, busid);
        BaseRequest bs = new BaseRequest<GetBusDispatchBySubRouteIdQuery>(query);
        // Asynchronous; results arrive through the callback methods below, which update this
        // activity's views.
        HttpDataController.getInstance().httpWebDataAsyn("bus/dispatch/getBusDispatch.do", bs, GetBusDispatchBySubRouteIdResult.class, new HttpBaseCallBack() {
            @Override
            public boolean onNetworkError() {
                return true;
            }

            @Override
            public void onError(Exception e) {
                showError(e);
            }

            @Override
            public void onSuccess(Object o) {
                handleResult((GetBusDispatchBySubRouteIdResult) o);
            }

            public void handleResult(GetBusDispatchBySubRouteIdResult getBusDispatchBySubRouteIdResult) {
                // Reads the stations from the result's dispath field; a null station list becomes
                // an empty list via fromStations.
                List<SchedulingDetailModel> schedulingDetailModels = SchedulingDetailModel.fromStations(getBusDispatchBySubRouteIdResult.dispath.stationBySubRouteIdModels);
                // Example: stations with times 5 and 8 give statuses "5" and "8", then the first
                // becomes forecastDepartureTime. An empty list is left unchanged.
                if (schedulingDetailModels.size() != 0) {
                    schedulingDetailModels.get(0).status = getBusDispatchBySubRouteIdResult.dispath.forecastDepartureTime;
                }
                loadSchedulingDetailResult(schedulingDetailModels);
            }

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
