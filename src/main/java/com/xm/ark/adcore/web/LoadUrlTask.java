/*
 * Reports an ad container's size to a WebView page. run() writes a fixed value of 9 and the width
 * in dp into the params JSON. If the container already has a height, it adds that height and loads
 * a URL built from the JSON. Otherwise it passes the same params object to a HeightReportListener,
 * which completes the report after layout. The container's tag holds the installed listener, so a
 * repeated run replaces the earlier listener instead of stacking another.
 */
package com.xm.ark.adcore.web;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.utils.graphics.PxUtils;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoadUrlTask  implements Runnable {
   public final  SceneSdkBaseWebInterface.SceneInterfaceHost sceneInterface;
    public final  JSONObject params;
    public final  int widthPx;
    public final  ViewGroup container;
    public final  String funcName;
    public final  WebView webView;

    @Override
    public final void run() {
        SceneSdkBaseWebInterface.SceneInterfaceHost sceneInterface = this.sceneInterface;
        JSONObject params = this.params;
        int widthPx = this.widthPx;
        ViewGroup container = this.container;
        String funcName = this.funcName;
        WebView webView = this.webView;
        // A missing host throws NullPointerException before any JSON is written;
        // HeightReportListener needs the host later to check whether it was destroyed.
        Objects.requireNonNull(sceneInterface);
        try {
            params.put(StringDecoder.decode(""), 9);
            params.put(StringDecoder.decode(""), PxUtils.px2dip(widthPx));
            int height = container.getHeight();
            // Before its first layout, getHeight() returns 0, so the report is handed to a
            // listener instead of being sent with a zero height.
            if (height <= 0) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                // 容器尚未布局，等布局完成后再上报高度
                HeightReportListener heightListener = new HeightReportListener(sceneInterface,widthPx,params,funcName,webView,container);
                // Detaching the previous run's listener first keeps two listeners from both
                // reporting for the same container.
                Object tag = container.getTag();
                if (tag instanceof View.OnLayoutChangeListener) {
                    container.removeOnLayoutChangeListener((View.OnLayoutChangeListener) tag);
                }
                container.setTag(heightListener);
                container.addOnLayoutChangeListener(heightListener);
            } else {
                params.put(StringDecoder.decode(""), PxUtils.px2dip(height));
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                // Without a WebView the params still receive the height, but no URL is loaded.
                if (webView != null) {
                    String url = StringDecoder.decode("") + params.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }
        } catch (JSONException e) {
        }
}

    public LoadUrlTask(SceneSdkBaseWebInterface.SceneInterfaceHost sceneInterface,JSONObject params, int widthPx, ViewGroup container, String funcName, WebView webView) {
        this.sceneInterface = sceneInterface;
    this.params = params;
    this.widthPx = widthPx;
    this.container = container;
    this.funcName = funcName;
    this.webView = webView;
    }
}
