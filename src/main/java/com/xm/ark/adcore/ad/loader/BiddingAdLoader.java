/*
 * Base for loaders in server-side bidding. onS2sPriceReceived stores the bid data and sets the
 * source eCPM, then requestS2sMaterial loads the ad. When bidding settles, biddingECPMWin or
 * biddingECPMLoss records the other loader, swaps load-mode flags 4 and 8, computes a price in
 * cents and calls the subclass hook reportWinResult or reportLossResult. Both return early unless
 * isBiddingMode() is true. onBiddingStart starts timing and calls prepareLossReport.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdPositionConfig;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.math.BigDecimal;
import java.math.RoundingMode;

import unnamed.AdStatisticsReporter;

/**
 * 描述: 可以竞价的广告源
 */
public abstract class BiddingAdLoader extends AdLoader {

    /**
     * Set only by onS2sPriceReceived and null before it is called.
     */
    protected String requestId;
    protected Double s2sPrice;
    protected String lossStatId;
    protected String lossReportKey;

    //本广告胜过的广告
    protected AdLoader winLoader;
    //本广告输给的广告
    protected AdLoader lossLoader;
    //胜出价格(单位:分)
    protected int winPriceCent;
    //竞胜价格(单位:分)
    protected int lossPriceCent;

    public BiddingAdLoader(Context mContext, AdSource source, PositionConfigBean.PositionConfigItem item,
                           IAdListener listener, AdWorkerParams params, String parallelId) {
        super(mContext, source, item, listener, params, parallelId);
    }

    /**
     * 竞价时将竞争失败的回调该方法
     *
     * @param lossToAdLoader 本广告输给的广告加载器
     */
    @Override
    protected void biddingECPMLoss(AdLoader lossToAdLoader) {
        super.biddingECPMLoss(lossToAdLoader);
        if (!isBiddingMode()) {
            return;
        }
        // A loss sets mode 8 and clears 4, and a win does the reverse, so the latest result
        // decides which flag is set.
        addLoadMode(8);
        removeLoadMode(4);
        lossLoader = lossToAdLoader;
        double winEcpm = lossToAdLoader.getEcpmByProperty();
        BigDecimal LossPrice = AdPositionConfig.getInstance().getLossPrice();
        BigDecimal result = BigDecimal.valueOf(winEcpm).add(LossPrice);
        // Winner's eCPM plus the configured loss increment, in cents and truncated; e.g. 12.345 +
        // 0.10 = 12.445, times 100 is 1244.5, stored as 1244.
        lossPriceCent = result.multiply(BigDecimal.valueOf(100L)).setScale(0, RoundingMode.DOWN).intValue();
        StringDecoder.decode("");
        lossLoader.getEcpmByProperty();
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        getSource().getSourceType();
        StringDecoder.decode("");
        StringDecoder.decode("");
        reportLossResult();
        StringDecoder.decode("");
        getSource().getSourceType();
        StringDecoder.decode("");
        StringDecoder.decode("");

        // Failure stats are kept only when forcing is off in the position config.
        if (!AdPositionConfig.getInstance().isForceEnabled()) {
            loadFailStat(StringDecoder.decode(""));
        }
        if (!TextUtils.isEmpty(lossReportKey)) {
            AdStatisticsReporter.reportAdLoadResult(mStatisticsAdBean, false, lossPriceCent);
        }
    }

    /**
     * 竞价时胜出的会回调
     *
     * @param winToAdLoader 本广告胜过的广告加载器
     */
    @Override
    protected void biddingECPMWin(AdLoader winToAdLoader) {
        super.biddingECPMWin(winToAdLoader);
        if (!isBiddingMode()) {
            return;
        }
        addLoadMode(4);
        removeLoadMode(8);
        winLoader = winToAdLoader;
        BigDecimal highestPrice = AdPositionConfig.getInstance().getWinPrice();


        // 随机压低1~5分
        double random = Math.floor(Math.random() * 5.0 + 1.0);
        // random is a whole number from 1 to 5, so the cut is 0.01 to 0.05.
        double decrementPrice = random * 0.01;
        double price;
        // Without a beaten loader, this loader's own eCPM is the base.
        if (winLoader != null) {
            price = winLoader.getEcpmByProperty();
        } else {
            price = getEcpmByProperty();
        }
        // The price stays below this loader's own eCPM and at most the beaten eCPM plus the
        // configured ceiling; e.g. beaten 8.00, ceiling 1.00 and own 10.00 give min(at least 9.95,
        // 9.00) = 9.00, i.e. 900 cents.
        BigDecimal maxWinlfc = BigDecimal.valueOf(Math.min(getEcpmByProperty() - decrementPrice, price + highestPrice.doubleValue()));
        // intValue truncates and max clamps at zero, so a tiny eCPM minus the cut cannot give a
        // negative price.
        winPriceCent = Math.max(0, maxWinlfc.multiply(BigDecimal.valueOf(100L)).intValue());

        StringDecoder.decode("");
        getSource().getSourceType();
        StringDecoder.decode("");
        StringDecoder.decode("");
        reportWinResult();
        StringDecoder.decode("");
        getSource().getSourceType();
        StringDecoder.decode("");
        StringDecoder.decode("");

        // Win reporting needs a non-empty lossStatId from the server price.
        if (!TextUtils.isEmpty(lossStatId)) {
            AdStatisticsReporter.reportAdLoadResult(mStatisticsAdBean, true, winPriceCent);
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    protected void onBiddingStart() {
        StringDecoder.decode("");
        getSource().getSourceType();
        StringDecoder.decode("");
        StringDecoder.decode("");
        startCountTime();
        prepareLossReport();
    }

    /**
     * 赢得竞价后调用
     */
    protected abstract void reportWinResult();

    /**
     * 开始竞价时调用
     */
    protected abstract void prepareLossReport();

    /**
     * 竞价失败后调用
     */
    protected abstract void reportLossResult();

    /**
     * 是否是服务端竞价
     *
     * @return true表示服务端竞价
     */
    @Override
    protected boolean isBiddingModeS2s() {
        return true;
    }

    /**
     * 当服务端将服务端价格返回来后回调
     *
     * @param s2sPrice 服务端竞价的价格
     */
    /** After the server bid was won: loads the ad material of the won bid. */
    public void requestS2sMaterial() {
        // Uses uptime, the same clock as the price-received time, so the two can be compared.
        mStatisticsAdBean.setS2sStartRequestMaterialTime(SystemClock.uptimeMillis());
        loadAfterInit();
    }

    /**
     * Stores the server bid, makes it this source's eCPM and resets the load timeout handler, all
     * before biddingS2SGetPriceSuccess, so the price is in place when success is signalled.
     */
    public void onS2sPriceReceived(String requestId, Double s2sPrice, String lossStatId, String lossReportKey) {
        this.requestId = requestId;
        this.s2sPrice = s2sPrice;
        this.lossStatId = lossStatId;
        this.lossReportKey = lossReportKey;
        setCurADSourceEcpmPrice(s2sPrice);
        resetLoadAdTimeOutHandler();
        //统计使用的
        mStatisticsAdBean.setS2sRequestPriceTime(SystemClock.uptimeMillis());
        String message = StringDecoder.decode("") + getSource().getSourceType()
                + StringDecoder.decode("") + positionId
                + StringDecoder.decode("") + s2sPrice;
        biddingS2SGetPriceSuccess();
    }
}
