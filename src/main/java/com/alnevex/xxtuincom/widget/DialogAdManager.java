/*
 * Supplies the pop-up ad pages for the AdManager base: for each AdvertisementResult it inflates
 * one page, fills title and body, and picks the visible parts from the item's type. Pages that
 * keep an image start a Glide bitmap load whose callbacks swap a loading layout for the image once
 * the bitmap arrives.
 */
package com.alnevex.xxtuincom.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.alnevex.nutil.widget.adInfo.AdManager;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.data.resultData.AdvertisementResult;
import com.alnevex.xxtuincom.tool.AppTool;

import java.util.List;

/**
 * 描述：--------自己定制的广告弹窗
 */

public class DialogAdManager extends AdManager<AdvertisementResult> {

    public DialogAdManager(final Activity activity, List<AdvertisementResult> imgUrlList) {
        super(activity, imgUrlList, new OnAdViewBuildListener<AdvertisementResult>() {
            @SuppressWarnings("ResourceAsColor")
            @Override
            public View buildAdView(final AdvertisementResult item) {
                // Inflated without a parent, so the root's layout params from the XML are not
                // applied; the base class places the returned view.
                final View convertView = activity.getLayoutInflater().inflate(R.layout.viewpager_item, null);
                final View pagerLayout = convertView.findViewById(R.id.frame_view_pager_layout);
                final ViewGroup loadingLayout = (ViewGroup) convertView.findViewById(R.id.loading_view);
                final ImageView simpleDraweeView = (ImageView) convertView.findViewById(R.id.simpleDraweeView);
                final TextView textView_txt = (TextView) convertView.findViewById(R.id.tv_txt);
                final TextView textView_title = (TextView) convertView.findViewById(R.id.tv_title);
                final TextView textView_only_txt = (TextView) convertView.findViewById(R.id.tv_only_txt);
                // Title and both text views are filled for every type; the switch below only
                // decides what is visible.
                textView_title.setText(item.title);
                textView_only_txt.setText(AppTool.unescapeNewlines(item.content));
                textView_txt.setText(AppTool.unescapeNewlines(item.content));

                // Types 1 and 2 get identical handling (image only, transparent background); type
                // 3 shows title and text without an image; type 4 shows image and text on white.
                // Other values keep the visibilities set in the layout.
                switch (item.type) {
                    case 1://图片不带字
                        simpleDraweeView.setVisibility(View.VISIBLE);
                        textView_txt.setVisibility(View.GONE);
                        textView_only_txt.setVisibility(View.GONE);
                        textView_title.setVisibility(View.GONE);
                        pagerLayout.setBackgroundColor(Color.parseColor("#00000000"));
                        break;
                    case 2:
                        simpleDraweeView.setVisibility(View.VISIBLE);
                        textView_txt.setVisibility(View.GONE);
                        textView_only_txt.setVisibility(View.GONE);
                        textView_title.setVisibility(View.GONE);
                        pagerLayout.setBackgroundColor(Color.parseColor("#00000000"));
                        break;
                    case 3://纯文字
                        simpleDraweeView.setVisibility(View.GONE);
                        textView_txt.setVisibility(View.GONE);
                        textView_only_txt.setVisibility(View.VISIBLE);
                        // Only the text-only type hides the loading layout here, since no image
                        // load follows.
                        loadingLayout.setVisibility(View.GONE);
                        textView_title.setVisibility(View.VISIBLE);
                        pagerLayout.setBackgroundColor(Color.parseColor("#ffffffff"));
                        break;
                    case 4://图文
                        simpleDraweeView.setVisibility(View.VISIBLE);
                        textView_txt.setVisibility(View.VISIBLE);
                        textView_only_txt.setVisibility(View.GONE);
                        textView_title.setVisibility(View.GONE);
                        pagerLayout.setBackgroundColor(Color.parseColor("#ffffffff"));
                        break;
                }
                // The image load runs for each page whose image view the switch did not hide,
                // including unknown types when the layout leaves it visible.
                if (simpleDraweeView.getVisibility() != View.GONE) {
                    Uri uri = Uri.parse(item.pic);
                    // Loading as a bitmap into a SimpleTarget lets the callbacks decide when the
                    // loading layout and the image swap.
                    Glide.with(activity).load(uri).asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                            loadingLayout.setVisibility(View.GONE);
                            simpleDraweeView.setVisibility(View.VISIBLE);
                            simpleDraweeView.setImageBitmap(bitmap);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                        }

                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            super.onLoadStarted(placeholder);
                            loadingLayout.setVisibility(View.VISIBLE);
                            simpleDraweeView.setVisibility(View.GONE);
                        }
                    });
                }
                return convertView;
            }
        });


    }

}
