/*
 * Supplies the bid token that the base CSJ bidding loader sends with its request, and the steps
 * taken when a loss is reported. The token comes from the Pangle SDK for the slot built by
 * buildAdSlot.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 穿山甲bidding请求段
 */
public class ToutiaoBiddingAd extends CsjBiddingAdLoader {

    public ToutiaoBiddingAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams param, String adState) {
        super(context, adSource, positionConfigItem, adListener, param, adState);
    }

    @Override
    protected String getBidToken() {
        // The slot comes from the base loader's buildAdSlot; true and 2 are passed to the SDK
        // unchanged.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true,
                2);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return biddingToken;
    }

    @Override
    protected void prepareLossReport() {
        loadFailStat(StringDecoder.decode(""));
        loadNext();
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
