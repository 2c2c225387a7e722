/*
 * Builds the pages of a rotating ad banner: the base adapter gets the item list and a builder that
 * turns each AdvertisementResult into a full-size image view.
 */
package com.alnevex.xxtuincom.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alnevex.nutil.widget.adrollpage.RollPagerView;
import com.alnevex.nutil.widget.adrollpage.adapter.AdLoadAdapter;
import com.alnevex.xxtuincom.data.resultData.AdvertisementResult;
import com.alnevex.xxtuincom.tool.AdUtil;

import java.util.List;

/**
 * 描述：------------默认的轮播广告
 */

public class DefaultAdLoadAdapter extends AdLoadAdapter<AdvertisementResult> {

    public DefaultAdLoadAdapter(RollPagerView rollPagerView, Context context, List<AdvertisementResult> mDataList) {
        // The lambda runs per item; each image view holds its own result, so a tap opens that ad
        // through AdUtil.handleAdClick.
        super(rollPagerView, mDataList, result -> {
            ImageView imageView = new ImageView(context);
            imageView.setOnClickListener(view -> AdUtil.handleAdClick(context, result));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Glide loads result.pic asynchronously and the image is center-cropped to fill the
            // page.
            Glide.with(context).load(result.pic).into(imageView);
            return imageView;
        });
    }
}
