package com.xm.ark.encode;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.device.Md5Utils;

import org.json.JSONObject;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Request body encoding and the phead signature.
 */
public class EncodeUtils {

    /** Body encoding of the secured requests: AES text, or null when it cannot be encoded. */
    public static String encode(String text) {
        try {
            return AESUtils.encrypt(text);
        } catch (Exception e) {
            return null;
        }
    }

    /** Decoded body of a secured response, or null when it cannot be decoded. */
    public static String decode(String text) {
        try {
            return AESUtils.decrypt(text);
        } catch (Exception e) {
            return null;
        }
    }

    /** AES text of the OkHttp requests; a failure to encrypt is an IllegalStateException. */
    public static String encrypt(String text) {
        try {
            return AESUtils.encrypt(text);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decrypt(String text) {
        try {
            return AESUtils.decrypt(text);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Text that the server encrypted with its private key (Base64): RSA with the app's public key, block by
     * block. The key is hidden; a failure to decrypt is an IllegalStateException, as in {@link #decrypt}.
     */
    public static String decryptByPublic(String text) {
        try {
            RSAPublicKey key = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(StringDecoder.decode(""), Base64.NO_WRAP)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] data = Base64.decode(text, Base64.NO_WRAP);
            int block = key.getModulus().bitLength() / 8;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int i = 0; i < data.length; i += block) {
                out.write(cipher.doFinal(data, i, Math.min(block, data.length - i)));
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signature of a phead: MD5 of its JSON text with the SDK's sign key. */
    public static String sign(JSONObject phead) {
        return Md5Utils.MD5Encode(phead.toString() + StringDecoder.decode(""));
    }

    /** Signature of a phead for the open SDK, with the open sign key. */
    public static String openSign(JSONObject phead) {
        return Md5Utils.MD5Encode(phead.toString() + StringDecoder.decode(""));
    }
}
