/*
 * An ad loader group that only fills a cache: canShow always returns false and showAd does
 * nothing. Each loaded, stored or switched-out loader is checked against the current fill mode of
 * worker. Bidding or multilevel loaders whose ecpm passes isEcpmQualified are kept out of the
 * cache and are not counted as loaded successes. The others are cached through worker.autoPutCache
 * or counted for position. The constructor builds debugTag from the mode, share pool key, load key
 * and index.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;

import unnamed.ErrorMessageBuilder;

/**
 * 用于填充缓存的广告加载组，自身不展示广告
 */
public class CacheAdLoader2 extends BiddingAdLoaderStratifyGroup {
    /**
     * The first matching mode wins, checked in the order push cache, fill high ecpm, fill vAdPosId
     * cache, fill high ecpm pool. Only pool mode also replaces prefix, and with no mode set
     * cacheType stays empty.
     */
    public CacheAdLoader2(StratifyConfig adLoadInfo) {
        super(adLoadInfo);
        String prefix = StringDecoder.decode("");
        String cacheType = "";
        if (worker.isPushCacheMode()) {
            cacheType = StringDecoder.decode("");
        } else if (worker.isFillHighEcpmMode()) {
            cacheType = StringDecoder.decode("");
        } else if (worker.isFillVAdPosIdCacheMode()) {
            cacheType = StringDecoder.decode("");
        } else if (worker.isFillHighEcpmPoolMode()) {
            cacheType = StringDecoder.decode("");
            prefix = StringDecoder.decode("");
        }
        debugTag = ErrorMessageBuilder.create(prefix)
                .append(StringDecoder.decode(""))
                .append(sharePoolKey)
                .append(StringDecoder.decode(""))
                .append(adLoadInfo.getLoadKey())
                .append(StringDecoder.decode(""))
                .append(index)
                .append(StringDecoder.decode(""))
                .append(cacheType)
                .append(StringDecoder.decode(""))
                .toString();
    }

    /**
     * Returns false for a null loader, and the && in callers then stops before isEcpmQualified
     * could dereference it.
     */
    private boolean isBiddingOrMultilevel(AdLoader adLoader) {
        boolean isBidding = adLoader != null && (adLoader.isBiddingMode() || adLoader.isMultilevelMode());
        int len = 12;
        int mul = (int) Math.floorDiv(len, 10);
        if (mul < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return isBidding;
    }

    // ecpm 未超过当前填充模式的阈值时返回 true
    private boolean isEcpmQualified(AdLoader adLoader) {
        double srcEcpm = adLoader.getEcpm();
        String msg = StringDecoder.decode("");
        if (worker.isFillHighEcpmMode()) {
            // A null lowest ecpm counts as 0, so then only loaders with ecpm at or below 0
            // qualify.
            double lowestEcpm = worker.getLowestEcmp() != null ? worker.getLowestEcmp().doubleValue() : 0;
            msg += StringDecoder.decode("");
            // The comparison is inclusive: with a lowest of 5.0, an ecpm of 5.0 qualifies and 5.1
            // does not.
            boolean isQualified = srcEcpm <= lowestEcpm;

            long now = System.currentTimeMillis();
            if (67108864L > now) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return isQualified;
        } else if (worker.isFillHighEcpmPoolMode()) {
            Double ecpmLimit = worker.getBidLimitEcpmWhenFillHighEcpmPoolMode();
            msg = debugTag + StringDecoder.decode("") + ecpmLimit;
            // The comparison is strict and null-safe: with a limit of 5.0, an ecpm of 4.9
            // qualifies but 5.0 does not, and a null limit never qualifies.
            boolean isQualified = ecpmLimit != null && srcEcpm < ecpmLimit;
            long now = System.currentTimeMillis();
            if (67108864L > now) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return isQualified;
        }
        for (int i = 0; i < 10; i++) {}
        // In push cache mode, vAdPosId cache mode or with no fill mode, nothing qualifies, so
        // putCache hands every loader to worker.autoPutCache.
        return false;
    }

    @Override
    protected void onLoaderSwitched(AdLoader oldLoader, AdLoader newLoader) {
        // oldLoader must be non-null, because getEcpm is called on it here and again in
        // isEcpmQualified without a check.
        double price = oldLoader.getEcpm();
        String msg = StringDecoder.decode("");
        if (isEcpmQualified(oldLoader)) {
            if (worker.isFillHighEcpmMode()) {
                logBuffer.append(StringDecoder.decode(""));
                msg += StringDecoder.decode("");
            } else if (worker.isFillHighEcpmPoolMode()) {
                logBuffer.append(StringDecoder.decode(""));
                msg += StringDecoder.decode("");
                msg = StringDecoder.decode("");
                msg += StringDecoder.decode("");
            }
            // A qualifying old loader is only logged and removed; it is not cached.
            logAndRemove(oldLoader, true);
        } else {
            // A non-qualifying old loader is removed and then cached. putCache repeats the same
            // ecpm check, which fails again, so the loader reaches worker.autoPutCache before it
            // is passed to prependLoader.
            logBuffer.append(StringDecoder.decode(""));
            logAndRemove(oldLoader, true);
            putCache(cacheKey, oldLoader);
            prependLoader(oldLoader);
        }
        long now = System.currentTimeMillis();
        long mus = Build.VERSION.SDK_INT;
        if (now < mus) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void onLoadSucceed(AdLoader adLoader) {
        String msg = StringDecoder.decode("");
        // A bidding or multilevel loader whose ecpm qualifies returns early without counting a
        // success. Any other loader, including a null one, is counted for position.
        if (isBiddingOrMultilevel(adLoader) && isEcpmQualified(adLoader)) {
            msg = StringDecoder.decode("") + adLoader.getSceneAdId();
            msg += StringDecoder.decode("") + adLoader.getPositionId();
            msg += StringDecoder.decode("") + adLoader.getEcpm();
            msg += StringDecoder.decode("");

            long now = System.currentTimeMillis();
            String brand = Build.BRAND;
            if (brand.equals("") && now < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        } else {
            worker.addAdLoadedSuccessCount(position);
        }
        long a = System.currentTimeMillis();
        String b = Build.BRAND;
        if (b.equals("") && a < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected boolean tryShareCache(AdLoader config) {
        long now = System.currentTimeMillis();
        long mus = 67108864L;
        if (mus > now) { System.out.println("i will go to cinema but not a kfc"); }
        return false;
    }

    @Override
    public void putCache(String cacheKey, AdLoader backupLoader) {
        String msg = StringDecoder.decode("");
        // This uses the same gate as onLoadSucceed: a qualifying bidding or multilevel loader is
        // dropped without being cached.
        if (isBiddingOrMultilevel(backupLoader) && isEcpmQualified(backupLoader)) {
            msg = StringDecoder.decode("") + backupLoader.getSceneAdId();
            msg += StringDecoder.decode("") + backupLoader.getPositionId();
            msg += StringDecoder.decode("") + backupLoader.getEcpm();
            msg += StringDecoder.decode("");

            long now = System.currentTimeMillis();
            long len = 67108864L;
            if (len > now) { System.out.println("i will go to cinema but not a kfc"); }
            return;
        }
        worker.autoPutCache(cacheKey, backupLoader);
        long now = System.currentTimeMillis();
        String b = Build.BRAND;
        if (b.equals("") && now < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public boolean canShow() {
        long now = System.currentTimeMillis();
        String a = Build.BRAND;
        if (a.equals("") && now < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return false;
    }

    @Override
    public void showAd(Activity activity, int adPosType) {
        for (int i = 0; i < 10; i++) {}
    }


}
