/*
 * Wraps a ResultCallback so the WaterfallLoader is told, through onResultDispatched, once a result
 * has been passed on.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.core.ResultCallback;

public final class LoadResultCallback implements ResultCallback {
    public final ResultCallback delegate;
    public final WaterfallLoader session;

    public LoadResultCallback(WaterfallLoader waterfallLoader, ResultCallback resultCallback) {
        this.session = waterfallLoader;
        this.delegate = resultCallback;
    }

    @Override
    public final void onResult(Object obj) {
        WaterfallLoader session = this.session;
        ResultCallback delegate = this.delegate;
        // The argument must be a Boolean, though null passes the cast; the delegate runs first, so
        // an exception it throws skips onResultDispatched.
        Boolean result = (Boolean) obj;
        delegate.onResult(result);
        session.onResultDispatched();
    }
}
