/*
 * Builds a new AES/CBC/PKCS5Padding cipher on each call from a fixed key and IV. encrypt turns
 * UTF-8 text into Base64 without line breaks, and decrypt does the reverse.
 */
package com.xm.ark.encode;

import android.util.Base64;

import com.quavafen.callshow.StringDecoder;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (CBC, PKCS5 padding, Base64 text) with the SDK's key and vector.
 */
public class AESUtils {

    private static final String KEY = StringDecoder.decode("");
    private static final String IV = StringDecoder.decode("");

    /**
     * A fresh Cipher per call avoids sharing its internal state between calls or threads. The
     * key's UTF-8 bytes must be 16, 24 or 32 long and the IV's 16, or init throws.
     */
    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }

    public static String encrypt(String text) throws Exception {
        byte[] data = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static String decrypt(String text) throws Exception {
        // The input must be unwrapped Base64 whose decoded length is a multiple of 16. Bad padding
        // or a bad key throws, and EncodeUtils turns that into null or an IllegalStateException.
        byte[] data = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.NO_WRAP));
        return new String(data, StandardCharsets.UTF_8);
    }
}
