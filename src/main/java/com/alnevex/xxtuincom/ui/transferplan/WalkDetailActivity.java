/*
 * Shows the steps of one walk plan passed in through the intent, with a toolbar button that starts
 * AMap navigation to the plan's end point. startActivity puts the plan under the walk_model key.
 * onCreate reads it back with loadWalkPlan and only then calls setupViews, which depends on it.
 */
package com.alnevex.xxtuincom.ui.transferplan;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.route.WalkStep;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.databinding.ActivityWalkDetailBinding;
import com.alnevex.xxtuincom.tool.AppTool;
import com.alnevex.xxtuincom.ui.AmapNaviActivity;
import com.alnevex.xxtuincom.ui.AppActivity;
import com.alnevex.xxtuincom.ui.transferplan.model.WalkPlanModel;
import com.alnevex.xxtuincom.widget.RecyclerItemDecoration;

/**
 * 步行详情
 */
public class WalkDetailActivity extends AppActivity {

    /**
     * The plan must not be null, because setupViews reads its steps and line without checks.
     */
    public static void startActivity(AppActivity activity, @NonNull WalkPlanModel walkPlan) {
        Intent intent = new Intent(activity, WalkDetailActivity.class);
        intent.putExtra("walk_model", walkPlan);
        activity.startActivity(intent);
    }

    private ActivityWalkDetailBinding binding;
    private WalkDetailAdapter adapter;

    private WalkPlanModel walkPlan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityWalkDetailBinding) setToolbarContentView(this, R.layout.activity_walk_detail);
        loadWalkPlan();
        setupViews();
    }

    private void loadWalkPlan() {
        walkPlan = getIntent().getParcelableExtra("walk_model");
    }

    private void setupViews() {
        setTitle("线路详情", 2);
        setToolbarBackground(R.color.color_ffffff);
        setToolbarBackIcon(2, R.drawable.back_orange_24);

        TextView rightTitleView = new TextView(this);
        rightTitleView.setText("开始导航");
        rightTitleView.setTextColor(ContextCompat.getColor(this, R.color.color_ffffff));
        rightTitleView.setBackgroundResource(R.drawable.selector_btn_guide);
        // 12dp left and right and 6dp top and bottom, converted to pixels for this screen.
        rightTitleView.setPadding(AppTool.dp2px(this, 12), AppTool.dp2px(this, 6), AppTool.dp2px(this, 12), AppTool.dp2px(this, 6));
        setCustomViewTitle(rightTitleView, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        rightTitleView.setOnClickListener(v -> {
            // The target is the last point of the plan's line, so line must hold at least one
            // point. TransferPlanActivity's simple name is passed on to the navigation screen.
            LatLng targetPoint = walkPlan.line.get(walkPlan.line.size() - 1);
            AmapNaviActivity.startActivity(this, new NaviLatLng(targetPoint.latitude, targetPoint.longitude), TransferPlanActivity.class.getSimpleName());
        });

        adapter = new WalkDetailAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Draws dividers between the vertical rows in the colour #eeeeee.
        RecyclerItemDecoration itemDecoration = new RecyclerItemDecoration(this, RecyclerItemDecoration.DecorationType.LINEAR_VERTICAL, new RecyclerItemDecoration.ColorDivider(1, Color.rgb(0xee, 0xee, 0xee)));
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.addItemDecoration(itemDecoration);
        binding.recyclerView.setAdapter(adapter);

        // An empty WalkStep goes in front of the plan's steps, so the list has one more row than
        // the plan has steps. This changes walkPlan.steps itself.
        WalkStep startWalkStep = new WalkStep();
        walkPlan.steps.add(0, startWalkStep);
        adapter.setList(walkPlan.steps);
        adapter.notifyDataSetChanged();
    }
}
