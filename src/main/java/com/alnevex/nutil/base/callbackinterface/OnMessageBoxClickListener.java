package com.alnevex.nutil.base.callbackinterface;

/**
 * 消息框确定按钮的回调
 */
public interface OnMessageBoxClickListener {
    void onConfirm();
}
