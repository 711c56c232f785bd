package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.BiddingAdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.net.GETNetRequest;

import java.util.Map;

/**
 * Base of the CSJ loaders: the request slot of the position, the SDK's loader, the request id of a loaded ad, and
 * the win and loss notices of a bid. A loader loads in its {@link #prepareLossReport()}; the material of a won
 * server bid, when there is one, goes into the slot ({@link #bidInfo}).
 */
public abstract class CsjBiddingAdLoader extends BiddingAdLoader {

    /** The material of the won server bid, loaded in place of a new request. */
    protected String bidInfo;

    public CsjBiddingAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                              IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(context, source, item, listener, params, sceneAdId);
    }

    /** The token that a server bid for this position sends to the SDK's server. */
    protected abstract String getBidToken();

    @Override
    protected void loadAfterInit() {
        prepareLossReport();
    }

    protected AdSlot buildAdSlot() {
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setUserID(makeRewardCallbackUserid())
                .setMediaExtra(makeRewardCallbackExtraData());
        if (!TextUtils.isEmpty(bidInfo)) {
            builder.withBid(bidInfo);
        }
        return builder.build();
    }

    protected TTAdNative createAdNative2() {
        return TTAdSdk.getAdManager().createAdNative(context);
    }

    /** Records the request id that the SDK gives with a loaded ad. */
    protected void applyRequestIds(Map<String, Object> mediaExtraInfo) {
        if (mediaExtraInfo == null) {
            return;
        }
        Object requestId = mediaExtraInfo.get(StringDecoder.decode(""));
        if (requestId instanceof String) {
            mStatisticsAdBean.setPlacementRequestId((String) requestId);
        }
    }

    @Override
    protected void reportWinResult() {
        sendNotice(lossStatId);
    }

    @Override
    protected void reportLossResult() {
        sendNotice(lossReportKey);
    }

    private void sendNotice(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        GETNetRequest request = (GETNetRequest) GETNetRequest.requestBuilder(AdCoreManager.getAppContext()).Url(url)
                .Success(new StringResponseListener2(this)).Fail(new VolleyErrorListener(this)).build();
        request.request();
    }
}
