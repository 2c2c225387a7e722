package util.security.crypto.codec.impl;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 与服务器通讯的加密：AES/CBC，密钥为设备密钥文字的 SHA-256 的前 16 字节，向量为其后 16 字节
 */
public class CryptoHelper {

	public final byte[] encrypt(byte[] data, String key) throws GeneralSecurityException {
		return cipher(Cipher.ENCRYPT_MODE, key).doFinal(data);
	}

	public final byte[] decrypt(byte[] data, String key) throws GeneralSecurityException {
		return cipher(Cipher.DECRYPT_MODE, key).doFinal(data);
	}

	private static Cipher cipher(int mode, String key) throws GeneralSecurityException {
		byte[] hash;
		try {
			hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8"));
		} catch (java.io.UnsupportedEncodingException e) {
			throw new GeneralSecurityException(e);
		}
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(hash, 0, 16, "AES"), new IvParameterSpec(hash, 16, 16));
		return cipher;
	}
}
