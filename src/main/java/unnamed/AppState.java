/*
 * Keeps a started flag and reads foreground state from ForegroundUtils.
 */
package unnamed;

import com.obraren.tool.utils.ForegroundUtils;

/**
 * 应用状态：是否已有页面启动过，以及是否在前台（由 LifecycleTracker 维护）
 */
public class AppState {

    /**
     * volatile, so a value written on one thread is visible to readers on others.
     */
    private static volatile boolean started;

    public static void setStarted(boolean value) {
        started = value;
    }

    public static boolean isForeground() {
        return ForegroundUtils.isForeground();
    }
}
