package com.alnevex.nutil.base.callbackinterface;

/**
 * 确认框两个按钮的回调
 */
public interface OnComfireListener {
    void onConfirm();

    void onCancel();
}
