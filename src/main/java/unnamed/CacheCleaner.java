/*
 * A single shared Runnable whose run reads DailyStats.defaultFlag and calls
 * DailyStats.reportDailyUsage.
 */
package unnamed;

import com.rn.io.utils.DailyStats;

public final class CacheCleaner implements Runnable {
    public static final CacheCleaner INSTANCE = new CacheCleaner();

    @Override
    public final void run() {
        int defaultFlag = DailyStats.defaultFlag;
        DailyStats.reportDailyUsage();
    }

    /**
     * The private constructor leaves INSTANCE as the only instance.
     */
    private CacheCleaner() {}
}
