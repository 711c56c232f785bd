package com.xm.ark.adcore.web;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.xm.ark.base.common.IBaseWebViewContainer;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.UUID;

import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

/**
 * The JS bridge of the SDK's web pages: a page drives the view or activity that holds it (close it, take the back
 * key, allow pull to refresh), reads the flag by which the page's notices are told apart from other pages', pays and
 * opens what a launch parameter names.
 */
public class SceneSdkBaseWebInterface {

    final Context mContext;
    private final WebView webView;
    private final String uniqueFlag = UUID.randomUUID().toString();
    private IBaseWebViewContainer container;
    boolean isDestory;

    public SceneSdkBaseWebInterface(Context context, WebView webView, IBaseWebViewContainer container) {
        this.mContext = context;
        this.webView = webView;
        this.container = container;
    }

    public String getUniqueFlag() {
        return uniqueFlag;
    }

    /** After this the page's calls reach no container. */
    public void destroy() {
        container = null;
        isDestory = true;
    }

    @JavascriptInterface
    public String getUniqueFlag(Object args) {
        return uniqueFlag;
    }

    @JavascriptInterface
    public void close(Object args) {
        ThreadUtils.runInUIThread(() -> {
            if (container != null) {
                container.close();
            }
        });
    }

    /** The page takes the back key (true) or leaves it to the container (false). */
    @JavascriptInterface
    public void enableOnBackPressed(Object enabled) {
        ThreadUtils.runInUIThread(() -> {
            if (container != null) {
                container.enableOnBackPressed(Boolean.TRUE.equals(enabled));
            }
        });
    }

    /** Pays through WeChat with the page's order; the answer goes back to the page. */
    @JavascriptInterface
    public void pay(Object params, CompletionHandler handler) {
        ThreadUtils.runInUIThread(new PayRunnable(this, (JSONObject) params, handler));
    }

    /** Opens what the page's launch parameter names (another page, a dialog). */
    @JavascriptInterface
    public void launch(Object params) {
        ThreadUtils.runInUIThread(new SaveDataTask(this, (JSONObject) params));
    }

    @JavascriptInterface
    public void enablePullToRefresh(Object enabled) {
        ThreadUtils.runInUIThread(() -> {
            if (container != null) {
                container.enablePullToRefresh(Boolean.TRUE.equals(enabled));
            }
        });
    }

    /** What the page's tasks hold of this interface: once it is destroyed they report nothing more. */
    public static final class SceneInterfaceHost {
        final SceneSdkBaseWebInterface owner;

        public SceneInterfaceHost(SceneSdkBaseWebInterface owner) {
            this.owner = owner;
        }
    }
}
