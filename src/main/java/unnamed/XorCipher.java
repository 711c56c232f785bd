/*
 * Decodes Base64 text, XORs the bytes with a repeating key and reads the result as UTF-8 text.
 */
package unnamed;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public final class XorCipher {
    private static byte[] xorBytes(byte[] bytes, String key) {
        int byteLen = bytes.length;
        int keyLen = key.length();
        int keyIndex = 0;
        // Cycles through the key: "ab" over 5 bytes uses a, b, a, b, a, and only the low 8 bits of
        // each char count. An empty key makes charAt(0) throw for any non-empty input.
        for (int i = 0; i < byteLen; i++) {
            if (keyIndex >= keyLen) {
                keyIndex = 0;
            }
            bytes[i] = (byte) (bytes[i] ^ key.charAt(keyIndex));
            keyIndex++;
        }
        return bytes;
    }

    public static String decrypt(String content, String key) {
        String result;
        try {
            // Flag 2 is Base64.NO_WRAP.
            byte[] bytes = Base64.decode(content, 2);
            // 解密
            bytes = xorBytes(bytes, key);

            // byte[] => string
            result = new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            // xorBytes changed the first array in place, so this fallback decodes again and reads
            // with the platform default charset.
            byte[] bytes = Base64.decode(content, 2);
            // 解密
            bytes = xorBytes(bytes, key);

            // byte[] => string
            result = new String(bytes);
        }
        return result;
    }
}
