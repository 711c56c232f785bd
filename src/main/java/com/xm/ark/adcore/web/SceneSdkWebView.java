/*
 * Hosts a pull-to-refresh WebView together with a loading page, an error view and ad containers,
 * and drives page loads inside it. onFinishInflate looks up and wires the views, registers this
 * view on the event bus, and creates the main-thread handler and timeout runnable. initJsBridge
 * must then run before loadPage does anything, because loadPage returns early while the JS
 * interface is missing. loadPage either posts a JSON body through a script call or loads the URL
 * directly with headers, and restarts a 30-second timeout on each call. Event-bus subscribers
 * reload the page on user change and pass web messages into page scripts, gated by a per-instance
 * flag; release undoes all of this.
 */
package com.xm.ark.adcore.web;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.view.CommonErrorView;
import com.xm.ark.adcore.ad.view.CommonPageLoading;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.adcore.ad.view.ObservableWebView;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.common.EventBusUtil;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.NetSeverUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.StringEvent;
import unnamed.StringPair;
import unnamed.WebMessageEvent;
import unnamed.WebNotifyEvent;

public class SceneSdkWebView extends RelativeLayout implements IBaseWebViewContainer, FileChooserChromeClient.FileChooserListener {

    protected final String tagName = getClass().getSimpleName();
    //加载url
    protected String firstUrl;
    protected CommonErrorView errorView;
    protected CommonPageLoading loadingPage;
    protected boolean resumePauseEnabled = true;
    protected boolean loading = false;
    protected boolean firstLoad = false;
    protected ObservableWebView webView;
    protected CommonPullToRefreshWebView pullToRefreshWebView;
    protected SceneSdkBaseWebInterface baseWebInterface;
    protected boolean headerEnabled = true;
    LoadListener loadListener;
    CusWebLoadListener cusWebLoadListener;
    ViewGroup nativeAdGroup;
    /**
     * SDK调试模式
     */
    protected boolean sdkEnabled = AdCoreManager.isDebugMode();
    /**
     * 是否重新登录后重新加载页面
     */
    protected boolean reloadWhenLogin;
    /**
     * When true, loadPage posts the JSON params through WebViewUtils.postJsonToUrl. loadUrl
     * switches it to false and nothing here sets it back, so later reloads load the URL directly
     * with headers.
     */
    boolean useJsCall = true;
    /**
     * Cleared at the start of every loadPage call, even when that call returns early.
     */
    boolean pageLoaded = false;
    SceneAdPath adPath = null;
    private boolean onBackPressedEnabled;
    /**
     * Set by onWebNotifyEvent; while false, onWebMessageEvent drops every message.
     */
    private boolean messageEnabled = true;
    private ViewGroup bannerContainer;
    /**
     * 文件选择器回调
     */
    private FileChooserChromeClient.FileChooserListener fileChooserCallBack;
    /**
     * Main-looper handler created in onFinishInflate and used here only to schedule
     * timeoutRunnable. Both are null before inflation and after release, and while they are null
     * no load timeout is scheduled.
     */
    protected Handler handler;
    protected Runnable timeoutRunnable;
    /**
     * Kept so that a callback set before inflation is attached to the web view in onFinishInflate.
     */
    private ObservableWebView.OnScrollChangedCallback scrollChangedCallback;
    private RefreshProxyListener onRefreshProxyListener;

    public SceneSdkWebView(Context context) {
        super(context);
    }

    public SceneSdkWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 清空控件
     */
    public void release() {
        // Tears down what onFinishInflate set up, nulling each reference so later null checks skip
        // the released parts.
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.finishRefresh();
            pullToRefreshWebView.clearAnimation();
            pullToRefreshWebView = null;
        }

        if (webView != null) {
            WebViewUtils.destroyWebView(webView);
            webView = null;
        }

        if (baseWebInterface != null) {
            baseWebInterface.destroy();
            baseWebInterface = null;
        }

        if (loadingPage != null) {
            loadingPage.clearAnimation();
            loadingPage = null;
        }

