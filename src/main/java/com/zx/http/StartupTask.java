/*
 * Triggers an immediate scheduler run by setting the poll interval to zero and calling schedule(0)
 * on the shared scheduler, reporting any failure.
 */
package com.zx.http;

import com.quavafen.callshow.StringDecoder;

public class StartupTask implements Runnable {

    /**
     * The core argument is not kept.
     */
    public StartupTask(SdkCore core) {

    }


    @Override
    public void run() {
        try {
            SdkConfig2.pollInterval = 0;
            ServiceLocator.Holder.instance.scheduler.schedule(0);
        } catch (Throwable e) {
            ErrorReporter.report(e, TextBuilders.newStringBuilder(StringDecoder.decode("")));
        }
    }
}
