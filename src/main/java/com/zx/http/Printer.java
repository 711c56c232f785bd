package com.zx.http;

/** Writes one formatted log line. */
public interface Printer {
    void println(int level, String tag, String message);
}
