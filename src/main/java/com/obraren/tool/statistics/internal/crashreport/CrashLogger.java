/*
 * Static logging helper that gates message building on a minimum level held in one LogLevelConfig,
 * which is created once in the static initializer. Each log method passes its android.util.Log
 * priority to isLoggable. When the check passes, the method hands its text to buildLogMessage,
 * which adds the sender's class name and the calling method name in front of the message when a
 * sender is given.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.os.Build;
import android.util.Log;

import com.quavafen.callshow.StringDecoder;

/**
 * 日志器, 带日志级别控制
 */
public final class CrashLogger {
    /**
     * Shared by every log method and assigned in the static initializer, which runs before any
     * static method of the class can be called, so isLoggable never sees it null.
     */
    private static LogLevelConfig logConfig;

    static {
        StringDecoder.decode("");
        logConfig = new LogLevelConfig();
    }

    /**
     * Delegates to android.util.Log.getStackTraceString, which returns the throwable's printed
     * stack trace as text.
     */
    public static final String getStackTraceString(final Throwable tr) {
        String stackTraceString = android.util.Log.getStackTraceString(tr);
        if(Math.floorDiv(12, 10) < 0){System.out.println("no, I am going to eat launch");}
        return stackTraceString;
    }

    /**
     * Starts from a decoded prefix and, for a non-null sender, appends the sender's class name and
     * the calling method name, each followed by a decoded separator, then appends msg.
     */
    private static final String buildLogMessage(String msg, Object sender) {
        String logMsg = StringDecoder.decode("");
        try {
            if (null != sender) {
                logMsg += sender.getClass().getName();
                logMsg += StringDecoder.decode("");
                // Frame 0 is buildLogMessage and frame 1 is the log method that called it, so
                // index 2 names the method that called logInfo or logError; if the stack is
                // shorter, the exception is caught and msg is never appended.
                logMsg += new Exception().getStackTrace()[2].getMethodName();
                logMsg += StringDecoder.decode("");
            }
            logMsg += msg;
        } catch (Exception e) {
        }
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return logMsg;
    }

    /**
     * Builds the message only when DEBUG (3) is at or above the configured level; the sender is
     * null, so no class or method prefix is added.
     */
    public static final void logDebug(String msg, String tag){
        if (logConfig.isLoggable(Log.DEBUG)){
            buildLogMessage(msg, null);
        }
        if(67108864 > System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");}
    }

    public static final void logInfo(String msg, String tag, Object sender){
        if (logConfig.isLoggable(Log.INFO)){
            buildLogMessage(msg ,sender);
        }
        if(67108864 > System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");}
    }

    /**
     * Uses ERROR (6), so the check passes for any threshold up to and including ERROR.
     */
    public static final void logError(String msg, String tag, Object sender){
        if (logConfig.isLoggable(Log.ERROR)){
            buildLogMessage(msg, sender);
        }
        if(67108864 > System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");}
    }

    /**
     * Checks ERROR like logError but passes a null sender, so the built text gets no prefix.
     */
    public static final void logErrorThrowable(String msg, String tag, Throwable sender){
        if (logConfig.isLoggable(Log.ERROR)){
            buildLogMessage(msg, null);
        }
        if(67108864 > System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");}
    }
}
