/*
 * Runs one ad load on whatever thread executes it, passing the loader and a fresh AdInitConfig
 * built from the dispatcher and handler to the handler's loadAd.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

import java.util.Objects;

public final class AdLoadTask implements Runnable {
    public final AdTaskDispatcher callback;
    public final AdLoadHandler loader;
    public final AdLoader adLoader;

    public AdLoadTask(AdTaskDispatcher callback, AdLoadHandler loader, AdLoader adLoader) {
        this.callback = callback;
        this.loader = loader;
        this.adLoader = adLoader;
    }

    @Override
    public final void run() {
        AdTaskDispatcher callback = this.callback;
        AdLoadHandler loader = this.loader;
        AdLoader adLoader = this.adLoader;
        // Fails fast with a NullPointerException when no dispatcher was given, before any load
        // starts or any config is built around it.
        Objects.requireNonNull(callback);
        loader.loadAd(adLoader, new AdInitConfig(callback, loader));
    }
}
