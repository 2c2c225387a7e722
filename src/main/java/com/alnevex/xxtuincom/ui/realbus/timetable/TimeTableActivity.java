/*
 * Shows a bus route's departure timetable built from a parcelable TimeTableModel passed in the
 * launching Intent. startTimeTableActivity writes that extra, and onCreate reads it back, fills
 * the header (station title, route name, company) and then adds one collapsible section per
 * non-empty time plan. Each section lays its times out four per row. The binding field is assigned
 * in onCreate before setStations runs, because setStations writes into it.
 */
package com.alnevex.xxtuincom.ui.realbus.timetable;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;

import com.alnevex.xxtuincom.MyApplication;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.data.bus.model.TimePlanModel;
import com.alnevex.xxtuincom.databinding.ActivityTimeTableBinding;
import com.alnevex.xxtuincom.databinding.ViewTimeTableBinding;
import com.alnevex.xxtuincom.databinding.ViewTimeTableItemBinding;
import com.alnevex.xxtuincom.ui.AppActivity;
import com.alnevex.xxtuincom.ui.realbus.model.TimeTableModel;
import com.alnevex.xxtuincom.widget.CustomTypefaceSpan;

public class TimeTableActivity extends AppActivity {

    /**
     * Intent extra key shared by the starter method and onCreate, so both sides must use this
     * constant.
     */
    public static final String ARGE_TIMETABLE = "arge_timetable";

    private ActivityTimeTableBinding binding;

    public static void startTimeTableActivity(Context context, TimeTableModel timeTableModel) {
        Intent intent = new Intent(context, TimeTableActivity.class);
        intent.putExtra(ARGE_TIMETABLE, timeTableModel);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must be assigned here, before setStations and the other view updates below
        // use it.
        binding = (ActivityTimeTableBinding) setToolbarContentView(this, R.layout.activity_time_table);
        setToolbarBackground(R.color.color_ffffff);
        setToolbarBackIcon(2, R.drawable.back_orange_24);
        setTitle("发车时刻表", 2);

        TimeTableModel timeTableModel = getIntent().getParcelableExtra(ARGE_TIMETABLE);

        setStations(timeTableModel.startName, timeTableModel.endName);

        SpannableString spanText = new SpannableString(timeTableModel.routeName);
        // Only the last character of the route name gets a 14dp size (the true flag means dip
        // units). For example, in a 4-character name only index 3 is resized.
        spanText.setSpan(new AbsoluteSizeSpan(14, true), timeTableModel.routeName.length() - 1, timeTableModel.routeName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.busNameText.setText(spanText);
        binding.companyNameText.setText(timeTableModel.companyName);

        //显示时刻表
        if (timeTableModel.timePlanModel != null && !timeTableModel.timePlanModel.isEmpty()) {
            for (int i = 0; i < timeTableModel.timePlanModel.size(); i++) {
                TimePlanModel planModel = timeTableModel.timePlanModel.get(i);
                // Plans with no times are skipped entirely, so no empty header is shown.
                if (!planModel.list.isEmpty()) {
                    ViewTimeTableBinding viewTimeTableBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.view_time_table, null, false);

                    // The label is picked from the visibility before it is flipped. A visible
                    // container gets the pullup text and is then hidden; a hidden one gets
                    // pulldown and is then shown.
                    viewTimeTableBinding.toggleLayout.setOnClickListener(view -> {

                        viewTimeTableBinding.toggleText.setText(viewTimeTableBinding.timeContainer.getVisibility() == View.VISIBLE ? getResources().getString(R.string.pullup) : getResources().getString(R.string.pulldown));
                        viewTimeTableBinding.timeContainer.setVisibility(viewTimeTableBinding.timeContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

                    });

                    viewTimeTableBinding.nameText.setText(planModel.name);
                    // Only the value 1 shows the marker; any other value leaves hotView as the
                    // layout defines it.
                    if (planModel.hot == 1) {
                        viewTimeTableBinding.hotView.setVisibility(View.VISIBLE);
                    }

                    //添加具体的  时间信息
                    ViewTimeTableItemBinding viewTimeTableItemBinding = null;

                    for (int j = 0; j < planModel.list.size(); j++) {
                        String time = planModel.list.get(j);
                        // Every fourth time starts a new row, and the following three fill its
                        // remaining slots. With 6 times, row one holds 4 and row two holds 2; the
                        // third and fourth slots of row two keep their layout-default visibility.
                        // Cases 1 to 3 can use the row binding because j starts at 0, so case 0
                        // has always created a row first.
                        switch (j % 4) {
                            case 0:
                                viewTimeTableItemBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.view_time_table_item, null, false);
                                viewTimeTableItemBinding.firstTimeText.setVisibility(View.VISIBLE);
                                viewTimeTableItemBinding.firstTimeText.setText(time);

                                viewTimeTableBinding.timeContainer.addView(viewTimeTableItemBinding.getRoot());
                                break;
                            case 1:
                                viewTimeTableItemBinding.secondTimeText.setVisibility(View.VISIBLE);
                                viewTimeTableItemBinding.secondTimeText.setText(time);
                                break;
                            case 2:
                                viewTimeTableItemBinding.thirdTimeText.setVisibility(View.VISIBLE);
                                viewTimeTableItemBinding.thirdTimeText.setText(time);
                                break;
                            case 3:
                                viewTimeTableItemBinding.fourthTimeText.setVisibility(View.VISIBLE);
                                viewTimeTableItemBinding.fourthTimeText.setText(time);
                                break;
                        }


                    }
                    // The section is attached to the page only after all of its rows have been
                    // added.
                    binding.timeLayout.addView(viewTimeTableBinding.getRoot());
                }

            }


        }
    }

    /**
     * Builds the title as start name, the connector string from R.string.to in the application
     * typeface, then the end name.
     */
    private void setStations(String startName, String endName) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(startName);
        appendWithTypeface(spannableStringBuilder, getString(R.string.to), MyApplication.get().getTypeFace());
        spannableStringBuilder.append(endName);
        binding.titleText.setText(spannableStringBuilder);
    }

    private SpannableStringBuilder appendWithTypeface(SpannableStringBuilder builder, String str, Typeface typeface) {
        builder.append(str);
        // The span covers exactly the text just appended. For example, a builder of length 5 that
        // appends 1 character gets a span from 5 to 6.
        builder.setSpan(new CustomTypefaceSpan("", typeface), builder.length() - str.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
