/*
 * Hosts a configurable in-app web page. onCreate reads display and loading options from the
 * launching Intent, builds the action bar, guide bar, error and loading views, and wires the
 * pull-to-refresh web view to its JavaScript bridges and its chrome and page clients before
 * calling loadPage. loadPage resets the ready and failed flags, shows the loading page, arms a
 * 30-second timeout, and then either POSTs a JSON body or loads the URL with headers.
 * Package-level static accessors let the separate client, runnable and listener classes read and
 * set the shared load flags and drive the views. EventBus events are forwarded into the page, and
 * file-chooser callbacks are held until onActivityResult answers them with a picked image or null.
 */
package com.xm.ark.adcore.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.adsources.hudong_ad.data.AdDataHolder;
import com.xm.ark.adcore.ad.view.CommonErrorView;
import com.xm.ark.adcore.ad.view.CommonPageLoading;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.adcore.ad.view.IconImageView;
import com.xm.ark.adcore.ad.view.ObservableWebView;
import com.xm.ark.adcore.ad.view.WebTaskView;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.utils.common.ContentLayoutAdjuster;
import com.xm.ark.adcore.utils.common.CountDownTask;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.adcore.utils.graphics.BitmapUriUtils;
import com.xm.ark.adcore.web.actionbarbutton.data.ActionBarButtonList;
import com.xm.ark.adcore.web.actionbarbutton.view.ActionBarButtonController;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.common.BaseWebInterface;
import com.xm.ark.base.common.EventBusUtil;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.standard.PermissionManager;
import com.xm.ark.utils.StatusBarUtil;
import com.xm.ark.widget.CommonActionBar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.DailyShowTracker;
import unnamed.HdAdLoader;
import unnamed.StringEvent;
import unnamed.StringPair;
import unnamed.WebInterfaceRegistry;
import unnamed.WebMessageEvent;
import unnamed.WebNotifyEvent;

import wendu.dsbridge.DWebView;

public class CommonWebViewActivity extends BaseActivity implements IBaseWebViewContainer, FileChooserChromeClient.FileChooserListener {

    final String simpleName = getClass().getSimpleName();

    /**
     * Read from the Intent with default 0; the value 1 hides the fade status view and gives the
     * web view a transparent background.
     */
    protected int pageType;

    protected String title;

    protected String url;

    /**
     * Cleared by loadPage and set by onLoadTimeout or setErrorState. While it is true,
     * refreshWebView reloads the whole page, and the back paths skip the page's own back script.
     */
    boolean loadFailed = false;

    /**
     * Cleared by each loadPage and set through setContentVisible. Back presses are handed to the
     * page script only while it is true.
     */
    boolean webInterfaceReady = false;

    /**
     * Exposed to the clients as isPendingReload and setPendingReload. Nothing else in this class
     * reads it.
     */
    boolean interceptEnabledFlag = false;

    /**
     * Defaults to true. When set, loadPage builds the public header JSON and the request header
     * and sends them both as body fields and as HTTP headers.
     */
    protected boolean sendHeaders = true;

    /**
     * When set, loadPage posts paramsJson to the URL instead of calling loadUrl.
     */
    protected boolean postMode;

    /**
     * When set and the page is not full screen, the action bar is hidden and the guide bar with
     * its own back and close buttons is shown instead.
     */
    protected boolean hideTitleBar;

    /**
     * Gates both setupTaskView and the progress handling in onPageFinished.
     */
    private boolean taskViewEnabled = false;

    /**
     * Stays false until the first onPageFinished call. That first call only sets it, so
     * finishProgress runs from the second finished page onward.
     */
    private boolean taskViewShown = false;

    /**
     * Cleared at the start of every loadPage and set by the clients through setRequestInFlight.
     */
    boolean loadInProgress = false;

    /**
     * Can be changed at runtime by the bridge through enableOnBackPressed. When true, back presses
     * on a ready page run a script in the page instead of leaving it.
     */
    protected boolean backPressEnabled;

    /**
     * When true, onPause and onResume each run a script in the page.
     */
    protected boolean resumeOnPauseEnabled;

    /**
     * Set by onWebNotifyEvent. onWebMessageEvent forwards messages into the page only while it is
     * true.
     */
    private boolean jsCallbackEnabled = true;

    /**
     * Requests a no-title window with the fullscreen flag and hides the action bar, the guide bar
     * and the fade status view.
     */
    protected boolean fullScreen;

    /**
     * Defaults to true from the Intent, and onCreate forces it to true whenever the title is
     * non-empty.
     */
    protected boolean hasTitle;

    /**
     * A JSON object string whose keys loadPage copies into the request parameters.
     */
    protected String extraParams;

    protected String exitMessage;

    protected boolean webGoBackEnabled;

    /**
     * Set through enableReloadWhenLogin. When true, a StringEvent reloads the page.
     */
    protected boolean reloadWhenLogin;

    protected String pageTag;

    /**
     * The fully qualified name of a class that onCreate instantiates by reflection with its
     * no-argument constructor and adds as an extra JavaScript interface.
     */
    protected String interfaceClassName;

    /**
     * Replaced in onCreate by the Intent extra, which may be null. If Color.parseColor fails, a
     * decoded fallback colour is used.
     */
    private String titleColor = StringDecoder.decode("");

    private String titleTextColor = StringDecoder.decode("");

    /**
     * Passed inverted to StatusBarUtil.setTranslate, so false gives a translucent status bar.
     */
    private boolean statusBarOpaque = true;

    /**
     * Chooses the black back icon when true and the white one when false.
     */
    private boolean darkBackIcon = true;

