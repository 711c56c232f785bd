package com.xm.ark.adcore.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xm.ark.R;

/**
 * The SDK's H5 page as a tab of the app's main screen: a SceneSdkWebView with its JS bridge, loading its address
 * with the request header, reloaded by a pull, paused and resumed with the tab, released with its view.
 */
public class SceneWebFragment extends BaseWebViewFragment {

    private String url;
    private SceneSdkWebView page;

    public void setUrl(String url) {
        this.url = url;
        if (page != null && url != null) {
            page.loadUrl(url, true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.scenesdk_fragment_web, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        page = (SceneSdkWebView) view;
        page.initJsBridge();
        webView = page.webView;
        useJsBridge = true;
        page.pullToRefreshWebView.setRefreshListener(new RefreshListener(this));
        if (url != null) {
            page.loadUrl(url, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (page != null) {
            page.resumeWebView();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (page != null) {
            page.pauseWebView();
        }
    }

    /** The back key: true when the page takes it. */
    public boolean onBackPressed() {
        return page != null && page.handleBackPressed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (page != null) {
            page.release();
            page = null;
            webView = null;
        }
    }

    @Override
    protected void reloadWebView() {
        if (page != null) {
            page.loadPage();
        }
    }
}
