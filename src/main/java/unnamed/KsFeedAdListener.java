/*
 * Feeds the Kuaishou feed-ad load result back into its KsFeedAdLoader: a usable first ad is stored
 * as the loader's ksFeedAd for doShow and announced to the loader's listener; otherwise the loader
 * falls through to its next source and records the failure.
 */
package unnamed;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.quavafen.callshow.StringDecoder;

import java.util.List;

/** Hears the Kuaishou feed ads of a {@link KsFeedAdLoader}: keeps the first and reports the load, or the failure. */
class KsFeedAdListener implements KsLoadManager.FeedAdListener {
    final KsFeedAdLoader loader;

    KsFeedAdListener(KsFeedAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onFeedAdLoad(List<KsFeedAd> list) {
        // A list whose first entry is null counts as a failure, whatever entries follow it.
        if (list != null && list.size() > 0 && list.get(0) != null) {
            loader.ksFeedAd = list.get(0);
            loader.applyRequestId(loader.ksFeedAd.getMediaExtraInfo());
            if (loader.adListener != null) {
                loader.adListener.onAdLoaded();
            }
        } else {
            loader.loadNext();
            loader.loadFailStat(StringDecoder.decode(""));
        }
    }

    @Override
    public void onError(int code, String msg) {
        loader.loadNext();
        loader.loadFailStat(ErrorMessageBuilder.format("", ErrorMessageBuilder.codeOf(code), msg));
    }
}
