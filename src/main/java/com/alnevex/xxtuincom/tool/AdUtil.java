/*
 * Shows a bottom ad banner inside a container and handles taps on an ad. setupAdBanner sizes the
 * container from the screen width and wires its close button. It then attaches a
 * DefaultAdLoadAdapter to the RollPagerView inside the container, shows it, and schedules an
 * automatic close. handleAdClick reports the click to the server, then opens the ad URL either in
 * Html5Activity or in an external viewer.
 */
package com.alnevex.xxtuincom.tool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alnevex.nutil.widget.adrollpage.RollPagerView;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.data.api.BaseRequest;
import com.alnevex.xxtuincom.data.api.HttpDataController;
import com.alnevex.xxtuincom.data.request.SendAdShowCount;
import com.alnevex.xxtuincom.data.resultData.AdvertisementResult;
import com.alnevex.xxtuincom.ui.Html5Activity;
import com.alnevex.xxtuincom.widget.DefaultAdLoadAdapter;

import java.util.List;

public class AdUtil {

    public static DefaultAdLoadAdapter setupAdBanner(Activity context, ViewGroup view, List<AdvertisementResult> adList) {
        return setupAdBanner(context, view, adList, null);
    }

    public static DefaultAdLoadAdapter setupAdBanner(Activity context, ViewGroup view, List<AdvertisementResult> adList, final View.OnClickListener listener) {
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // The height is the screen width divided by 6.4, which keeps a 6.4:1 strip. For example, a
        // 1080 px wide screen gives 1080 / 6.4 = 168.75, truncated to 168 px.
        lp.height = (int) (dm.widthPixels / 6.4);

        view.setLayoutParams(lp);
        // The container must hold both R.id.btn_close and R.id.ad_roll_banner_bottom, because they
        // are used below without null checks.
        final LinearLayout close = view.findViewById(R.id.btn_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                // The caller's listener runs first, and the container is then hidden whatever the
                // listener did.
                view.setVisibility(View.GONE);
            }
        });

        RollPagerView bottomBanner = view.findViewById(R.id.ad_roll_banner_bottom);
        DefaultAdLoadAdapter adAdapter = new DefaultAdLoadAdapter(bottomBanner, context, adList);
        bottomBanner.setAdapter(adAdapter);
        bottomBanner.setAnimationDurtion(1500);
        bottomBanner.setPlayDelay(5000);
        view.setVisibility(View.VISIBLE);

        // After 35 seconds the banner closes itself through the same button, so the caller's
        // listener fires then too. The posted task is not removed here, so it also runs after a
        // manual close.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                close.performClick();
            }
        }, 35000);

        return adAdapter;
    }


    public static void handleAdClick(Context context, AdvertisementResult data) {
        // An ad with an empty URL is ignored completely, and no click report is sent for it.
        if (TextUtils.isEmpty(data.url)) {
            return;
        }
        /** 上传广告点击数量*/
        SendAdShowCount dto = new SendAdShowCount();
        dto.adid = String.valueOf(data.id);
        BaseRequest request = new BaseRequest(dto);
        // The click report has no callback, and navigation goes ahead without waiting for it.
        HttpDataController.getInstance().httpWebDataAsyn("system/advertise/actionClick", request,
                Object.class, null);

        // Only type 2 ads navigate. isBrowser 0 opens the URL in Html5Activity, and any other
        // value hands it to an ACTION_VIEW intent.
        if (data.type == 2) {
            if (data.isBrowser == 0) {
                Html5Activity.startHtml5Activity(context, data.url, data.title);
            } else {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(data.url);
                intent.setData(content_url);
                context.startActivity(intent);
            }
        }
    }

}
