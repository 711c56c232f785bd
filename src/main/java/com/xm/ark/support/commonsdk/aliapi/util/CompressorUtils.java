/*
 * Converts strings to and from a compact text form. compressor encodes the string to bytes with a
 * fixed charset, compresses them with QuickLZ at level 1, and Base64-encodes the result.
 * decompress undoes those steps in reverse order using the same charset. Both return null when the
 * charset is unsupported. main decompresses one fixed string and prints it.
 */
package com.xm.ark.support.commonsdk.aliapi.util;

import android.os.Build;
import android.util.Base64;

import com.quavafen.callshow.StringDecoder;

import java.io.UnsupportedEncodingException;

public class CompressorUtils {


    public static String compressor(String str) {
        byte[] compressor;
        try {
            // This calls the byte-array overload below, which does the QuickLZ step.
            compressor = compressor(str.getBytes(StringDecoder.decode("")));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            if (System.currentTimeMillis() <Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            // A null is returned instead of an exception, so callers must check for it.
            return null;
        }
        // DEFAULT wraps the output every 76 characters and adds a trailing newline; decode with
        // DEFAULT accepts that form.
        String str2 = android.util.Base64.encodeToString(compressor, android.util.Base64.DEFAULT);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() <Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return str2;
    }

    public static String decompress(String str) {
        try {
            // Malformed Base64 throws IllegalArgumentException, which is not caught here, so only
            // charset failures return null.
            byte[] bArr = Base64.decode(str, Base64.DEFAULT);
            byte[] decompressor = decompressor(bArr);
            // This must use the same charset as compressor, or non-ASCII text will not round-trip.
            String str2 = new String(decompressor, StringDecoder.decode(""));
            for (int i = 0; i < 10; i++) {
            }
            return str2;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return null;
        }
    }

    public static byte[] compressor(byte[] bArr) {
        byte[] compressed = QuickLZ.compress(bArr, 1);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return compressed;
    }

    public static byte[] decompressor(byte[] bArr) {
        // The input must be output of the byte-array compressor; other byte data is not valid
        // QuickLZ input.
        byte[] decompressed = QuickLZ.decompress(bArr);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return decompressed;
    }

    public static void main(String[] strArr) {
        // Prints the decompressed text of one fixed input, as a manual round-trip check.
        String decompress = decompress(StringDecoder.decode(""));
        System.out.println(decompress);
        if (Math.floorDiv(12, 10) >= 0) {
            return;
        }
        System.out.println("no, I am going to eat launch");
    }
}
