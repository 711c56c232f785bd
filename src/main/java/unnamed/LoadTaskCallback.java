/*
 * A Runnable that builds the loader's scene and asks the Kuaishou load manager for a reward video,
 * answered through KsRewardVideoListener.
 */
package unnamed;

import com.kwad.sdk.api.KsAdSDK;

/**
 * 快手激励视频加载任务
 */
public final class LoadTaskCallback implements Runnable {
    public final KsRewardVideoLoader loader;

    public LoadTaskCallback(KsRewardVideoLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        KsAdSDK.getLoadManager().loadRewardVideoAd(loader.createSceneBuilder().build(), new KsRewardVideoListener(loader));
    }
}
