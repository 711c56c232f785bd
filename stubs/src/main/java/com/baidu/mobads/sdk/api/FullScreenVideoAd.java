// Stand-in for the Baidu ad SDK (com.baidu.mobads), which no registry serves. The full-screen video: every load fills
// on the main thread; showing puts a plain page over the app's current activity (shown); a click on it clicks, its
// close child completes the video and closes. With no activity open nothing is shown.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import stubads.AdPage;

public class FullScreenVideoAd {

    public interface FullScreenVideoAdListener {
        void onAdShow();

        void onAdLoaded();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onAdFailed(String reason);

        void onAdClick();

        void onAdSkip(float progress);

        void playCompletion();

        void onAdClose(float progress);
    }

    private final String adPlaceId;
    private final FullScreenVideoAdListener listener;

    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener, boolean useSurfaceView) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void setRequestParameters(RequestParameters parameters) {
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    public String getECPMLevel() {
        return "";
    }

    public void biddingSuccess(String price) {
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
    }

    public void show() {
        Activity activity = BDAdConfig.currentActivity();
        if (activity == null) {
            return;
        }
        AdPage.show(activity, "baidu full screen video " + adPlaceId, listener::onAdClick, () -> {
            listener.playCompletion();
            listener.onAdClose(1f);
        });
        listener.onAdShow();
    }
}
