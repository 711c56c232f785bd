/*
 * Receives reward-video load results and writes them into the owning KsRewardVideoLoader. The
 * first non-null ad is stored in its rewardVideoAd, the request id is applied from the ad's media
 * extra info, and adListener is told of the load. Errors and empty results both call loadNext and
 * then loadFailStat on the loader.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.quavafen.callshow.StringDecoder;

import java.util.List;

class KsRewardVideoListener implements KsLoadManager.RewardVideoAdListener {
    /**
     * The owning loader; this class keeps no state of its own and changes only the loader's
     * fields.
     */
    final KsRewardVideoLoader host;

    KsRewardVideoListener(KsRewardVideoLoader loader) {
        this.host = loader;
    }

    public void onError(int code, String message) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        this.host.loadNext();
        // The fail message joins the code, mapped through ErrorMessageBuilder.codeOf, with the SDK
        // message.
        this.host.loadFailStat(ErrorMessageBuilder.build("", ErrorMessageBuilder.codeOf(code), message).toString());

        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

    }

    public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
        StringDecoder.decode("");
        // Only the first entry is used; a null list, an empty list or a null first entry all count
        // as a failed load.
        if (list != null && list.size() > 0 && list.get(0) != null) {
            this.host.rewardVideoAd = list.get(0);
            KsRewardVideoLoader loader = this.host;
            // rewardVideoAd is assigned first because applyRequestId reads the extra info back
            // through the loader.
            loader.applyRequestId(loader.rewardVideoAd.getMediaExtraInfo());
            if (this.host.adListener != null) {
                this.host.adListener.onAdLoaded();
            }
        } else {
            this.host.loadNext();
            this.host.loadFailStat(StringDecoder.decode(""));
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