        if (errorView != null) {
            errorView.setRefrshBtClickListner(null);
            errorView = null;
        }

        if (cusWebLoadListener != null) {
            cusWebLoadListener = null;
        }

        setLoadListener(null);
        setFileChooserCallBack(null);

        // Removing every pending callback keeps the timeout runnable from firing on a released
        // view.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        timeoutRunnable = null;
        EventBusUtil.unregister(this);
    }

    @Override
    public void close() {
        // Returns null when the context is not an Activity, for example a wrapped context; close
        // then does nothing.
        final Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void enableOnBackPressed(boolean enabled) {
        this.onBackPressedEnabled = enabled;
    }

    @Override
    public void enableOnResumeOnPause(boolean enabled) {
        this.resumePauseEnabled = enabled;
    }

    @Override
    public void enablePullToRefresh(boolean enabled) {
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.setEnableRefresh(enabled);
        }
    }

    @Override
    public void enableReloadWhenLogin(boolean enabled) {
        this.reloadWhenLogin = enabled;
    }

    @Override
    public Activity getActivity() {
        Context context = getContext();
        if (context instanceof Activity) {
            return (Activity) context;
        } else {
            return null;
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public String getFirstUrl() {
        return firstUrl;
    }

    @Override
    public ViewGroup getNativeAdGroup() {
        // Looked up lazily and cached. If the layout has no such id, the result stays null and the
        // lookup is retried on the next call.
        if (nativeAdGroup == null) {
            nativeAdGroup = findViewById(R.id.native_ad_group);
        }
        return nativeAdGroup;
    }

    protected JSONObject getPostData() {
        return null;
    }

    public WebView getWebView() {
        return webView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserIdChangeEvent(StringEvent event) {
        // The event payload is not read: any StringEvent triggers a full loadPage while
        // reloadWhenLogin is set and the web view still exists.
        if (event != null && webView != null && reloadWhenLogin) {
            reload();
        }
    }

    @Override
    public void hideLoadingDialog() {
    }

    @Override
    public void hideLoadingPage() {
        ViewUtils.hide(loadingPage);
    }

    public void addJsInterface(Object object) {
        webView.addJavascriptInterface(object);
    }

    protected void hideWebView() {
        ViewUtils.hide(webView);
    }

    @Override
    public void onOpenFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
        if (fileChooserCallBack != null) {
            fileChooserCallBack.onOpenFileChooser(uploadFile, acceptType);
        }
    }

    protected void loadPage() {
        // pageLoaded is cleared before the null check, so a call after release still marks the
        // page as not loaded.
        pageLoaded = false;
        long startTime = System.currentTimeMillis();
        if (webView == null || baseWebInterface == null) {
            return;
        }

        // Resets the UI in a fixed order: the loading page is shown, any pull-to-refresh spinner
        // is finished, and the error view and web view stay hidden until the load reports back.
        loading = false;
        showLoadingPage();
        onRefreshComplete();
        hideErrorView();
        hideWebView();
        if (handler != null && timeoutRunnable != null) {
            // Removing before posting restarts the window instead of stacking runnables, so three
            // quick reloads still give a single timeout 30 s after the last one.
            handler.removeCallbacks(timeoutRunnable);
            //30秒后执行超时回调
            handler.postDelayed(timeoutRunnable, 30 * 1000);
        }
        // Any exception while building the params ends the method without a load call, and the
        // loading page shown above stays visible.
        try {
            JSONObject params = new JSONObject();
            // params and headers carry the same data. params holds nested JSON objects for the
            // script post, while headers holds their JSON strings for a direct loadUrl, since
            // header values are strings.
            HashMap<String, String> headers = new HashMap<>();
            if (adPath != null) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(""), adPath.getActivityEntrance());
                jsonObject.put(StringDecoder.decode(""), adPath.getActivitySource());
                params.put(StringDecoder.decode(""), jsonObject);
                headers.put(StringDecoder.decode(""), jsonObject.toString());
            }

            if (headerEnabled) {
                JSONObject jsonObject = NetSeverUtils.getPheadJson(getContext());
                params.put(StringDecoder.decode(""), jsonObject);
                headers.put(StringDecoder.decode(""), jsonObject.toString());

                // buildRequestHeader is called twice, once for each form.
                params.put(StringDecoder.decode(""), AdCoreManager.buildRequestHeader());
                headers.put(StringDecoder.decode(""), AdCoreManager.buildRequestHeader().toString());
            }

            if (useJsCall) {
                WebViewUtils.postJsonToUrl(webView, firstUrl, params);
            } else {
                String postData = params.toString();
                // Headers are sent only when the serialized params are non-empty and differ from a
                // decoded constant; otherwise the URL is loaded bare. Each load is also reported
                // to the SensorsData auto-track helper with the same arguments.
                if (!TextUtils.isEmpty(postData) && !postData.equals(StringDecoder.decode(""))) {
                    String url = firstUrl;
                    webView.loadUrl(url, headers);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url, headers);
                } else {
                    String url = firstUrl;
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }
        } catch (Exception e) {
        }
    }

    public boolean handleBackPressed() {
        // The returned flag tells the caller whether the page took the back press. When it did, a
        // script runs in the page in place of the default back handling.
        if (onBackPressedEnabled) {
            WebViewUtils.evaluateScript(webView, StringDecoder.decode(""));
        }
        return this.onBackPressedEnabled;
    }

    public void pauseWebView() {
        if (baseWebInterface != null) {
            // This event message goes out even when resumePauseEnabled is false; only the page
            // script below is gated.
            WebViewUtils.postEventMessage(0, baseWebInterface.getUniqueFlag());
        }

        if (resumePauseEnabled) {
            WebViewUtils.evaluateScript(webView, StringDecoder.decode(""));
        }
    }

    /**
     * 隐藏错误界面
     */
    protected void hideErrorView() {
        ViewUtils.hide(errorView);
    }


    public void initJsBridge() {
        // Must run after onFinishInflate has set webView and before loadPage, which does nothing
        // while baseWebInterface is null.
        if (webView != null) {
            // 配置JS调用Java方法
            baseWebInterface = new SceneSdkBaseWebInterface(getContext(), webView, this);
            webView.setJavascriptInterface(baseWebInterface);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Registered here and unregistered in release, so the subscribers below receive events
        // only between inflation and release.
        EventBusUtil.register(this);
        errorView = findViewById(R.id.no_data_view);
        errorView.setRefrshBtClickListner(new RefreshClickListener(this));
        loadingPage = findViewById(R.id.page_loading);
        pullToRefreshWebView = findViewById(R.id.share_order_webView);
        // Pull-to-refresh starts disabled; enablePullToRefresh(true) turns it on later.
        pullToRefreshWebView.setEnableRefresh(false);
        enablePullToRefresh(false);
        bannerContainer = findViewById(R.id.fl_ad_container);

        webView = (ObservableWebView) pullToRefreshWebView.getRefreshableView();

        webView.setOverScrollMode(OVER_SCROLL_NEVER);
        WebViewUtils.setupWebView(getContext(), webView, sdkEnabled);
        FileChooserChromeClient cilent = new FileChooserChromeClient(this);
        webView.setWebChromeClient(cilent);
        SceneWebViewClient client = new SceneWebViewClient(this);
        webView.setWebViewClient(client);
        // Applies any callback that setOnScrollChangedCallback stored before inflation.
        webView.setOnScrollChangedCallback(scrollChangedCallback);

        pullToRefreshWebView.setRefreshListener(new SceneRefreshListener(this));

        handler = new Handler(Looper.getMainLooper());
        // handler and timeoutRunnable exist only from this point, so a loadPage call made earlier
        // schedules no timeout.
        timeoutRunnable = new TimeoutRunnable(this);
    }

    @Override
    public void onRefreshComplete() {
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.finishRefresh();
        }

        // Lets an outside listener see each end of a refresh, including the one loadPage triggers
        // on every load.
        if (onRefreshProxyListener != null) {
            onRefreshProxyListener.onComplete();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebMessageEvent(WebMessageEvent event) {
        if (!messageEnabled) {
            return;
        }
        if (event == null || webView == null) {
            return;
        }
        int what = event.getWhat();
        // Only what == 0 is handled. The pair's first and second strings, used as message id and
        // content, are formatted into a decoded script template and evaluated in the page.
        if (what == 0) {
            StringPair pair = event.getData();
            StringDecoder.decode("");
            String msgId = pair.getFirst();
            String msgContent = pair.getSecond();

            String jsContent = WebViewUtils.formatString(StringDecoder.decode(""), msgId, msgContent);
            WebViewUtils.evaluateScript(webView, jsContent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebNotifyEvent(WebNotifyEvent event) {
        if (event == null || webView == null) {
            return;
        }
        int what = event.getWhat();
        if (what == 0) {
            // With several web views alive, only the one whose unique flag equals the event data
            // keeps messageEnabled true. For example, with views A and B and event data equal to
            // A's flag, A keeps receiving messages and B drops them. Missing data or a missing
            // interface re-enables messages.
            if (baseWebInterface != null && event.getData() != null) {
                messageEnabled = baseWebInterface.getUniqueFlag().equals(event.getData());
            } else {
                messageEnabled = true;
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
    }

    @Override
    public void onShowFileChooser2(ValueCallback<Uri[]> uploadFiles) {
        if (fileChooserCallBack != null) {
            fileChooserCallBack.onShowFileChooser2(uploadFiles);
        }
    }

    /**
     * 加载页面，使用 header
     *
     * @param url 链接地址
     */
    public void loadUrl(String url, boolean useHeader) {
        // The switch to the direct load path persists, so reload after this call also loads the
        // URL directly.
        useJsCall = false;
        firstUrl = url;
        headerEnabled = useHeader;
        loadPage();
    }

    /**
     * 显示错误界面
     */
    protected void showErrorView() {
        ViewUtils.show(errorView);
    }

    public void resumeWebView() {
        if (resumePauseEnabled) {
            WebViewUtils.evaluateScript(webView, StringDecoder.decode(""));
        }
    }

    @Override
    public void pullToRefresh() {
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.autoRefresh();
        }
    }

    @Override
    public void reload() {
        // Repeats loadPage with the current firstUrl, adPath, header flag and load path.
        loadPage();
    }

    @Override
    public void setActionButtons(String actionButtons) {

    }

    public void setAdPath(SceneAdPath value) {
        this.adPath = value;
    }

    public void setCusWebLoadListener(CusWebLoadListener loadListener) {
        this.cusWebLoadListener = loadListener;
    }

    public void setFileChooserCallBack(FileChooserChromeClient.FileChooserListener fileChooserCallBack) {
        this.fileChooserCallBack = fileChooserCallBack;
    }

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setOnRefreshProxyListener(RefreshProxyListener l) {
        this.onRefreshProxyListener = l;
    }

    public void setOnScrollChangedCallback(ObservableWebView.OnScrollChangedCallback callback) {
        this.scrollChangedCallback = callback;
        // Applied at once when the web view exists; otherwise onFinishInflate applies the stored
        // callback.
        if (webView != null) {
            webView.setOnScrollChangedCallback(callback);
        }
    }

    @Override
    public void showExitRewardView(AdModuleExcitationBean userRewardParams) {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void showLoadingPage() {
        ViewUtils.show(loadingPage);
    }

    @Override
    public void showRewardView(AdModuleExcitationBean userRewardParams) {

    }

    @Override
    public void updateTipStatus(int status) {

    }

    /**
     * Stored by setLoadListener and cleared by release.
     */
    public interface LoadListener {
        void onLoaded();
    }

    /**
     * Called from onRefreshComplete each time a refresh finishes.
     */
    public interface RefreshProxyListener {
        void onComplete();
    }
}
