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
        InterstitialRequestBuilder.access$18000(this.loader);
        StringDecoder.decode("");
        StringDecoder.decode("");
        InterstitialRequestBuilder.access$19400(this.loader);
        InterstitialRequestBuilder.access$19800(this.loader, ErrorMessageBuilder.joinMessage("", ErrorMessageBuilder.formatCode(i), str));
    }

    @Override
    public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
        InterstitialRequestBuilder.access$20600(this.loader);
        String logText = StringDecoder.decode("") + list;
        if (list == null || list.size() == 0) {
            InterstitialRequestBuilder.access$19700(this.loader);
            InterstitialRequestBuilder.access$15900(this.loader, StringDecoder.decode(""));
            return;
        }
        InterstitialRequestBuilder.access$17700(this.loader, list.get(0));
        InterstitialRequestBuilder requestBuilder = this.loader;
        requestBuilder.applyMediaExtraInfo(InterstitialRequestBuilder.access$18300(requestBuilder).getMediaExtraInfo());
        InterstitialRequestBuilder.access$14700(this.loader, new KsInterstitialAd.AdInteractionListener() {

            @Override // com.kwad.sdk.api.KsInterstitialAd.AdInteractionListener
            public void onAdClicked() {
                InterstitialRequestBuilder.access$17600(KsInterstitialListener.this.loader);
                StringDecoder.decode("");
                if (InterstitialRequestBuilder.access$19600(KsInterstitialListener.this.loader) != null) {
                    InterstitialRequestBuilder.access$18600(KsInterstitialListener.this.loader).onAdClicked();
                }
            }

            @Override // com.kwad.sdk.api.KsInterstitialAd.AdInteractionListener
            public void onAdClosed() {
                InterstitialRequestBuilder.access$19200(KsInterstitialListener.this.loader);
                StringDecoder.decode("");
            }

            @Override // com.kwad.sdk.api.KsInterstitialAd.AdInteractionListener
            public void onAdShow() {
                InterstitialRequestBuilder.access$20300(KsInterstitialListener.this.loader);
                StringDecoder.decode("");
                if (InterstitialRequestBuilder.access$18800(KsInterstitialListener.this.loader) != null) {
                    InterstitialRequestBuilder.access$20800(KsInterstitialListener.this.loader).onAdShowed();
                }
            }

            @Override // com.kwad.sdk.api.KsInterstitialAd.AdInteractionListener
            public void onPageDismiss() {
                InterstitialRequestBuilder.access$20700(KsInterstitialListener.this.loader);
                StringDecoder.decode("");
                if (InterstitialRequestBuilder.access$20200(KsInterstitialListener.this.loader) != null) {
                    InterstitialRequestBuilder.access$18400(KsInterstitialListener.this.loader).onAdClosed();
                }
            }

            @Override // com.kwad.sdk.api.KsInterstitialAd.AdInteractionListener
            public void onSkippedAd() {
                InterstitialRequestBuilder.access$16500(KsInterstitialListener.this.loader);
                StringDecoder.decode("");
                if (InterstitialRequestBuilder.access$18200(KsInterstitialListener.this.loader) != null) {
                    InterstitialRequestBuilder.access$18900(KsInterstitialListener.this.loader).onSkippedVideo();
                }
            }

            @Override // com.kwad.sdk.api.KsInterstitialAd.AdInteractionListener
            public void onVideoPlayEnd() {
                InterstitialRequestBuilder.access$20000(KsInterstitialListener.this.loader);
                StringDecoder.decode("");
            }

            @Override // com.kwad.sdk.api.KsInterstitialAd.AdInteractionListener
            public void onVideoPlayError(int i, int i2) {
                InterstitialRequestBuilder.access$16400(KsInterstitialListener.this.loader);
                ErrorMessageBuilder.combine("", "");
            }

            @Override // com.kwad.sdk.api.KsInterstitialAd.AdInteractionListener
            public void onVideoPlayStart() {
                InterstitialRequestBuilder.access$10800(KsInterstitialListener.this.loader);
                StringDecoder.decode("");
            }
        });
        InterstitialRequestBuilder.access$18300(this.loader).setAdInteractionListener(InterstitialRequestBuilder.access$11600(this.loader));
        if (InterstitialRequestBuilder.access$16300(this.loader) != null) {
            InterstitialRequestBuilder.access$16700(this.loader).onAdLoaded();
        }
    }

    @Override
    public void onRequestResult(int i) {
        InterstitialRequestBuilder.access$12900(this.loader);
        StringDecoder.decode("");
    }
}
