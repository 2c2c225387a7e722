/*
 * Relays connectivity-change broadcasts: each intent is logged with the connection type from
 * NetWorkUtils and, if a listener is set, passed to it.
 */
package com.alnevex.xxtuincom.tool.down;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alnevex.nutil.L;
import com.alnevex.xxtuincom.tool.NetWorkUtils;

public class NetWorkStateReceiver extends BroadcastReceiver {
    private NetWorkListener listener;
    @Override
    public void onReceive(Context context, Intent intent) {
        L.d("NetWorkStateReceiver","网络改变:"+NetWorkUtils.getConnectType(context));
        // The listener is optional; with none set, the broadcast is only logged.
        if (listener!=null){
            listener.onNetWorkChanged(NetWorkUtils.getConnectType(context));
        }
    }

    public void setListener(NetWorkListener listener) {
        this.listener = listener;
    }

    public interface  NetWorkListener{
        void onNetWorkChanged(@NetWorkUtils.ConnectType int state);
    }
}
