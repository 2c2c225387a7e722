/*
 * Keeps one long-lived TCP socket to a host and port using three threads. This thread repeatedly
 * hands the socket's input stream to the callback and reconnects after failures. A send thread
 * drains a FIFO of outgoing messages. A timeout thread resends messages whose ACK is more than 5 s
 * late, or reports a timeout once retries run out. The two queues are shared under one static
 * lock, so every instance uses the same lock. A message needing an ACK moves from sendQueue to
 * ackQueue when taken for sending, and takeMessageByTag removes it once the reply arrives.
 * startConnection starts all three threads, and stopConnection clears running so each loop ends
 * after its current pass.
 */
package com.alnevex.nutil.net;

import android.util.Log;

import com.alnevex.nutil.L;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 长连接数据流
 *
 */
public class BaseNetWorkSocket extends Thread {
    //用于控制读写的锁对象
    private static final Object queueLock = new Object();
    private String host = null;
    private int port = 0;
    /**
     * Decides whether a successful connect in run reports onConnected (first time) or
     * onReconnected (later times).
     */
    private boolean hasConnected = false;
    /**
     * Cleared by stopConnection; each of the three thread loops checks it before every pass.
     */
    private boolean running = false;
    /**
     * Set after a read or write failure or too many unproductive passes; run then closes and
     * recreates the socket. A reconnect or a successful write clears it.
     */
    private boolean needConnect = true;
    private Socket socket = null;
    //待发送队列
    private LinkedList<SendMessageModel> sendQueue = new LinkedList<SendMessageModel>();
    //待ACK的队列
    private LinkedList<SendMessageModel> ackQueue = new LinkedList<SendMessageModel>();
    /**
     * May stay null; every call site checks it before use.
     */
    private NetWorkSocketCallBack callBack = null;
    //发送消息的线程
    private Thread sendThread = new Thread(new Runnable() {
        public void run() {
            while (running) {

                try {
                    // Only this thread removes from sendQueue, so a non-empty result here still
                    // holds once the lock is taken.
                    if (sendQueue.size() > 0) {
                        SendMessageModel item;
                        synchronized (queueLock) {
                            item = sendQueue.getFirst();
                            sendQueue.removeFirst();
                            if (item != null) {
                                // The time is stamped and the item is parked in ackQueue before
                                // the write, so the 5 s clock runs even if the write then fails,
                                // and the timeout thread will resend it.
                                if (item.needAck) {
                                    item.sendTime = System.currentTimeMillis();
                                    ackQueue.add(item);
                                }
                            }
                        }
                        // The write runs outside the lock, so a stalled socket does not hold up
                        // enqueue and takeMessageByTag.
                        if (item != null) {
                            writeMessage(item);
                        }
                    } else {
                        try {
                            // With nothing to send, the queue is polled again every 300 ms.
                            sleep(300);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception ex) {
                    //通讯异常
                }
            }
        }
    }, "GCI-SendMessageThead-0.3s");
    //超时处理线程
    private Thread timeoutThread = new Thread(new Runnable() {
        public void run() {
            // Collects items that have not expired during one pass; reused across passes and
            // emptied after each one.
            List<SendMessageModel> tempList = new ArrayList<SendMessageModel>();
            while (running) {
                try {
                    if (ackQueue.size() > 0) {
                        synchronized (queueLock) {

                            // Empties ackQueue completely on each pass. Expired items go back to
                            // sendQueue or to onTimeout, and the rest are collected in tempList
                            // and put back afterwards.
                            while (ackQueue.size() != 0) {
                                SendMessageModel item = ackQueue.get(0);
                                if (item != null) {
                                    //超过5s未收到ACK，就要重发或者回调超时
                                    if (System.currentTimeMillis() - item.sendTime >= 5000) {
                                        // retryCount grows only while connected, so a message is
                                        // never timed out during an outage. Starting from 0,
                                        // resends take it to 6; the next expiry finds 6 > 5 and
                                        // calls onTimeout.
                                        if (item.retryCount <= 5) {
                                            if (!needConnect && socket != null
                                                    && socket.isConnected()) {
                                                item.retryCount += 1;
                                            }
                                            // A resend goes ahead of newer messages, and the send
                                            // thread stamps a new sendTime and parks the item in
                                            // ackQueue again.
                                            sendQueue.addFirst(item);

                                        } else {
                                            //重试超出五次还没有返回，就是超时了
                                            item.handler.onTimeout();
                                        }
                                    } else {
                                        tempList.add(item);
                                    }
                                }
                                try {
                                    ackQueue.remove(0);
                                } catch (Exception e) {

                                }

                            }

                            if (tempList.size() > 0) {
                                ackQueue.addAll(tempList);
                                tempList.clear();
                            }
                        }
                    }
                    // Because of the 2 s pass interval, a lapse is noticed between about 5 and 7 s
                    // after the send.
                    Thread.sleep(2000);
                } catch (Exception ex) {
                    //通讯异常
                }

            }
        }
    });

    public BaseNetWorkSocket(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public void setCallBack(NetWorkSocketCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Called when a reply carrying tag arrives; removing the item stops further resends and
     * timeouts for it. Returns null when no pending item matches. Every queued item needs a
     * non-null tag, since equals is called on it.
     */
    public SendMessageModel takeMessageByTag(String tag) {
        SendMessageModel result = null;
        synchronized (queueLock) {
            if (ackQueue.size() > 0) {

                for (int i = 0; i < ackQueue.size(); i++) {
                    if (ackQueue.get(i).tag.equals(tag)) {
                        result = ackQueue.get(i);
                        ackQueue.remove(i);
                    }

                }
            }
        }
        return result;
    }

    @Override
    public void run() {
        // i counts passes since the last connect or successful read. When it exceeds 5, the
        // socket is recreated and onDisconnected fires.
        int i = 0;
        while (running) {
            InputStream in;
            try {
                if (i > 5) {
                    needConnect = true;
                    if (callBack != null) {
                        callBack.onDisconnected();
                    }
                    i = 0;
                }
                i += 1;
                // The old socket is closed before a new one is created, so only one connection is
                // open at a time.
                if (needConnect) {
                    if (socket != null) {
                        socket.close();
                    }
                    socket = createSocket();
                }
                in = socket.getInputStream();
            } catch (Exception e) {
                try {
                    sleep(1000);
                } catch (InterruptedException e1) {
                    e.printStackTrace();
                }
                continue;
            }
            if (needConnect) {
                needConnect = false;
                if (!hasConnected) {
                    if (callBack != null) {
                        callBack.onConnected(socket);
                    }
                    hasConnected = true;
                } else {
                    if (callBack != null) {
                        callBack.onReconnected();
                    }
                }
                // A fresh connection resets the unproductive-pass count.
                i = 0;
            }

            try {
                if (callBack != null) {
                    // Reads from in inside onRead hit the 60 s socket timeout when the server is
                    // silent. The exception lands in the catch below, which marks the socket for
                    // reconnection.
                    callBack.onRead(in);
                    i = 0;
                }
                sleep(1000);
            } catch (Exception e1) {
                Log.e("线程奔溃", "接收线程奔溃");
                if (callBack != null) {
                    callBack.onDisconnected();
                }
                needConnect = true;

            }
        }
    }

    private void writeMessage(SendMessageModel item) {
        try {
            try {
                // onBeforeSend failures are only logged, so the bytes are still written.
                if (callBack != null) {
                    callBack.onBeforeSend(item.data);
                }
            } catch (Exception ex) {
                Log.e("BaseNetWorkSocket", "OnSendMessageError_" + ex.getMessage());
            }

            socket.getOutputStream().write(item.data, 0, item.data.length);
            socket.getOutputStream().flush();
            // A successful write while a reconnect is pending counts as recovery: onReconnected
            // fires and the flag is cleared.
            if (needConnect) {
                if (callBack != null) {
                    callBack.onReconnected();
                }
                needConnect = false;
            }
        } catch (UnsupportedEncodingException e) {
            Log.e("Socket", "发送数据失败！");
            // The needConnect guard makes only the first failed write after a good connection fire
            // onDisconnected.
            if (!needConnect) {
                if (callBack != null) {
                    callBack.onDisconnected();
                }
                needConnect = true;
            }
        } catch (IOException e) {
            Log.e("Socket", "发送数据失败！IO");
            if (!needConnect) {
                if (callBack != null) {
                    callBack.onDisconnected();
                }
                needConnect = true;
            }
        }

    }

    /**
     * Items leave in arrival order, apart from resends, which the timeout thread puts at the head.
     */
    public void enqueue(SendMessageModel item) {
        synchronized (queueLock) {
            sendQueue.offer(item);
        }
    }

    /**
     * The connect blocks the caller. A 60 s SO_TIMEOUT makes any blocking read on the stream throw
     * instead of waiting forever.
     */
    private Socket createSocket() throws IOException {
        Socket socket = new Socket(host, port);
        socket.setSoTimeout(60000);
        L.d("连接Socket:IP:" + host + " point:" + port);
        return socket;
    }

    /**
     * running must be set before the helper threads start, or their loops would exit at once. A
     * failed initial connect is only printed; run retries it. Call this at most once, because
     * Thread.start throws if the thread was already started.
     */
    public synchronized void startConnection() {
        running = true;
        if (!sendThread.isAlive()) {
            sendThread.start();
        }
        if (!timeoutThread.isAlive()) {
            timeoutThread.start();
        }
        try {
            socket = createSocket();
            hasConnected = true;
            needConnect = false;
            if (callBack != null) {
                callBack.onConnected(socket);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.start();
    }

    /**
     * Closing the socket makes a blocked read in onRead throw, so the reader sees running false
     * and stops.
     */
    public synchronized void stopConnection() {
        running = false;
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
