/*
 * Hooks that BaseNetWorkSocket calls on connection events. Only onRead must be implemented: it
 * runs repeatedly on the reader thread with the socket's input stream, and throwing from it makes
 * the socket reconnect. onBeforeSend runs on the send thread just before each write.
 */
package com.alnevex.nutil.net;

import java.io.InputStream;
import java.net.Socket;

public abstract class NetWorkSocketCallBack {

    public void onConnected(Socket socket) {
    }

    ;

    public void onReconnected() {
    }

    ;

    public void onDisconnected() {
    }

    ;

    /**
     * 读取消息
     *
     * @param in 连接的输入流
     */
    public abstract void onRead(final InputStream in) throws Exception;

    /**
     * 在消息发送前数据操作。通过回调告诉外部当前准备发送的内容。
     * @param mesgBuffer
     */
    public void onBeforeSend(byte[] mesgBuffer) {
    }
}
