/*
 * Turns text into a lower-case hex MD5 digest; null text throws a NullPointerException.
 */
package com.xm.ark.base.utils.device;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    /** Lower-case hex MD5 of the UTF-8 bytes of the text. */
    public static String MD5Encode(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // OR-ing with 0x100 always gives three hex digits, and substring(1) keeps the last
                // two with any leading zero. For example, byte 0x0a becomes 0x10a, then "10a",
                // then "0a".
                builder.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
