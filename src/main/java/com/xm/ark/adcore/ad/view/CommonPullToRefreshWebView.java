/*
 * Wraps one full-size ObservableWebView and tracks whether a refresh is running; autoRefresh
 * starts one and calls the listener, which must call finishRefresh, since nothing else clears the
 * flag.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import unnamed.RefreshLayout;
import unnamed.RefreshLayoutListener;

/** Holds the SDK's web view; a refresh (when enabled) tells the listener, which ends it with {@link #finishRefresh()}. */
public class CommonPullToRefreshWebView extends FrameLayout implements RefreshLayout {

    private final ObservableWebView webView;
    private RefreshLayoutListener refreshListener;
    private boolean refreshEnabled = true;
    /**
     * True from autoRefresh until finishRefresh; while true, further autoRefresh calls return at
     * once.
     */
    private boolean refreshing;

    public CommonPullToRefreshWebView(Context context) {
        this(context, null);
    }

    public CommonPullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new ObservableWebView(context);
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public ObservableWebView getRefreshableView() {
        return webView;
    }

    public void setRefreshListener(RefreshLayoutListener listener) {
        this.refreshListener = listener;
    }

    /**
     * Turning this off blocks only new refreshes; a running one still needs finishRefresh.
     */
    public void setEnableRefresh(boolean enabled) {
        this.refreshEnabled = enabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Starts a refresh as a pull would. */
    public void autoRefresh() {
        if (!refreshEnabled || refreshing) {
            return;
        }
        // The flag is set before the listener runs, so a listener that calls finishRefresh
        // synchronously leaves it false; with no listener it stays true and blocks later refreshes
        // until finishRefresh.
        refreshing = true;
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    @Override
    public void finishRefresh() {
        refreshing = false;
    }
}
