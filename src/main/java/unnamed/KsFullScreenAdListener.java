/*
 * Full-screen video load callback that writes its outcome into the owning KsFullScreenAdSource. A
 * usable first ad is stored on the source, its media extra info is applied as the request id, and
 * the source's listener is told onAdLoaded. An empty result or an SDK error makes the source move
 * to its next candidate through loadNext and record the failure with loadFailStat.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.quavafen.callshow.StringDecoder;

import java.util.List;

class KsFullScreenAdListener implements KsLoadManager.FullScreenVideoAdListener {
    final KsFullScreenAdSource loader;

    KsFullScreenAdListener(KsFullScreenAdSource loader) {
        this.loader = loader;
    }

    @Override
    public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> result) {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
        StringDecoder.decode("");
        // Only the first element is used; a null list, an empty list or a null first entry all
        // count as failure.
        if (list != null && list.size() > 0 && list.get(0) != null) {
            this.loader.fullScreenAd = list.get(0);
            this.loader.applyRequestId(this.loader.fullScreenAd.getMediaExtraInfo());
            if (this.loader.adListener != null) {
                this.loader.adListener.onAdLoaded();
            }
        } else {
            this.loader.loadNext();
            this.loader.loadFailStat(StringDecoder.decode(""));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onError(int code, String msg) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        // loadNext runs before loadFailStat, as in the empty-result branch. The numeric code is
        // converted with codeOf before being formatted with the message.
        this.loader.loadNext();
        this.loader.loadFailStat(ErrorMessageBuilder.format("", ErrorMessageBuilder.codeOf(code), msg));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