    @SuppressLint("HandlerLeak")
    Handler mainHandler;


    private CommonPullToRefreshWebView pullRefreshWebView;

    /**
     * The refreshable view of pullRefreshWebView. onDestroy and onDetachedFromWindow set it to
     * null, and most callers check it before use.
     */
    ObservableWebView webView;

    /**
     * The main bridge. Its getUniqueFlag value tells this page's events apart from those of other
     * instances, and loadPage does nothing while it is null.
     */
    private SceneSdkBaseWebInterface jsInterface;

    protected CommonActionBar actionBar;

    WebTaskView taskView;

    private View guideBar;

    private IconImageView menuButton;

    /**
     * Created lazily by setActionButtons. Until then, tapping the menu button does nothing.
     */
    private ActionBarButtonController actionBarController;

    private CommonPageLoading loadingPage;

    private CommonErrorView errorView;

    private View.OnClickListener backClickListener;

    private View.OnClickListener closeClickListener;

    private ViewGroup bannerContainer;

    private ViewGroup nativeAdGroup;

    private ContentLayoutAdjuster viewHelper;

    ProgressBar progressBar;

    /**
     * A LoadTimeoutRunnable that loadPage re-posts 30 seconds ahead on every load.
     */
    Runnable loadTimeoutRunnable;

    /**
     * A HideViewTask that updateProgress posts 300 ms after progress reaches 100.
     */
    private Runnable timeoutRunnable;

    /**
     * Taken from WebInterfaceRegistry at the end of onCreate and released in finish.
     */
    private AdDataHolder adObject;

    /**
     * Filled from the entrance and source extras. The decoded request constants below are the
     * defaults when those extras are absent.
     */
    private SceneAdPath adPath;

    /**
     * The page type used when the Intent carries none.
     */
    public static final int DEFAULT_INT = 0x00000000;
    private static final String REQUEST_PATH_STRING = StringDecoder.decode("");
    private static final String REQUEST_ENTRANCE_STRING = StringDecoder.decode("");

    private ImageView closeButton, backButton;

    TextView outerTitleView;

    /**
     * Intent extra keys read in onCreate. Each is decoded once when the class loads.
     */
    private static final String INTENT_EXTRA_INT_PAGE_TYPE = StringDecoder.decode("");

    private static final String INTENT_EXTRA_STRING_TITLE = StringDecoder.decode("");

    private static final String INTENT_EXTRA_STRING_URL = StringDecoder.decode("");

    private static final String INTENT_EXTRA_BOOLEAN_SEND_HEADERS = StringDecoder.decode("");

    private static final String INTENT_EXTRA_BOOLEAN_IS_POSTMODE = StringDecoder.decode("");

    private static final String INTENT_EXTRA_BOOLEAN_HIDE_TITLEBAR = StringDecoder.decode("");

    private static final String INTENT_EXTRA_BOOLEAN_BACK_ENABLED = StringDecoder.decode("");

    private static final String INTENT_EXTRA_BOOLEAN_FULL_SCREEN = StringDecoder.decode("");

    private static final String INTENT_EXTRA_BOOLEAN_RESUME_ONPAUSE_ENABLED =
            StringDecoder.decode("");

    private static final String INTENT_EXTRA_BOOLEAN_HAS_TITLE = StringDecoder.decode("");

    private static final String INTENT_EXTRA_STRING_EXTRA_PARAM = StringDecoder.decode("");

    private static final String INTENT_EXTRA_STRING_WHEN_EXIT_MESSAGE = StringDecoder.decode("");

    private static final String INTENT_EXTRA_STRING_PAGE_TAG = StringDecoder.decode("");

    private static final String INTENT_EXTRA_STRING_JS_INTERFACE_CLASS = StringDecoder.decode("");

    private static final String INTENT_EXTRA_BOOLEAN_TASK_VIEW_ENABLED = StringDecoder.decode("");

    private static final String INTENT_EXTRA_BOOLEAN_WEBVIEW_GO_BACK_ENABLED =
            StringDecoder.decode("");

    private static final String INTENT_EXTRA_BOOLEAN_WEBVIEW_ACTIONBAR_COLOR =
            StringDecoder.decode("");

    private static final String INTENT_EXTRA_BOOLEAN_WEBVIEW_ACTIONBAR_TEXTCOLOR =
            StringDecoder.decode("");

    private static final String INTENT_EXTRA_BOOLEAN_DARK_BACKICON = StringDecoder.decode("");

    private static final String INTENT_EXTRA_BOOLEAN_STATUS_BAR_OPAQUES = StringDecoder.decode("");

    private static final String INTENT_EXTRA_STRING_AD_SOURCE = StringDecoder.decode("");

    private static final String INTENT_EXTRA_STRING_AD_ENTRANCE = StringDecoder.decode("");

    private static final String INTENT_EXTRA_STRING_AD_ID = StringDecoder.decode("");

    /**
     * The single-URI callback from the older openFileChooser path. onActivityResult prefers it
     * over the array form when both are set.
     */
    private ValueCallback<Uri> filePathCallback;

    /**
     * The array callback from onShowFileChooser. The WebView waits for an answer on it before it
     * can open another chooser.
     */
    private ValueCallback<Uri[]> filePathCallbacks;

    /**
     * Passed to WebViewUtils.setupWebView when the web view is configured.
     */
    final boolean isDebug = AdCoreManager.isDebugMode();

