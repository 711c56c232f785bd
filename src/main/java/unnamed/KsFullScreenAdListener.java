package unnamed;

import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.quavafen.callshow.StringDecoder;

import java.util.List;

class KsFullScreenAdListener implements KsLoadManager.FullScreenVideoAdListener {
    final FullScreenAdRequest loader;

    KsFullScreenAdListener(FullScreenAdRequest loader) {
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
        FullScreenAdRequest.access$19700(this.loader);
        StringDecoder.decode("");
        if (list != null && list.size() > 0 && list.get(0) != null) {
            FullScreenAdRequest.access$16400(this.loader, list.get(0));
            this.loader.applyMediaExtraInfo(FullScreenAdRequest.access$10800(this.loader).getMediaExtraInfo());
            if (FullScreenAdRequest.access$17700(this.loader) != null) {
                FullScreenAdRequest.access$18600(this.loader).onAdLoaded();
            }
        } else {
            FullScreenAdRequest.access$15900(this.loader);
            FullScreenAdRequest.access$16500(this.loader, StringDecoder.decode(""));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onError(int code, String msg) {
        FullScreenAdRequest.access$19800(this.loader);
        StringDecoder.decode("");
        StringDecoder.decode("");
        FullScreenAdRequest.access$18200(this.loader);
        FullScreenAdRequest.access$16300(this.loader, ErrorMessageBuilder.format("", ErrorMessageBuilder.valueOf(code), msg));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
