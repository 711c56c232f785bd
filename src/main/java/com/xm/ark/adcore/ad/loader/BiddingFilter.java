/*
 * Decides whether an ad position config is dropped because its ad platform is switched off in a
 * stored set of boolean preferences.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;

import unnamed.AdPathResolver;

/**
 * 类描述：按广告平台开关过滤广告配置
 *
 */
class BiddingFilter implements AdLoadMarker {

    public static final String configStoreName = StringDecoder.decode("");

    private boolean isPlatformDisabled(String platform) {
        // Keys are the upper-cased platform name and default to enabled, so a platform with no
        // stored flag is never filtered; e.g. "abc" reads key "ABC".
        boolean disabled = !AdPathResolver.getPreferences(StringDecoder.decode("")).getBoolean(platform.toUpperCase(), true);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return disabled;
    }

    /**
     * Returns true when the platform is disabled; getAdPlatform must not return null, since it is
     * upper-cased.
     */
    public boolean shouldFilter(PositionConfigBean.PositionConfigItem config) {
        boolean disabled = isPlatformDisabled(config.getAdPlatform());
        if (disabled) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            config.getAdId();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return disabled;
    }
}
