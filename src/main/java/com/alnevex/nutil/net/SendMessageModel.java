/*
 * One outgoing message and its ACK bookkeeping for BaseNetWorkSocket.
 */
package com.alnevex.nutil.net;

public class SendMessageModel {
    /**
     * When false, the message is written once and not tracked for a reply or timeout.
     */
    public boolean needAck = false;
    /**
     * 发送的数据内容
     */
    public byte[] data;
    /**
     * 发送的时间戳
     */
    public long sendTime;
    /**
     * 对应的tag，用于和servier通信
     */
    public String tag;
    /**
     * 对应的数据回调Func
     */
    public NetWorkDataHandler<?> handler;
    /**
     * 重试的次数，当重试超出5次时，返回超时。
     */
    public int retryCount;
}
