/*
 * Sends queued MsgEntity objects through the shared TCPClient and reports each result to the
 * entity's Handler. Each pass walks the queue once, then waits on this thread object until
 * notified.
 */
package com.alnevex.nutil.socket;

import android.os.Handler;
import android.os.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 线程的数据处理发送部分 
 *
 */
public class SocketOutputThread extends Thread {
    private static String tag = "socketOutputThread";
    private boolean running = true;

    /**
     * CopyOnWriteArrayList lets the loop remove entries while iterating, because the iteration
     * works on a snapshot.
     */
    private List<MsgEntity> messageQueue = new CopyOnWriteArrayList<MsgEntity>();

    /**
     * 发送byte数据.
     * @param msgBuffer
     * @throws Exception
     */
    public boolean sendBytes(byte[] msgBuffer) throws Exception {
        // A null buffer writes nothing and returns false instead of throwing.
        if (msgBuffer == null) {
            return false;
        } else {
            try {
                TCPClient.getInstance().write(msgBuffer);
            } catch (Exception e) {
                throw e;
            }
        }
        return true;
    }


    public void run() {
        while (running) {
            synchronized (messageQueue) {
                for (MsgEntity msg : messageQueue) {
                    Handler mHandler = msg.getHandler();
                    try {
                        sendBytes(msg.getBytes());
                        // Only a sent entry is removed; one that failed stays queued and is tried
                        // again on the next pass.
                        messageQueue.remove(msg);
                        if (mHandler != null) {
                            Message resultMsg = new Message();
                            resultMsg.obj = msg.getBytes();
                            resultMsg.what = 1;
                            mHandler.sendMessage(resultMsg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (mHandler != null) {
                            Message resultMsg = new Message();
                            resultMsg.obj = msg.getBytes();
                            resultMsg.what = 0;
                            mHandler.sendMessage(resultMsg);
                        }
                    }
                }
            }
            synchronized (this) {
                try {
                    // There is no timeout, so after queuing a message a caller must notify this
                    // thread object, or the message waits indefinitely.
                    wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
