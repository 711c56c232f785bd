/*
 * Keeps the enabled log kinds, by enum name, in one shared instance. Before initEnableLog, or
 * after it is given an empty array, isDisEnable is true for every value.
 */
package com.xm.ark.base.log;

import java.util.HashSet;
import java.util.Set;

/**
 * Which log kinds are on; the debug tool's log page sets them.
 */
public class LogManagement {

    private static final LogManagement instance = new LogManagement();

    private final Set<String> enabled = new HashSet<>();

    public static LogManagement getInstance() {
        return instance;
    }

    /**
     * Replaces the set rather than adding to it.
     */
    public synchronized void initEnableLog(LogConfigE[] configs) {
        enabled.clear();
        for (LogConfigE config : configs) {
            enabled.add(config.getValue());
        }
    }

    public synchronized boolean isDisEnable(String value) {
        return !enabled.contains(value);
    }
}
