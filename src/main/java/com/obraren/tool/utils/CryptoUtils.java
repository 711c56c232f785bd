/*
 * Encrypts text with a cipher whose transformation, key algorithm, key and IV all come from
 * StringDecoder, then Base64-encodes the result without line breaks.
 */
package com.obraren.tool.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.quavafen.callshow.StringDecoder;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求参数加密：AES 加密后 Base64 编码。密钥、向量与算法名保存在隐藏字符串中。
 */
public class CryptoUtils {

    /**
     * One shared instance, so the key and IV are decoded once, when the class loads.
     */
    private static final CryptoUtils INSTANCE = new CryptoUtils();

    private final String key = StringDecoder.decode("");
    private final String iv = StringDecoder.decode("");

    public static CryptoUtils getInstance() {
        return INSTANCE;
    }

    /**
     * 加密 text（按 charset 编码）；text 为空或无法加密时返回空串
     */
    public String encrypt(String text, String charset) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
            // The key and IV bytes also use the caller's charset, so an unknown charset ends in
            // the catch below.
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(charset), StringDecoder.decode(""));
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(iv.getBytes(charset)));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(charset)), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, from a bad charset to a rejected key, returns the same empty string as
            // empty input does.
            return "";
        }
    }
}
