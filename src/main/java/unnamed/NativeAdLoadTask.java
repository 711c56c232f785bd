/*
 * A Runnable that builds the holder's scene and requests a Kuaishou native ad, answered through a
 * NativeAdLoadListener for that holder.
 */
package unnamed;

import com.kwad.sdk.api.KsAdSDK;

/**
 * 快手原生广告加载任务
 */
public final class NativeAdLoadTask implements Runnable {
    public final NativeAdWrapper holder;

    public NativeAdLoadTask(NativeAdWrapper holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        KsAdSDK.getLoadManager().loadNativeAd(holder.createSceneBuilder().build(), new NativeAdLoadListener(holder));
    }
}
