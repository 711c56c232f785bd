/*
 * Wraps a ResultCallback so the delegate gets an answer within a time limit. The constructor
 * schedules a UI-thread task that, after timeout milliseconds, passes defaultResult to the
 * delegate and then runs the optional after-callback. A real onResult before then cancels that
 * task, so the after-callback runs only on the timeout path.
 */
package unnamed;

import android.os.Build;

import com.xm.ark.adcore.core.ResultCallback;
import com.xm.ark.base.utils.thread.ThreadUtils;

public class DelayedResult<T> implements ResultCallback<T> {
    private final ResultCallback<T> delegate;
    /**
     * Kept as a field so that onResult can remove this exact task from the UI thread queue.
     */
    private final Runnable deliverTask;
    /**
     * Read when the timeout fires, so it must be set before then to take effect.
     */
    private Runnable afterCallback;

    public DelayedResult(ResultCallback<T> delegate, int timeout, T defaultResult) {
        this.delegate = delegate;
        this.deliverTask = () -> {
            onResult(defaultResult);
            Runnable after = afterCallback;
            if (after != null) {
                after.run();
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        };
        // The countdown starts at construction, not when a request is made.
        ThreadUtils.runInUIThreadDelayed(deliverTask, timeout);
    }

    @Override
    public void onResult(T result) {
        // Removing the pending task first stops the default result from following a real one; each
        // call still reaches the delegate.
        ThreadUtils.removeFromUiThread(deliverTask);
        if (delegate != null) {
            delegate.onResult(result);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setAfterCallback(Runnable task) {
        afterCallback = task;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
