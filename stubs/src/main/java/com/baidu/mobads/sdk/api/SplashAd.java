// Stand-in for the Baidu ad SDK (com.baidu.mobads), which no registry serves. The splash: every load fills on the main thread (loaded, cached); showing puts a
// plain view into the container (present); a click on it clicks, its close child dismisses it.
package com.baidu.mobads.sdk.api;

import stubads.AdPage;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.HashMap;

public class SplashAd {
    private final String adPlaceId;
    private final SplashInteractionListener listener;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    public String getECPMLevel() {
        return "";
    }

    public void biddingSuccess(String price) {
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
    }

    public void show(ViewGroup container) {
        AdPage.show(container, "baidu splash " + adPlaceId, listener::onAdClick, listener::onAdDismissed);
        listener.onAdPresent();
    }

    public void destroy() {
    }
}
