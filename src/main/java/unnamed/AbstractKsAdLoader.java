/*
 * Base loader for KsAdSDK ads that runs a server-to-server bid before loading. loadAfterInit asks
 * the SDK for a bid request token built from createSceneBuilder and sends it through
 * KsBiddingController. A successful reply becomes a JSON bidResponse, a price and win/loss notice
 * URLs, all passed to onS2sPriceReceived. createSceneBuilder then attaches the stored bidResponse
 * to any scene built afterwards. Bidding failures go through handleLoadFailure, which falls back
 * to loadNext, records the failure and sends the loss report unless the load has already timed
 * out. The report methods fill placeholders in stored URL templates and send GET requests.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.googlecode.protobuf.format.JsonFormat;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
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
import com.xm.ark.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 快手SDK广告加载器的基类
 **/
public abstract class AbstractKsAdLoader extends BiddingAdLoader {

    /** 竞价响应的JSON，加载广告时传给SDK */
    protected String bidResponse;

    /**
     * Passes every argument unchanged to BiddingAdLoader and does no Ks-specific setup.
     */
    public AbstractKsAdLoader(Context context, AdSource adSource,
                              PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener
                                      loadListener,
                              AdWorkerParams adWorkerParams, String adSdkSupplier) {
        super(context, adSource, positionConfigItem, loadListener, adWorkerParams, adSdkSupplier);
    }

    /***
     * 记录统计用的请求ID
     * @param result 结果
     */
    protected void applyRequestId(Map<String, Object> result) {
        // A null map is ignored. The request ID is read from one key and stored through toString,
        // so any value type is accepted.
        if (result != null) {
            Object object = result.get(StringDecoder.decode(""));
            if (object != null) {
                mStatisticsAdBean.setPlacementRequestId(object.toString());
            }
        }
    }

