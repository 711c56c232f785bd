/*
 * Builds one server-to-server bid request for a single ad slot, posts it, and hands the answer to
 * an ICommonRequestListener as a GDTS2SBiddingBean.Resp. A single shared controller, created
 * lazily through a holder class with the app context from AdCoreManager, runs requestBidding,
 * which picks a wire format from AdPositionConfig.isFrequencyEnabled. When that flag is set, a
 * BidRequest object tree is filled, turned into JSON with fastjson and posted through the Volley
 * queue from NetWorker, and the JSON reply is copied field by field into the protobuf response
 * builder. Otherwise the same slot, app, device and buyer values go into GDTS2SBiddingBean
 * messages sent with ProtobufNetRequest. In both paths the call returns at once and the listener
 * is told the outcome later.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.config.AdPositionConfig;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.net.proto.ProtobufNetRequest;
import com.xm.ark.base.utils.ProtobufUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.device.Md5Utils;
import com.xm.ark.gdtcore.bidding.pb.GDTS2SBiddingBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The constructor is private, so the only instance is the one InstanceHolder creates.
 */
public final class GdtBiddingController extends BaseNetController {
    private GdtBiddingController() {
        super(AdCoreManager.getAppContext());
    }

    /**
     * The first call loads InstanceHolder, which is when the controller is built; JVM class
     * initialization makes that happen once even when several threads call at the same time.
     */
    public static GdtBiddingController getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    protected String getFunName() {
        return null;
    }

    /**
     * Keeps the instance out of GdtBiddingController's own static state, so it is not created
     * until getInstance is first called.
     */
    private static class InstanceHolder {
        private static final GdtBiddingController instance = new GdtBiddingController();
    }

