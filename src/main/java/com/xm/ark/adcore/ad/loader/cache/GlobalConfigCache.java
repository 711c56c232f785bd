/*
 * Pairs a GlobalConfigBean with the time it was cached and reports it expired once a day has
 * passed. The bean constructor stamps the current time and, in debug mode only, calls logInfo to
 * compute and format the expiry moment. The no-argument constructor leaves the bean null and the
 * timestamp 0.
 */
package com.xm.ark.adcore.ad.loader.cache;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Keeps the class from being removed or renamed by code shrinking.
 */
@Keep
public class GlobalConfigCache {

    // 缓存有效期：一天
    public static final long EXPIRED_TIMESTAMP = 86400000L;

    public GlobalConfigBean bean;
    public long cacheTimestamp;

    public GlobalConfigCache() {
    }

    private void logInfo() {
        // Expiry moment is the cache time plus one day.
        long expiredTimestamp = cacheTimestamp + EXPIRED_TIMESTAMP;
        Date expiredDate = new Date(expiredTimestamp);
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""),
                Locale.SIMPLIFIED_CHINESE);
        sdf.format(expiredDate);
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public boolean isExpired() {
        long now = System.currentTimeMillis();
        // A negative cacheTimestamp is clamped to 0, so it counts as cached at the epoch and is
        // expired.
        long passedTimestamp = now - Math.max(0, cacheTimestamp);
        // Example: cached at T and checked at T + 86,400,000 ms, passed equals the limit and >=
        // makes it expired.
        boolean expired = passedTimestamp >= EXPIRED_TIMESTAMP;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return expired;
    }

    public GlobalConfigCache(GlobalConfigBean bean) {
        this.bean = bean;
        this.cacheTimestamp = System.currentTimeMillis();
        if (AdCoreManager.isDebugMode()) {
            logInfo();
        }
    }
}
