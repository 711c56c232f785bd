package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;

import wendu.dsbridge.DWebView;

/** The SDK's web view: a DSBridge web view that tells a callback when its content scrolls. */
public class ObservableWebView extends DWebView {

    public interface OnScrollChangedCallback {
        void onScroll(int dx, int dy);
    }

    private OnScrollChangedCallback onScrollChangedCallback;

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
        this.onScrollChangedCallback = callback;
    }

    /** Hears clicks on the page (the web page's task counts them). */
    public void setCustomOncliclListener(android.view.View.OnClickListener listener) {
        setOnClickListener(listener);
    }

    /** Lets the page call the object's methods through the bridge. */
    public void setJavascriptInterface(Object object) {
        addJavascriptInterface(object);
    }

    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        if (onScrollChangedCallback != null) {
            onScrollChangedCallback.onScroll(left - oldLeft, top - oldTop);
        }
    }
}
