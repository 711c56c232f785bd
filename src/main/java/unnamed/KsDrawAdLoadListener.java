package unnamed;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.quavafen.callshow.StringDecoder;

import java.util.List;

class KsDrawAdLoadListener implements KsLoadManager.DrawAdListener {
    final DrawAdLoader owner;

    KsDrawAdLoadListener(DrawAdLoader loader) {
        this.owner = loader;
    }

    @Override
    public void onDrawAdLoad(@Nullable List<KsDrawAd> list) {
        DrawAdLoader.onLoadStart(this.owner);
        StringDecoder.decode("");
        if (list == null || list.size() <= 0 || list.get(0) == null) {
            DrawAdLoader.onLoadFailed(owner);
            DrawAdLoader.reportError(owner, StringDecoder.decode(""));
            return;
        }
        DrawAdLoader.setKsDrawAd(owner, list.get(0));
        owner.setMediaExtraInfo(DrawAdLoader.getKsDrawAd(owner).getMediaExtraInfo());
        DrawAdLoader.setAdInteractionListener(owner, new KsDrawAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                DrawAdLoader.notifyClick(owner);
                StringDecoder.decode("");
                if (DrawAdLoader.getAdListener(owner) != null) {
                    DrawAdLoader.getAdListener(owner).onAdClicked();
                }
            }

            @Override
            public void onAdShow() {
                DrawAdLoader.notifyShow(owner);
                StringDecoder.decode("");
                if (DrawAdLoader.getAdListener(owner) != null) {
                    DrawAdLoader.getAdListener(owner).onAdShowed();
                }
            }

            @Override
            public void onVideoPlayEnd() {
                DrawAdLoader.notifyVideoPlayEnd(owner);
                StringDecoder.decode("");
            }

            @Override
            public void onVideoPlayError() {
                DrawAdLoader.notifyVideoPlayError(owner);
                StringDecoder.decode("");
            }

            @Override
            public void onVideoPlayPause() {
                DrawAdLoader.notifyVideoPlayPause(owner);
                StringDecoder.decode("");
            }

            @Override
            public void onVideoPlayResume() {
                DrawAdLoader.notifyVideoPlayResume(owner);
                StringDecoder.decode("");
            }

            @Override
            public void onVideoPlayStart() {
                DrawAdLoader.notifyVideoPlayStart(owner);
                StringDecoder.decode("");
            }
        });
        DrawAdLoader.getKsDrawAd(owner).setAdInteractionListener(DrawAdLoader.getInteractionListener(owner));
        if (DrawAdLoader.getAdListener(owner) != null) {
            DrawAdLoader.getAdListener(owner).onAdLoaded();
        }
    }

    @Override
    public void onError(int i, String s) {
        DrawAdLoader.notifyLoadError(owner);
        StringDecoder.decode("");
        StringDecoder.decode("");
        DrawAdLoader.clearPendingState(owner);
        DrawAdLoader.reportError(owner, AdErrorFormatter.format("", AdErrorFormatter.code(i), s));
    }
}
