/*
 * Receives from the shared TCPClient's NIO selector and broadcasts each chunk as a UTF-8 string.
 * The Intent has action "BC" and carries the text in the "response" extra. run calls readData
 * while the network is available, pausing 3 s first when not connected. readData blocks until
 * select returns 0 or the selector is closed.
 */
package com.alnevex.nutil.socket;

import android.content.Intent;

import com.alnevex.nutil.base.app.AppApplication;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.CancelledKeyException;
import java.nio.channels.ClosedSelectorException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;

/**
 * 线程中的数据输入部分
 */
public class SocketInputThread extends Thread {
    private static String tag = "socket";
    private boolean running = true;

    @Override
    public void run() {
        while (running) {
            if (NetManager.getInstance().isNetworkAvailable()) {
                if (!TCPClient.getInstance().isConnect()) {
                    try {
                        sleep(1000 * 3);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // readData returns at once when no selector exists yet, so the loop simply comes
                // back here.
                readData();
            }
        }
    }

    /**
     * 读取数据.
     */
    public void readData() {
        Selector selector = TCPClient.getInstance().getSelector();
        if (selector == null) {
            return;
        }
        try {
            // When TCPClient closes this selector (as reconnect does), the next select throws
            // ClosedSelectorException, which ends readData; run then fetches the new selector.
            while (selector.select() > 0) {
                for (SelectionKey sk : selector.selectedKeys()) {
                    if (sk.isReadable()) {
                        SocketChannel sc = (SocketChannel) sk.channel();
                        // Each readable event gets a new 1024-byte buffer, so a longer message is
                        // broadcast in several pieces. A piece that ends mid-character fails to
                        // decode and is not broadcast.
                        ByteBuffer buffer = ByteBuffer.allocate(1024);
                        try {
                            // A negative count means the peer closed the connection, so the
                            // channel is closed here.
                            if (sc.read(buffer) < 0) {
                                sc.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // flip limits the buffer to the bytes just read before decoding.
                        buffer.flip();
                        try {
                            String receivedString = Charset.forName("UTF-8").newDecoder()
                                    .decode(buffer).toString();
                            Intent intent = new Intent("BC");
                            intent.putExtra("response", receivedString);
                            AppApplication.get().sendBroadcast(intent);
                        } catch (CharacterCodingException e) {
                            e.printStackTrace();
                        }
                        buffer.clear();
                        try {
                            sk.interestOps(SelectionKey.OP_READ);
                            // The selector never removes handled keys from its selected set, so
                            // the key is removed here.
                            selector.selectedKeys().remove(sk);
                        } catch (CancelledKeyException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClosedSelectorException e) {
        }
    }
}
