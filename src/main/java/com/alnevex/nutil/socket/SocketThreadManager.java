/*
 * Builds the heartbeat, input and output threads together in a private constructor, without
 * starting any of them.
 */
package com.alnevex.nutil.socket;

/**
 * 线程管理类. 
 *
 */
public class SocketThreadManager {

    private SocketInputThread inputThread = null;
    private SocketOutputThread outputThread = null;
    private HeartbeatThread heartbeatThread = null;

    private SocketThreadManager() {
        // Creating HeartbeatThread calls TCPClient.getInstance, so the first connection attempt
        // happens during construction.
        heartbeatThread = new HeartbeatThread();
        inputThread = new SocketInputThread();
        outputThread = new SocketOutputThread();

    }

    private static SocketThreadManager instance;

}
