// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which no registry serves. The interstitial: showing it puts up the plain ad page (stubads.AdPage) and reports
// its show; a click on the page is the ad's click, its close closes the ad and the page.
package com.kwad.sdk.api;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import stubads.AdPage;

public class KsInterstitialAd {

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdClosed();

        void onAdShow();

        void onPageDismiss();

        void onSkippedAd();

        void onVideoPlayEnd();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayStart();
    }

    private final long posId;
    private AdInteractionListener listener;

    KsInterstitialAd(long posId) {
        this.posId = posId;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        AdPage.show(activity, "ks interstitial " + posId, () -> listener.onAdClicked(), () -> {
            listener.onAdClosed();
            listener.onPageDismiss();
        });
        listener.onAdShow();
        listener.onVideoPlayStart();
    }
}
