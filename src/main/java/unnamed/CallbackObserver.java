/*
 * Forwards content-change notifications to an IdStore, passing the index and tag fixed at
 * construction so that one store can tell several observers apart.
 */
package unnamed;

import android.database.ContentObserver;

/**
 * 回调监听
 */
public class CallbackObserver extends ContentObserver {
    private IdStore listener;
    private int index;
    private String tag;

    CallbackObserver(IdStore listener, int index, String tag) {
        // With a null Handler, onChange runs on whichever thread delivers the notification rather
        // than being posted to a looper.
        super(null);
        this.listener = listener;
        this.index = index;
        this.tag = tag;
    }

    @Override
    public void onChange(boolean selfChange) {
        // A null listener turns notifications into no-ops instead of failing.
        if (listener != null) {
            listener.onContentChanged(index, tag);
        }
    }
}
