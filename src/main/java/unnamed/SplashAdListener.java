package unnamed;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;

/** The Kuaishou splash request's answer: the ad is kept for the show and the loader is loaded, or it fails. */
public class SplashAdListener implements KsLoadManager.SplashScreenAdListener {

    private final KsSplashAdapter adapter;

    public SplashAdListener(KsSplashAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onError(int code, String msg) {
        adapter.handleLoadFailure(String.valueOf(code), msg);
    }

    @Override
    public void onRequestResult(int adNumber) {
    }

    @Override
    public void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd) {
        if (splashScreenAd == null) {
            adapter.handleLoadFailure(String.valueOf(-1), "");
            return;
        }
        adapter.ksSplashAd = splashScreenAd;
        if (adapter.adListener != null) {
            adapter.adListener.onAdLoaded();
        }
    }
}
