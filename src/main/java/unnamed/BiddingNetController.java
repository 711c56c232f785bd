/*
 * Sends a server-side bidding request for one ad slot and hands the decoded protobuf response to
 * the caller's listener. A single instance, created lazily by the holder class with the ad core's
 * app context, serves every caller. requestBidding chooses between two request shapes by the
 * frequency flag in AdPositionConfig. Both shapes are POSTed as protobuf bodies, and their success
 * and failure are routed through different adapters into the same listener type.
 */
package unnamed;

import com.android.volley.Request;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.config.AdPositionConfig;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.proto.ProtobufNetRequest;
import com.xm.ark.base.utils.ProtobufUtils;
import com.xm.ark.csjcore.bidding.pb.CSJS2SBiddingBean;
import com.xm.ark.csjcore.bidding.pb.CSJS2SBiddingCustomBean;

/**
 * description ：竞价结果请求
 */
public final class BiddingNetController extends BaseNetController {

    /**
     * The context is read from AdCoreManager only once, when the holder class first creates the
     * instance.
     */
    private BiddingNetController() {
        super(AdCoreManager.getAppContext());
    }

    /**
     * 单例实现
     */
    private static class SingletonHolder {
        private static final BiddingNetController instance = new BiddingNetController();
    }

    public static BiddingNetController getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    protected String getFunName() {
        // Neither request below relies on this name, because each one sets its own URL.
        return null;
    }

    /**
     * Token and ip go through toNonNullString because protobuf setters throw on null. The slot id
     * joins product id, positionId and topOnPlaceId with separators; those two ids are plain
     * string concatenation, so a null becomes the text "null".
     */
    public void requestBidding(String sdkToken, String positionId, String topOnPlaceId, String ip, ICommonRequestListener<CSJS2SBiddingBean.Resp> listener) {
        // With the flag on, a custom BidRequest is sent with a fresh session id per call, the ip
        // and an AdSlot, and is handled by BidResponseListener and VolleyErrorHandler2. Otherwise
        // a plain Req goes to a host3 URL and is handled by BiddingResponseListener2, with
        // failures passing only the error message.
        if (AdPositionConfig.getInstance().isFrequencyEnabled()) {
            ((ProtobufNetRequest) ProtobufNetRequest.requestBuilder(
                    mContext, CSJS2SBiddingCustomBean.BidResponse.getDefaultInstance())
                    .customResponse()
                    .RequestProtobuf(CSJS2SBiddingCustomBean.BidRequest.newBuilder()
                            .setRequestId(ProtobufUtils.toNonNullString(AdStatisticsReporter.newSessionId()))
                            .setAdxName(StringDecoder.decode(""))
                            .setIp(ProtobufUtils.toNonNullString(ip))
                            .addAdslots(CSJS2SBiddingCustomBean.BidRequest.AdSlot.newBuilder()
                                    
                                    .setId(StringDecoder.decode("")
                                            + AdCoreManager.getProductId()
                                            + StringDecoder.decode("")
                                            + positionId
                                            + StringDecoder.decode("")
                                            + topOnPlaceId).build())
                            .setSdkToken(ProtobufUtils.toNonNullString(sdkToken))
                            .build())
                    .Url(StringDecoder.decode(""))
                    .Method(Request.Method.POST)
                    .Success(new BidResponseListener(listener))
                    .Fail(new VolleyErrorHandler2(listener))
                    .build())
                    .request();
            
        } else {
            ((ProtobufNetRequest) ProtobufNetRequest.requestBuilder(mContext, CSJS2SBiddingBean.Resp.getDefaultInstance())
                    .RequestProtobuf(CSJS2SBiddingBean.Req.newBuilder()
                            .setToken(ProtobufUtils.toNonNullString(sdkToken))
                            .addAdsLots(StringDecoder.decode("")
                                    + AdCoreManager.getProductId()
                                    + StringDecoder.decode("")
                                    + positionId
                                    + StringDecoder.decode("")
                                    + topOnPlaceId)
                            .build())
                    .Url(NetSeverUtils.getUrl(NetSeverUtils.getHost3(), StringDecoder.decode(""), StringDecoder.decode("")))
                    .Method(Request.Method.POST)
                    .Success(new BiddingResponseListener2(listener))
                    .Fail(error -> listener.onFail(error.getMessage()))
                    .build())
                    .request();
            
        }
        
    }
}
