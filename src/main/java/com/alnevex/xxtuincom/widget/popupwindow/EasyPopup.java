package com.alnevex.xxtuincom.widget.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 功能描述：弹出窗口。链式设置内容、大小、遮罩后 createPopup，再按锚点位置显示。
 * showAtAnchorView 的垂直位置：0 与锚点居中，1 在锚点上方，2 在锚点下方，3 与锚点顶部对齐，4 与锚点底部对齐；
 * 水平位置：0 居中，1 在锚点左侧，2 在锚点右侧，3 与锚点左边对齐，4 与锚点右边对齐。
 */
public class EasyPopup {
    private final PopupWindow popupWindow = new PopupWindow();
    private View contentView;
    private float dimValue = 0.7f;
    private boolean dimEnable = true;
    private ViewGroup dimView;
    private ColorDrawable dimDrawable;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private OnViewListener onViewListener;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContentView(Context context, int layoutId) {
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        return this;
    }

    /**
     * 显示时遮罩的透明度，0 不遮罩
     */
    public EasyPopup setDimValue(float dimValue) {
        this.dimValue = dimValue;
        return this;
    }

    /**
     * 显示时加遮罩的区域
     */
    public EasyPopup setDimView(ViewGroup dimView) {
        this.dimView = dimView;
        return this;
    }

    /**
     * false 时显示不加遮罩
     */
    public EasyPopup setBackgroundDimEnable(boolean enable) {
        dimEnable = enable;
        return this;
    }

    public EasyPopup setHeight(int height) {
        this.height = height;
        return this;
    }

    /**
     * 可获得焦点，点击外部时关闭
     */
    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        popupWindow.setFocusable(enable);
        popupWindow.setOutsideTouchable(enable);
        return this;
    }

    public EasyPopup setOnViewListener(OnViewListener onViewListener) {
        this.onViewListener = onViewListener;
        return this;
    }

    public EasyPopup createPopup() {
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
        // 有背景时点击外部才会关闭
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dimDrawable != null) {
                    dimView.getOverlay().remove(dimDrawable);
                    dimDrawable = null;
                }
            }
        });
        if (onViewListener != null) {
            onViewListener.initViews(contentView);
        }
        return this;
    }

    public void setFocusable(boolean focusable) {
        popupWindow.setFocusable(focusable);
    }

    /**
     * 点击外部时关闭
     */
    public EasyPopup setOutsideTouchable(boolean touchable) {
        popupWindow.setOutsideTouchable(touchable);
        return this;
    }

    public void setTouchable(boolean touchable) {
        popupWindow.setTouchable(touchable);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity) {
        showAtAnchorView(anchor, vertGravity, horizGravity, 0, 0);
    }

    /**
     * 相对锚点显示，x、y 为位置计算后再加的偏移
     */
    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity, int x, int y) {
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popupWidth = width > 0 ? width : contentView.getMeasuredWidth();
        int popupHeight = height > 0 ? height : contentView.getMeasuredHeight();
        int anchorWidth = anchor.getWidth();
        int anchorHeight = anchor.getHeight();
        switch (horizGravity) {
            case 1:
                x -= popupWidth;
                break;
            case 2:
                x += anchorWidth;
                break;
            case 4:
                x += anchorWidth - popupWidth;
                break;
            case 3:
                break;
            default:
                x += (anchorWidth - popupWidth) / 2;
                break;
        }
        // showAsDropDown 的 y 从锚点底部算起
        switch (vertGravity) {
            case 1:
                y -= anchorHeight + popupHeight;
                break;
            case 2:
                break;
            case 3:
                y -= anchorHeight;
                break;
            case 4:
                y -= popupHeight;
                break;
            default:
                y -= (anchorHeight + popupHeight) / 2;
                break;
        }
        if (dimEnable && dimValue > 0 && dimView != null) {
            dimDrawable = new ColorDrawable(Color.BLACK);
            dimDrawable.setBounds(0, 0, dimView.getWidth(), dimView.getHeight());
            dimDrawable.setAlpha((int) (255 * dimValue));
            dimView.getOverlay().add(dimDrawable);
        }
        popupWindow.showAsDropDown(anchor, x, y);
    }

    public interface OnViewListener {
        void initViews(View view);
    }
}
