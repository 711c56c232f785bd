/*
 * Forwards content changes to a single listener that is set later. It drops change callbacks that
 * carry no URI or that arrive before a listener is set.
 */
package unnamed

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler

class UriChangeObserver(handler: Handler) : ContentObserver(handler) {

    private var listener: UriChangeListener? = null

    /**
     * There is only one listener slot, so a second call replaces the first listener.
     */
    fun setListener(listener: UriChangeListener) {
        this.listener = listener
    }

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        super.onChange(selfChange, uri)
        listener?.let { l ->
            uri?.let { l.onUriChanged(selfChange, it) }
        }
    }

    interface UriChangeListener {
        fun onUriChanged(selfChange: Boolean, uri: Uri?)
    }
}
