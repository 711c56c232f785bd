package com.zx.http;

/** Logs an error that a task caught, with the task's own description. */
public final class ErrorReporter {
    public static void report(Throwable error, StringBuilder description) {
        Logger3.logException(description.toString(), error);
    }
}
