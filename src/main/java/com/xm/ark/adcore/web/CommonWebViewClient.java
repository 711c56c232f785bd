/*
 * Web client that resets the activity's load state when a page starts, sets the error state on
 * main-frame failures, and cancels every SSL error. shouldOverrideUrlLoading intercepts every
 * navigation and reloads it itself, either by POSTing a JSON body or by loading it with extra
 * headers built from the phead JSON, the request header and the activity's extraParams. When
 * pageTag is set, onPageFinished loads a further URL built from the request header JSON and the
 * tag. Error, content-visible and page-loading flags are shared with ChromeClientImpl through
 * CommonWebViewActivity.
 */
package com.xm.ark.adcore.web;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.net.NetSeverUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONObject;

import unnamed.ErrorMessageBuilder;

/**
 * 处理WebView的各种请求的Web Client
 */
class CommonWebViewClient extends WebViewClient {
    /**
     * 持有activity对象方便在里面使用上下文
     */
    final CommonWebViewActivity activity;

    CommonWebViewClient(CommonWebViewActivity activity) { this.activity = activity; }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Only pages opened with a non-empty pageTag get this follow-up load.
        if (!TextUtils.isEmpty(activity.pageTag)) {
            // 拼接公参
            String headerJson = ErrorMessageBuilder.appendAndBuild("", ErrorMessageBuilder.newBuilder(
                    StringDecoder.decode("") + AdCoreManager.buildRequestHeader().toString()
                            .replace(StringDecoder.decode(""), StringDecoder.decode("")) + StringDecoder.decode("")));
            // The tag is placed after the header JSON, between decoded separators.
            String params = ErrorMessageBuilder.newBuilder(headerJson)
                    .append(StringDecoder.decode("")).append(activity.pageTag)
                    .append(StringDecoder.decode("")).toString();
            params = ErrorMessageBuilder.appendAndBuild("", ErrorMessageBuilder.newBuilder(
                    ErrorMessageBuilder.appendAndBuild("", ErrorMessageBuilder.newBuilder(params))));
            // The same built URL goes both to the WebView and to the Sensors tracking helper.
            url = StringDecoder.decode("") + params;
            view.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(view, url);
        }
        // Pending file callbacks are cleared on every finished page, whether or not pageTag was
        // set.
        CommonWebViewActivity.clearFileCallbacks(activity);
        StringDecoder.decode("");

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // A new page starts with the error, content-visible and page-loading flags all false;
        // ChromeClientImpl sets page-loading back to true when progress reaches 100.
        super.onPageStarted(view, url, favicon);
        CommonWebViewActivity.setErrorState(activity, false);
        CommonWebViewActivity.setContentVisible(activity, false);
        CommonWebViewActivity.setPageLoading(activity, false);
        CommonWebViewActivity.clearFileCallbacks(activity);
        StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        CommonWebViewActivity.clearFileCallbacks(activity);
        StringDecoder.decode("");
        // Below API 23 every error sets the error state; from 23 the WebResourceRequest overload
        // handles errors and checks for the main frame.
        if (Build.VERSION.SDK_INT < 23) {
            CommonWebViewActivity.setErrorState(activity, true);
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 加载https时证书认证失败的情况下取消加载
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        CommonWebViewActivity.clearFileCallbacks(activity);
        StringDecoder.decode("");
        // The activity's onPageFinished hook runs first for every intercepted URL, even one that
        // handleUrl then consumes.
        CommonWebViewActivity.onPageFinished(activity, view, url);
        // URLs that WebViewUtils.handleUrl takes are not loaded here.
        if (WebViewUtils.handleUrl(this.activity, url)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return true;
        }

        // Before reloading, content is hidden and any earlier error is cleared.
        CommonWebViewActivity.setContentVisible(activity, false);
        CommonWebViewActivity.setErrorState(activity, false);
        // Any exception, such as extraParams that is not a JSON object, is only printed; nothing
        // is loaded, but the flag resets below still run.
        try {
            JSONObject extraHeaderJsonObj = new JSONObject();
            HashMap<String, String> extraHeaders = new HashMap<>();
            // Each value goes into two containers: the JSON object is used for POST mode and the
            // string map for request headers.
            if (activity.sendHeaders) {
                JSONObject pheadJson = NetSeverUtils.getPheadJson(activity.getApplicationContext());
                pheadJson.put(StringDecoder.decode(""), AdCoreManager.getLogoutUiStyle().toString());
                extraHeaderJsonObj.put(StringDecoder.decode(""), pheadJson);
                extraHeaders.put(StringDecoder.decode(""), pheadJson.toString());
                extraHeaderJsonObj.put(StringDecoder.decode(""), AdCoreManager.buildRequestHeader());
                extraHeaders.put(StringDecoder.decode(""), AdCoreManager.buildRequestHeader().toString());

                StringDecoder.decode("");
                String str = extraHeaders.get(StringDecoder.decode(""));
            }
            //增加自定义h5请求参数
            String extraparams = activity.extraParams;
            // Every key of the extraParams JSON is copied into both containers; header values are
            // turned into strings with String.valueOf.
            if (extraparams != null && !TextUtils.isEmpty(extraparams)) {
                JSONObject empObject = new JSONObject(activity.extraParams);
                Iterator<String> it = empObject.keys();
                while (it.hasNext()) {
                    String strKey = it.next();
                    extraHeaderJsonObj.put(strKey, empObject.get(strKey));
                    extraHeaders.put(strKey, String.valueOf(empObject.get(strKey)));
                }
            }
            // POST mode sends the JSON object as the request body instead of headers.
            if (activity.postMode) {
                WebViewUtils.postJsonToUrl(view, url, extraHeaderJsonObj);
            } else {
                String extraHeader = extraHeaderJsonObj.toString();
                // An empty JSON text, or one equal to the decoded constant, loads the URL without
                // headers.
                if (TextUtils.isEmpty(extraHeader) || extraHeader.equals(StringDecoder.decode(""))) {
                    view.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(view,url);
                } else {
                    view.loadUrl(url, extraHeaders);
                    SensorsDataAutoTrackHelper.loadUrl2(view, url, extraHeaders);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The in-flight and page-loading flags are cleared after the load has been started.
        CommonWebViewActivity.setRequestInFlight(this.activity, false);
        Objects.requireNonNull(this.activity);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        CommonWebViewActivity.setPageLoading(activity, false);
        System.currentTimeMillis();
        Objects.requireNonNull(this.activity);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (Build.BRAND.equals("")  && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // Returning true on every path means the WebView never follows a link itself; this method
        // alone decides what gets loaded.
        return true;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        CommonWebViewActivity.clearFileCallbacks(activity);
        StringDecoder.decode("");
        // Only main-frame failures flag the page; failed sub-resources such as images are ignored.
        if (request.isForMainFrame()) {
            CommonWebViewActivity.setErrorState(activity, true);
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
