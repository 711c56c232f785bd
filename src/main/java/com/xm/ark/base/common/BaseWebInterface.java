package com.xm.ark.base.common;

import android.content.Context;
import android.webkit.WebView;

/** Base of the JS interfaces that an SDK web page takes on besides its own bridge: they drive the page's container. */
public class BaseWebInterface {
    private final IBaseWebViewContainer container;

    public BaseWebInterface(Context context, WebView webView, IBaseWebViewContainer container) {
        this.container = container;
    }

    public IBaseWebViewContainer getContainer() {
        return container;
    }
}
