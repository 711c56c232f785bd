package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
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
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.csjcore.bidding.pb.CSJS2SBiddingBean;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Base of the CSJ loaders: the request slot of the position, the SDK's loader, the request id of a loaded ad, and
 * the win and loss notices of a bid. A loader loads in its {@link #prepareLossReport()}; the material of a won
 * server bid, when there is one, goes into the slot ({@link #bidInfo}).
 */
public abstract class CsjBiddingAdLoader extends BiddingAdLoader {

    /** The material of the won server bid, loaded in place of a new request. */
    protected String bidInfo;
    /** Whether the request asks the SDK for render control (feed loaders turn it on). */
    protected boolean renderControlEnabled;

    public CsjBiddingAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                              IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(context, source, item, listener, params, sceneAdId);
    }

    /** The token that a server bid for this position sends to the SDK's server. */
    protected abstract String getBidToken();

    /** The SDK's ad object once loaded (the loaders that hold one name it). */
    protected Object getAdObject() {
        return null;
    }

    /**
     * Loads the ad; in bidding mode first asks the bid server for a price with the SDK's bid token, and loads the
     * won bid's material ({@link #bidInfo}) once the price has come back ({@link #requestS2sMaterial()}).
     */
    @Override
    protected void loadAfterInit() {
        if (!isBiddingMode() || !TextUtils.isEmpty(bidInfo)) {
            prepareLossReport();
            return;
        }
        String token = getBidToken();
        if (TextUtils.isEmpty(token)) {
            handleLoadFailure(String.valueOf(504), StringDecoder.decode(""));
            return;
        }
        BiddingNetController.getInstance().requestBidding(token, positionId, positionId, ip, new RequestListener(this));
    }

    /** Ends a load that got no ad: the next loader is asked, the failure counted and the bid reported lost. */
    public void handleLoadFailure(String code, String message) {
        if (!isTimeOut) {
            loadNext();
            loadFailStat(AdErrorFormatter.appendTail("", AdErrorFormatter.builderOf(code), message));
            reportLossResult();
        }
    }

    /** The answer of the bid server: a price goes on to the loader on the main thread, a failure ends its load. */
    public static class RequestListener implements ICommonRequestListener<CSJS2SBiddingBean.Resp> {
        final CsjBiddingAdLoader loader;

        RequestListener(CsjBiddingAdLoader loader) {
            this.loader = loader;
        }

        @Override
        public void onSuccess(CSJS2SBiddingBean.Resp response) {
            ThreadUtils.runInUIThread(new BiddingResponseTask(this, response));
        }

        @Override
        public void onFail(String message) {
            ThreadUtils.runInUIThread(() -> loader.handleLoadFailure(String.valueOf(510), message));
        }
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

    /** Names the position's own ad code as the request's main code (the SDK's "prime" code of a slot). */
    protected void applyPrimeConfig(AdSlot.Builder builder) {
        builder.setPrimeRit(positionId);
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

    /** The won server bid's win notice addresses (a JSON list, as the bid answer gives them) are called. */
    @Override
    protected void reportWinResult() {
        for (String url : noticeUrls(lossStatId)) {
            ((GETNetRequest) GETNetRequest.requestBuilder(AdCoreManager.getAppContext()).Url(url)
                    .Success(new StringResponseListener4(this)).Fail(new ErrorListenerAdapter(this)).build()).request();
        }
    }

    @Override
    protected void reportLossResult() {
        for (String url : noticeUrls(lossReportKey)) {
            ((GETNetRequest) GETNetRequest.requestBuilder(AdCoreManager.getAppContext()).Url(url)
                    .Success(new StringResponseListener5(this)).Fail(new VolleyErrorLogger(this)).build()).request();
        }
    }

    private static List<String> noticeUrls(String urls) {
        if (TextUtils.isEmpty(urls)) {
            return Collections.emptyList();
        }
        return JSON.parseArray(urls, String.class);
    }
}
