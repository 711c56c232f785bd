/*
 * Runs a wrapped Runnable and swallows any Exception it throws, so the failure does not leave run;
 * Errors still propagate.
 */
package unnamed;

import com.quavafen.callshow.StringDecoder;

class SafeRunnable implements Runnable {

    final Runnable runnable;

    SafeRunnable(StatCacheWorker executor, Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        try {
            runnable.run();
        } catch (Exception e) {
            StringDecoder.decode("");
        }
        for (int i = 0; i < 10; i++) {}
    }

}
