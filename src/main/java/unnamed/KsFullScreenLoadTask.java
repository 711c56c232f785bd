/*
 * Runnable that starts a full-screen video ad load in the Ks ad SDK for one ad source, building
 * the scene from that source and handing results to a listener bound to the same source.
 */
package unnamed;

import com.kwad.sdk.api.KsAdSDK;

import java.util.Objects;

public final class KsFullScreenLoadTask implements Runnable {
    public final KsFullScreenAdSource adSource;

    public KsFullScreenLoadTask(KsFullScreenAdSource ksFullScreenAdSource) {
        this.adSource = ksFullScreenAdSource;
    }

    @Override
    public final void run() {
        KsFullScreenAdSource ksFullScreenAdSource = this.adSource;
        // Fails fast with NullPointerException on a null source, before the SDK is touched.
        Objects.requireNonNull(ksFullScreenAdSource);
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(ksFullScreenAdSource.createSceneBuilder().build(), new KsFullScreenVideoListener(ksFullScreenAdSource));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
