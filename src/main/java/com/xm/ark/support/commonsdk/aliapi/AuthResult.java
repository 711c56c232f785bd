/*
 * Parses the map returned by Alipay authorization into fields. The status, result and memo are
 * taken by decoded keys. The result string is then split on a decoded separator, and decoded
 * prefixes on each part select the open id, user id, auth code or result code. With clean set,
 * each extracted value loses one leading and one trailing wrapper character. Getters return the
 * parsed values, or null for anything not found.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import java.util.Map;

import unnamed.ErrorMessageBuilder;

public class AuthResult {
    private String resultStatus;
    private String result;
    private String memo;
    private String alipayOpenId;
    private String userId;
    private String authCode;
    private String resultCode;

    public AuthResult(Map<String, String> rawResult, boolean clean) {
        // A null map leaves every field null.
        if (rawResult == null) {
            return;
        }
        // Keys other than the three recognized ones are ignored.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, StringDecoder.decode(""))) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(""))) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(""))) {
                memo = rawResult.get(key);
            }
        }
        // The result is split unconditionally, so a map without the result entry throws
        // NullPointerException here.
        String[] resultValue = result.split(StringDecoder.decode(""));
        for (String value : resultValue) {
            // Prefixes are tested in order, so a part matching an earlier prefix never reaches
            // later tests; a later part with the same prefix overwrites the earlier value.
            if (value.startsWith(StringDecoder.decode(""))) {
                alipayOpenId = cleanValue(removePrefix(StringDecoder.decode(""), value), clean);
            } else if (value.startsWith(StringDecoder.decode(""))) {
                userId = cleanValue(removePrefix(StringDecoder.decode(""), value), clean);
            } else if (value.startsWith(StringDecoder.decode(""))) {
                authCode = cleanValue(removePrefix(StringDecoder.decode(""), value), clean);
            } else if (value.startsWith(StringDecoder.decode(""))) {
                resultCode = cleanValue(removePrefix(StringDecoder.decode(""), value), clean);
            }
        }
    }

    private String removePrefix(String prefix, String value) {
        // The caller has already checked that value starts with prefix; for example, prefix "ab"
        // on "abcd" gives "cd".
        String substring = value.substring(prefix.length(), value.length());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return substring;
    }

    /**
     * 按需去掉首尾的包裹字符
     */
    private String cleanValue(String value, boolean clean) {
        int i = 0;
        // Cleaning is skipped when clean is false and for null or empty values.
        if (clean && !TextUtils.isEmpty(value)) {
            if (value.startsWith(StringDecoder.decode(""))) {
                // replaceFirst treats its first argument as a regular expression and removes only
                // the first match.
                value = value.replaceFirst(StringDecoder.decode(""), "");
            }
            if (value.endsWith(StringDecoder.decode(""))) {
                // Exactly one trailing character is dropped, whatever the length of the decoded
                // suffix tested above.
                value = value.substring(0, value.length() - 1);
            }
        }
        for (; i < 10; i++) {}
        return value;
    }


    /**
     * 返回支付宝原始支付结果
     */
    public String getResult() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * 调用的返回码
     */
    public String getResultStatus() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return resultStatus;
    }

    public String getMemo() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return memo;
    }

    /**
     * 用户Id
     */
    public String getUserId() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return userId;
    }


    public String getAlipayOpenId() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return alipayOpenId;
    }

    /**
     * 授权code
     */
    public String getAuthCode() {
        for (int i = 0; i < 10; i++) {}
        return authCode;
    }

    @Override
    public String toString() {
        // Wraps authCode, resultStatus, memo and result between decoded opening and closing text,
        // appending the first three through ErrorMessageBuilder with an empty separator.
        StringBuilder stringBuilder = new StringBuilder(StringDecoder.decode(""));
        ErrorMessageBuilder.appendWithSeparator(stringBuilder, authCode, "");
        ErrorMessageBuilder.appendWithSeparator(stringBuilder, resultStatus, "");
        ErrorMessageBuilder.appendWithSeparator(stringBuilder, memo, "");
        return stringBuilder.append(result).append(StringDecoder.decode("")).toString();
    }

    public String getResultCode() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return resultCode;
    }

}
