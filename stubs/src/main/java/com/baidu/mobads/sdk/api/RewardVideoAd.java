// Stand-in for the Baidu ad SDK (com.baidu.mobads), which no registry serves. The reward video: every load fills on the main thread; showing puts a plain page
// over the app's current activity (shown); a click on it clicks, its close child completes the video, verifies the
// reward and closes. With no activity open nothing is shown.
package com.baidu.mobads.sdk.api;

import stubads.AdPage;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.HashMap;

public class RewardVideoAd {

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdLoaded();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onAdFailed(String reason);

        void onAdClick();

        void onAdSkip(float progress);

        void playCompletion();

        void onRewardVerify(boolean verified);

        void onAdClose(float progress);
    }

    private final String adPlaceId;
    private final RewardVideoAdListener listener;
    private RequestParameters parameters;
    private String userId;
    private String extraInfo;
    private int downloadPolicy;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void setDownloadAppConfirmPolicy(int policy) {
        downloadPolicy = policy;
    }

    public void setUserId(String value) {
        userId = value;
    }

    public void setExtraInfo(String value) {
        extraInfo = value;
    }

    public void setRequestParameters(RequestParameters value) {
        parameters = value;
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
        ViewGroup content = activity.findViewById(android.R.id.content);
        AdPage.show(content, "baidu reward video " + adPlaceId, listener::onAdClick, () -> {
            listener.playCompletion();
            listener.onRewardVerify(true);
            listener.onAdClose(1f);
        });
        listener.onAdShow();
    }
}
