// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which no registry serves. Every request fills: the ad arrives on the main thread through the listener, as from the SDK's servers.
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Posts each load to the main looper and answers it with one ad for the scene's position. The
 * onError callbacks are never called here, unlike the SDK, which reports failed requests through
 * them.
 */
public class KsLoadManager {

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> result);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> result);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> adList);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> adList);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> adList);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> adList);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> adList);
    }

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    KsLoadManager(Context context) {
        this.context = context;
    }

    /** The token of a server-side bid for the scene's position. */
    public String getBidRequestToken(KsScene scene) {
        // Here the token is just the position id and a random UUID, made locally without a server
        // call.
        return scene.posId + ":" + UUID.randomUUID();
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        mainHandler.post(() -> {
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd(scene.posId));
        });
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        mainHandler.post(() -> {
            List<KsFullScreenVideoAd> ads = Collections.singletonList(new KsFullScreenVideoAd(scene.posId));
            listener.onFullScreenVideoResult(ads);
            listener.onFullScreenVideoAdLoad(ads);
        });
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        mainHandler.post(() -> {
            List<KsRewardVideoAd> ads = Collections.singletonList(new KsRewardVideoAd(scene.posId));
            listener.onRewardVideoResult(ads);
            listener.onRewardVideoAdLoad(ads);
        });
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        mainHandler.post(() -> {
            listener.onRequestResult(1);
            listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd(scene.posId)));
        });
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        mainHandler.post(() -> listener.onNativeAdLoad(Collections.singletonList(new KsNativeAd(scene.posId))));
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        mainHandler.post(() -> listener.onDrawAdLoad(Collections.singletonList(new KsDrawAd(scene.posId))));
    }

    /** The feed ad whose look the platform's config for the position gives. */
    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        mainHandler.post(() -> listener.onFeedAdLoad(Collections.singletonList(new KsFeedAd(scene.posId))));
    }
}
