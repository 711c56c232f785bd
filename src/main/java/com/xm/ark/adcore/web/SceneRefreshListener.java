/*
 * Handles pull-to-refresh for a SceneSdkWebView. It does nothing while the inner webView is null.
 * While the loading flag is set it reloads the page through loadPage(); otherwise it runs a
 * decoded script in the current page through evaluateScript.
 */
package com.xm.ark.adcore.web;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;

import unnamed.RefreshLayout;
import unnamed.RefreshLayoutListener;

class SceneRefreshListener implements RefreshLayoutListener {
   final SceneSdkWebView webView;

    SceneRefreshListener(SceneSdkWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (webView.webView != null) {
            if(webView.loading){
                webView.loadPage();
            }else {
                WebViewUtils.evaluateScript(webView.webView, StringDecoder.decode(""));
            }
       }
    }
}
