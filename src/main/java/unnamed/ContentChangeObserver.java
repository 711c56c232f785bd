/*
 * Forwards content change notifications, delivered on the handler given to the constructor, to a
 * listener set through setChangeListener.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public class ContentChangeObserver extends ContentObserver {

    private ChangeListener listener;

    public ContentChangeObserver(Handler handler) {
        super(handler);
    }

    public void setChangeListener(ChangeListener changeListener) {
        this.listener = changeListener;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        // A change that arrives before a listener is set, or that has no URI, is dropped.
        if (listener != null && uri != null) {
            ((UriChangeObserver.UriChangeListener) listener).onUriChanged(selfChange, uri);
        }
    }

    interface ChangeListener {

    }
}
