/*
 * A Runnable that starts a KsAdSDK draw-ad load, building the scene from the held DrawAdLoader and
 * sending results to a KsDrawAdLoadListener bound to that same loader.
 */
package unnamed;

import com.kwad.sdk.api.KsAdSDK;

import java.util.Objects;

public final class KsDrawAdLoader implements Runnable {
    public final DrawAdLoader drawAdLoader;

    public KsDrawAdLoader(DrawAdLoader drawAdLoader) {
        this.drawAdLoader = drawAdLoader;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DrawAdLoader drawAdLoader = this.drawAdLoader;
        // Fails with NullPointerException here if the runnable was built with a null loader.
        Objects.requireNonNull(drawAdLoader);
        KsAdSDK.getLoadManager().loadDrawAd(drawAdLoader.createSceneBuilder().build(), new KsDrawAdLoadListener(drawAdLoader));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
