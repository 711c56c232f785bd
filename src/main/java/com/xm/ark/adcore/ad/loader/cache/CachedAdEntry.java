/*
 * Wraps an AdLoader with the elapsed-realtime moment it was cached, and decides both the order of
 * cached ads and when one has expired. create stamps a new entry with the current time and writes
 * that time back into the loader; shouldEvict rebuilds an entry from the loader's stored time to
 * test expiry later. compareWith defines the sort order, while isExpired and getRemainingMillis
 * measure age against the loader's expiry minutes.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.SystemClock;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.config.AdPositionConfig;
import com.xm.ark.adcore.core.AdWorker;

import java.util.concurrent.TimeUnit;

public class CachedAdEntry implements Comparable {

    public final AdLoader loader;
    private final String cacheKey;
    /**
     * Milliseconds from SystemClock.elapsedRealtime, so changes to the wall clock do not shift
     * expiry.
     */
    private final long cacheTime;
    private boolean flagged;


    /**
     * Also stores cacheTime on the loader, which is how shouldEvict later recovers it without
     * keeping the entry.
     */
    private CachedAdEntry(AdLoader loader, long cacheTime) {
        this.loader = loader;
        this.cacheTime = cacheTime;
        loader.setCacheTime(cacheTime);
        this.flagged = false;
        // Built from StringDecoder output followed by the loader's scene ad id.
        cacheKey =  StringDecoder.decode("") + loader.getSceneAdId();
    }

    private boolean isPriorityZero(AdLoader adLoader) {
        return adLoader != null && adLoader.getPriorityS() == 0;
    }

    /**
     * Stamps both the entry and the loader with the current elapsed realtime.
     */
    public static CachedAdEntry create(AdLoader loader) {
        return new CachedAdEntry(loader, SystemClock.elapsedRealtime());
    }

    /**
     * A loader cache time of zero means create never stamped it, so it is kept. Otherwise a
     * temporary entry is built with the same time, which leaves the loader's value unchanged, and
     * its isExpired result is returned.
     */
    public static boolean shouldEvict(AdLoader loader) {
        if (loader.getCacheTime() == 0) {
            // 没有缓存
            return false;
        }

        CachedAdEntry entry = new CachedAdEntry(loader, loader.getCacheTime());

        boolean expired = entry.isExpired();

        return expired;
    }

    @Override
    public int compareTo(Object o) {
        // Casts, so comparing with anything but a CachedAdEntry throws ClassCastException.
        return compareWith((CachedAdEntry)o);
    }

    /**
     * A negative result means this entry sorts first. The same loader compares equal; ties
     * elsewhere fall back to hashCode, so two different loaders give 0 only when their hash codes
     * collide.
     */
    public int compareWith(CachedAdEntry other) {
        AdLoader adLoader1 = loader;
        AdLoader adLoader2 = other.loader;
        // 表示同一个对象 (主要用于拿来排除自己)
        if (adLoader1 == adLoader2) {
            return 0;
        }

        if ((adLoader1.isAdCodeSharePoolCache() && adLoader2.isAdCodeSharePoolCache()) ||
                (adLoader1.isHighEcpmPoolCache() && adLoader2.isHighEcpmPoolCache())  ||
                ( adLoader1.isBottomAdPoolCache() &&  adLoader2.isBottomAdPoolCache())) { // 同一缓存池：先比较 ecpm，再比较缓存时间
            // Higher ecpm sorts first: ecpm 8 against 5 returns -1.
            if (adLoader1.getEcpm() > adLoader2.getEcpm()) {
                return -1;
            }
            if (adLoader1.getEcpm() < adLoader2.getEcpm()) {
                return 1;
            }

            if (getCacheTime() == other.getCacheTime()) {
                return Integer.compare(adLoader1.hashCode(), adLoader2.hashCode());
            }
            // The older entry, with the smaller cacheTime, sorts first.
            return getCacheTime() > other.getCacheTime() ? 1 : -1;
        }

        // Reached when the two are not in a shared pool; with both priorities nonzero, lower
        // priorityS and then lower weightL come first, e.g. priority 1 before 2.
        if (!isPriorityZero(adLoader1) && !isPriorityZero(adLoader2)) {
            // 先比较优先级
            if (adLoader1.getPriorityS() < adLoader2.getPriorityS()) {
                return -1;
            } else if (adLoader1.getPriorityS() > adLoader2.getPriorityS()) {
                return 1;
            }

            // 优先级一样，比较权重
            if (adLoader1.getWeightL() < adLoader2.getWeightL()) {
                return -1;
            } else if (adLoader1.getWeightL() > adLoader2.getWeightL()) {
                return 1;
            }

            return Integer.compare(adLoader1.hashCode(), adLoader2.hashCode());
        }

        // 有优先级为 0 的广告时按 ecpm 比较
        if (adLoader1.getEcpm() == adLoader2.getEcpm()) {
            return Integer.compare(adLoader1.hashCode(), adLoader2.hashCode());
        }
        // Higher ecpm comes first, the same direction as within a pool.
        return adLoader1.getEcpm() > adLoader2.getEcpm() ? -1 : 1;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    /**
     * Uses only the loader's own expiry minutes, without the bottom-ad override in isExpired.
     * Example: 30 minutes with 10 elapsed gives 1,200,000 ms; past expiry it clamps to 0.
     */
    public long getRemainingMillis() {
        long elapsedRealtime = SystemClock.elapsedRealtime() - cacheTime;
        long remainTime = loader.getCacheExpireTime() * 60L * 1000L - elapsedRealtime;
        return Math.max(0, remainTime);
    }

    /**
     * A priority-zero loader counts as a bottom ad; when forced mode is enabled its interval comes
     * from the global config's bidCacheTimeMinute, falling back to the loader's own minutes if no
     * config loads.
     */
    public boolean isExpired() {
        boolean isBottomAd = isPriorityZero(loader);

        boolean recover = isBottomAd && AdPositionConfig.getInstance().isForceEnabled();
        int expireInterval;
        if (recover) {
            expireInterval = AdCacheStore.loadGlobalConfig() != null
                    ? AdCacheStore.loadGlobalConfig().bidCacheTimeMinute : loader.getCacheExpireTime();
        } else {
            expireInterval = loader.getCacheExpireTime();
        }

        long elapsedRealtime = SystemClock.elapsedRealtime() - cacheTime;
        // Reaching the interval exactly counts as expired: 5 minutes expires at 300,000 ms.
        boolean cacheExpired = elapsedRealtime >= TimeUnit.MINUTES.toMillis(expireInterval);

        // 以下调用的结果未被使用
        StringDecoder.decode("");
        loader.getSceneAdId();
        StringDecoder.decode("");
        loader.getPositionId();
        StringDecoder.decode("");
        Integer.toHexString(hashCode());
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");

        boolean isStart = false;
        AdWorker start = this.loader.getTargetWorker();
        // An expired bottom ad is checked for whether a worker still holds it as a successful
        // loader. With no target worker, or in any of the listed preload and cache-filling modes,
        // only the show-cache worker is asked; otherwise the show-cache worker is used, falling
        // back to the target worker.
        if (cacheExpired && isBottomAd) {
            // 底价逻辑，如果是底价，则判断是否当前有正在展示的底价在轮训
            if (start == null || start.isPushCacheMode() || start.isStartPreLoadMode()
                    || start.isPreloadAfterImpressionMode() || start.isCacheHighEcpmMode()
                    || start.isFillHighEcpmPoolMode()) {
                isStart = this.loader.getShowCacheAdWorker() != null
                        && this.loader.getShowCacheAdWorker().isSuccessLoader(this.loader);
                StringDecoder.decode("");
            } else {
                AdWorker showCacheAdWorker = this.loader.getShowCacheAdWorker() != null ? this.loader.getShowCacheAdWorker() : this.loader.getTargetWorker();
                isStart = showCacheAdWorker != null && showCacheAdWorker.isSuccessLoader(this.loader);
                StringDecoder.decode("");
            }
            // While in use, a bottom ad is judged by its own minutes instead: with a 5-minute
            // override, 30 own minutes and 10 elapsed, it stays unexpired.
            if (isStart) {
                // 仍在使用中，按广告自身的缓存时长判断是否过期
                cacheExpired = elapsedRealtime >= TimeUnit.MINUTES.toMillis(this.loader.getCacheExpireTime());
                StringDecoder.decode("");
                this.loader.getSceneAdId();
                StringDecoder.decode("");
                this.loader.getPositionId();
                StringDecoder.decode("");
                StringDecoder.decode("");

            } else {
                StringDecoder.decode("");
                this.loader.getSceneAdId();
                StringDecoder.decode("");
                this.loader.getPositionId();
                StringDecoder.decode("");
                StringDecoder.decode("");

            }
        } else if (cacheExpired) {
            StringDecoder.decode("");
            this.loader.getSceneAdId();
            StringDecoder.decode("");
            this.loader.getPositionId();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        return cacheExpired;
    }

    /**
     * Only stored and returned here; setting it changes neither expiry nor ordering.
     */
    public void setFlagged(boolean stop) {
        flagged = stop;
    }

    public boolean isFlagged() {
        return flagged;
    }

    @Override
    public String toString() {
        // Joins position type, priority, weight, position id, source type, ecpm and the target
        // worker's normal cache key, using an empty string when there is no target worker.
        return StringDecoder.decode("") + loader.getPositionType() + StringDecoder.decode("") + loader.getPriorityS() + StringDecoder.decode("") + loader.getWeightL() + StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + loader.getSource().getSourceType() + StringDecoder.decode("") + loader.getEcpm() + '}' + StringDecoder.decode("") + (loader.getTargetWorker() == null ? "" : loader.getTargetWorker().getNormalCacheKey()) + StringDecoder.decode("");
    }
}
