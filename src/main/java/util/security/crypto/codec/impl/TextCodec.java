package util.security.crypto.codec.impl;

import android.util.Base64;

/**
 * 加密数据与文字之间的转换（Base64，不换行）
 */
public class TextCodec {

	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public static byte[] decode(String text) {
		return Base64.decode(text, Base64.NO_WRAP);
	}
}
