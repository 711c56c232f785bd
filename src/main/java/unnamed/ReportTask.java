/*
 * Stateless singleton Runnable that reads the wake-from source from AppInitializer each time it
 * runs and reports it as an event through EventReporter.
 */
package unnamed;

import com.rn.io.utils.EventReporter;
import com.quavafen.callshow.StringDecoder;

public final class ReportTask implements Runnable {
    public static final ReportTask INSTANCE = new ReportTask();

    @Override
    public final void run() {
        String wakeFrom = AppInitializer.getWakeFrom();
        StringDecoder.decode("");
        StringDecoder.decode("");
        EventReporter.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""), wakeFrom);
    }

    /**
     * Private, so INSTANCE is the only instance.
     */
    private ReportTask() {
    }
}
