/*
 * Static wrappers over Log.println that all log under one fixed tag. They format messages only
 * when arguments are given and drop debug messages unless debug output is enabled.
 */
package unnamed;

import android.util.Log;

public final class LogUtil {

    /**
     * Volatile so that a change made through setDebugEnabled on one thread is seen by logDebug on
     * other threads.
     */
    private static volatile boolean debugEnabled;

    private static void logPrint(int priority, Throwable throwable, String message, Object... args) {
        // Without args the message is used verbatim, so a literal % needs no escaping.
        if (args.length > 0) {
            message = String.format(message, args);
        }
        if (throwable != null) {
            // logThrowable passes a null message, so the throwable's own message is used, and the
            // stack trace is then appended on a new line.
            if (message == null) {
                message = throwable.getMessage();
            }
            message = String.format("%1$s\n%2$s", message, Log.getStackTraceString(throwable));
        }
        Log.println(priority, com.nostra13.universalimageloader.core.oOO000oO.oOO000oO, message);
    }

    /**
     * 输出Error日志
     */
    public static void logError(String s, Object... args) {
        logPrint(Log.ERROR, null, s, args);
    }

    /**
     * 输出异常日志
     */
    public static void logThrowable(Throwable e) {
        logPrint(Log.ERROR, e, null);
    }

    /**
     * 输出Info日志
     */
    public static void logInfo(String s, Object... args) {
        logPrint(Log.INFO, null, s, args);
    }

    /**
     * 输出警告日志
     */
    public static void logWarn(String s, Object... args) {
        logPrint(Log.WARN, null, s, args);
    }

    /**
     * 设置是否打印debug日志
     */
    public static void setDebugEnabled(boolean b) {
        debugEnabled = b;
    }

    /**
     * 输出Debug日志
     */
    public static void logDebug(String s, Object... args) {
        if (debugEnabled) {
            logPrint(Log.DEBUG, null, s, args);
        }
    }


}
