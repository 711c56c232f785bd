/*
 * Receives the result of a draw ad load request and reports it to the owning loader. On an error,
 * an empty list or a null first entry, it asks the owner to load the next source and records a
 * failure stat. On success it stores the first ad on the owner, applies a request id from that
 * ad's extra info, attaches an interaction listener that forwards clicks and shows, and then
 * signals that the ad is loaded.
 */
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
        StringDecoder.decode("");
        // Only the first ad in the list is used; any others are ignored.
        if (list == null || list.size() <= 0 || list.get(0) == null) {
            owner.loadNext();
            owner.loadFailStat(StringDecoder.decode(""));
            return;
        }
        owner.ksDrawAd = list.get(0);
        owner.applyRequestId(owner.ksDrawAd.getMediaExtraInfo());
        // The listener reads owner.adListener at each callback, so a listener set after loading
        // still receives clicks and shows.
        owner.interactionListener = new KsDrawAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                StringDecoder.decode("");
                if (owner.adListener != null) {
                    owner.adListener.onAdClicked();
                }
            }

            @Override
            public void onAdShow() {
                StringDecoder.decode("");
                if (owner.adListener != null) {
                    owner.adListener.onAdShowed();
                }
            }

            @Override
            public void onVideoPlayEnd() {
                StringDecoder.decode("");
            }

            @Override
            public void onVideoPlayError() {
                StringDecoder.decode("");
            }

            @Override
            public void onVideoPlayPause() {
                StringDecoder.decode("");
            }

            @Override
            public void onVideoPlayResume() {
                StringDecoder.decode("");
            }

            @Override
            public void onVideoPlayStart() {
                StringDecoder.decode("");
            }
        };
        // The interaction listener is attached before onAdLoaded fires, so it is already in place
        // once the ad is reported as loaded.
        owner.ksDrawAd.setAdInteractionListener(owner.interactionListener);
        if (owner.adListener != null) {
            owner.adListener.onAdLoaded();
        }
    }

    @Override
    public void onError(int i, String s) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        owner.loadNext();
        // The numeric error code is turned into text and combined with the SDK message for the
        // failure stat.
        owner.loadFailStat(AdErrorFormatter.format("", AdErrorFormatter.toText(i), s));
    }
}
