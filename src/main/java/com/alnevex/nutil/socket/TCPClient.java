/*
 * Wraps one NIO SocketChannel that is registered for reads on a Selector, shared as a lazily
 * created singleton. The constructor and reconnect both go through initialize, which connects in
 * blocking mode and then switches to non-blocking. connected records whether the last attempt
 * succeeded. Writes, heartbeats and SocketInputThread's reads (through getSelector) all use the
 * current channel and selector, and reconnect replaces both.
 */
package com.alnevex.nutil.socket;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;

/**
 *
 * tcp长连接的管理类 包括创建、连接、重连、监听、读写操作、断开等功能
 */
public class TCPClient {
    //连接是否正常
    public boolean connected = false;
    SocketChannel channel;

    private String host;
    private int port;
    private Selector selector;
    private static TCPClient instance;

    /**
     * 主要用于初始化例如 Ip、port等参数
     * @param host
     * @param port
     */
    public TCPClient(String host, int port) {
        // A failed connection does not throw; it leaves connected false for callers to check.
        this.host = host;
        this.port = port;
        try {
            initialize();
            connected = true;
        } catch (IOException e) {
            connected = false;
            e.printStackTrace();
        } catch (Exception e) {
            connected = false;
            e.printStackTrace();
        }
    }

    /**
     * 单例模式，全局获取Socket实例.
     * @return
     */
    public static synchronized TCPClient getInstance()  {
        // The first call connects on the caller's thread to a fixed host and port; synchronized so
        // only one instance is created.
        if (instance == null) {
            instance = new TCPClient("192.168.10.208",8012);
        }
        return instance;
    }

    /**
     * 连接初始化
     * @throws IOException
     */
    public void initialize() throws IOException {
        // Stays true only if every step succeeds; otherwise finally closes whatever was opened.
        boolean ok = true;
        try {
            channel = SocketChannel.open(new InetSocketAddress(host, port));
            if (channel != null) {
                channel.socket().setTcpNoDelay(false);
                channel.socket().setKeepAlive(true);
                channel.socket().setSoTimeout(1000 * 15);
                // The channel must be non-blocking before register, which otherwise throws
                // IllegalBlockingModeException.
                channel.configureBlocking(false);
                selector = Selector.open();
                if (selector != null) {
                    channel.register(selector, SelectionKey.OP_READ);
                } else {
                    ok = false;
                }
            } else {
                ok = false;
            }
        } catch (Throwable e) {
            //如果发生任何异常,则设置为不成功.
            ok = false;
            throw e;
        } finally {
            if (!ok) {
                if (selector != null) {
                    selector.close();
                }
            }
            if (!ok) {
                channel.close();
            }
        }
    }

    /**
     * 在channel 中写入数据
     * @param msgBuffer
     * @throws IOException
     */
    public void write(byte[] msgBuffer) throws IOException {
        ByteBuffer msg = ByteBuffer.wrap(msgBuffer);
        if (channel == null) {
            throw new IOException();
        }
        // A non-blocking write may send only part of the buffer, so the loop repeats until every
        // byte has gone out.
        while (msg.hasRemaining()) {
            channel.write(msg);
        }
    }

    public synchronized Selector getSelector() {
        return selector;
    }

    public boolean isConnect() {
        // connected alone is not enough; the channel's own state is checked too.
        if (connected) {
            return channel.isConnected();
        } else {
            return false;
        }
    }

    /**
     * 用于socket断开重连
     * @return
     */
    public boolean reconnect() {
        // Closing first also closes the old selector, which pulls SocketInputThread out of
        // readData so it picks up the new selector.
        closeChannel();
        try {
            initialize();
            connected = true;
        } catch (IOException e) {
            connected = false;
            e.printStackTrace();
        } catch (Exception e) {
            connected = false;
            e.printStackTrace();
        }

        if (connected) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 发送心跳包
     *
     * @return boolean
     */
    public boolean sendHeartbeat() {
        try {
            if (channel != null) {
                // Sends one byte of TCP urgent data; a broken connection throws here, which yields
                // false.
                channel.socket().sendUrgentData(0xFF);//发送心跳包
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 关闭当前的连接.
     */
    public void closeChannel() {
        try {
            if (channel != null) {
                channel.close();
            }
        } catch (IOException e) {
        }
        try {
            if (selector != null) {
                selector.close();
            }
        } catch (IOException e) {
        }
    }
}
