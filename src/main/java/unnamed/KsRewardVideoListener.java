package unnamed;

import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.quavafen.callshow.StringDecoder;

import java.util.List;

class KsRewardVideoListener implements KsLoadManager.RewardVideoAdListener {
    final KsRewardVideoLoader host;

    KsRewardVideoListener(KsRewardVideoLoader loader) {
        this.host = loader;
    }

    public void onError(int code, String message) {
        KsRewardVideoLoader.access$12900(this.host);
        StringDecoder.decode("");
        StringDecoder.decode("");
        KsRewardVideoLoader.access$16300(this.host);
        KsRewardVideoLoader.access$18300(this.host, ErrorMessageBuilder.build("", ErrorMessageBuilder.codeOf(code), message));

        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

    }

    public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
        KsRewardVideoLoader.access$19200(this.host);
        StringDecoder.decode("");
        if (list != null && list.size() > 0 && list.get(0) != null) {
            KsRewardVideoLoader.access$11600(this.host, list.get(0));
            KsRewardVideoLoader loader = this.host;
            loader.applyRequestId(KsRewardVideoLoader.access$23200(loader).getMediaExtraInfo());
            if (KsRewardVideoLoader.access$14700(this.host) != null) {
                KsRewardVideoLoader.access$20000(this.host).onAdLoaded();
            }
        } else {
            KsRewardVideoLoader.access$24300(this.host);
            KsRewardVideoLoader.access$18400(this.host, StringDecoder.decode(""));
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
