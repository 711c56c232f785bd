/*
 * Receives the Kuaishou SDK's interstitial load results for an InterstitialRequestBuilder and
 * writes the outcome back onto it. On an error, or on a null or empty list, the loader moves to
 * its next source and records a failure stat. On success the first ad is stored on the loader, its
 * media extra info supplies the request id, and an interaction listener is built, kept on the
 * loader and attached to the ad. Only after that is the loader's adListener told onAdLoaded. The
 * loader's interstitialAd, interactionListener and adListener fields are the state both classes
 * share.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.quavafen.callshow.StringDecoder;

import java.util.List;

class KsInterstitialListener implements KsLoadManager.InterstitialAdListener {

    final InterstitialRequestBuilder loader;

    KsInterstitialListener(InterstitialRequestBuilder requestBuilder) {
        this.loader = requestBuilder;
    }

    @Override
    public void onError(int i, String str) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        this.loader.loadNext();
        // The stat combines the SDK error code, passed through formatCode, with the SDK's message.
        this.loader.loadFailStat(ErrorMessageBuilder.format("", ErrorMessageBuilder.formatCode(i), str));
    }

    @Override
    public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
        String logText = StringDecoder.decode("") + list;
        // A null and an empty list count as the same failed load; from a longer list only element
        // 0 is used.
        if (list == null || list.size() == 0) {
            this.loader.loadNext();
            this.loader.loadFailStat(StringDecoder.decode(""));
            return;
        }
        this.loader.interstitialAd = list.get(0);
        InterstitialRequestBuilder requestBuilder = this.loader;
        // Reads the media extra info from interstitialAd, so it must run after the field is set
        // above.
        requestBuilder.applyRequestId(requestBuilder.interstitialAd.getMediaExtraInfo());
        // Every forwarding method checks adListener for null, since the loader may have no caller
        // listener.
        this.loader.interactionListener = new KsInterstitialAd.AdInteractionListener() {

            @Override // com.kwad.sdk.api.KsInterstitialAd.AdInteractionListener
            public void onAdClicked() {
                StringDecoder.decode("");
                if (KsInterstitialListener.this.loader.adListener != null) {
                    KsInterstitialListener.this.loader.adListener.onAdClicked();
                }
            }

            @Override // com.kwad.sdk.api.KsInterstitialAd.AdInteractionListener
            public void onAdClosed() {
                StringDecoder.decode("");
            }

            @Override // com.kwad.sdk.api.KsInterstitialAd.AdInteractionListener
            public void onAdShow() {
                StringDecoder.decode("");
                if (KsInterstitialListener.this.loader.adListener != null) {
                    KsInterstitialListener.this.loader.adListener.onAdShowed();
                }
            }

            @Override // com.kwad.sdk.api.KsInterstitialAd.AdInteractionListener
            public void onPageDismiss() {
                StringDecoder.decode("");
                if (KsInterstitialListener.this.loader.adListener != null) {
                    KsInterstitialListener.this.loader.adListener.onAdClosed();
                }
            }

            @Override // com.kwad.sdk.api.KsInterstitialAd.AdInteractionListener
            public void onSkippedAd() {
                StringDecoder.decode("");
                if (KsInterstitialListener.this.loader.adListener != null) {
                    KsInterstitialListener.this.loader.adListener.onSkippedVideo();
                }
            }

            @Override // com.kwad.sdk.api.KsInterstitialAd.AdInteractionListener
            public void onVideoPlayEnd() {
                StringDecoder.decode("");
            }

            @Override // com.kwad.sdk.api.KsInterstitialAd.AdInteractionListener
            public void onVideoPlayError(int i, int i2) {
                ErrorMessageBuilder.buildMessage("", "");
            }

            @Override // com.kwad.sdk.api.KsInterstitialAd.AdInteractionListener
            public void onVideoPlayStart() {
                StringDecoder.decode("");
            }
        };
        // The listener is attached before adListener.onAdLoaded runs, so it is in place by the
        // time the caller hears the ad is ready.
        this.loader.interstitialAd.setAdInteractionListener(this.loader.interactionListener);
        if (this.loader.adListener != null) {
            this.loader.adListener.onAdLoaded();
        }
    }

    @Override
    public void onRequestResult(int i) {
        StringDecoder.decode("");
    }
}
