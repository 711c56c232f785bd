/*
 * Turns a custom bidding protobuf response into a Resp and passes it to the request listener's
 * onSuccess, which is called for every response. Status code, reason and description are always
 * copied. When at least one ad exists, only the first ad is read: its price becomes the bid price.
 * Its adm and both notice URL lists are copied only when its creative has at least one win or loss
 * notice URL.
 */
package unnamed;

import com.android.volley.Response;
import com.googlecode.protobuf.format.JsonFormat;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.csjcore.bidding.pb.CSJS2SBiddingBean;
import com.xm.ark.csjcore.bidding.pb.CSJS2SBiddingCustomBean;

/**
 * @action 竞价请求响应器
 */
public final class BidResponseListener implements Response.Listener<CSJS2SBiddingCustomBean.BidResponse> {

    /*
     * 请求监听器
     */
    public final ICommonRequestListener listener;

    /**
     * 初始化
     *
     * @param listener 请求监听器
     */
    public BidResponseListener(ICommonRequestListener listener) {
        this.listener = listener;
    }

    /**
     * 获取响应
     *
     * @param response 响应数据
     */
    @Override
    public void onResponse(CSJS2SBiddingCustomBean.BidResponse response) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        new JsonFormat().printToString(response);
        CSJS2SBiddingBean.Resp.Builder responseBuilder = CSJS2SBiddingBean.Resp.newBuilder()
                .setStatusCode(response.getStatusCode())
                .setReason(response.getReason())
                .setDesc(response.getDesc());
        if (response.getAdsCount() > 0) {
            // The price is divided by 100 as a double, so 250 becomes 2.5.
            responseBuilder.setPrice(response.getAds(0).getPrice() / 100.0d);
            CSJS2SBiddingCustomBean.BidResponse.Ad.MaterialMeta materialMeta = response.getAds(0).getCreative();
            // Adm is copied only alongside notice URLs. A creative with none keeps just the price.
            if (materialMeta.getWinNoticeUrlCount() > 0 || materialMeta.getLossNoticeUrlCount() > 0) {
                responseBuilder.setAdm(materialMeta.getAdm());
                for (String winNoticeUrl : materialMeta.getWinNoticeUrlList()) {
                    responseBuilder.addWinNoticeUrl(winNoticeUrl);
                }
                for (String lossNoticeUrl : materialMeta.getLossNoticeUrlList()) {
                    responseBuilder.addLossNoticeUrl(lossNoticeUrl);
                }
            }
        }
        this.listener.onSuccess(responseBuilder.build());
    }
}
