/*
 * Static log calls all go to the one Logger held by the Holder's single instance, whose printer
 * writes each line to the Android log with Log.println. Every call passes a null tag, and the
 * level is INFO or ERROR.
 */
package com.zx.http;

import android.util.Log;

/** The SDK's log: static calls that go through one {@link Logger} printing to the Android log. */
public class Logger3 {
    public final Logger logger = new Logger(new Printer() {
        @Override
        public void println(int level, String tag, String message) {
            Log.println(level, tag, message);
        }
    });

    public static final class Holder {
        /**
         * Built on first use of Holder, which the JVM's class initialization makes happen once.
         */
        public static final Logger3 instance = new Logger3();
    }

    public static void logInfo(String message) {
        Holder.instance.logger.log(Log.INFO, null, message, null);
    }

    public static void logError(String message) {
        Holder.instance.logger.log(Log.ERROR, null, message, null);
    }

    public static void logThrowable(Throwable throwable) {
        // Passes a null message, so the logger gets only the throwable.
        Holder.instance.logger.log(Log.ERROR, null, null, throwable);
    }

    public static void logException(String message, Throwable throwable) {
        Holder.instance.logger.log(Log.ERROR, null, message, throwable);
    }
}