    /**
     * Called by the chrome client as progress changes. At 100 or more it schedules timeoutRunnable
     * 300 ms later; below 100 it cancels that runnable and shows the bar. For example, if one load
     * reports 100 and a new load reports 10 within 300 ms, the pending hide is cancelled.
     */
    static void updateProgress(CommonWebViewActivity activity, final int progress) {
        activity.progressBar.setProgress(progress);
        if (progress >= 100) {
            if (activity.mainHandler != null && activity.timeoutRunnable != null) {
                activity.mainHandler.postDelayed(activity.timeoutRunnable, 300);
            }
        } else {
            if (activity.mainHandler != null && activity.loadTimeoutRunnable != null) {
                activity.mainHandler.removeCallbacks(activity.timeoutRunnable);
            }

            ViewUtils.show(activity.progressBar);
        }
    }

    /**
     * Used by the pull-to-refresh listener. After a failed load it calls loadPage again; otherwise
     * it runs a script so the page can refresh itself without a reload.
     */
    static void refreshWebView(CommonWebViewActivity activity) {
        if (activity.webView != null) {
            if (activity.loadFailed) {
                activity.loadPage();
            } else {
                WebViewUtils.evaluateScript(activity.webView,
                        StringDecoder.decode(""));
            }
        }

    }

    static void showErrorView(CommonWebViewActivity activity) {
        StringDecoder.decode("");
        ViewUtils.show(activity.errorView);
    }

    static void hideWebView(CommonWebViewActivity activity) {
        StringDecoder.decode("");
        ViewUtils.hide(activity.webView);
    }

    /**
     * Called by the page client when a page finishes. It finishes the task view's progress only
     * after the first finished page has been seen, as recorded in taskViewShown.
     */
    static void onPageFinished(CommonWebViewActivity activity, WebView view, String url) {
        if (activity.taskViewEnabled) {
            if (activity.taskView != null) {
                if (activity.taskViewShown) {
                    activity.taskView.finishProgress();
                }
                activity.taskViewShown = true;
            }
        }
    }

