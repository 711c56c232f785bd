package unnamed;

import android.os.Build;

import com.kwad.sdk.api.KsAdSDK;

import java.util.Objects;

public final class FullScreenVideoLoadTask implements Runnable {
    public final KsFullScreenAdSource request;

    public FullScreenVideoLoadTask(KsFullScreenAdSource request) {
        this.request = request;
    }

    @Override
    public final void run() {
        KsFullScreenAdSource request = this.request;
        Objects.requireNonNull(request);
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(request.createSceneBuilder().build(), new KsFullScreenAdListener(request));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
