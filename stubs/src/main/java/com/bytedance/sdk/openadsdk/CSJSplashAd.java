// Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk), which no registry serves. A rendered splash ad:
// showing it puts the plain page into the container (shown); a click on it is the ad's click, its close child skips
// the splash (close type 1). The stand-in has no click-eye (small window) material, so that listener is never called.
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import stubads.AdPage;

public class CSJSplashAd {

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);

        void onSplashClickEyeClick();

        void onSplashClickEyeClose();
    }

    private final String codeId;
    private final String requestId = UUID.randomUUID().toString();
    private SplashAdListener listener;
    private View splashView;

    CSJSplashAd(String codeId) {
        this.codeId = codeId;
    }

    public Map<String, Object> getMediaExtraInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("request_id", requestId);
        return info;
    }

    public int getInteractionType() {
        return 3;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void setSplashClickEyeListener(SplashClickEyeListener listener) {
    }

    public void showSplashView(ViewGroup container) {
        splashView = AdPage.make(container, "csj splash " + codeId, () -> listener.onSplashAdClick(this), () -> listener.onSplashAdClose(this, 1));
        container.addView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onSplashAdShow(this);
    }

    public View getSplashView() {
        return splashView;
    }

    public void showSplashClickEyeView(ViewGroup container) {
        container.addView(splashView);
    }
}
