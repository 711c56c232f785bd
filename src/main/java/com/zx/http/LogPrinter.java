package com.zx.http;

/** Formats a log entry and hands it to a {@link Printer}. */
public interface LogPrinter {
    void log(int level, String tag, String message, Throwable throwable);
}
