/*
 * Loads and shows a splash ad through the SDK's SplashAd as one step in the ad core's loader flow.
 * loadAfterInit builds screen-sized request parameters and creates and loads the SplashAd. Its
 * listener forwards cache success, click, dismiss and present events to adListener, and on failure
 * records a stat and moves on to the next loader. doShow, the bidding report methods and
 * getAdvertiserObject all use the splashAd created there, so loading must come first. destroy
 * releases it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;

public class SplashAdLoader extends BaiduAdLoader {

    private SplashAd splashAd;

    public SplashAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                          IAdListener adListener, AdWorkerParams adWorkParams, String posId) {
        super(context, adSource, positionConfigItem, adListener, adWorkParams, posId);
    }


    /**
     * The loss is reported only once splashAd exists. The label and stats map come from base-class
     * helpers given the winning loader.
     */
    @Override
    protected void biddingECPMLoss(AdLoader lossedLoader) {
        //上报给百度哪些渠道被竞争走了
        super.biddingECPMLoss(lossedLoader);
        if (splashAd != null) {
            String ratioLabel = getRatioLabel();
            HashMap<String, Object> statsMap = buildStatsMap(lossedLoader);
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            statsMap.toString();
            splashAd.biddingFail(ratioLabel, statsMap);
        }
    }

    /**
     * 在广告容器中展示开屏广告
     */
    @Override
    protected void doShow(Activity activity) {
        // Without a banner container, a debug toast is shown and nothing is displayed.
        if (params.getBannerContainer() == null) {
            debugToast(StringDecoder.decode(""));
            return;
        }
        // splashAd is set only by loadAfterInit, which must have run before this.
        splashAd.show(params.getBannerContainer());
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Reports that this loader can supply an eCPM. The price itself is set in
        // onAdCacheSuccess.
        return true;
    }

    @Override
    public void destroy() {
        super.destroy();
        // destroy can run before any load, hence the null check.
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    protected void loadAfterInit() {
        // Width and height are the current screen size in dp, taken from the configuration.
        RequestParameters.Builder builder = buildRequestParameters()
                .setHeight(context.getResources().getConfiguration().screenHeightDp)
                .setWidth(context.getResources().getConfiguration().screenWidthDp)
                .addExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                .addExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                .addExtra(StringDecoder.decode(""), StringDecoder.decode(""));
        splashAd = new SplashAd(context.getApplicationContext(), positionId, builder.build(), new SplashInteractionListener() {
            @Override
            public void onADLoaded() {
            }

            @Override
            public void onAdCacheFailed() {
            }

            // Cache success, not onADLoaded, is what tells adListener the ad is loaded. When
            // isSpecialProperty holds, the SDK's eCPM level is parsed into a price for this source
            // first.
            @Override
            public void onAdCacheSuccess() {
                StringDecoder.decode("");
                if (isSpecialProperty()){
                    double price = parseEcpm(splashAd.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdClick() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdDismissed() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            // A failure never reaches adListener. It is recorded with the SDK's message, and
            // control passes to the next loader.
            @Override
            public void onAdFailed(String s) {
                StringDecoder.decode("");
                loadFailStat(s);
                loadNext();
            }

            // Once shown, the listener is told first, then a win is reported back with the ad's
            // own eCPM level.
            @Override
            public void onAdPresent() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (splashAd != null) {
                    StringDecoder.decode("");
                    getSource().getSourceType();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    splashAd.getECPMLevel();
                    splashAd.biddingSuccess(splashAd.getECPMLevel());
                }
            }

            @Override
            public void onLpClosed() {
                StringDecoder.decode("");
            }
        });
        splashAd.load();
    }

    /**
     * Reads a field of splashAd, then a field of that object. A missing field throws, and the
     * caller gets the Throwable.
     */
    @Override
    protected Object getAdvertiserObject() throws Throwable {
        ReflectUtils reflectUtils = ReflectUtils.reflect(splashAd);
        reflectUtils = ReflectUtils.reflect((Object) reflectUtils.field(StringDecoder.decode("")).get());
        return reflectUtils.field(StringDecoder.decode("")).get();
    }
}
