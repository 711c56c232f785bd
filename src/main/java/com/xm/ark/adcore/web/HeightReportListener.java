/*
 * Finishes a size report that LoadUrlTask deferred because the container had no height yet. It
 * waits for a layout pass with a usable height and writes that height, in dp, into the params
 * object it shares with LoadUrlTask. It then loads a URL built from the JSON into the WebView.
 * After reporting, it detaches the listener kept in the container's tag, which LoadUrlTask set to
 * this instance, so the report is sent once.
 */
package com.xm.ark.adcore.web;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.utils.graphics.PxUtils;

import org.json.JSONException;
import org.json.JSONObject;

class HeightReportListener implements View.OnLayoutChangeListener {
    final SceneSdkBaseWebInterface.SceneInterfaceHost sceneInterface;
    final int pxWidth;
    final JSONObject params;
    final String funcName;
    final WebView webView;
    final ViewGroup container;

    HeightReportListener(SceneSdkBaseWebInterface.SceneInterfaceHost sceneInterface, int pxWidth, JSONObject params, String funcName, WebView webView, ViewGroup container) {
        this.sceneInterface = sceneInterface;
        this.pxWidth = pxWidth;
        this.params = params;
        this.funcName = funcName;
        this.webView = webView;
        this.container = container;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Once the owning host is marked destroyed, layout changes are ignored and nothing is
        // loaded into the WebView.
        if(sceneInterface.owner.isDestory){
            return;
        }
        int height = v.getHeight();
        // Heights of 50 px or less count as not laid out, and the listener stays attached for the
        // next pass; for example, a 40 px pass is skipped and a 300 px pass is reported.
        if (pxWidth > 0 && height > 50) {
            try {
                params.put(StringDecoder.decode(""), PxUtils.px2dip(height));
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (webView != null) {
                    String url = StringDecoder.decode("") + params.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // 高度已上报，移除挂在容器上的监听
            Object tag = container.getTag();
            // A null or unrelated tag fails the instanceof check and is left untouched.
            if (tag instanceof View.OnLayoutChangeListener) {
                container.removeOnLayoutChangeListener(((View.OnLayoutChangeListener) tag));
                container.setTag(null);
            }
        }
    }
}
