/*
 * A singleton network controller that asks for Kuaishou server-to-server bids and hands a
 * KuaiShouS2SBiddingBean.Resp to the caller's listener. requestBidding picks a transport on each
 * call from AdPositionConfig's frequency flag. One transport is a JSON POST through the shared
 * Volley queue, whose raw response fields are copied into a KsOriginResponse. The other is a
 * protobuf request built with ProtobufNetRequest, whose success and failure adapters are given the
 * same listener. Results arrive asynchronously through the listener.
 */
package unnamed;

import com.xm.ark.adcore.ad.controller.FailureListenerAdapter;

import android.os.Build;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.xm.ark.adcore.ad.loader.cache.AdCacheStore;
import com.xm.ark.adcore.ad.loader.config.AdPositionConfig;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.net.proto.ProtobufNetRequest;
import com.xm.ark.base.utils.ProtobufUtils;
import com.xm.ark.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class KsBiddingController extends BaseNetController {

    protected KsBiddingController() {
        super(AdCoreManager.getAppContext());
    }

    /**
     * Holder idiom: the instance is created when this nested class is first initialized, on the
     * first getInstance call, so creation is lazy and thread-safe without locking. AdCoreManager
     * must already have an app context at that moment, because the constructor passes it to
     * BaseNetController.
     */
    private static class InstanceHolder {
        private static final KsBiddingController instance = new KsBiddingController();
    }

    public static KsBiddingController getInstance() {
        KsBiddingController controller = KsBiddingController.InstanceHolder.instance;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return controller;
    }

    @Override
    protected String getHost() {
        // This is the same third host that requestWithProtobuf uses when it builds its URL.
        String host = NetSeverUtils.getHost3();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return host;
    }

    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return funName;
    }

    /**
     * The transport is chosen per call, so changing the frequency flag affects the next request.
     * Only the JSON path sends mediaId and scene; the protobuf path sends just the token and the
     * position id.
     */
    public final void requestBidding(String bidToken, String posId, String scene, ICommonRequestListener<KuaiShouS2SBiddingBean.Resp> listener) {
        if (AdPositionConfig.getInstance().isFrequencyEnabled()) {
            Objects.requireNonNull(AdPositionConfig.getInstance());
            GlobalConfigBean globalConfig = AdCacheStore.loadGlobalConfig();
            // With no cached global config, the media id falls back to a literal empty string
            // rather than null, so the JSON field is still written.
            String mediaId = globalConfig != null ? globalConfig.ksMediaId : "";
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            this.requestWithJson(bidToken, posId, mediaId, scene, listener);
        } else {
            this.requestWithProtobuf(bidToken, posId, listener);
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * posId must be numeric. Long.parseLong below throws NumberFormatException before anything is
     * sent, and that exception reaches requestBidding's caller, not the listener.
     */
    private void requestWithProtobuf(String bidToken, String posId, ICommonRequestListener<KuaiShouS2SBiddingBean.Resp> listener) {
        ((ProtobufNetRequest) ProtobufNetRequest.requestBuilder(this.mContext, KuaiShouS2SBiddingBean.Resp.getDefaultInstance())
                .RequestProtobuf(
                        KuaiShouS2SBiddingBean.Req.newBuilder()
                                .setSdkToken(ProtobufUtils.toNonNullString(bidToken))
                                .addAdImpInfo(
                                        KuaiShouS2SBiddingBean.AdImpInfo.newBuilder().setPosId(Long.parseLong(posId)).build())
                                .build())
                .Url(NetSeverUtils.getUrl(NetSeverUtils.getHost3(), StringDecoder.decode(""), StringDecoder.decode("")))
                .Method(1)
                .Success(new BiddingResponseListener(listener))
                .Fail(new FailureListenerAdapter(listener))
                .build())
                .request();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 使用 JSON 形式请求竞价
     */
    private final void requestWithJson(String bidToken, String posId, String mediaId, String scene,
                                       ICommonRequestListener<KuaiShouS2SBiddingBean.Resp> listener) {
        // The URL is decoded once and used both for the request and for the error listener.
        String url = StringDecoder.decode("");
        // Any exception while building the body or enqueueing the request is caught below and
        // passed to listener.onFail with its message, so this method itself does not throw.
        try {
            // 构建请求体
            JSONObject requestBody = new JSONObject();
            requestBody.put(StringDecoder.decode(""), mediaId);
            requestBody.put(StringDecoder.decode(""), scene);
            requestBody.put(StringDecoder.decode(""), bidToken);

            // 构建广告列表
            JSONArray adInfoArray = new JSONArray();
            // The ad list holds exactly one entry: the position id plus a count of 1, placed at
            // index 0 of the empty array.
            JSONObject adInfo = new JSONObject();
            adInfo.put(StringDecoder.decode(""), posId);
            adInfo.put(StringDecoder.decode(""), 1);
            adInfoArray.put(0, adInfo);

            requestBody.put(StringDecoder.decode(""), adInfoArray);

            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            requestBody.toString();
            StringDecoder.decode("");
            StringDecoder.decode("");

            // 发送POST请求
            JsonObjectRequest request = new JsonObjectRequest(
                    Request.Method.POST,
                    url,
                    requestBody,
                    response -> {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        response.toString();
                        StringDecoder.decode("");
                        StringDecoder.decode("");

                        // Missing fields fall back to defaults: -1 for result and llsid, and a
                        // literal empty string for the text fields.
                        try {
                            long result = response.optLong(StringDecoder.decode(""), -1);
                            String errorMsg = response.optString(StringDecoder.decode(""), "");
                            long llsid = response.optLong(StringDecoder.decode(""), -1);
                            String egid = response.optString(StringDecoder.decode(""), "");
                            String cookie = response.optString(StringDecoder.decode(""), "");
                            String impAdInfo = response.optString(StringDecoder.decode(""), "");
                            String extra = response.optString(StringDecoder.decode(""), "");

                            KuaiShouS2SBiddingBean.KsOriginResponse.Builder builder = KuaiShouS2SBiddingBean.KsOriginResponse.newBuilder()
                                    .setResult(result)
                                    .setErrorMsg(errorMsg)
                                    .setLlsid(llsid)
                                    .setEgid(egid)
                                    .setCookie(cookie)
                                    .setImpAdInfo(impAdInfo)
                                    .setExtra(extra);

                            // 解析广告竞价信息
                            JSONArray bidListArray = response.optJSONArray(StringDecoder.decode(""));
                            // A missing or empty bid list still leads to onSuccess, with no
                            // AdBids. Entries that are not JSON objects are skipped. For each kept
                            // entry, a missing creative id becomes -1 and a missing ecpm or bid
                            // ecpm becomes 0.
                            if (bidListArray != null && bidListArray.length() > 0) {
                                for (int i = 0; i < bidListArray.length(); i++) {
                                    JSONObject bidObject = bidListArray.optJSONObject(i);
                                    if (bidObject != null) {
                                        KuaiShouS2SBiddingBean.AdBids.Builder bidBuilder = KuaiShouS2SBiddingBean.AdBids.newBuilder()
                                                .setCreativeId(bidObject.optLong(StringDecoder.decode(""), -1))
                                                .setEcpm(bidObject.optLong(StringDecoder.decode(""), 0))
                                                .setBidEcpm(bidObject.optLong(StringDecoder.decode(""), 0))
                                                .setWinNoticeUrl(bidObject.optString(StringDecoder.decode(""), ""))
                                                .setLossNoticeUrl(bidObject.optString(StringDecoder.decode(""), ""));

                                        builder.addAdBids(bidBuilder.build());
                                    }
                                }
                            }

                            // The request id is llsid written as decimal text: llsid 12345 gives
                            // "12345", and an absent llsid gives "-1".
                            KuaiShouS2SBiddingBean.Resp biddingResponse = KuaiShouS2SBiddingBean.Resp.newBuilder()
                                    .setRequestId("" + llsid)
                                    .setKsOriginResponse(builder.build())
                                    .build();
                            listener.onSuccess(biddingResponse);
                        } catch (Exception e) {
                            listener.onFail(e.getMessage());
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    },
                    new VolleyErrorListener2(url, listener)
            );

            // The request is added to the app-wide queue, and the method returns at once; the
            // outcome is delivered later through the listener.
            NetWorker.getRequestQueue(AdCoreManager.getAppContext()).add(request);
        } catch (Exception e) {
            listener.onFail(e.getMessage());
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

}
