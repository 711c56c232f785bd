/*
 * Static helpers for the web screens: routing a URL during navigation, tearing down a WebView,
 * evaluating scripts, posting JSON, configuring a WebView, posting EventBus notifications and
 * filling a simple template. setupWebView applies the settings and records each configured WebView
 * as a weak reference, pruning cleared entries under a class-level lock. The other helpers keep no
 * state. URL prefixes, JSON keys, the intent action and the template markers are decoded through
 * StringDecoder at call time.
 */
package com.xm.ark.adcore.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.WebNotifyEvent;

import wendu.dsbridge.DWebView;

public class WebViewUtils {
    /**
     * Weak references let registered WebViews be garbage collected. The list is created lazily and
     * is only read or changed inside the synchronized block in setupWebView.
     */
    private static ArrayList<WeakReference<WebView>> webViewRefs;

    /**
     * Returns false, so the WebView loads the URL itself, when it starts with either of two
     * decoded prefixes. Returns true, meaning handled, for ignored prefixes and for any other URL,
     * which is sent out as an Intent. A null url throws NullPointerException at the first check.
     */
    public static boolean handleUrl(Context mContext, String url) {
        if (url.startsWith(StringDecoder.decode(""))
            || url.startsWith(StringDecoder.decode(""))) {
            //匹配这些前缀时不处理，交给webview本身处理
            return false;
        } else if (isIgnoredUrl(url)){
            return true;
        }else {
            //其余的 intent to wherever
            try {
                // Any failure to start the activity, such as no app handling the URL, is
                // swallowed, and the URL still counts as handled.
                Intent intent = new Intent(StringDecoder.decode(""), Uri.parse(url));
                mContext.startActivity(intent);
            } catch (Exception e) {
            }
            return true;
        }
    }

    public static void destroyWebView(WebView webView) {
        if (webView != null) {
            // The cast assumes that any parent is a ViewGroup. Removing the view before destroy()
            // detaches it from the window first.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
    }

    public static void evaluateScript(DWebView view, String script){
        try {
            if(view!=null){
                // Null, empty and whitespace-only scripts are skipped, so callers can pass an
                // unset script without checking it.
                if(script!=null && !TextUtils.isEmpty(script.trim())){
                    view.evaluateJavascript(script);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Checks four decoded prefixes in turn and returns true at the first match. Their order does
     * not change the result.
     */
    private static boolean isIgnoredUrl(String url) {
        boolean ignored = true;

        String prefix = StringDecoder.decode("");
        if (url.startsWith(prefix)) {
            return ignored;
        }

        prefix = StringDecoder.decode("");
        if (url.startsWith(prefix)) {
            return ignored;
        }

        prefix = StringDecoder.decode("");
        if (url.startsWith(prefix)) {
            return ignored;
        }

        prefix = StringDecoder.decode("");
        if (url.startsWith(prefix)) {
            return ignored;
        }

        return false;
    }

    public static void postJsonToUrl(WebView webView, String url, JSONObject data) {

        // Wraps data in an envelope that holds two decoded keys set to 0 and the data under a
        // third key. A failed put is only logged, so a partly filled envelope can still be posted.
        JSONObject payload = new JSONObject();
        try {
            payload.put(StringDecoder.decode(""), 0);
            payload.put(StringDecoder.decode(""), 0);
            payload.put(StringDecoder.decode(""), data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getBytes() encodes the POST body with the platform default charset.
        byte[] postData = payload.toString().getBytes();
        webView.postUrl(url, postData);
        // The analytics helper receives the same URL and bytes after the real post has been
        // issued.
        SensorsDataAutoTrackHelper.postUrl2(webView, url, postData);
    }

    /**
     * 常用webview设置
     */
    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setupWebView(Context context, WebView webView, boolean isDebug) {
        // A null view or context makes this a no-op. A null WebSettings below also returns early,
        // but only after the chrome client has been replaced.
        if(webView==null || context==null){
            return;
        }

        Context applicationContext = context.getApplicationContext();

        // This setting is static, so the isDebug value from the most recent call applies to every
        // WebView in the process.
        WebView.setWebContentsDebuggingEnabled(isDebug);

        webView.setWebChromeClient(new WebChromeClient());

        WebSettings webSettings = webView.getSettings();
        if (webSettings == null) {
            return;
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setDatabaseEnabled(true);
        // getDir creates the private directory if it is absent, so the database path always
        // exists.
        webSettings.setDatabasePath(applicationContext.getDir(StringDecoder.decode(""), Context.MODE_PRIVATE).getPath());
        webSettings.setGeolocationEnabled(true);
        // A fixed 100 percent text zoom keeps page text from following the system font scale.
        webSettings.setTextZoom(100);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        // 登记已设置过的 WebView，并清理已被回收的引用
        synchronized (WebViewUtils.class) {
            if (webViewRefs == null) {
                webViewRefs = new ArrayList<WeakReference<WebView>>();
            }
            boolean exist = false;
            ArrayList<WeakReference<WebView>> readyRemove = new ArrayList<WeakReference<WebView>>();
            // The scan stops at this webView, so only cleared entries found before that point are
            // collected for removal.
            for (WeakReference<WebView> ref : webViewRefs) {
                if (ref == null) {
                    readyRemove.add(ref);
                    continue;
                }
                if (ref.get() == null) {
                    readyRemove.add(ref);
                    continue;
                }
                if (ref.get() == webView) {
                    exist = true;
                    break;
                }
            }
            // Pruning happens only when the view is new; setting up an already registered view
            // again leaves any stale entries for a later call.
            if (!exist) {
                webViewRefs.removeAll(readyRemove);
                webViewRefs.add(new WeakReference<WebView>(webView));
            }
        }

        // Mixed content mode is applied on every call that gets past the early returns, after the
        // view has been registered.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    /**
     * A null msg posts nothing. Otherwise every subscriber to WebNotifyEvent on the default
     * EventBus receives the tag and the message.
     */
    public static void postEventMessage(int eventTag, String msg) {
        if(msg == null){
            return;
        }

        WebNotifyEvent event = new WebNotifyEvent(eventTag, msg);
        EventBus.getDefault().post(event);
    }

    /**
     * Fills the template after the first occurrence of a decoded marker. The output keeps the text
     * through one character past the marker's index, then the non-null values joined by a decoded
     * separator, with String values wrapped in decoded delimiters, then the rest of the template.
     * For example, with the marker at index 5, characters 0 to 5 are kept and the tail starts at
     * 6. A blank template or one without the marker is returned unchanged, and a null template
     * throws.
     */
    public static String formatString(String template, Object... values){
        if(!TextUtils.isEmpty(template.trim())){
            int index = template.indexOf(StringDecoder.decode(""));
            if(index != -1){
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(template.substring(0, index + 1));
                int vIndex = 0;
                for(Object value : values){
                    if(value != null){
                        if(value instanceof String){
                            value = StringDecoder.decode("")+value+ StringDecoder.decode("");
                        }
                        // vIndex counts only the values actually appended, so a skipped null never
                        // leaves a stray separator, and the first non-null value has none in front
                        // of it.
                        if(vIndex == 0){
                            stringBuffer.append(value);
                        }else{
                            stringBuffer.append(StringDecoder.decode(""));
                            stringBuffer.append(value);
                        }
                        vIndex++;
                    }
                }
                stringBuffer.append(template.substring(index + 1, template.length()));
                template = stringBuffer.toString();
            }
        }
        return template;
    }
}
