/*
 * Forwards every message to the wrapped listener. When the message equals either of two decoded
 * values, it first sets the session's running flag to false, so the flag is already cleared when
 * the delegate runs.
 */
package com.zx.http;

import com.quavafen.callshow.StringDecoder;
import com.zx.module.base.Listener;

public class ListenerWrapper implements Listener {
    public final SdkStarter session;
    public final Listener delegate;

    public ListenerWrapper(SdkStarter session, Listener delegate) {
        this.session = session;
        this.delegate = delegate;
    }

    @Override
    public void onMessage(String message, String extraData) {
        // A null message throws before the delegate is reached.
        if (message.equals(StringDecoder.decode("")) || message.equals(StringDecoder.decode(""))) {
            session.running.set(false);
        }
        delegate.onMessage(message, extraData);
    }
}
