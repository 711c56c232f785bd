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

    final NativeAdHolder host;

    NativeAdLoadListener(NativeAdHolder parent) {
        this.host = parent;
    }

    @Override
    public void onError(int error, String msg) {
        NativeAdHolder.clearPendingLoad(this.host);
        StringDecoder.decode("");
        NativeAdHolder.clearState(this.host);
        NativeAdHolder.notifyError(this.host, ErrorMessageBuilder.format("", ErrorMessageBuilder.describeCode(error), msg));
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onNativeAdLoad(@Nullable List<KsNativeAd> adList) {
        if (adList == null || adList.isEmpty() || adList.get(0) == null) {
            NativeAdHolder.handleEmpty(this.host);
            NativeAdHolder.notifyFail(this.host, StringDecoder.decode(""));
        } else {
            NativeAdHolder.setNativeAd(this.host, adList.get(0));
            NativeAdHolder parentHost2 = this.host;
            parentHost2.applyMediaExtraInfo(NativeAdHolder.getNativeAd(parentHost2).getMediaExtraInfo());
            NativeAdHolder parentHost3 = this.host;
            NativeAdHolder parentHost4 = this.host;
            NativeAdHolder.setAdWrapper(parentHost3, new KuaishouNativeAd(NativeAdHolder.getNativeAd(parentHost4), NativeAdHolder.getAdInfo(parentHost4)));
            NativeAdHolder parentHost5 = this.host;
            if (NativeAdHolder.getAdListener(parentHost5) != null) {
                NativeAdHolder.getListener(parentHost5).onAdLoaded();
            }
        }
        if(67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
    }
    }
}
