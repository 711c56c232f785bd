package com.xm.ark.support.commonsdk.aliapi.util;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * Stand-in for the QuickLZ compression library that the Alipay login's sign passes through (QuickLZ is not
 * served by the registry). It compresses for real, with java.util.zip's deflate at the given level, so what
 * it compresses it gives back; it does not read data packed by the real QuickLZ.
 */
public class QuickLZ {

    public static byte[] compress(byte[] source, int level) {
        Deflater deflater = new Deflater(level);
        deflater.setInput(source);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) {
            out.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        return out.toByteArray();
    }

    public static byte[] decompress(byte[] source) {
        Inflater inflater = new Inflater();
        inflater.setInput(source);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try {
            while (!inflater.finished()) {
                int count = inflater.inflate(buffer);
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw new IllegalArgumentException("not compressed data");
                }
                out.write(buffer, 0, count);
            }
        } catch (DataFormatException e) {
            throw new IllegalArgumentException(e);
        } finally {
            inflater.end();
        }
        return out.toByteArray();
    }
}
