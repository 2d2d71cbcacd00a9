/*
 * Encrypts and decrypts strings with AES in CBC mode. Both directions share init, which turns the
 * key and iv text into UTF-8 bytes. Encrypt returns Base64 of the cipher bytes, and decrypt
 * reverses that before decoding the plain text as UTF-8.
 */
package com.example.cryptolibrary;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with the key and iv given as text; cipher text travels as Base64.
 */
public class AESUtil {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    public static String encrypt(String data, String key, String iv) throws Exception {
        Cipher cipher = init(Cipher.ENCRYPT_MODE, key, iv);
        byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        // NO_WRAP gives single-line Base64, and decrypt expects the same form.
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public static String decrypt(String data, String key, String iv) throws Exception {
        Cipher cipher = init(Cipher.DECRYPT_MODE, key, iv);
        // Throws when the input is not valid Base64 or when the padding check fails, as with a
        // wrong key or iv.
        byte[] decrypted = cipher.doFinal(Base64.decode(data, Base64.NO_WRAP));
        return new String(decrypted, StandardCharsets.UTF_8);
    }

    private static Cipher init(int mode, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The key's UTF-8 bytes must number 16, 24 or 32 and the iv's exactly 16; otherwise
        // Cipher.init throws.
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }
}
