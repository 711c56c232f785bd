/*
 * Callback for an interactive ad, reporting loaded data, failure message, click and close
 * separately.
 */
package unnamed;

import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;

/**
 * 互动广告回调接口
 */
public interface HdAdListener {

    /**
     * 成功获取广告数据
     */
    void onAdLoaded(HdAdData adData);

    void onFail(String message);

    void onAdClick();

    void onClose();

}
