/*
 * Pairs bytes to send with an Android Handler. SocketOutputThread sends that Handler a message
 * with what = 1 on success or 0 on failure, with obj holding the bytes.
 */
package com.alnevex.nutil.socket;

import android.os.Handler;

public class MsgEntity {
    private byte[] bytes = null;
    //处理结果的回调
    private Handler mHandler = null;

    public byte[] getBytes() {
        return bytes;
    }
    public Handler getHandler() {
        return mHandler;
    }
}
