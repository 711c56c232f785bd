package com.test.rommatch.util;

import android.text.TextUtils;
import android.util.Base64;

import com.quavafen.callshow.StringDecoder;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class StringEncryptor {
    private static String key = StringDecoder.decode("");
    private static String iv = StringDecoder.decode("");

    /**
     * 加密
     *
     * @param message 报文
     * @return 加密报文
     * @throws Exception 加密出现的异常
     */
    public static String encrypt(String message) throws Exception {
        String result = "";
        if (TextUtils.isEmpty(message)) {
            return result;
        }
        String charSet = StandardCharsets.UTF_8.name();
        String keyValue = key;
        String ivValue = iv;
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
        byte[] raw = keyValue.getBytes();
        SecretKeySpec keySpec = new SecretKeySpec(raw, StringDecoder.decode(""));
        IvParameterSpec iv = new IvParameterSpec(ivValue.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, iv);
        byte[] encryptBytes = cipher.doFinal(message.getBytes(charSet));
        result = new String(Base64.encode(encryptBytes, Base64.NO_WRAP), charSet).trim();
        return result;
    }
}
