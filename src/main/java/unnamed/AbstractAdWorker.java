/*
 * Base ad loader that adds bidding behaviour on top of BiddingAdLoader. In client-side bidding,
 * win and loss results go to the subclass hooks reportBiddingWin and reportBiddingLoss. For
 * property 5 in server-to-server mode, loadAfterInit fetches a buyer id and asks
 * GdtBiddingController for a bid, then turns the response into either a received price or a
 * failure code. Win and loss results are later sent by filling placeholders in the stored URL
 * templates lossStatId and lossReportKey and issuing GET requests. The class also keeps the
 * hosting Activity in a weak reference, maps the ad price into the ecpm field, forwards show
 * failures to the listener and copies advertiser details into the statistics bean.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.qq.e.comm.managers.GDTAdSdk;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.InteractionAdRenderWrapper;
import com.xm.ark.adcore.ad.data.result.NativeAdRenderWrapper;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdSourceTypeMapper;
import com.xm.ark.adcore.ad.loader.BiddingAdLoader;
import com.xm.ark.adcore.ad.loader.config.AdPositionConfig;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.net.GETNetRequest;
import com.xm.ark.base.utils.device.Md5Utils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.gdtcore.GDTSource;
import com.xm.ark.gdtcore.bidding.pb.GDTS2SBiddingBean;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class AbstractAdWorker extends BiddingAdLoader {
    /**
     * A weak reference, so the worker does not keep the Activity alive. getActivity fills it on
     * first use and rebuilds it whenever the referent has been cleared.
     */
    protected WeakReference<Activity> activityRef;
    //S2S 时用于 scene 的占位符
    private static final String indexPlaceholder = StringDecoder.decode("");
    /**
     * requestBidUrl replaces sourceTypePlaceholder with the MD5 of the winning source type and
     * ratePlaceholder with its bidRate argument. reportLossResult reuses indexPlaceholder for the
     * loss price.
     */
    private static final String sourceTypePlaceholder = StringDecoder.decode("");
    private static final String ratePlaceholder = StringDecoder.decode("");
    /**
     * Read from the shared AdPositionConfig once, when the instance is built, so a later bid type
     * change does not affect an existing worker. The value 1 means server-to-server, as
     * isBiddingModeS2s shows.
     */
    protected final int s2sBiddingMode = AdPositionConfig.getInstance().getBidType();

    public AbstractAdWorker(Context context,
                            AdSource adSource,
                            PositionConfigBean.PositionConfigItem positionConfigItem,
                            IAdListener adWorkerListener,
                            AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, sceneAdId);
        // Resolving here fills activityRef while the construction context is current; later calls
        // reuse the weak reference.
        getActivity();//初始化
    }

    /**
     * The base class runs first. Only client-side bidding (bidding mode but not S2S) then reports
     * the loss to the subclass, passing lossPriceCent and one of two ratio strings chosen by
     * whether the losing loader's source type equals a fixed value. S2S losses are skipped here.
     */
    @Override
    protected void biddingECPMLoss(AdLoader loader) {
        super.biddingECPMLoss(loader);
        if (isBiddingMode() && !isBiddingModeS2s()) {
            reportBiddingLoss(loader.getSource().getSourceType().equals(StringDecoder.decode(""))
                    ? StringDecoder.decode("") : StringDecoder.decode(""), lossPriceCent);
        }
    }

    /**
     * Mirrors the loss path: the subclass hears of a win only in client-side bidding mode.
     */
    @Override
    protected void biddingECPMWin(AdLoader loader) {
        super.biddingECPMWin(loader);
        if (isBiddingMode() && !isBiddingModeS2s()) {
            reportBiddingWin();
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Resolves the source type by handing this worker to AdSourceTypeMapper.
        return AdSourceTypeMapper.resolveSourceType(this);
    }


    /**
     * 是否为s2s 模式
     *
     * @return s2s 模式返回 true
     */
    @Override
    protected boolean isBiddingModeS2s() {
        return s2sBiddingMode == 1;
    }

    /**
     * Caching is allowed only when an Activity can be resolved at this moment, through the weak
     * reference, the context or the top activity.
     */
    @Override
    public boolean isSupportCache() {
        Activity activity = getActivity();
        if (activity == null) {
            return false;
        }
        return true;
    }

    @Override
    protected boolean isSupportC2s() {
        return true;
    }

    /**
     * Subclass hooks that biddingECPMWin and biddingECPMLoss call, in client-side bidding mode
     * only.
     */
    protected abstract void reportBiddingWin();

    protected abstract void reportBiddingLoss(String ration, int adPriceRate);

    @Override
    protected void loadAfterInit() {

        if (property == 5) {//5 为GDT百青藤渠道，单独处理
            if (s2sBiddingMode == 1) {//s2s方式下必须处理

                // The GDT SDK is asked with an empty option map. Without a buyer id no S2S request
                // can be built, so the worker records a load failure and moves to the next loader.
                String buyerId = GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap<>());
                if (TextUtils.isEmpty(buyerId)) {
                    loadFailStat(StringDecoder.decode(""));//获取不到s2s 时出报
                    loadNext();
                    return;
                }

                // The request is asynchronous. The callback either delivers a price through
                // onS2sPriceReceived or reports a failure with an nbr code.
                GdtBiddingController.getInstance().requestBidding(((GDTSource) getSource()).getAppId(), positionId, buyerId, ip, new RequestCallback(this) {
                    // 在 UI 线程上报竞价失败
                    private void onS2sPriceFail(String nbr, String message) {
                        // Posting FailureReportTask to the UI thread keeps failure reporting on
                        // the main thread, as the success path is.
                        ThreadUtils.runInUIThread(new FailureReportTask(this, nbr, message));
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onSuccess(Object msg) {
                        // The cast assumes the controller passes a GDTS2SBiddingBean.Resp to
                        // onSuccess.
                        final GDTS2SBiddingBean.Resp res = (GDTS2SBiddingBean.Resp) msg;

                        ThreadUtils.runInUIThread(() -> {
                            String token = res.getToken();
                            // Code 512 with the default message is the fallback when no bid price
                            // can be read and the response carries no nbr of its own.
                            String nbr = String.valueOf(512);
                            String message = StringDecoder.decode("");
                            int i = 0;
                            List<GDTS2SBiddingBean.SeatBid> seatbidList = res.getSeatbidList();
                            // Only the first bid of the first seat is considered; any other bids
                            // are ignored.
                            if (!seatbidList.isEmpty()) {
                                List<GDTS2SBiddingBean.Bid> bidList = seatbidList.get(0).getBidList();
                                if (!bidList.isEmpty()) {
                                    GDTS2SBiddingBean.Bid bid = bidList.get(0);
                                    if (String.valueOf(bid.getPrice()) != null) {
                                        try {
                                            // For example, a bid price of 1234 becomes 12.34.
                                            Double price = bid.getPrice() / 100.0;//分转元
                                            String nurl = bid.getNurl();
                                            String lurl = bid.getLurl();
                                            // A delivered price returns early, which skips failure
                                            // reporting. An exception anywhere in this block falls
                                            // through to the nbr handling and a failure report.
                                            onS2sPriceReceived(token, price, nurl, lurl);
                                            for (; i < 10; i++) {}
                                            return;
                                        } catch (Exception e) {
                                            // do nothing
                                        }
                                    }
                                }
                            }
                            // An nbr in the response replaces the default 512. Each recognised
                            // value gets its own formatted message, while an unmatched nbr keeps
                            // the default message.
                            if (!TextUtils.isEmpty(res.getNbr())) {
                                nbr = res.getNbr();
                                if (StringDecoder.decode("").equals(nbr)) {
                                    message = AdErrorFormatter.formatMessage("", AdErrorFormatter.wrapMessage(message));
                                } else if (StringDecoder.decode("").equals(nbr)) {
                                    message = AdErrorFormatter.formatMessage("", AdErrorFormatter.wrapMessage(message));
                                } else if (StringDecoder.decode("").equals(nbr)) {
                                    message = AdErrorFormatter.formatMessage("", AdErrorFormatter.wrapMessage(message));
                                } else if (StringDecoder.decode("").equals(nbr)) {
                                    message = AdErrorFormatter.formatMessage("", AdErrorFormatter.wrapMessage(message));
                                } else if (StringDecoder.decode("").equals(nbr)) {
                                    message = AdErrorFormatter.formatMessage("", AdErrorFormatter.wrapMessage(message));
                                } else if (StringDecoder.decode("").equals(nbr)) {
                                    message = AdErrorFormatter.formatMessage("", AdErrorFormatter.wrapMessage(message));
                                } else if (StringDecoder.decode("").equals(nbr)) {
                                    message = AdErrorFormatter.formatMessage("", AdErrorFormatter.wrapMessage(message));
                                } else if (StringDecoder.decode("").equals(nbr)) {
                                    message = AdErrorFormatter.formatMessage("", AdErrorFormatter.wrapMessage(message));
                                } else if (StringDecoder.decode("").equals(nbr)) {
                                    message = AdErrorFormatter.formatMessage("", AdErrorFormatter.wrapMessage(message));
                                } else if (StringDecoder.decode("").equals(nbr)) {
                                    message = AdErrorFormatter.formatMessage("", AdErrorFormatter.wrapMessage(message));
                                }
                            }
                            //onS2sPriceFail 竞败或者 渠道竞价发生错误未返回price时
                            onS2sPriceFail(nbr, message);//竞价发生错误
                            for (; i < 10; i++) {}
                        });
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onFail(String reason) {
                        //S2S 竞价请求失败
                        String nbr = String.valueOf(510);
                        onS2sPriceFail(nbr, reason);//竞价发生错误
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                });
            } else {
                // The non-S2S branch resets the same state as non-5 properties.
                requestId = null;
                s2sPrice = null;
                prepareLossReport();
            }
        } else {
            requestId = null;
            s2sPrice = null;
            prepareLossReport();
        }
    }

    /**
     * 发送竞价
     */
    @Override
    protected void reportWinResult() {
        //发送竞价
        String sourceType = Md5Utils.MD5Encode(winLoader.getSource().getSourceType());
        // The winning loader's source type is MD5-hashed, and winPriceCent fills the index
        // placeholder with a rate of 1.
        requestBidUrl(sourceType, winPriceCent, 1);
    }

    /**
     * Sends only when a template exists and this is property 5 in S2S mode. A position of 0 leaves
     * the index empty, and otherwise it is the number as text: position 1500 with rate 1 gives
     * "1500" and "1". lossStatId is overwritten with the filled URL, so the first call consumes
     * the placeholders.
     */
    protected void requestBidUrl(String sourceType, int position, int bidRate) {
        if (lossStatId != null && property == 5 && s2sBiddingMode == 1) {
            String replace = this.lossStatId.replace(indexPlaceholder, position == 0 ? "" : position + "")
                    .replace(sourceTypePlaceholder, sourceType).replace(ratePlaceholder, bidRate + "");
            this.lossStatId = replace;
            StringDecoder.decode("");
            StringDecoder.decode("");
            String url = lossStatId;
            // The success and error listeners are bound to this worker.
            GETNetRequest request = (GETNetRequest) GETNetRequest.requestBuilder(AdCoreManager.getAppContext()).Url(url).Success(new StringResponseListener2(this)).Fail(new VolleyErrorListener(this)).build();
            request.request();
        }
    }

    @Override
    protected void reportLossResult() {
        //发送竞败
        if (lossReportKey != null && property == 5 && s2sBiddingMode == 1) {

            String replace = this.lossReportKey.replace(indexPlaceholder, (lossPriceCent == 0) ? "" : lossPriceCent + "");

            this.lossReportKey = replace;
            String url = replace;
            GETNetRequest request = (GETNetRequest) GETNetRequest.requestBuilder(AdCoreManager.getAppContext()).Url(url).Success(new StringResponseListener2(this)).Fail(new VolleyErrorHandler(this)).build();
            request.request();
        }

    }

    /**
     * For property 5 in S2S mode, the stored s2sPrice (already in yuan) is used. For property 5
     * otherwise, priceNum is in cents, -1 means there is no price, and 2500 becomes 25.0. Every
     * other property parses priceStr, and the ecpm stays unchanged if parsing fails.
     */
    protected void applyEcpmPrice(int priceNum, String priceStr) {
        if (property == 5) {
            if (s2sBiddingMode == 1) {
                Double value = s2sPrice;
                if (value != null) {
                    setCurADSourceEcpmPrice(value);
                }
            } else {
                if (priceNum != -1) {
                    setCurADSourceEcpmPrice(priceNum / 100.0d);
                }
            }
        } else {
            try {
                setCurADSourceEcpmPrice(Double.valueOf(priceStr));
            } catch (Exception e) {
                // do nothing
            }
        }
    }

    /**
     * Returns the cached Activity while it is alive. Otherwise it resolves one from the context
     * and falls back to the top activity. If both are null, it stores a reference to null and
     * returns null, so the next call resolves again.
     */
    protected Activity getActivity() {
        Activity activity;
        if (activityRef != null && activityRef.get() != null) {
            return activityRef.get();
        } else {
            activity = ActivityUtils.getActivityByContext(context);
            //如果取不到activity的话，则使用最上层的activity
            if (activity == null) {
                activity = ActivityUtils.getTopActivity();
            }
            activityRef = new WeakReference<>(activity);
            return activityRef.get();
        }
    }

    /**
     * An IAdListener2 receives the code and message in an ErrorInfo, a plain listener is only
     * notified, and a null listener gets nothing.
     */
    protected void notifyShowFailed(int errCode, String errMsg) {
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(errCode, errMsg));
            } else {
                adListener.onAdShowFailed();
            }
        }
    }

    /**
     * Only a String stored under the key becomes the placement request id. A null map or a value
     * of another type is ignored.
     */
    protected void extractRequestId(Map<String, Object> networkResponseInfo) {
        if (networkResponseInfo == null) {
            return;
        }
        Object requestId = networkResponseInfo.get(StringDecoder.decode(""));
        if (requestId instanceof String) {
            mStatisticsAdBean.setPlacementRequestId((String) requestId);
        }
    }

    @Override
    protected void setAdvertisersEvent() {
        JSONObject advertisersnformation = null;
        try {
            JSONObject advertisersnformationObject;
            advertisersnformationObject = (JSONObject) getAdvertisersInformation();
            if (advertisersnformationObject != null) {
                advertisersnformation = new JSONObject();
                advertisersnformation.put(StringDecoder.decode(""), advertisersnformationObject.optString(StringDecoder.decode(""), null));
                advertisersnformation.put(StringDecoder.decode(""), advertisersnformationObject.optString(StringDecoder.decode(""), null));
                advertisersnformation.put(StringDecoder.decode(""), advertisersnformationObject.optString(StringDecoder.decode(""), null));
                // The nested object is parsed from a string field, with a fixed default text when
                // the field is absent.
                JSONObject obj = new JSONObject(advertisersnformationObject.optString(StringDecoder.decode(""), StringDecoder.decode("")));
                advertisersnformation.put(StringDecoder.decode(""), obj.optString(StringDecoder.decode(""), null));
                advertisersnformation.put(StringDecoder.decode(""), obj.optString(StringDecoder.decode(""), null));

            }

        } catch (Throwable e) {
            e.printStackTrace();
            StringDecoder.decode("");
        } finally {
            if (advertisersnformation != null) {
                mStatisticsAdBean.setAdAppName(advertisersnformation.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdAppDeveloperName(advertisersnformation.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdAppPackageName(advertisersnformation.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdDesc(advertisersnformation.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdTitle(advertisersnformation.optString(StringDecoder.decode(""), null));
            }

        }

    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender iDrawAdRender) {
        // Wraps the native render so that the core wrapper sits around the given render.
        return new NativeAdRenderWrapper(iDrawAdRender);
    }

    @Override
    protected IInteractionAdRender wrapperRender(IInteractionAdRender iDrawAdRender) {
        // The interaction render is wrapped the same way, in its own wrapper type.
        return new InteractionAdRenderWrapper(iDrawAdRender);
    }

}
