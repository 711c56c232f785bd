/*
 * Holds one foreground flag. It is volatile, so a value set on one thread is seen by later reads
 * on any thread.
 */
package com.obraren.tool.utils;

/**
 * 应用前后台状态，由页面生命周期回调在切入、切出时设置
 */
public class ForegroundUtils {

    private static volatile boolean foreground;

    public static void setForeground(boolean value) {
        foreground = value;
    }

    public static boolean isForeground() {
        return foreground;
    }
}
