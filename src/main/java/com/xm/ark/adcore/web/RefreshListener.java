/*
 * Pull-to-refresh listener for BaseWebViewFragment. When the fragment has a WebView, a refresh
 * reloads it through the fragment if useJsBridge is set, and otherwise evaluates a decoded script
 * in the WebView.
 */
package com.xm.ark.adcore.web;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;

import unnamed.RefreshLayout;
import unnamed.RefreshLayoutListener;

import wendu.dsbridge.DWebView;

/**
 * 下拉刷新的监听类
 */
class RefreshListener implements RefreshLayoutListener {
    /**
     * 持有fragment对象方便在里面使用上下文
     */
    final BaseWebViewFragment fragment;

    RefreshListener(BaseWebViewFragment fragment) { this.fragment = fragment; }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        BaseWebViewFragment fragment = this.fragment;
        DWebView webView = fragment.webView;
        // With no WebView, a refresh does nothing here.
        if (webView != null) {
            // Bridge pages reload through the fragment; other pages receive a script instead of a
            // reload.
            if (fragment.useJsBridge) {
                fragment.reloadWebView();
            } else {
                WebViewUtils.evaluateScript(webView, StringDecoder.decode(""));
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
