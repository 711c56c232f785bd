package com.xm.ark.adcore.web;

import androidx.fragment.app.Fragment;

import wendu.dsbridge.DWebView;

/**
 * A fragment that holds one of the SDK's web pages: its web view, whether the page talks through the JS bridge,
 * and how it reloads; a pull on the page refreshes it ({@link RefreshListener}).
 */
public abstract class BaseWebViewFragment extends Fragment {

    protected DWebView webView;
    protected boolean useJsBridge;

    protected abstract void reloadWebView();
}
