/*
 * ViewPager adapter that shows one page per bus route plan, with the bus lines of each leg, the
 * total time, the fare and the walking distance. setPaths replaces the plans. Because
 * getItemPosition returns POSITION_NONE, every existing page is rebuilt on the next
 * notifyDataSetChanged.
 */
package com.alnevex.xxtuincom.ui.transferplan;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.alnevex.xxtuincom.MyApplication;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.databinding.ItemBusPlanBinding;
import com.alnevex.xxtuincom.tool.AppTool;
import com.alnevex.xxtuincom.widget.CustomTypefaceSpan;

import java.util.ArrayList;
import java.util.List;

public class BusPlanAdapter extends PagerAdapter {

    private Context context;
    private List<BusPath> paths = new ArrayList<>();

    public BusPlanAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        ItemBusPlanBinding itemBind = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.item_bus_plan, container, false);

        BusPath busPath = paths.get(position);
        String spendTime = formatDuration(busPath.getDuration());
        // The fare is the route's cost value with a unit suffix appended, in its default string
        // form.
        String fare = busPath.getCost() + "\u5143";
        String walkDis = formatDistance(busPath.getWalkDistance());

        itemBind.linesText.setText(buildStepsText(busPath.getSteps()));
        itemBind.spendTimeText.setText(spendTime);
        itemBind.fareText.setText(fare);
        itemBind.walkDistanceText.setText(walkDis);

        // Only the first page shows the tip view.
        itemBind.tipText.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

        container.addView(itemBind.getRoot());

        // The root view is the page key, which matches the identity check in isViewFromObject and
        // the removal in destroyItem.
        return itemBind.getRoot();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setPaths(List<BusPath> busPaths) {
        paths.clear();
        paths.addAll(busPaths);
        notifyDataSetChanged();
    }

    /**
     * Treats the input as seconds, taking whole hours and then the leftover whole minutes.
     * Remaining seconds are dropped, and the hour part is left out when it is zero. Example: 3725
     * gives hour 1 and minute 2, while 59 gives only a minute part of 0.
     */
    private String formatDuration(long time) {
        long hour = time / 3600;
        long minute = (time % 3600) / 60;
        return (hour == 0 ? "" : (hour + "\u5c0f\u65f6")) + minute + "\u5206\u949f";
    }

    /**
     * Divides by 1000. Below 1000 the raw float value is printed, such as 850.0; otherwise the
     * quotient is printed with two decimals, such as 1530 giving 1.53.
     */
    private String formatDistance(float distance) {
        float d = distance / 1000;
        return (int) d == 0 ? "\u6b65\u884c" + distance + "\u7c73" : String.format("\u6b65\u884c%.2f\u516c\u91cc", d);
    }

    /**
     * Joins the legs that have bus lines and skips legs with none. Alternatives within a leg are
     * joined with "/", and legs are separated by the R.string.to text drawn with the app's
     * typeface span. Example: a leg with lines A and B followed by a leg with C gives A/B, the
     * separator, then C.
     */
    private SpannableStringBuilder buildStepsText(List<BusStep> steps) {
        SpannableStringBuilder sbl = new SpannableStringBuilder();
        for (BusStep busStep : steps) {
            if (busStep.getBusLines() == null || busStep.getBusLines().size() <= 0) continue;
            String busLineNames = "";
            for (int i = 0; i < busStep.getBusLines().size(); i++) {
                RouteBusLineItem line = busStep.getBusLines().get(i);
                String name = line.getBusLineName();
                // Cuts each name after its last closing parenthesis, or keeps it whole if there is
                // none, before trailing brackets are stripped.
                int lastParenIndex = name.lastIndexOf(")");
                String subName = lastParenIndex < 0 ? name : name.substring(0, lastParenIndex + 1);
                subName = AppTool.stripTrailingBrackets(subName);
                if (i == busStep.getBusLines().size() - 1) {
                    busLineNames = busLineNames + subName;
                } else {
                    busLineNames = busLineNames + subName + "/";
                }
            }
            // The first leg gets no leading separator.
            if (sbl.length() == 0) {
                sbl.append(busLineNames);
            } else {
                sbl.append(context.getString(R.string.to));
                // The span covers only the separator text just appended, from its start to the
                // current end.
                sbl.setSpan(new CustomTypefaceSpan("", MyApplication.get().getTypeFace()), sbl.length() - context.getString(R.string.to).length(),
                        sbl.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sbl.append(busLineNames);
            }
        }
        return sbl;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
