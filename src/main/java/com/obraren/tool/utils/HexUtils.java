/*
 * Turns a byte array into a string by mapping each byte to two entries of a sixteen-entry digit
 * table, high nibble first.
 */
package com.obraren.tool.utils;

import com.quavafen.callshow.StringDecoder;

public class HexUtils {
    public static final int DEFAULT_VALUE = 0;

    /**
     * 字节转十六进制用的字符表
     */
    private final static String[] HEX_DIGITS =
            {
                    StringDecoder.decode("HQ=="), StringDecoder.decode("HA=="),
                    StringDecoder.decode("Hw=="), StringDecoder.decode("Hg=="),
                    StringDecoder.decode("GQ=="), StringDecoder.decode("GA=="),
                    StringDecoder.decode("Gw=="), StringDecoder.decode("Gg=="),
                    StringDecoder.decode("FQ=="), StringDecoder.decode("FA=="),
                    StringDecoder.decode("TA=="), StringDecoder.decode("Tw=="),
                    StringDecoder.decode("Tg=="), StringDecoder.decode("SQ=="),
                    StringDecoder.decode("SA=="), StringDecoder.decode("Sw==")
            };

    /**
     * 把字节数组转换成16进制字符串
     */
    public static String toHex(byte[] bytes) {
        // An empty array gives an empty string, and a null array throws when the loop starts.
        StringBuffer sb = new StringBuffer();
        int t;
        for (byte b : bytes) {
            // Java bytes are signed, so negative values get 256 added to land in 0..255. For
            // example, byte -1 becomes 255, which gives table indices 255/16 = 15 and 255%16 = 15.
            t = b;
            if (t < 0) {
                t += 256;
            }
            sb.append(HEX_DIGITS[t / 16] + HEX_DIGITS[t % 16]);
        }
        return sb.toString();
    }

}