    // The close button is only shown while the page has history to go back to
    final void updateCloseButton() {
        // webView is null after onDestroy or onDetachedFromWindow, so late calls return here.
        if (webView == null) {
            return;
        }
        if (webView.canGoBack()) {
            closeButton.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.GONE);
        }
    }

    /**
     * Answering null tells the WebView the chooser was cancelled, which lets it open another
     * chooser later. Exceptions thrown by the callbacks are swallowed.
     */
    final void clearFileCallbacks() {
        try {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
            }
            if (filePathCallbacks != null) {
                filePathCallbacks.onReceiveValue(null);
            }
        } catch (Exception e) {
        }
    }

    // Read and set by the page's clients (ChromeClientImpl, CommonWebViewClient) and timers.
    boolean loadComplete;

    /**
     * Lets the chrome client check whether a chooser is still waiting for an answer.
     */
    static boolean hasFileCallbacks(CommonWebViewActivity activity) {
        return activity.filePathCallback != null || activity.filePathCallbacks != null;
    }

    static void clearFileCallbacks(CommonWebViewActivity activity) {
        activity.clearFileCallbacks();
    }

    static boolean isLoadComplete(CommonWebViewActivity activity) {
        return activity.loadComplete;
    }

    static void setPageLoading(CommonWebViewActivity activity, boolean loadComplete) {
        activity.loadComplete = loadComplete;
    }

    static boolean isErrorPage(CommonWebViewActivity activity) {
        return activity.loadFailed;
    }

    static void setErrorState(CommonWebViewActivity activity, boolean failed) {
        activity.loadFailed = failed;
    }

    /**
     * Returns interceptEnabledFlag under this accessor's name.
     */
    static boolean isPendingReload(CommonWebViewActivity activity) {
        return activity.interceptEnabledFlag;
    }

    static void setPendingReload(CommonWebViewActivity activity, boolean pending) {
        activity.interceptEnabledFlag = pending;
    }

    static void setContentVisible(CommonWebViewActivity activity, boolean ready) {
        activity.webInterfaceReady = ready;
    }

    static void setRequestInFlight(CommonWebViewActivity activity, boolean inProgress) {
        activity.loadInProgress = inProgress;
    }

    static void updateNavigationState(CommonWebViewActivity activity) {
        activity.updateCloseButton();
    }

    /**
     * Despite its name, this hides the action bar.
     */
    static void applyTitleBarStyle(CommonWebViewActivity activity) {
        activity.hideActionBar();
    }

    /**
     * Despite its name, this shows the action bar.
     */
    static void applyHiddenTitleStyle(CommonWebViewActivity activity) {
        activity.showActionBar();
    }

    static void applyNoTitleLayout(CommonWebViewActivity activity) {
        activity.showGuideBar();
    }

    static void refreshWebViewState(CommonWebViewActivity activity) {
        activity.showWebView();
    }

    static void notifyPageLoaded(CommonWebViewActivity activity) {
        activity.onRefreshComplete();
    }

    static Handler getTimeoutHandler(CommonWebViewActivity activity) {
        return activity.mainHandler;
    }

    static Runnable getLoadTimeoutRunnable(CommonWebViewActivity activity) {
        return activity.loadTimeoutRunnable;
    }

    static TextView getOuterTitleView(CommonWebViewActivity activity) {
        return activity.outerTitleView;
    }

    /** A page not loaded within its time shows the error view. */
    static void onLoadTimeout(CommonWebViewActivity activity) {
        // A page whose client has already set loadComplete is left as it is. Otherwise it is
        // marked failed and the error view replaces both the loading page and the web view; the
        // error view's refresh button calls loadPage again.
        if (!activity.loadComplete) {
            activity.loadFailed = true;
            showErrorView(activity);
            activity.hideLoadingPage();
            hideWebView(activity);
        }
    }

    /** The task view's count-down ticks while it runs. */
    public void onCountDownTick(int progress) {
        // Ticks may arrive before the task view is inflated, or when it never is, so a null view
        // is skipped.
        if (taskView != null) {
            taskView.addProgress(progress);
        }
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Every option comes from the Intent extras. Absent booleans take the defaults shown, so
        // sendHeaders, hasTitle, darkBackIcon and statusBarOpaque default to true and the rest
        // default to false.
        this.pageType = intent.getIntExtra(INTENT_EXTRA_INT_PAGE_TYPE, DEFAULT_INT);
        this.title = intent.getStringExtra(INTENT_EXTRA_STRING_TITLE);
        this.url = intent.getStringExtra(INTENT_EXTRA_STRING_URL);
        this.sendHeaders = intent.getBooleanExtra(INTENT_EXTRA_BOOLEAN_SEND_HEADERS, true);
        this.postMode = intent.getBooleanExtra(INTENT_EXTRA_BOOLEAN_IS_POSTMODE, false);
        this.hideTitleBar = intent.getBooleanExtra(INTENT_EXTRA_BOOLEAN_HIDE_TITLEBAR, false);
        this.exitMessage = intent.getStringExtra(INTENT_EXTRA_STRING_WHEN_EXIT_MESSAGE);
        this.backPressEnabled = intent.getBooleanExtra(INTENT_EXTRA_BOOLEAN_BACK_ENABLED, false);
        this.resumeOnPauseEnabled = intent.getBooleanExtra(INTENT_EXTRA_BOOLEAN_RESUME_ONPAUSE_ENABLED,
                false);
        this.fullScreen = intent.getBooleanExtra(INTENT_EXTRA_BOOLEAN_FULL_SCREEN, false);
        this.hasTitle = intent.getBooleanExtra(INTENT_EXTRA_BOOLEAN_HAS_TITLE, true);
        this.extraParams = intent.getStringExtra(INTENT_EXTRA_STRING_EXTRA_PARAM);
        this.webGoBackEnabled = intent.getBooleanExtra(INTENT_EXTRA_BOOLEAN_WEBVIEW_GO_BACK_ENABLED,
                false);
        intent.getStringExtra(INTENT_EXTRA_STRING_AD_ID);
        this.pageTag = intent.getStringExtra(INTENT_EXTRA_STRING_PAGE_TAG);
        this.interfaceClassName = intent.getStringExtra(INTENT_EXTRA_STRING_JS_INTERFACE_CLASS);
        this.taskViewEnabled = intent.getBooleanExtra(INTENT_EXTRA_BOOLEAN_TASK_VIEW_ENABLED, false);
        this.titleColor = intent.getStringExtra(INTENT_EXTRA_BOOLEAN_WEBVIEW_ACTIONBAR_COLOR);
        this.titleTextColor = intent.getStringExtra(INTENT_EXTRA_BOOLEAN_WEBVIEW_ACTIONBAR_TEXTCOLOR);
        this.darkBackIcon = intent.getBooleanExtra(INTENT_EXTRA_BOOLEAN_DARK_BACKICON, true);
        this.statusBarOpaque = intent.getBooleanExtra(INTENT_EXTRA_BOOLEAN_STATUS_BAR_OPAQUES, true);

        // If the Intent has no extras bundle, the path keeps the default SceneAdPath values.
        adPath = new SceneAdPath();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String entranceString = bundle.getString(INTENT_EXTRA_STRING_AD_ENTRANCE, REQUEST_ENTRANCE_STRING);
            String sourceString = bundle.getString(INTENT_EXTRA_STRING_AD_SOURCE,
                    REQUEST_PATH_STRING);
            adPath.setActivityEntrance(entranceString);
            adPath.setActivitySource(sourceString);

        }
        // Registers before the views exist. Each subscriber returns early while webView is still
        // null.
        EventBusUtil.register(this);
        if (fullScreen) {
            // requestWindowFeature must run before setContentView, or the platform throws an
            // AndroidRuntimeException.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        StatusBarUtil.setTranslate(this, !statusBarOpaque);

        setContentView(R.layout.scenesdk_web_activity_common_webview_fix);

        if (pageType == 1) {
            this.findViewById(R.id.common_webview_fade_status).setVisibility(View.GONE);
        }

        viewHelper = new ContentLayoutAdjuster(this);

        // The handler and both runnables must exist before loadPage runs at the end of onCreate,
        // because loadPage posts the load timeout.
        mainHandler = new Handler(Looper.getMainLooper());
        loadTimeoutRunnable = new LoadTimeoutRunnable(this);
        timeoutRunnable = new HideViewTask(this);

        actionBar = findViewById(R.id.actionbar);
        View fadeStatusBar = this.findViewById(R.id.common_webview_fade_status);

        int titleColorInt;
        try {
            // A null or malformed colour string makes parseColor throw. The catch substitutes a
            // decoded fallback, so the action bar and the fade status view always get a colour.
            titleColorInt = Color.parseColor(this.titleColor);
        } catch (Exception e) {
            titleColorInt = Color.parseColor(StringDecoder.decode(""));
        }
        actionBar.setBackgroundColor(titleColorInt);
        fadeStatusBar.setBackgroundColor(titleColorInt);
        StatusBarUtil.setFadeStatusBarHeight(this.getApplicationContext(), fadeStatusBar);


        actionBar.setTitle(title);

        int titleTextColorInt;
        try {
            titleTextColorInt = Color.parseColor(this.titleTextColor);
        } catch (Exception e) {
            titleTextColorInt = Color.parseColor(StringDecoder.decode(""));
        }
        actionBar.getTitle().setTextColor(titleTextColorInt);
        actionBar.getMenu().setTextColor(titleTextColorInt);
        actionBar.getBackButton().setImageResource(darkBackIcon ? R.mipmap.icon_common_back_black : R.mipmap.icon_common_back_white);

        // The action bar's back button passes control to the page script when the page is ready
        // and not failed. Unlike onBackPressed, it never walks the web history and finishes
        // straight away otherwise.
        actionBar.setBackButtonOnClickListener(v -> {
            if (backPressEnabled) {
                if (webView != null && webInterfaceReady && !loadFailed) {
                    WebViewUtils.evaluateScript(webView,
                            StringDecoder.decode(""));
                    return;
                }
            }
            finish();
        });
        // The guide bar's back button steps back through the web history and refreshes the close
        // button. It finishes the activity once there is no history left.
        backClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView == null) {
                    return;
                }
                if (webView.canGoBack()) {
                    webView.goBack();
                    updateCloseButton();
                } else {
                    finish();
                }
            }
        };

        closeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        guideBar = findViewById(R.id.webview_guide_bar);
        outerTitleView = findViewById(R.id.outter_webview_title);
        outerTitleView.setText(title);
        backButton = findViewById(R.id.outter_webview_back_bt);
        backButton.setOnClickListener(backClickListener);
        closeButton = findViewById(R.id.outter_webview_close_bt);
        closeButton.setOnClickListener(closeClickListener);
        menuButton = findViewById(R.id.menu_img);
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionBarController != null) {
                    actionBarController.show(actionBar.getMenuContainer());
                }
            }
        });

        // A non-empty title always counts as having a title, whatever the extra said.
        if (!TextUtils.isEmpty(title)) {
            this.hasTitle = true;
        }

        // Outside full screen, the action bar shows only when hasTitle is true and hideTitleBar is
        // false, and the guide bar shows exactly when hideTitleBar is true. For example, a titled
        // page with hideTitleBar set gets the guide bar and no action bar.
        if (fullScreen) {
            hideActionBar();
            hideGuideBar();
            this.findViewById(R.id.common_webview_fade_status).setVisibility(View.GONE);
        } else {
            if (hasTitle && !hideTitleBar) {
                showActionBar();
            } else {
                hideActionBar();
            }

            if (hideTitleBar) {
                showGuideBar();
            } else {
                hideGuideBar();
            }
        }
        errorView = findViewById(R.id.no_data_view);
        errorView.setRefrshBtClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPage();
            }
        });


        loadingPage = findViewById(R.id.page_loading);
        pullRefreshWebView = findViewById(R.id.webView);
        // Pull-to-refresh starts disabled. The page can turn it on through enablePullToRefresh,
        // and a pull then goes to RefreshReloadListener.
        enablePullToRefresh(false);
        pullRefreshWebView.setRefreshListener(new RefreshReloadListener(this));

        webView = (ObservableWebView) pullRefreshWebView.getRefreshableView();
        // page type 1 shows the page on a transparent background
        if (pageType == 1) {
            pullRefreshWebView.setBackgroundColor(0);
            webView.setBackgroundColor(0);
            webView.getBackground().setAlpha(0);
        }
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Up to three bridges are added: the main interface, an optional class named by the
        // Intent, and a registry pair whose class is built with (Context, WebView,
        // IBaseWebViewContainer) and added under the pair's name. A failure in either optional
        // bridge is caught, and the page still loads.
        if (webView != null) {
            jsInterface = new SceneSdkBaseWebInterface(this,webView,this);
            webView.setJavascriptInterface(jsInterface);
            if (!TextUtils.isEmpty(interfaceClassName)) {
                try {
                    final Class<?> interfaceClass = Class.forName(interfaceClassName);
                    Object instance = interfaceClass.newInstance();
                    webView.addJavascriptInterface(instance);
                } catch (Exception e) {
                    StringDecoder.decode("");
                }
            }
            Pair<String, Class<? extends BaseWebInterface>> pair =
                    WebInterfaceRegistry.getInstance().getRegisteredInterface();
            if (pair != null && pair.second != null && pair.first != null) {
                try {
                    webView.addJavascriptInterface(pair.second.getDeclaredConstructor(Context.class
                            , WebView.class, IBaseWebViewContainer.class)
                            .newInstance(this, webView, this), pair.first);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        WebViewUtils.setupWebView(getApplicationContext(), webView, isDebug);

        // This activity is passed as the FileChooserListener, so chooser requests from the page
        // arrive in onOpenFileChooser and onShowFileChooser2.
        final FileChooserChromeClient client = new ChromeClientImpl(this, this);
        webView.setWebChromeClient(client);

        webView.setWebViewClient(new CommonWebViewClient(this));
        progressBar = findViewById(R.id.common_webview_progressBar);
        bannerContainer = findViewById(R.id.fl_ad_container);
        nativeAdGroup = findViewById(R.id.native_ad_group);
        // The task view needs webView to attach its scroll and click listeners. loadPage comes
        // last so that every view it toggles already exists.
        setupTaskView();
        loadPage();

        HdAdLoader.getInstance(getApplicationContext()).loadHdAd(StringDecoder.decode(""), new ConfigListener(this));


        adObject = WebInterfaceRegistry.getInstance().getAdDataHolder();
    }


    /**
     * Does nothing when the task view is disabled or DailyShowTracker reports it already shown
     * today. Otherwise it makes the view visible and starts the count-down, whose ticks reach
     * onCountDownTick.
     */
    public void setupTaskView() {
        if (!taskViewEnabled) {
            return;
        }
        if (DailyShowTracker.hasShownToday()) {
            return;
        }
        // A ViewStub can be inflated only once, so later calls reuse the stored taskView instead
        // of inflating again.
        if (taskView == null) {
            final ViewStub stub = findViewById(
                    R.id.scenesdk_web_activity_webview_task_view_viewstub);
            taskView = (WebTaskView) stub.inflate();
            webView.setOnScrollChangedCallback(new ObservableWebViewListener(this));
            webView.setCustomOncliclListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A tap on the page adds 1000 progress to the task view in a single step.
                    taskView.addProgress(1000);
                }
            });

        }
        taskView.setVisibility(View.VISIBLE);

        CountDownTask.start(new ActivityHolder(this));

    }


    final void hideErrorView() {
        StringDecoder.decode("");
        ViewUtils.hide(this.errorView);
    }

    public void hideGuideBar() {
        StringDecoder.decode("");
        ViewUtils.hide(this.guideBar);
    }

    final void showGuideBar() {
        StringDecoder.decode("");
        ViewUtils.show(this.guideBar);
    }

    final void showWebView() {
        StringDecoder.decode("");
        ViewUtils.show(this.webView);
    }

    final void showActionBar() {
        StringDecoder.decode("");
        ViewUtils.show(this.actionBar);
    }

    final void hideActionBar() {
        StringDecoder.decode("");
        ViewUtils.hide(this.actionBar);
    }

    /**
     * The enable methods below are container callbacks that let the bridge change this page's
     * behaviour flags at runtime.
     */
    @Override
    public void enableOnBackPressed(boolean enabled) {
        this.backPressEnabled = enabled;
    }

    @Override
    public void enableOnResumeOnPause(boolean enabled) {
        this.resumeOnPauseEnabled = enabled;
    }

    @Override
    public void enableReloadWhenLogin(boolean enabled) {
        this.reloadWhenLogin = enabled;
    }

    @Override
    public void pullToRefresh() {
        if (pullRefreshWebView != null) {
            // Starts a refresh programmatically. It reaches the same RefreshReloadListener as a
            // manual pull.
            pullRefreshWebView.autoRefresh();
        }
    }

    @Override
    public void enablePullToRefresh(boolean enabled) {
        if (pullRefreshWebView != null) {
            pullRefreshWebView.setEnableRefresh(enabled);
        }
    }

    @Override
    public void onRefreshComplete() {
        if (pullRefreshWebView != null) {
            pullRefreshWebView.finishRefresh();
        }
    }

    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void hideLoadingDialog() {
    }

    @Override
    public void showLoadingPage() {
        StringDecoder.decode("");
        ViewUtils.show(this.loadingPage);
    }

    @Override
    public void reload() {
        loadPage();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    @Override
    public ViewGroup getNativeAdGroup() {
        return nativeAdGroup;
    }

    @Override
    public void updateTipStatus(int status) {
        // Status 1 adds the energy tip at wrap-content size, and status 3 adds a full-screen close
        // tip that hides itself when tapped. Both are added to the content view of the current top
        // activity, not necessarily this one. Status 2 hides the energy tip, status 4 hides the
        // close tip, and any other value hides both.
        switch (status) {
            case 1:
                try {
                    View contentView = ActivityUtils.getTopActivity().findViewById(android.R.id.content);
                    if (contentView instanceof ViewGroup) {
                        energyTipView = View.inflate(this, R.layout.scenesdk_common_energy_tip_layout, null);
                        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        ((ViewGroup) contentView).addView(energyTipView, params);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 2:
                if (energyTipView != null) {
                    energyTipView.setVisibility(View.GONE);
                }
                break;
            case 3:
                try {
                    View contentView = ActivityUtils.getTopActivity().findViewById(android.R.id.content);
                    if (contentView instanceof ViewGroup) {
                        closeTipView = View.inflate(this, R.layout.scenesdk_common_energy_close_tip_layout, null);
                        closeTipView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (closeTipView != null) {
                                    closeTipView.setVisibility(View.GONE);
                                }
                            }
                        });
                        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        ((ViewGroup) contentView).addView(closeTipView, params);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 4:
                if (closeTipView != null) {
                    closeTipView.setVisibility(View.GONE);
                }
                break;
            default:
                if (energyTipView != null) {
                    energyTipView.setVisibility(View.GONE);
                }
                if (closeTipView != null) {
                    closeTipView.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back handling runs in order. A ready page with back handling enabled receives a script.
        // Next, when webGoBackEnabled is set, the web history is stepped back. Otherwise the
        // default back behaviour runs. For example, if backPressEnabled is true but the load
        // failed, the script is skipped and the history is tried.
        if (backPressEnabled) {
            if (webView != null && webInterfaceReady && !loadFailed) {
                WebViewUtils.evaluateScript(webView,
                        StringDecoder.decode(""));
                return;
            }
        }

        if (webGoBackEnabled && webView.canGoBack()) {
            webView.goBack();
            updateCloseButton();
        } else {
            if (exitMessage != null) {
                TextUtils.isEmpty(exitMessage.trim());
            }

            super.onBackPressed();
        }
    }

    @Override
    public void setActionButtons(String buttons) {
        // The page may call this after the activity is destroyed, when the action bar is no longer
        // usable.
        if (this.isDestroyed()) {
            return;
        }
        if (actionBarController == null) {
            actionBarController = new ActionBarButtonController(getApplicationContext());
        }
        // The JSON text from the page is parsed with fastjson into a button list. The buttons are
        // rendered into the action bar menu container, with the web view passed along to the
        // controller.
        ActionBarButtonList list = JSON.parseObject(buttons,
                ActionBarButtonList.class);
        actionBarController.renderButtons(list, actionBar.getMenuContainer(), webView);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // The ad data is released as soon as the activity finishes, before onDestroy runs.
        // onDestroy later clears the reference.
        if (this.adObject != null) {
            this.adObject.release();
        }
    }

    @Override
    public void hideLoadingPage() {
        StringDecoder.decode("");
        ViewUtils.hide(this.loadingPage);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The web view is destroyed before the bridge, and each reference is then cleared so later
        // callbacks see null.
        if (webView != null) {
            WebViewUtils.destroyWebView(webView);
            webView = null;
        }
        if (jsInterface != null) {
            jsInterface.destroy();
            jsInterface = null;
        }
        if (loadingPage != null) {
            loadingPage.clearAnimation();
            loadingPage = null;
        }
        if (errorView != null) {
            errorView.setRefrshBtClickListner(null);
            errorView = null;
        }

        // The named runnables are removed first, then every remaining message. The handler is set
        // to null so that any late updateProgress or loadPage skips posting.
        if (mainHandler != null) {
            mainHandler.removeCallbacks(loadTimeoutRunnable);
            mainHandler.removeCallbacks(timeoutRunnable);
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        loadTimeoutRunnable = null;
        if (viewHelper != null) {
            viewHelper.detach();
            viewHelper = null;
        }
        if (actionBarController != null) {
            actionBarController.release();
            actionBarController = null;
        }
        if (adObject != null) {
            this.adObject = null;
        }
        EventBusUtil.unregister(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Whichever of onDestroy and this method runs first destroys the web view. The null check
        // stops the other from destroying it again.
        if (webView != null) {
            WebViewUtils.destroyWebView(webView);
            webView = null;
        }
        if (taskView != null) {
            taskView.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs a page script only when the page has asked for pause and resume notices.
        if (resumeOnPauseEnabled) {
            WebViewUtils.evaluateScript(webView, StringDecoder.decode(""));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (jsInterface != null) {
            // Posts event 0 carrying this page's unique flag. onWebNotifyEvent compares that flag
            // with each instance's own flag.
            WebViewUtils.postEventMessage(0,
                    jsInterface.getUniqueFlag());
        }
        if (resumeOnPauseEnabled) {
            WebViewUtils.evaluateScript(webView, StringDecoder.decode(""));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebNotifyEvent(WebNotifyEvent event) {
        if (event == null || webView == null) {
            return;
        }
        // For event 0, forwarding stays on only when the event's data equals this page's flag.
        // With no bridge or no data, it is re-enabled. For example, if pages A and B are both
        // alive and B's flag is posted, A stops forwarding messages and B continues.
        if (event.getWhat() == 0) {
            if (jsInterface != null && event.getData() != null) {
                jsCallbackEnabled = jsInterface.getUniqueFlag().equals(event.getData());
            } else {
                jsCallbackEnabled = true;
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebMessageEvent(WebMessageEvent event) {
        if (jsCallbackEnabled && event != null && webView != null) {
            if (event.getWhat() == 0) {
                // The message pair's first and second values are formatted into a decoded script
                // template and run in the page.
                StringPair data = event.getData();
                StringDecoder.decode("");
                final String params = data.getSecond();
                final String path = StringDecoder.decode("");
                WebViewUtils.evaluateScript(webView,
                        WebViewUtils.formatString(path, data.getFirst(), params));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserIdChangeEvent(StringEvent event) {
        // Any StringEvent triggers a full reload, but only on pages that enabled reloadWhenLogin.
        if (event != null && webView != null && reloadWhenLogin) {
            reload();
        }
    }

    @Override
    public void showExitRewardView(AdModuleExcitationBean excitationBean) {
    }

    @Override
    public void showRewardView(AdModuleExcitationBean excitationBean) {
    }

    @Override
    public void onOpenFileChooser(ValueCallback<Uri> filePathCallback, String acceptType) {
        // The older chooser path only stores its callback here. onActivityResult answers it later.
        this.filePathCallback = filePathCallback;
    }

    @Override
    public void onShowFileChooser2(ValueCallback<Uri[]> filePathCallbacks) {
        this.filePathCallbacks = filePathCallbacks;

        // A permission request starts only when the URL contains a decoded marker. Its granted and
        // denied callbacks are handled by the two helper classes.
        if (url.contains(StringDecoder.decode(""))) {
            PermissionManager.getInstance().requestPermissionWithCallbacks(this,
                    StringDecoder.decode(""),
                    new PermissionGrantedCallback(this),
                    new ActivityTask(this));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 10000 (a picked item) and 10001 (a file under external storage) with
        // RESULT_OK continue. A cancelled result answers both callbacks with null, and any other
        // result returns without answering them.
        if ((requestCode != 10000 && requestCode != 10001) || resultCode != Activity.RESULT_OK) {
            if (resultCode == Activity.RESULT_CANCELED) {
                clearFileCallbacks();
            }
            return;
        }
        final int requestFinal = requestCode;
        final Intent dataFinal = data;
        // Decoding and storing the image run on a worker thread, so the callbacks are answered
        // from that thread. Any exception ends the work silently without an answer.
        ThreadUtils.runInGlobalWorkThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String path = null;
                    if (requestFinal == 10000) {
                        if (dataFinal.getData() != null) {
                            path = BitmapUriUtils.getPath(getApplicationContext(),
                                    dataFinal.getData());
                        }
                    } else {
                        // the camera file name appended here is always null
                        File file = new File(Environment.getExternalStorageDirectory() + (String) null);
                        if (file.exists() && file.isFile()) {
                            path = file.getPath();
                        }
                    }
                    final Uri settedUri;
                    Bitmap bitmap;
                    // The bitmap is decoded subsampled to about 1280 by 1280 so that large photos
                    // stay within memory. It is then inserted into the MediaStore under a name
                    // ending in the current time.
                    if (path != null && (bitmap = BitmapUriUtils.decodeSampledBitmap(path,
                            1280, 1280)) != null) {
                        ByteArrayOutputStream tByteArrayOS = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, tByteArrayOS);
                        settedUri = Uri.parse(MediaStore.Images.Media.insertImage(
                                getContentResolver(),
                                bitmap,
                                StringDecoder.decode("") + System.currentTimeMillis(),
                                null));
                    } else {
                        settedUri = null;
                    }
                    if (filePathCallback == null && filePathCallbacks == null) {
                        return;
                    }
                    // If no image could be produced, both callbacks receive null, which the
                    // WebView reads as a cancelled chooser.
                    if (settedUri == null) {
                        if (filePathCallback != null) {
                            filePathCallback.onReceiveValue(null);
                        }
                        if (filePathCallbacks != null) {
                            filePathCallbacks.onReceiveValue(null);
                        }
                        return;
                    }
                    // Only one callback is answered, the single-URI form first, and the answered
                    // field is then cleared.
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(settedUri);
                        filePathCallback = null;
                    } else {
                        filePathCallbacks.onReceiveValue(new Uri[]{settedUri});
                        filePathCallbacks = null;
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    protected void loadPage() {
        System.currentTimeMillis();
        loadInProgress = false;
        // After onDestroy, or before the bridge exists, there is nothing to load, so only
        // loadInProgress is reset.
        if (this.webView == null || this.jsInterface == null) {
            return;
        }

        webInterfaceReady = false;
        loadFailed = false;
        showLoadingPage();
        onRefreshComplete();
        hideErrorView();
        if (!fullScreen && hasTitle) {
            showActionBar();
        }
        // The earlier timeout is removed before a new one is posted, so repeated loads keep a
        // single 30-second deadline counted from the latest load.
        if (mainHandler != null && loadTimeoutRunnable != null) {
            mainHandler.removeCallbacks(loadTimeoutRunnable);
            mainHandler.postDelayed(loadTimeoutRunnable, 30 * 1000);
        }

        try {
            JSONObject paramsJson = new JSONObject();
            HashMap<String, String> headersMap = new HashMap<>();
            if (sendHeaders) {
                // The public header JSON gains a logout UI style entry. It is then stored both as
                // a body field and, as a string, as an HTTP header, and the request header is
                // stored the same way.
                JSONObject headersJson = NetSeverUtils.getPheadJson(getApplicationContext());
                headersJson.put(StringDecoder.decode(""),
                        AdCoreManager.getLogoutUiStyle().toString());
                paramsJson.put(StringDecoder.decode(""), headersJson);
                headersMap.put(StringDecoder.decode(""), headersJson.toString());

                paramsJson.put(StringDecoder.decode(""), AdCoreManager.buildRequestHeader());
                headersMap.put(StringDecoder.decode(""), AdCoreManager.buildRequestHeader().toString());
                StringDecoder.decode("");
                String tString = headersMap.get(StringDecoder.decode(""));

            }
            // The extra parameters are merged over paramsJson, so a key that matches a header
            // field replaces it. Invalid JSON throws into the catch, and the page is then never
            // loaded.
            if (extraParams != null && !TextUtils.isEmpty(extraParams)) {
                final JSONObject extraParamsJson = new JSONObject(extraParams);
                final Iterator<String> keys = extraParamsJson.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    paramsJson.put(key, extraParamsJson.get(key));
                }
            }
            if (postMode) {
                WebViewUtils.postJsonToUrl(this.webView, url, paramsJson);
            } else {
                final String script = paramsJson.toString();
                // A non-empty parameter string that differs from the decoded comparison value
                // sends the headers with the GET request. Otherwise the URL is loaded bare. Each
                // path also reports the load to the analytics helper.
                if (!TextUtils.isEmpty(script) && !script.equals(StringDecoder.decode(""))) {
                    final DWebView webView = this.webView;
                    final String url = this.url;
                    webView.loadUrl(url, headersMap);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url, headersMap);
                } else {
                    final DWebView webView = this.webView;
                    final String url = this.url;
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private View energyTipView;
    private View closeTipView;

    private long lastScrollTime = 0;

    /**
     * Adds a fixed 500 whatever the scroll amount passed in, and expects the task view to be
     * inflated.
     */
    public void scheduleTask(int scrollChange) {
        taskView.addProgress(500);
    }

    // Scrolls that follow each other within 100 ms add progress in proportion to the gap
    public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        // elapsedRealtime is monotonic, so changes to the wall clock cannot make the gap negative.
        // For example, scrolls 40 ms apart add 200, scrolls 150 ms apart add nothing, and the
        // first scroll, measured from 0, adds nothing.
        long currentTime = SystemClock.elapsedRealtime();
        long timeDiff = currentTime - lastScrollTime;
        if (timeDiff <= 100) {
            taskView.addProgress(timeDiff * 5);
        }
        lastScrollTime = currentTime;
    }
}
