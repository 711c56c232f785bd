/*
 * Gzip helpers. getGZIPBytes compresses a byte array and returns the input unchanged on a write
 * error. getUnZipString inflates gzip data into UTF-8 text.
 */
package com.xm.ark.base.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class FileUtil {

    public static byte[] getGZIPBytes(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The try-with-resources closes the gzip stream before toByteArray runs, which writes the
        // gzip trailer; reading the output inside the block would give incomplete data.
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(data);
        } catch (IOException e) {
            return data;
        }
        return out.toByteArray();
    }

    /** Un-gzips the data into text; data that is not gzip comes back as plain text. */
    public static String getUnZipString(byte[] data) {
        if (data == null) {
            return null;
        }
        // The first two bytes, read little-endian, must equal GZIP_MAGIC, whose bytes are 0x1f
        // then 0x8b. Text that starts with '{' fails this check and is decoded directly.
        if (data.length < 2 || (data[0] & 0xFF | (data[1] & 0xFF) << 8) != GZIPInputStream.GZIP_MAGIC) {
            return new String(data, StandardCharsets.UTF_8);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(data))) {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = gzip.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // Corrupt or truncated gzip falls back to decoding the raw bytes, and any partly
            // inflated output is discarded.
            return new String(data, StandardCharsets.UTF_8);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
