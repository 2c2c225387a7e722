/*
 * Every 3 s sends a heartbeat over the shared TCPClient and, when that fails, tries one reconnect.
 * Setting stopped ends the loop.
 */
package com.alnevex.nutil.socket;

//服务器心跳连接
class HeartbeatThread extends Thread {

    boolean stopped = false;
    boolean ended = false;
    private TCPClient client = null;

    /**
     * Calling getInstance makes sure the shared client, and its connection attempt, exists before
     * the thread runs.
     */
    public HeartbeatThread() {
        TCPClient.getInstance();
    }

    /**
     * 重新连接服务器
     * @return
     */
    private boolean reconnectServer() {
        if (TCPClient.getInstance().reconnect()) {
            return true;
        }
        return false;
    }

    public void run() {

        // stopped is reset here, so setting it before start has no effect.
        stopped = false;
        while (!stopped) {
            // sendHeartbeat returns false when there is no channel or the urgent byte cannot be
            // sent.
            if (!TCPClient.getInstance().sendHeartbeat()) {
                reconnectServer();
            }
            try {
                sleep(1000 * 3);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
