/*
 * Each method calls AdCoreManager.isDebugMode() and returns without output, whatever strings
 * callers pass.
 */
package com.xm.ark.support.functions.widget;

import com.xm.ark.adcore.core.AdCoreManager;

/**
 * 占位小部件相关配置的日志入口，只查询调试模式，不输出日志
 */
class Logger {

    static void logInfo(String tag, String msg) {
        AdCoreManager.isDebugMode();
    }

    static void logDebug(String tag, String msg) {
        AdCoreManager.isDebugMode();
    }
}
