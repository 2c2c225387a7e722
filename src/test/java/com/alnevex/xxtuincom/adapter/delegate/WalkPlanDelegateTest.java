package com.alnevex.xxtuincom.adapter.delegate;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;

import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.databinding.ItemWalkPlanBinding;
import com.alnevex.xxtuincom.ui.transferplan.model.WalkPlanModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * A walking plan row is inflated through its data binding: it shows the plan's time and length,
 * and its three buttons report the row's plan.
 */
@RunWith(RobolectricTestRunner.class)
public class WalkPlanDelegateTest {

    @Test
    public void aPlanRowShowsTimeAndLengthAndReportsItsButtons() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        WalkPlanDelegate delegate = new WalkPlanDelegate(context, 1);
        final List<String> calls = new ArrayList<>();
        delegate.setItemListener(new WalkPlanDelegate.ItemListener() {
            @Override
            public void onItemClick(int pos, WalkPlanModel model) {
                calls.add("click " + pos + " " + model.label);
            }

            @Override
            public void onItemAction(int pos, WalkPlanModel model) {
                calls.add("action " + pos + " " + model.label);
            }

            @Override
            public void onItemRemove(int pos, WalkPlanModel model) {
                calls.add("remove " + pos + " " + model.label);
            }
        });
        WalkPlanModel plan = new WalkPlanModel();
        plan.label = "推荐";
        plan.time = 3900;
        plan.length = 1500;

        RecyclerView.ViewHolder holder = delegate.onCreateViewHolder(new FrameLayout(context));
        delegate.onBindViewHolder(Collections.<Object>singletonList(plan), 0, holder);

        ItemWalkPlanBinding binding = DataBindingUtil.getBinding(holder.itemView);
        assertEquals("推荐", binding.labelText.getText().toString());
        assertEquals("1小时5分钟", binding.timeText.getText().toString());
        assertEquals("1.50公里", binding.distanceText.getText().toString());
        binding.actionView.performClick();
        binding.removeView.performClick();
        binding.planLayout.performClick();
        assertEquals(Arrays.asList("action 0 推荐", "remove 0 推荐", "click 0 推荐"), calls);
    }
}
