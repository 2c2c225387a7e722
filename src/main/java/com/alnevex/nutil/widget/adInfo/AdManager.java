package com.alnevex.nutil.widget.adInfo;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 功能描述：广告弹窗。每条广告一页，可左右滑动，右上角关闭。
 * 创建后在页面显示出来时弹出（之后的 set 方法在弹出前生效），没有广告时不弹出。
 */
public class AdManager<T> {
    /**
     * 弹出动画：0 无，1 缩放，2 淡入淡出
     */
    public static final int ANIM_NONE = 0;
    public static final int ANIM_ZOOM = 1;
    public static final int ANIM_FADE = 2;

    private final Activity activity;
    private final List<T> ads;
    private final OnAdViewBuildListener<T> viewBuilder;
    private OnImageClickListener<T> imageClickListener;
    private boolean outsideTouchable;
    private int animStyle = ANIM_NONE;
    private Dialog dialog;

    public AdManager(Activity activity, List<T> ads, OnAdViewBuildListener<T> viewBuilder) {
        this.activity = activity;
        this.ads = ads;
        this.viewBuilder = viewBuilder;
        if (ads != null && !ads.isEmpty()) {
            activity.getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    showAdDialog();
                }
            });
        }
    }

    /**
     * 点击弹窗外部是否关闭
     */
    public AdManager<T> setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
        return this;
    }

    public AdManager<T> setAnimStyle(int animStyle) {
        this.animStyle = animStyle;
        return this;
    }

    public AdManager<T> setOnImageClickListener(OnImageClickListener<T> imageClickListener) {
        this.imageClickListener = imageClickListener;
        return this;
    }

    private void showAdDialog() {
        if (activity.isFinishing()) {
            return;
        }
        int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8);
        FrameLayout content = new FrameLayout(activity);
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new AdPagerAdapter());
        content.addView(pager, new FrameLayout.LayoutParams(width, width * 4 / 3));
        TextView close = new TextView(activity);
        close.setText("×");
        close.setTextSize(24);
        close.setTextColor(Color.WHITE);
        close.setGravity(Gravity.CENTER);
        close.setBackgroundColor(0x80000000);
        int closeSize = (int) (36 * activity.getResources().getDisplayMetrics().density);
        content.addView(close, new FrameLayout.LayoutParams(closeSize, closeSize, Gravity.TOP | Gravity.END));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content, new ViewGroup.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(outsideTouchable);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (animStyle == ANIM_ZOOM) {
            window.setWindowAnimations(android.R.style.Animation_Dialog);
        } else if (animStyle == ANIM_FADE) {
            window.setWindowAnimations(android.R.style.Animation_Toast);
        }
        dialog.show();
    }

    private class AdPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return ads.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final T item = ads.get(position);
            View view = viewBuilder.buildAdView(item);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageClickListener != null) {
                        imageClickListener.onImageClick(v, item);
                    }
                    dialog.dismiss();
                }
            });
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface OnAdViewBuildListener<T> {
        View buildAdView(T item);
    }

    public interface OnImageClickListener<T> {
        void onImageClick(View view, T item);
    }
}
