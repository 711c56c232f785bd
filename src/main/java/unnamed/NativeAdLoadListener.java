/*
 * Receives Kuaishou native-ad load results for a NativeAdWrapper and writes them into it. On an
 * error or an empty list, the wrapper moves on through loadNext and records a failure. On success,
 * the first ad is stored, its media extra info goes to applyRequestId, and the ad is wrapped as a
 * KuaishouNativeAd with the wrapper's listener, which is then told the ad loaded.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.result.KuaishouNativeAd;

import java.util.List;

/**
 * 快手回调监听器
 */
class NativeAdLoadListener implements KsLoadManager.NativeAdListener {

    /**
     * The wrapper whose fields this listener fills in; it is shared with the wrapper, not copied.
     */
    final NativeAdWrapper host;

    NativeAdLoadListener(NativeAdWrapper parent) {
        this.host = parent;
    }

    @Override
    public void onError(int error, String msg) {
        StringDecoder.decode("");
        this.host.loadNext();
        // The failure message combines the SDK's error code, via codeOf, with its text.
        this.host.loadFailStat(ErrorMessageBuilder.format("", ErrorMessageBuilder.codeOf(error), msg));
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onNativeAdLoad(@Nullable List<KsNativeAd> adList) {
        // Only the first ad is used. A null list, an empty list or a null first element all count
        // as failure.
        if (adList == null || adList.isEmpty() || adList.get(0) == null) {
            this.host.loadNext();
            this.host.loadFailStat(StringDecoder.decode(""));
        } else {
            this.host.ksNativeAd = adList.get(0);
            NativeAdWrapper parentHost2 = this.host;
            parentHost2.applyRequestId(parentHost2.ksNativeAd.getMediaExtraInfo());
            NativeAdWrapper parentHost3 = this.host;
            NativeAdWrapper parentHost4 = this.host;
            // Must come after ksNativeAd is assigned, because the wrapper reads it.
            parentHost3.nativeAdData = new KuaishouNativeAd(parentHost4.ksNativeAd, parentHost4.adListener);
            NativeAdWrapper parentHost5 = this.host;
            // The listener may be null. The ad is still stored, and only the notification is
            // skipped.
            if (parentHost5.adListener != null) {
                parentHost5.adListener.onAdLoaded();
            }
        }
        if(67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
    }
    }
}
