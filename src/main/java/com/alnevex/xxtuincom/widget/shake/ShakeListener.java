package com.alnevex.xxtuincom.widget.shake;

/**
 * 摇一摇监听器的接口
 */
public interface ShakeListener {
    /**
     * 系统检测到用户摇一摇时触发这个方法
     */
    void onShake();
}
