/*
 * Turns a SceneSdkWebView's load callbacks into view changes, and shares its flags with
 * TimeoutRunnable. A load ends in onPageFinished, which cancels the owner's timeout and shows the
 * page, or in showError, which is reached from a main-frame error or from the timeout. showError
 * sets owner.loading, and a later onPageFinished then stops right after cancelling the timeout.
 */
package com.xm.ark.adcore.web;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.xm.ark.adcore.utils.common.ViewUtils;

/**
 * The web client of a SceneSdkWebView: a finished page shows the web view and tells the load listeners; a page
 * that fails shows the error view (and a refresh then loads it again); other schemes go to the apps that take them.
 */
class SceneWebViewClient extends WebViewClient {
    final SceneSdkWebView owner;

    SceneWebViewClient(SceneSdkWebView owner) {
        this.owner = owner;
    }

    /**
     * Static so TimeoutRunnable can call it without a client instance; only the custom load
     * listener is told, and it hears false.
     */
    static void showError(SceneSdkWebView owner) {
        owner.loading = true;
        owner.hideLoadingPage();
        owner.hideWebView();
        owner.showErrorView();
        if (owner.cusWebLoadListener != null) {
            owner.cusWebLoadListener.onLoadFinish(false);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Cancelling first keeps the timeout from replacing a page that has just finished with the
        // error view.
        if (owner.handler != null && owner.timeoutRunnable != null) {
            owner.handler.removeCallbacks(owner.timeoutRunnable);
        }
        if (owner.loading) {
            return;
        }
        owner.pageLoaded = true;
        owner.hideLoadingPage();
        owner.hideErrorView();
        ViewUtils.show(owner.webView);
        if (owner.loadListener != null) {
            owner.loadListener.onLoaded();
        }
        if (owner.cusWebLoadListener != null) {
            owner.cusWebLoadListener.onLoadFinish(true);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // From API 23 the framework's newer overload passes main-frame errors on to this one
        // through its super call, so acting only below 23 keeps showError from running twice.
        if (Build.VERSION.SDK_INT < 23) {
            showError(owner);
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Failed subresources, such as images, leave the page up.
        if (request.isForMainFrame()) {
            showError(owner);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return WebViewUtils.handleUrl(owner.getContext(), url);
    }
}
