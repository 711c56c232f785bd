// Stand-in for the Baidu ad SDK (com.baidu.mobads), which no registry serves. The express interstitial: every load fills on the main thread; showing puts a
// plain page over the activity (exposed); a click on it clicks, its close child closes it.
package com.baidu.mobads.sdk.api;

import stubads.AdPage;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.HashMap;

public class ExpressInterstitialAd {
    private final String adPlaceId;
    private ExpressInterstitialListener listener;
    private RequestParameters parameters;
    private boolean ready;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void setRequestParameters(RequestParameters value) {
        parameters = value;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            listener.onADLoaded();
            listener.onAdCacheSuccess();
            listener.onVideoDownloadSuccess();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public String getECPMLevel() {
        return "";
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
    }

    public void show(Activity activity) {
        ready = false;
        ViewGroup content = activity.findViewById(android.R.id.content);
        AdPage.show(content, "baidu interstitial " + adPlaceId, listener::onAdClick, listener::onAdClose);
        listener.onADExposed();
    }
}
