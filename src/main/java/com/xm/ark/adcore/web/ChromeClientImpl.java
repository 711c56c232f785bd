/*
 * Chrome client that drives the activity's load state from progress updates and fills in the page
 * title when none is configured. Below 100 percent, or once isLoadComplete reports true, a
 * progress update only checks the network and may flag an error. Otherwise it either consumes a
 * pending reload or finishes the page: it shows the error view or the content with a title-bar
 * style picked from fullScreen, hasTitle and hideTitleBar, then cancels the load timeout. All
 * state lives in the activity and is reached through its static helpers.
 */
package com.xm.ark.adcore.web;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.base.utils.device.Machine;

/**
 * 处理WebView的各种请求的WebChrome Client
 * 包含处理： 进度更新、页面title请求
 *
 */
class ChromeClientImpl extends FileChooserChromeClient {
    /**
     * 持有activity对象方便在里面使用上下文
     */
    final CommonWebViewActivity activity;

    /**
     * The file-chooser listener goes to FileChooserChromeClient; this class only keeps the
     * activity.
     */
    ChromeClientImpl(CommonWebViewActivity activity, FileChooserListener listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Pending file callbacks are dropped before any progress handling.
        if (CommonWebViewActivity.hasFileCallbacks(activity)) {
            CommonWebViewActivity.clearFileCallbacks(activity);
            StringDecoder.decode("");
        }
        // The progress bar is updated on every call, whatever branch follows.
        CommonWebViewActivity.updateProgress(activity, newProgress);
        // The finishing branch runs only when newProgress is at least 100 and isLoadComplete is
        // false; for example 40, or 100 after completion, only does the network check.
        if (CommonWebViewActivity.isLoadComplete(activity) || newProgress < 100) {
            // Going offline sets the error state here, but this branch never clears it.
            if (!Machine.isNetworkOK(activity.getApplicationContext())) {
                CommonWebViewActivity.setErrorState(activity, true);
            }
        } else {
            // A pending reload consumes its flag and returns early, so setPageLoading and timeout
            // removal are skipped for this round.
            if (CommonWebViewActivity.isPendingReload(activity)) {
                CommonWebViewActivity.setPendingReload(activity, false);
                for (int i = 0; i < 10; i++) {}
                return;
            }
            CommonWebViewActivity.setPageLoading(activity, true);
            // The error path hides the loading page, the dialog and the WebView, then resets the
            // error flag so the next load starts clean.
            if (CommonWebViewActivity.isErrorPage(activity)) {
                CommonWebViewActivity.showErrorView(activity);
                activity.hideLoadingPage();
                activity.hideLoadingDialog();
                CommonWebViewActivity.hideWebView(activity);
                CommonWebViewActivity.setErrorState(activity, false);
            } else {
                CommonWebViewActivity.setContentVisible(activity, true);
                activity.hideLoadingPage();
                CommonWebViewActivity.updateNavigationState(activity);
                // Full-screen pages use the normal title-bar style and also hide the fade status
                // view.
                if (activity.fullScreen) {
                    CommonWebViewActivity.applyTitleBarStyle(activity);
                    activity.hideGuideBar();
                    activity.findViewById(R.id.common_webview_fade_status).setVisibility(View.GONE);
                } else {
                    // A page with a title and a visible title bar gets the hidden-title style;
                    // every other case gets the normal style.
                    if (activity.hasTitle && !activity.hideTitleBar) {
                        CommonWebViewActivity.applyHiddenTitleStyle(activity);
                    } else {
                        CommonWebViewActivity.applyTitleBarStyle(activity);
                    }
                    if (activity.hideTitleBar) {
                        CommonWebViewActivity.applyNoTitleLayout(activity);
                    } else {
                        activity.hideGuideBar();
                    }
                }
                // Refresh and notify run only after visibility and title styling are settled.
                CommonWebViewActivity.refreshWebViewState(activity);
                CommonWebViewActivity.notifyPageLoaded(activity);
            }
            // 加载完成，取消超时监控
            if (CommonWebViewActivity.getTimeoutHandler(activity) != null
                    && CommonWebViewActivity.getLoadTimeoutRunnable(activity) != null) {
                // Both the handler and the runnable are null-checked because either may be absent.
                CommonWebViewActivity.getTimeoutHandler(activity)
                        .removeCallbacks(CommonWebViewActivity.getLoadTimeoutRunnable(activity));
            }
        }
        if (Build.BRAND.equals("noah")  && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * A non-empty activity.title takes priority and the page title is ignored; otherwise the page
     * title, with null written as an empty string, goes to both the outer title view and the
     * action bar.
     */
    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (!TextUtils.isEmpty(activity.title)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        CommonWebViewActivity.getOuterTitleView(activity).setText(title == null ? "" : title);
        activity.actionBar.setTitle(title == null ? "" : title);

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
