/*
 * Lists the buses serving a stretch from a start to an end station. All data arrives as Intent
 * extras set by startSchedulingActivity. onCreate converts the StationBusModel list into
 * SchedulingModel rows and gives them to the adapter. Tapping a row opens SchedulingDetailActivity
 * with that bus's car number, sub-route id, bus id and a bus type derived from its service type.
 */
package com.alnevex.xxtuincom.ui.realbus.scheduling;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.adapter.SchedulingAdapter;
import com.alnevex.xxtuincom.adapter.delegate.ViewHolderAdapterDelegate;
import com.alnevex.xxtuincom.data.bus.model.StationBusModel;
import com.alnevex.xxtuincom.databinding.ActivitySchedulingBinding;
import com.alnevex.xxtuincom.ui.AppActivity;
import com.alnevex.xxtuincom.ui.realbus.model.SchedulingModel;
import com.alnevex.xxtuincom.ui.realbus.schedulingdetail.SchedulingDetailActivity;
import com.alnevex.xxtuincom.widget.realBus.RouteModel;

import java.util.ArrayList;
import java.util.List;

public class SchedulingActivity extends AppActivity {

    public static final String ARG_TITLE = "title";
    public static final String ARG_START = "start";
    public static final String ARG_END = "end";
    public static final String ARG_MODEL = "model";
    private ActivitySchedulingBinding binding;
    private SchedulingAdapter adapter;
    private List<StationBusModel> stationBuses;


    /**
     * Integer.valueOf throws NumberFormatException if serviceTypeId is not an integer string.
     * RouteModel then maps the parsed service type to a bus type.
     */
    ViewHolderAdapterDelegate.OnClickListener<SchedulingModel> itemClickListener = (v, model, position) -> {
        SchedulingDetailActivity.startSchedulingDetailActivity(this,
                model.carnumber,
                model.subid,
                model.busId,
                RouteModel.getBusTypeByServiceType(Integer.valueOf(model.serviceTypeId)));
    };


    /**
     * The list must be an ArrayList of Parcelable items to fit putExtra; onCreate reads it back
     * with getParcelableArrayListExtra under ARG_MODEL.
     */
    public static void startSchedulingActivity(Context context, String titleResult, String start, String end, ArrayList<StationBusModel> stationBusModels) {
        Intent intent = new Intent(context, SchedulingActivity.class);
        intent.putExtra(ARG_TITLE, titleResult);
        intent.putExtra(ARG_START, start);
        intent.putExtra(ARG_END, end);
        intent.putExtra(ARG_MODEL, stationBusModels);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The returned binding is cast to this screen's binding type; the layout passed must be
        // activity_scheduling for the cast to hold.
        binding = (ActivitySchedulingBinding) setToolbarContentView(this, R.layout.activity_scheduling);
        binding.schedulingList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached before any data is set, so the list starts empty and is filled
        // by loadSchedulingResult.
        adapter = new SchedulingAdapter(this, itemClickListener);
        binding.schedulingList.setAdapter(adapter);
        String title = getIntent().getStringExtra(ARG_TITLE);
        String start = getIntent().getStringExtra(ARG_START);
        String end = getIntent().getStringExtra(ARG_END);
        // If the extra is missing this is null, and fromStationBuses below would then throw.
        stationBuses = getIntent().getParcelableArrayListExtra(ARG_MODEL);
        initTitle(title, start, end);
        loadSchedulingResult(SchedulingModel.fromStationBuses(stationBuses));
    }

    public void initTitle(String title, String start, String end) {
        setTitle(title, 2);
        binding.startName.setText(start);
        binding.endName.setText(end);
        setToolbarBackground(R.color.color_ffffff);
        setToolbarBackIcon(2, R.drawable.back_orange_24);

    }

    /**
     * Replaces the whole list and refreshes every row; no diffing is done here.
     */
    public void loadSchedulingResult(List<SchedulingModel> schedulingModels) {
        adapter.setList(schedulingModels);
        adapter.notifyDataSetChanged();
    }
}
