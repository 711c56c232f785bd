package com.xm.ark.encode;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.device.Md5Utils;

import org.json.JSONObject;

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

    /** Signature of a phead: MD5 of its JSON text with the SDK's sign key. */
    public static String sign(JSONObject phead) {
        return Md5Utils.MD5Encode(phead.toString() + StringDecoder.decode(""));
    }

    /** Signature of a phead for the open SDK, with the open sign key. */
    public static String openSign(JSONObject phead) {
        return Md5Utils.MD5Encode(phead.toString() + StringDecoder.decode(""));
    }
}
