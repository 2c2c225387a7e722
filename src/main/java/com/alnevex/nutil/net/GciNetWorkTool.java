/*
 * Static helpers for binary socket framing: read an exact number of bytes from a stream, and
 * convert between a big-endian byte range and a long.
 */
package com.alnevex.nutil.net;

import java.io.IOException;
import java.io.InputStream;

/**
 * <b>描述:</b>与Socket交互的工具类
 */
public class GciNetWorkTool {
    /**
     * 确保读取到设置的数据量 length
     */
    public static int readFully(InputStream in, byte[] buf, int offset, int length)
            throws IOException {
        int byteReaded = 0;

        // read may return fewer bytes than asked, so it loops; end of stream throws rather than
        // returning a partly filled buffer.
        while (byteReaded < length) {
            int result = in.read(buf, offset + byteReaded, length - byteReaded);

            if (result < 0) {
                throw new IOException("End of stream");
            }

            byteReaded += result;
        }

        return byteReaded;
    }

    /**
     * 用于将 bytes 转成 long
     */
    public static long bytesToLong(byte[] bytes, int start, int end) {
        long result = 0;

        // Big-endian: bytes {0x01, 0x02} give 0x0102 = 258. With more than 8 bytes, only the last
        // 8 survive.
        for (int i = start; i < end; i++) {
            result <<= 8;
            result |= bytes[i] & 0xFF;
        }

        return result;
    }

    /**
     * 将 long 值转 bytes
     */
    public static void writeLongBytes(byte[] buf, long n, int start, int end) {
        // Fills from the end with the low byte: n = 258 over 2 bytes writes 0x01, 0x02.
        for (int i = end - 1; i >= start; i--) {
            buf[i] = (byte) (n % 256);
            n >>= 8;
        }
    }
}
