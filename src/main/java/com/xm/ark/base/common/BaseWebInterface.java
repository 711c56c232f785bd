package com.xm.ark.base.common;

import android.content.Context;
import android.webkit.WebView;

/** Base of the JS interfaces that an SDK web page takes on besides its own bridge: the page's context, web view and container. */
public class BaseWebInterface {
    private final Context context;
    private final WebView webView;
    private final IBaseWebViewContainer container;

    public BaseWebInterface(Context context, WebView webView, IBaseWebViewContainer container) {
        this.context = context;
        this.webView = webView;
        this.container = container;
    }

    public IBaseWebViewContainer getContainer() {
        return container;
    }
}
