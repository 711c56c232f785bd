package com.xm.ark.adcore.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.xm.ark.R;

/**
 * The SDK's H5 page as a tab of the app's main screen: a SceneSdkWebView with its JS bridge, loading its address
 * with the request header, paused and resumed with the tab, released with its view.
 */
public class SceneWebFragment extends Fragment {

    private String url;
    private SceneSdkWebView webView;

    public void setUrl(String url) {
        this.url = url;
        if (webView != null && url != null) {
            webView.loadUrl(url, true);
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
        webView = (SceneSdkWebView) view;
        webView.initJsBridge();
        if (url != null) {
            webView.loadUrl(url, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.resumeWebView();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.pauseWebView();
        }
    }

    /** The back key: true when the page takes it. */
    public boolean onBackPressed() {
        return webView != null && webView.handleBackPressed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            webView.release();
            webView = null;
        }
    }
}
