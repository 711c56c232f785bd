/*
 * Closes a possibly null Closeable, swallowing any Exception that closing throws.
 */
package com.zx.http;

import java.io.Closeable;

public final class Util {
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
