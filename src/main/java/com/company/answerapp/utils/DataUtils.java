/*
 * Converts bytes to and from Base64 without line breaks, and an int to and from four big-endian
 * bytes, so int2byte and byte2Int round-trip.
 */
package com.company.answerapp.utils;

import android.util.Base64;

import java.nio.ByteBuffer;

public class DataUtils {

    // Base64解码
    public static byte[] base64Decode(final String data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }

    // Base64进行编码
    public static String base64Encode(final byte[] bstr) {
        return Base64.encodeToString(bstr, Base64.NO_WRAP);
    }

    public static int byte2Int(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        // Reads the first four bytes as a big-endian int and ignores any extra bytes. Fewer than
        // four bytes throws BufferUnderflowException.
        return buffer.getInt();
    }

    // int 转四字节的字节数组
    public static byte[] int2byte(int value) {
        // Integer.SIZE / Byte.SIZE is 4, so an input of 1 gives {0, 0, 0, 1}.
        ByteBuffer bytebuffer = ByteBuffer.allocate(Integer.SIZE / Byte.SIZE);
        bytebuffer.putInt(value);
        return bytebuffer.array();
    }

}
