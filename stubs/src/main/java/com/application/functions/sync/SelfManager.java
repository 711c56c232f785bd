// Stand-in for the keep-alive SDK (com.application.functions.sync), which no registry serves. That SDK wakes the
// app from other apps and system events and tells which one woke it; this stand-in wakes nothing, so no wake
// source is known.
package com.application.functions.sync;

public final class SelfManager {

    private SelfManager() {
    }

    /** What woke the process up; null when the keep-alive SDK did not wake it. */
    public static String getWakeFrom() {
        return null;
    }
}
