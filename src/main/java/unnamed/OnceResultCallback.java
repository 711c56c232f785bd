/*
 * Wraps a ResultCallback so that only the first onResult call is passed on to the wrapped callback
 * and later calls are dropped. An AtomicBoolean holds this even when several threads call onResult
 * at the same time.
 */
package unnamed;

import android.os.Build;

import com.xm.ark.adcore.core.ResultCallback;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 只保证回调给上游一次的包装器。
 */
public class OnceResultCallback<T> implements ResultCallback<T> {

    private final ResultCallback<T> delegate;
    private final AtomicBoolean delivered;

    public OnceResultCallback(ResultCallback<T> delegate) {
        this.delegate = delegate;
        this.delivered = new AtomicBoolean(false);
    }

    @Override
    public void onResult(T result) {
        // compareAndSet succeeds once only, so a null delegate still uses up the single delivery.
        if (delivered.compareAndSet(false, true)) {
            if (delegate != null) {
                delegate.onResult(result);
            }
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
