/*
 * Handles the ad SDK's full-screen video load results for a KsFullScreenAdSource and writes the
 * outcome back into it. An error, or a result with no usable ad, makes the owner move on to its
 * next source and record a failure stat. On success the first ad is stored on the owner, its media
 * extra info supplies the request id, its eCPM becomes the owner's price and the owner's listener
 * is told the ad loaded.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.quavafen.callshow.StringDecoder;

import java.util.List;

class KsFullScreenVideoListener implements KsLoadManager.FullScreenVideoAdListener {
    
    /**
     * The ad source this listener reports into; it is set once here and never replaced.
     */
    KsFullScreenVideoListener(KsFullScreenAdSource owner) {            this.owner = owner;        }final KsFullScreenAdSource owner;

    @Override
    public void onError(int code, String msg) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        // Moves on to the next source first, then records a failure stat built from the SDK's
        // numeric code and message.
        owner.loadNext();
        owner.loadFailStat(ErrorMessageBuilder.build(
                "",
                ErrorMessageBuilder.codeOf(code),
                msg
        ).toString());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> data) {
        StringDecoder.decode("");
        // Only the first ad is used. A null list, an empty list or a null first element all count
        // as a failed load.
        if (data != null && data.size() > 0 && data.get(0) != null) {
            owner.fullScreenAd = data.get(0);
            owner.applyRequestId(owner.fullScreenAd.getMediaExtraInfo());
            if (owner.fullScreenAd.getECPM() > 0) {
                // The eCPM is divided by 100 before it is stored, so 1250 becomes 12.5. Zero or
                // negative values leave the owner's price unchanged.
                owner.setCurADSourceEcpmPrice((double) owner.fullScreenAd.getECPM() / 100d);
            }
            if (owner.adListener != null) {
                owner.adListener.onAdLoaded();
            }
        } else {
            owner.loadNext();
            owner.loadFailStat(StringDecoder.decode(""));
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * The result list is ignored. Load success and failure are handled only in the two callbacks
     * above.
     */
    @Override
    public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> result) {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
