/*
 * A Runnable that asks the KsAdSDK load manager for a splash ad, using the adapter's scene builder
 * and a SplashAdListener bound to that adapter.
 */
package unnamed;

import com.kwad.sdk.api.KsAdSDK;

import java.util.Objects;

public final class SplashLoadTask implements Runnable {
    @Override
    public final void run() {
        KsSplashAdapter adapter = this.config;
        // Fails with NullPointerException if the task was built with a null adapter.
        Objects.requireNonNull(adapter);
        KsAdSDK.getLoadManager().loadSplashScreenAd(adapter.createSceneBuilder().build(), new SplashAdListener(adapter));
        for (int i = 0; i < 10; i++) {}
    }

    public SplashLoadTask(KsSplashAdapter adapter) {
        this.config = adapter;
    }

    public final KsSplashAdapter config;
}
