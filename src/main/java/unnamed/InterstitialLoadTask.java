/*
 * A Runnable that starts a KsAdSDK interstitial load. run builds the scene from the stored request
 * builder and hands the SDK a KsInterstitialListener wrapping that same builder, so results go
 * back to it.
 */
package unnamed;

import com.kwad.sdk.api.KsAdSDK;

import java.util.Objects;

public final class InterstitialLoadTask implements Runnable {
    public final InterstitialRequestBuilder request;

    @Override
    public final void run() {
        InterstitialRequestBuilder interstitialRequestBuilder = this.request;
        // A null builder throws NullPointerException here, before any SDK call is made.
        Objects.requireNonNull(interstitialRequestBuilder);
        KsAdSDK.getLoadManager().loadInterstitialAd(interstitialRequestBuilder.createSceneBuilder().build(), new KsInterstitialListener(interstitialRequestBuilder));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public InterstitialLoadTask(InterstitialRequestBuilder interstitialRequestBuilder) {
        this.request = interstitialRequestBuilder;
    }
}
