package com.xm.ark.adcore.web;

/** Hears how the page of a SceneSdkWebView ended loading. */
public interface CusWebLoadListener {
    void onLoadFinish(boolean success);
}
