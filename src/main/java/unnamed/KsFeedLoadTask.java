/*
 * A Runnable that builds a KsScene from the held builder on each run and asks the Kuaishou SDK's
 * load manager for a config feed ad, sending the callbacks to the loader through a
 * KsFeedAdListener.
 */
package unnamed;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;

import java.util.Objects;

/**
 * 快手 信息流广告加载任务
 */
public final class KsFeedLoadTask implements Runnable {
    public final KsFeedAdLoader listener;
    public final KsScene.Builder sceneBuilder;

    public KsFeedLoadTask(KsFeedAdLoader listener, KsScene.Builder sceneBuilder) {
        this.listener = listener;
        this.sceneBuilder = sceneBuilder;
    }

    @Override
    public final void run() {
        // A null loader fails here with NullPointerException, before the SDK is called.
        Objects.requireNonNull(listener);
        KsAdSDK.getLoadManager().loadConfigFeedAd(sceneBuilder.build(), new KsFeedAdListener(listener));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