    @Override
    protected void loadAfterInit() {
        // Outside bidding mode no token or bid request is made; only the loss report is prepared
        // before returning.
        if (!isBiddingMode()) {
            prepareLossReport();
            return;
        }
        // A null load manager means the SDK is not ready and is handled the same as an empty
        // token. The token is built from the same scene settings used for loading, so it includes
        // any bidResponse that is already set.
        String token = KsAdSDK.getLoadManager() == null ? null : KsAdSDK.getLoadManager()
                .getBidRequestToken(createSceneBuilder().build());
        // A missing token fails with code 504, posted to the UI thread like every other failure in
        // this method.
        if (TextUtils.isEmpty(token)) {
            String code = String.valueOf(504);
            String msg = StringDecoder.decode("");
            ThreadUtils.runInUIThread(() -> handleLoadFailure(code, msg));
            return;
        }
        // On success the reply is cast to KuaiShouS2SBiddingBean.Resp; on failure the controller's
        // message is reported with code 510.
        KsBiddingController.getInstance().requestBidding(token, positionId, ip, new ICommonRequestListener() {
            @Override
            public void onSuccess(Object response) {
                handleBiddingResponse((KuaiShouS2SBiddingBean.Resp) response);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            // Only the first bid is used, and only when the result is 1 and the list is non-empty.
            // The bid's ecpm fills the win-notice placeholder and is set as BidEcpm on a rebuilt
            // copy of the response, which is serialized to JSON as bidResponse. The price passed
            // on is ecpm / 100.0, so an ecpm of 1250 becomes 12.5.
            public void handleBiddingResponse(KuaiShouS2SBiddingBean.Resp response) {
                KuaiShouS2SBiddingBean.KsOriginResponse originResponse = response.getKsOriginResponse();
                String errorCode = String.valueOf(originResponse.getResult());
                String errorMsg = originResponse.getErrorMsg();
                List<KuaiShouS2SBiddingBean.AdBids> adBidsList = originResponse.getAdBidsList();
                if (originResponse.getResult() == 1 && !adBidsList.isEmpty()) {
                    KuaiShouS2SBiddingBean.AdBids adBids = adBidsList.get(0);
                    if (!TextUtils.isEmpty(String.valueOf(adBids.getBidEcpm()))) {
                        String winNoticeUrl = adBids.getWinNoticeUrl();
                        long ecpm = adBids.getEcpm();
                        if (!TextUtils.isEmpty(winNoticeUrl)) {
                            // The placeholder gets the raw ecpm, so the win notice carries the
                            // same value as BidEcpm in the rebuilt response.
                            winNoticeUrl = winNoticeUrl.replace(StringDecoder.decode(""), String.valueOf(ecpm));
                        }

                        // An exception while rebuilding or serializing the response sends control
                        // to the failure path with code 512 and no price is reported.
                        try {
                            KuaiShouS2SBiddingBean.AdBids ecpmAdBids = adBids.toBuilder().setBidEcpm(ecpm)
                                    .setWinNoticeUrl(winNoticeUrl)
                                    .build();
                            // setAdBids(0, ...) replaces only index 0, so any other bids in the
                            // list stay as they were.
                            KuaiShouS2SBiddingBean.KsOriginResponse ksOriginResponse = originResponse.toBuilder().setAdBids(0, ecpmAdBids)
                                    .build();
                            bidResponse = new JsonFormat().printToString(ksOriginResponse);

                            Double mPrice = adBids.getEcpm() / 100.0;
                            String winNotice = winNoticeUrl;
                            String lossNotice = adBids.getLossNoticeUrl();
                            // After the price is handed to the bidding base class, the return
                            // skips the failure report below.
                            onS2sPriceReceived(bidResponse, mPrice, winNotice, lossNotice);
                            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                            return;
                        } catch (Exception e) {
                            errorCode = String.valueOf(512);
                            errorMsg = StringDecoder.decode("");
                        }
                    }
                }

                // The code is the SDK result as text: result 0 gives "0", and a failed rebuild
                // gives "512". An empty error message is replaced by a default one.
                String code = TextUtils.isEmpty(errorCode) ? String.valueOf(512) : errorCode;
                String msg = TextUtils.isEmpty(errorMsg) ? StringDecoder.decode("") : errorMsg;
                //没有填充
                ThreadUtils.runInUIThread(() -> handleLoadFailure(code, msg));
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onFail(String mes) {
                ThreadUtils.runInUIThread(() -> handleLoadFailure(String.valueOf(510), mes));
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
    }

    @Override
    protected void reportLossResult() {
        // Nothing is sent unless a URL template is stored in lossReportKey.
        if (lossReportKey == null) {
            return;
        }

        // sdk is 1 when lossLoader's source type equals one fixed type and 2 otherwise. Only when
        // it is 2 is winSdk chosen by further source-type matches.
        String lossLoaderSdk = lossLoader.getSource().getSourceType();
        int sdk = 1;
        if (lossLoaderSdk.equals(StringDecoder.decode(""))) {
            sdk = 1;
        } else {
            sdk = 2;
        }

        String winSdk = StringDecoder.decode("");
        if (sdk == 2) {
            // 按竞胜方的广告源类型选择上报值
            if (lossLoaderSdk.equals(StringDecoder.decode(""))) {
                winSdk = StringDecoder.decode("");
            } else if (lossLoaderSdk.equals(StringDecoder.decode(""))) {
                winSdk = StringDecoder.decode("");
            } else if (lossLoaderSdk.equals(StringDecoder.decode(""))) {
                winSdk = StringDecoder.decode("");
            } else {
                winSdk = StringDecoder.decode("");
            }
        }
        //回调url失败请求
        String lossUrl = lossReportKey.replace(StringDecoder.decode(""), String.valueOf(lossPriceCent))
                .replace(StringDecoder.decode(""), String.valueOf(sdk))
                .replace(StringDecoder.decode(""), winSdk);

        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");

        // The request is only sent; this method does not wait for the result, which goes to the
        // two listeners.
        GETNetRequest request = (GETNetRequest) GETNetRequest.requestBuilder(AdCoreManager.getAppContext())
                .Url(lossUrl)
                .Success(new StringResponseListener(this))
                .Fail(new VolleyErrorTracker(this))
                .build();
        request.request();
    }

    @Override
    protected void reportWinResult() {
        // Skipped when lossStatId is null; here lossStatId serves as the win URL template.
        if (lossStatId == null) {
            return;
        }

        StringDecoder.decode("");
        StringDecoder.decode("");
        getEcpmByProperty();

        // Two placeholders are filled: this loader's ecpm from getEcpmByProperty, then
        // winPriceCent.
        String winUrl = lossStatId.replace(StringDecoder.decode(""), String.valueOf(getEcpmByProperty()))
                .replace(StringDecoder.decode(""), String.valueOf(winPriceCent));
        StringDecoder.decode("");
        StringDecoder.decode("");

        //上报竞价成功
        GETNetRequest request = (GETNetRequest) GETNetRequest.requestBuilder(AdCoreManager.getAppContext())
                .Url(winUrl)
                .Success(new StringResponseListener(this))
                .Fail(new ErrorResponseListener(this))
                .build();
        request.request();
    }

    /**
     * Once isTimeOut is set, failures are ignored, so a late bidding reply cannot call loadNext or
     * send another loss report. The code and message are combined through AdErrorFormatter for the
     * failure statistic.
     */
    public void handleLoadFailure(String message, String errmsg) {
        //是否超时
        if (!isTimeOut) {
            //加载下一级
            loadNext();
            //加载失败统计
            loadFailStat(AdErrorFormatter.appendTail("", AdErrorFormatter.builderOf(message), errmsg
            ));
            //上报竞价失败
            reportLossResult();
        }
    }

    /**
     * Runs action only when the SDK load manager exists. Otherwise it moves to the next loader and
     * records a failure without running action.
     */
    protected void runIfSdkReady(Runnable action) {
        if (KsAdSDK.getLoadManager() == null) {
            //加载下一级
            loadNext();
            //加载失败统计
            loadFailStat(StringDecoder.decode(""));
            return;
        }

        action.run();
    }

    protected KsScene.Builder createSceneBuilder() {

        // Each call creates a new builder from positionId, which must parse as a long or
        // Long.parseLong throws NumberFormatException.
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(positionId));
        HashMap<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode(""), makeRewardCallbackUserid());
        map.put(StringDecoder.decode(""), makeRewardCallbackExtraData());
        // Reward-callback user id and extra data travel together in a two-entry map.
        builder.rewardCallbackExtraData(map);

        // bidResponse is attached only after a bid has produced one.
        if (!TextUtils.isEmpty(bidResponse)) {
            builder.setBidResponse(bidResponse);
        }
        return builder;
    }

    @Override
    protected void setAdvertisersEvent() {
        AdInfo bean;
        // A null result, or any error while reading or casting the advertiser info, ends the
        // method, so the statistics fields keep their earlier values.
        try {
            bean = (AdInfo) getAdvertisersInformation();
            if (bean == null) {
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            StringDecoder.decode("");
            return;
        }
        if (bean.adBaseInfo != null) {
            // With an app name, the developer and package are recorded too. Without one,
            // productName is used as the app name and the developer and package fields are left as
            // they were.
            if (!TextUtils.isEmpty(bean.adBaseInfo.appName)) {
                mStatisticsAdBean.setAdAppName(
                        bean.adBaseInfo.appName);
                mStatisticsAdBean.setAdAppDeveloperName(
                        bean.adBaseInfo.corporationName);
                mStatisticsAdBean.setAdAppPackageName(
                        bean.adBaseInfo.appPackageName);
            } else {
                mStatisticsAdBean.setAdAppName(
                        bean.adBaseInfo.productName);
            }
            mStatisticsAdBean.setAdDesc(bean.adBaseInfo.adDescription);
        }
    }

    @Override
    protected boolean isSupportC2s() {
        return true;
    }

}
