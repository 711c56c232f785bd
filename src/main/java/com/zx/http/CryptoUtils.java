/*
 * Static helpers for symmetric encryption, hashing, hex encoding and MAC-based key derivation,
 * built on the standard JCA classes Cipher, MessageDigest and Mac. The GCM and MAC algorithm names
 * come from StringDecoder, while decrypt, encrypt and hashHex take theirs from the caller. One
 * shared SecureRandom supplies GCM nonces, and the byte layout that encryptGcm produces is the
 * layout decryptGcm reads back.
 */
package com.zx.http;

import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.zx.module.annotation.Java2C;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {
    /**
     * Shared by every encryptGcm call to draw a fresh 12-byte IV.
     */
    public static final SecureRandom random = new SecureRandom();

    public static byte[] decrypt(String transformation, SecretKey secretKey, IvParameterSpec ivParameterSpec, byte[] data) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        Cipher instance = Cipher.getInstance(transformation);
        // Mode 2 is Cipher.DECRYPT_MODE. The caller must pass the same transformation, key and IV
        // that were used to encrypt.
        instance.init(2, secretKey, ivParameterSpec);
        return instance.doFinal(data);
    }

    public static byte[] encrypt(String transformation, SecretKey secretKey, IvParameterSpec ivParameterSpec, byte[] data) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, InvalidAlgorithmParameterException {
        Cipher instance = Cipher.getInstance(transformation);
        // Mode 1 is Cipher.ENCRYPT_MODE. Checked JCA exceptions reach the caller unchanged.
        instance.init(1, secretKey, ivParameterSpec);
        return instance.doFinal(data);
    }

    public static String hashHex(String algorithm, byte[] data) throws NoSuchAlgorithmException {
        MessageDigest instance = MessageDigest.getInstance(algorithm);
        instance.update(data);
        return toHex(instance.digest());
    }

    /**
     * Computes a MAC of data, keyed by the UTF-8 bytes of key, and wraps the whole MAC output as a
     * SecretKey. Any failure, including a null key, is logged and returns null.
     */
    public static SecretKey hmacKey(byte[] data, String key) {
        SecretKeySpec secretKeySpec;
        try {
            Mac instance = Mac.getInstance(StringDecoder.decode(""));
            instance.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), StringDecoder.decode("")));
            secretKeySpec = new SecretKeySpec(instance.doFinal(data), StringDecoder.decode(""));
        } catch (Exception e) {
            Logger3.logThrowable(e);
            secretKeySpec = null;
        }
        return secretKeySpec;
    }

    public static String hashString(String text, String algorithm) {
        String result = "";
        // Null or empty text returns "" without hashing, the same value returned for an unknown
        // algorithm, so callers cannot tell these two cases apart.
        if (TextUtils.isEmpty(text)) {
            return result;
        }
        try {
            return hashHex(algorithm, text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            Logger3.logThrowable(e);
            return result;
        }
    }

    public static byte[] encryptGcm(String plainText, SecretKey secretKey, String aad) throws Exception {
        // Each call draws a new random 96-bit IV, because GCM must never reuse an IV with the same
        // key.
        byte[] iv = new byte[12];
        random.nextBytes(iv);
        Cipher instance = Cipher.getInstance(StringDecoder.decode(""));
        // 128 is the tag length in bits, so the output grows by 16 bytes.
        instance.init(1, secretKey, new GCMParameterSpec(128, iv));
        // The AAD is authenticated but not encrypted. decryptGcm must get the identical string or
        // doFinal throws. A null aad throws NullPointerException.
        instance.updateAAD(aad.getBytes(StandardCharsets.UTF_8));
        // doFinal appends the 16-byte tag to the ciphertext. A 5-byte UTF-8 plaintext gives 21
        // bytes here, and the returned array is 12 + 21 = 33 bytes.
        byte[] encrypted = instance.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        // Output layout: 12-byte IV followed by ciphertext and tag
        ByteBuffer buffer = ByteBuffer.allocate(iv.length + encrypted.length);
        buffer.put(iv);
        buffer.put(encrypted);
        return buffer.array();
    }

    public static String decryptGcm(byte[] data, SecretKey secretKey, String aad) throws Exception {
        Cipher instance = Cipher.getInstance(StringDecoder.decode(""));
        // The IV is read from the first 12 bytes of data, matching the encryptGcm layout. Input
        // shorter than 12 bytes throws.
        instance.init(2, secretKey, new GCMParameterSpec(128, data, 0, 12));
        instance.updateAAD(aad.getBytes(StandardCharsets.UTF_8));
        // Decrypts from byte 12 to the end. A wrong key, altered bytes or a different AAD fail tag
        // verification and throw instead of returning text.
        return new String(instance.doFinal(data, 12, data.length - 12), StandardCharsets.UTF_8);
    }

    /**
     * Uses the same MAC as hmacKey but keeps only the first 16 bytes of its output. A MAC shorter
     * than 16 bytes makes arraycopy throw, and the method then returns null.
     */
    public static SecretKey deriveAesKey(byte[] data, String key) {
        SecretKeySpec secretKeySpec;
        try {
            Mac instance = Mac.getInstance(StringDecoder.decode(""));
            instance.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), StringDecoder.decode("")));
            byte[] hash = instance.doFinal(data);
            byte[] keyBytes = new byte[16];
            System.arraycopy(hash, 0, keyBytes, 0, 16);
            secretKeySpec = new SecretKeySpec(keyBytes, StringDecoder.decode(""));
        } catch (Exception e) {
            Logger3.logThrowable(e);
            secretKeySpec = null;
        }
        return secretKeySpec;
    }

    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 255 maps the signed byte into 0..255, so byte -1 becomes 255 and prints
            // as "ff" instead of a negative value.
            int i = b & 255;
            // toHexString gives a single digit below 16 (byte 10 gives "a"), so a decoded prefix
            // is appended first.
            if (i < 16) {
                sb.append(StringDecoder.decode(""));
            }
            sb.append(Integer.toHexString(i));
        }
        return sb.toString();
    }

    @Java2C.Method2C
    public static native String a(String text, boolean flag) throws NoSuchAlgorithmException;
}
