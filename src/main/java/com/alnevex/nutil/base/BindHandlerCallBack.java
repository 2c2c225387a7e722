package com.alnevex.nutil.base;

/**
 * Callback that receives a BaseActivity on bind; onError is optional and does nothing by default.
 */
public abstract class BindHandlerCallBack{
    public abstract void onBind(BaseActivity target);
    public void onError(BaseActivity target,String errorMsg,Exception e){}
}