    /**
     * 发起竞价请求
     *
     * @param company 应用ID
     * @param tag     广告位标识
     * @param buyId   渠道标识
     * @param ip      ip
     * @param listener 结果回调
     */
    public void requestBidding(
            String company, String tag, String buyId, String ip,
            final ICommonRequestListener<GDTS2SBiddingBean.Resp> listener){
        // The flag only chooses the encoding and endpoint; both branches gather the same kinds of
        // slot, app and device data.
        if (AdPositionConfig.getInstance().isFrequencyEnabled()) {// 使用json访问
            BidRequest bidRequest = new BidRequest();
            // The request and its impression each get their own id from a separate newSessionId
            // call.
            bidRequest.requestId = AdStatisticsReporter.newSessionId();

            BidRequest.Impression impression = new BidRequest.Impression();
            impression.impressionId = AdStatisticsReporter.newSessionId();
            impression.bidFloorCurrency = StringDecoder.decode("");
            BidRequest.Impression.Video video = new BidRequest.Impression.Video();
            video.height = ScreenUtils.getAppScreenHeight();
            video.width = ScreenUtils.getAppScreenWidth();
            impression.video = video;
            impression.tagId = tag;
            // The list always holds exactly one impression, the one for the tag passed in.
            ArrayList<BidRequest.Impression> impressionArrayList = new ArrayList<>();
            impressionArrayList.add(impression);
            bidRequest.impressions = impressionArrayList;
            BidRequest.App app = new BidRequest.App();
            app.appId = company;
            app.bundle = AppUtils.getAppPackageName();
            app.name = AppUtils.getAppName();
            bidRequest.app = app;
            BidRequest.Device device = new BidRequest.Device();
            device.userAgent = Machine.getUserAgentWeb();
            device.height = ScreenUtils.getScreenHeight();
            device.width = ScreenUtils.getAppScreenWidth();
            // Network types map to codes as ethernet 1, Wi-Fi 2, 2G 4, 3G 5 and 4G 6; any other
            // type, for example no connection, becomes 0.
            NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
            if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
                device.connectionType = 1;// 网卡
            } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
                device.connectionType = 2; // wifi
            } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
                device.connectionType = 4; //2G
            } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
                device.connectionType = 5; //3G
            } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
                device.connectionType = 6; //4G
            } else {
                device.connectionType = 0; // UNKNOWN / 无
            }
            device.ifa = Machine.getIMEI(AdCoreManager.getAppContext());
            // didMd5 is the MD5 of the same identifier stored in ifa, so the request carries that
            // value both plain and hashed.
            device.didMd5 = Md5Utils.MD5Encode(device.ifa);
            device.ip = ip;
            BidRequest.Device.Geo geo = new BidRequest.Device.Geo();
            geo.country = StringDecoder.decode("");
            device.geo = geo;
            device.make = android.os.Build.MANUFACTURER;
            device.model = android.os.Build.MODEL;
            device.os = StringDecoder.decode("");
            device.osVersion = android.os.Build.VERSION.RELEASE;
            device.deviceType = StringDecoder.decode("");
            device.language = StringDecoder.decode("");
            BidRequest.Device.DeviceExt deviceExt = new BidRequest.Device.DeviceExt();
            // OAID and Android ID go in a nested ext object, not in top-level device fields.
            deviceExt.oaid = AdCoreManager.getMdidInfo().getOaid();
            deviceExt.androidId = NetSeverUtils.getAndroidId(AdCoreManager.getAppContext());
            device.deviceExt = deviceExt;
            bidRequest.device = device;
            BidRequest.Ext ext = new BidRequest.Ext();
            ext.buyerId = buyId;
            bidRequest.ext = ext;

            String url = StringDecoder.decode("");
            try {
                // The bean is serialized by fastjson to a String and then parsed into an org.json
                // JSONObject, the type JsonObjectRequest takes; if either step throws, nothing is
                // queued and the outer catch reports the error through onFail.
                JSONObject params = new JSONObject(JSON.toJSONString(bidRequest));
                // The lambdas below capture bidRequest and listener; they run later, when Volley
                // delivers the reply or the error.
                NetWorker.getRequestQueue(AdCoreManager.getAppContext()).add(new JsonObjectRequest(Request.Method.POST, url, params, response -> {
                    try {
                        // Every top-level field is read with optString and a default of "", so a
                        // missing key gives an empty field instead of an exception.
                        GDTS2SBiddingBean.Resp.Builder builder = GDTS2SBiddingBean.Resp.newBuilder();
                        builder.setId(response.optString(StringDecoder.decode(""), ""));
                        builder.setBidid(response.optString(StringDecoder.decode(""), ""));
                        builder.setCur(response.optString(StringDecoder.decode(""), ""));
                        builder.setToken(response.optString(StringDecoder.decode(""), ""));
                        builder.setNbr(response.optString(StringDecoder.decode(""), ""));
                        // If seatbid is missing or empty, the response still succeeds, just with
                        // no seat bids.
                        JSONArray seatbidArray = response.optJSONArray(StringDecoder.decode(""));
                        if (seatbidArray != null && seatbidArray.length() > 0) {
                            for (int i = 0, n = seatbidArray.length(); i < n; i++) {
                                // optJSONObject returns null for entries that are not objects, and
                                // those entries are skipped, so indexes in the reply and in the
                                // built response may not line up.
                                JSONObject seatbidObj = seatbidArray.optJSONObject(i);
                                if (seatbidObj != null) {
                                    GDTS2SBiddingBean.SeatBid.Builder seatbid = GDTS2SBiddingBean.SeatBid.newBuilder();
                                    seatbid.setSeat(seatbidObj.optString(StringDecoder.decode(""), ""));
                                    JSONArray bidsArray = seatbidObj.optJSONArray(StringDecoder.decode(""));
                                    if (bidsArray != null && bidsArray.length() > 0) {
                                        for (int j = 0, k = bidsArray.length(); j < k; j++) {
                                            JSONObject bidsObj = bidsArray.optJSONObject(j);
                                            if (bidsObj != null) {
                                                GDTS2SBiddingBean.Bid.Builder bid = GDTS2SBiddingBean.Bid.newBuilder();
                                                // The price is read as a string and parsed; a
                                                // missing key falls back to the decoded default, and
                                                // a non-numeric value throws NumberFormatException,
                                                // which the catch below turns into onFail, so no
                                                // partial response is delivered.
                                                bid.setPrice(Double.parseDouble(bidsObj.optString(StringDecoder.decode
                                                        (""), StringDecoder.decode(""))));
                                                bid.setLurl(bidsObj.optString(StringDecoder.decode(""), ""));
                                                bid.setNurl(bidsObj.optString(StringDecoder.decode(""), ""));
                                                bid.setId(bidsObj.optString(StringDecoder.decode(""), ""));
                                                bid.setImpid(bidsObj.optString(StringDecoder.decode(""), ""));
                                                bid.setCid(bidsObj.optString(StringDecoder.decode(""), ""));
                                                bid.setCrid(bidsObj.optString(StringDecoder.decode(""), ""));
                                                bid.setBundle(bidsObj.optString(StringDecoder.decode(""), ""));
                                                // A missing h or w falls back to the device height
                                                // or width that was sent in this request.
                                                bid.setH(bidsObj.optInt(StringDecoder.decode(""), bidRequest.device.height));
                                                bid.setW(bidsObj.optInt(StringDecoder.decode(""), bidRequest.device.width));
                                                seatbid.addBid(bid.build());
                                            }
                                        }
                                    }
                                    // A seat is added even when none of its bids could be read.
                                    builder.addSeatbid(seatbid.build());
                                }
                            }
                        }
                        // onSuccess runs only after every seat and bid has been copied; any
                        // exception during the copy goes to onFail with the exception's message.
                        listener.onSuccess(builder.build());
                    } catch (Exception e) {
                        listener.onFail(e.getMessage());
                    }
                }, error -> {
                    // The error text starts as a decoded default and is replaced by the Volley
                    // error's message when an error object is present.
                    String errMsg = StringDecoder.decode("");
                    if (error != null) {
                        errMsg = error.getMessage();
                    }
                    listener.onFail(errMsg);
                }));
            } catch (Exception e) {
                // Catches failures that happen before the request is queued, such as the JSON
                // conversion above.
                listener.onFail(e.getMessage());
            }
        } else {// 使用protobuf访问
            // Uses the same code mapping as the JSON branch; every branch of the chain assigns a
            // value, so the starting value of 2 is always replaced.
            NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
            int connectionType = 2; // wifi
            if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
                connectionType = 1;// 网卡
            } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
                connectionType = 2; // wifi
            } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
                connectionType = 4; //2G
            } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
                connectionType = 5; //3G
            } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
                connectionType = 6; //4G
            } else {
                connectionType = 0; // UNKNOWN / 无
            }
            // Protobuf setters throw NullPointerException on null, so values from parameters and
            // device lookups go through ProtobufUtils.toNonNullString before they are set, while
            // the decoded constants are set directly.
            GDTS2SBiddingBean.Ext ext = GDTS2SBiddingBean.Ext
                    .newBuilder()
                    .setBuyerId(ProtobufUtils.toNonNullString(buyId))
                    .build();
            GDTS2SBiddingBean.App app = GDTS2SBiddingBean.App
                    .newBuilder()
                    .setId(ProtobufUtils.toNonNullString(company))
                    .setBundle(ProtobufUtils.toNonNullString(AppUtils.getAppPackageName()))
                    .setName(ProtobufUtils.toNonNullString(AppUtils.getAppName()))
                    .build();
            // Only this one Imp is added to the request, matching the single impression in the
            // JSON branch.
            GDTS2SBiddingBean.Imp imp = GDTS2SBiddingBean.Imp
                    .newBuilder()
                    .setBidfloorcur(StringDecoder.decode(""))
                    .setTagid(ProtobufUtils.toNonNullString(tag))
                    .setVideo(GDTS2SBiddingBean.Video.newBuilder()
                            .setH(ScreenUtils.getAppScreenHeight())
                            .setW(ScreenUtils.getAppScreenWidth())
                            .build())
                    .build();
            // Width uses the app screen size while height uses the full screen size, the same
            // combination the JSON branch sends.
            GDTS2SBiddingBean.Device device = GDTS2SBiddingBean.Device
                    .newBuilder()
                    .setUa(ProtobufUtils.toNonNullString(Machine.getUserAgentWeb()))
                    .setH(ScreenUtils.getScreenHeight())
                    .setW(ScreenUtils.getAppScreenWidth())
                    .setConnectiontype(connectionType)
                    .setIfa(ProtobufUtils.toNonNullString(Machine.getIMEI(AdCoreManager.getAppContext())))
                    .setMake(ProtobufUtils.toNonNullString(android.os.Build.MANUFACTURER))
                    .setModel(ProtobufUtils.toNonNullString(android.os.Build.MODEL))
                    .setOsv(ProtobufUtils.toNonNullString(android.os.Build.VERSION.RELEASE))
                    .setOs(StringDecoder.decode(""))
                    .setDevicetype(StringDecoder.decode(""))
                    .setLanguage(StringDecoder.decode(""))
                    .setGeo(GDTS2SBiddingBean.Geo.newBuilder()
                            .setCountry(StringDecoder.decode("")).build())
                    .setExt(GDTS2SBiddingBean.DeviceExt.newBuilder()
                            .setOaid(ProtobufUtils.toNonNullString(AdCoreManager.getMdidInfo().getOaid()))
                            .setAndroidId(ProtobufUtils.toNonNullString(NetSeverUtils.getAndroidId(AdCoreManager.getAppContext())))
                            .build())
                    .build();
            // The response is parsed against the default Resp instance; mContext is the inherited
            // field that the constructor fills with the app context through the superclass.
            ProtobufNetRequest request = (ProtobufNetRequest) ProtobufNetRequest.requestBuilder(mContext, GDTS2SBiddingBean.Resp.getDefaultInstance())
                    .RequestProtobuf(GDTS2SBiddingBean.Req.newBuilder()
                            .setExt(ext)
                            .setApp(app)
                            .addImp(imp)
                            .setDevice(device)
                            .build())
                    .Url(NetSeverUtils.getUrl(NetSeverUtils.getHost3(),StringDecoder.decode(""),StringDecoder.decode("")))
                    .Method(Request.Method.POST)
                    .Success(new ResponseSuccessListener(listener))
                    .Fail(new VolleyErrorHandler2(listener))
                    .build();
            // Everything above only builds the request; this call sends it, and results come back
            // later through the Success and Fail handlers given to the builder, each of which
            // holds the listener.
            request.request();
        }
    }
}
