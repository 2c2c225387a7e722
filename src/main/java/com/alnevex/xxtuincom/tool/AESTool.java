/*
 * Encrypts a string with AES (ECB mode, PKCS5 padding) and returns the ciphertext as Base64 text
 * with no line breaks. The key is given as Base64 text, and encryptWithDefaultKey uses the shared
 * static key field.
 */
package com.alnevex.xxtuincom.tool;

import android.util.Base64;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESTool {
    /**
     * 本项目自己的密钥，与 stubs 中的服务器共用
     */
    public static String key = "P+gXS++Ga/nGF1rN0kJjTQ==";

    public static Key createKey(byte[] key) {
        return new SecretKeySpec(key, "AES");
    }

    public static String encryptWithDefaultKey(String data) {
        return encryptAes(data, key);
    }

    public static String encryptAes(String data, String key) {
        try {
            // 获取密钥
            byte[] k = Base64.decode(key, Base64.DEFAULT);
            Key keyy = createKey(k);
            // 获取执行加密操作的类Cipher
            Cipher ci = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // 设置为加密模式
            ci.init(Cipher.ENCRYPT_MODE, keyy);
            // 执行加密操作
            byte[] cipherBytes = ci.doFinal(data.getBytes());
            // 将加密结果进行Base64编码并返回
            String plaintext = Base64.encodeToString(cipherBytes, Base64.NO_WRAP);
            return plaintext;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure returns null after the stack trace is printed, so callers must check for
        // null. Failures include bad Base64, a decoded key length AES rejects, or null data.
        return null;
    }

}
