/*
 * Encrypts strings with AES using a fixed built-in key and returns Base64 text, and decrypts that
 * Base64 text back into a string.
 */
package com.fendaria.lovepettalk.utils;

import android.util.Base64;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {
    private static final String secretKey = "YOUR_AES_KEY_16B";
    private static final String algorithm = "AES";
    private static final String transformation = "AES/CBC/PKCS5Padding";
    private static final byte[] iv = new byte[16];

    static {
        // 生成一个初始化向量（IV），这里使用随机生成的方式
        new SecureRandom().nextBytes(iv);
    }

    /**
     * 解密
     */
    public static String decrypt(String encryptedText) throws Exception {
        // The key bytes come from the platform default charset. AES accepts only 16, 24 or 32
        // bytes, so a key of any other length fails when init is called.
        SecretKeySpec secretKeySpec = new SecretKeySpec(secretKey.getBytes(), algorithm);
        // Both methods use the same key and algorithm name, so text from encrypt can be read back
        // by decrypt.
        Cipher cipher = Cipher.getInstance(algorithm);
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
        // Invalid Base64, a wrong key or bad padding throws here, and the exception goes to the
        // caller.
        byte[] decryptedBytes = cipher.doFinal(Base64.decode(encryptedText, Base64.DEFAULT));
        return new String(decryptedBytes);
    }

    /**
     * 加密
     */
    public static String encrypt(String plainText) throws Exception {
        SecretKeySpec secretKeySpec = new SecretKeySpec(secretKey.getBytes(), algorithm);
        Cipher cipher = Cipher.getInstance(algorithm);
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
        byte[] encryptedBytes = cipher.doFinal(plainText.getBytes());
        // Base64.DEFAULT inserts line breaks and a trailing newline, which decode accepts but
        // callers comparing strings must allow for.
        return Base64.encodeToString(encryptedBytes, Base64.DEFAULT);
    }

}
