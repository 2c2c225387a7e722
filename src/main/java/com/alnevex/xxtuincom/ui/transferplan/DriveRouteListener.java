package com.alnevex.xxtuincom.ui.transferplan;

import com.amap.api.navi.AMapNaviListener;
import com.alnevex.nutil.http.app.ServerException;
import com.alnevex.xxtuincom.tool.AmapErrorInfo;

/**
 * 驾车路径计算监听，只把计算结果转给 {@link OnCalculateListener}
 */
public class DriveRouteListener implements AMapNaviListener {

    public interface OnCalculateListener {
        void onCalculated(int[] routeIds);

        void onError(Throwable e);
    }

    private OnCalculateListener listener;

    public DriveRouteListener(OnCalculateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {
        listener.onCalculated(routeIds);
    }

    @Override
    public void onCalculateRouteFailure(int errorCode) {
        listener.onError(new ServerException(AmapErrorInfo.getErrorInfo(errorCode)));
    }
}
