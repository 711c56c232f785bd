package com.sensorsdata.analytics.android.sdk;

import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import java.util.Map;

/**
 * Stand-in for the Sensors analytics SDK's auto-track hooks, which its build plugin writes after clicks and
 * WebView loads. The stand-in SDK tracks only what the app tracks itself: these hooks record nothing.
 */
public final class SensorsDataAutoTrackHelper {

    private SensorsDataAutoTrackHelper() {
    }

    public static void trackViewOnClick(View view) {
    }

    public static void trackDialog(DialogInterface dialog, int which) {
    }

    public static void trackExpandableListViewOnGroupClick(ExpandableListView parent, View view, int groupPosition) {
    }

    public static void loadUrl2(WebView webView, String url) {
    }

    public static void loadUrl2(WebView webView, String url, Map<String, String> headers) {
    }

    public static void loadDataWithBaseURL2(WebView webView, String baseUrl, String data, String mimeType,
                                            String encoding, String historyUrl) {
    }

    public static void postUrl2(WebView webView, String url, byte[] postData) {
    }
}
