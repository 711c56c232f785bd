/*
 * Looks up bid-strategy configuration from the strategy snapshot held by AdCacheStore and matches
 * an ad's platform and eCPM against it. findStrategyResult finds the strategy by id, then picks
 * the first table whose platform list names the platform and whose price band holds the eCPM. It
 * falls back to tables listing the default scene key only when no table names the platform.
 * findOrCreateStrategyResult wraps it so callers always get a result, and matchDetail then uses
 * that result's table and eCPM offset to pick a detail row, with every band test going through the
 * half-open isInRange.
 */
package com.xm.ark.adcore.ad.loader.manager;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.AdIdsData;
import com.xm.ark.adcore.ad.loader.cache.AdCacheStore;

/**
 * 自动策略定向匹配工具
 */
public class AutoStrategyMatcher {

    /**
     * Platform key used for fallback tables, and substituted for one decoded platform value in
     * findStrategyResult.
     */
    private static final String defaultSceneKey = StringDecoder.decode("");

    /**
     * Carries a match from findStrategyResult to matchDetail; buildStrategyResult fills only
     * strategyId, platform, table and ecpmOffset, so bidPrice stays 0 and requestPlatform null
     * unless create is used.
     */
    public static final class StrategyResult {

        /**
         * 策略id
         */
        public String strategyId;
        /**
         * 策略所属表
         */
        public AdIdsData.AdAutoStrategyTable table;
        /**
         * 出价
         */
        public double bidPrice;
        /**
         * 出价建议来源平台
         */
        public String requestPlatform;
        /**
         * 策略所属平台
         */
        public String platform;

        /**
         * 当前出价是对应的ecpm为多少
         */
        public double ecpmOffset;

        /**
         * Builds a result with no table and with both platform fields set to requestPlatform, so
         * matchDetail on it returns null.
         */
        public static StrategyResult create(String strategyId, double bidPrice, double ecpmOffset, String requestPlatform) {
            StrategyResult result = new StrategyResult();
            result.strategyId = strategyId;
            result.bidPrice = bidPrice;
            result.requestPlatform = requestPlatform;
            result.platform = requestPlatform;
            result.ecpmOffset = ecpmOffset;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return result;
        }
    }

    /**
     * 根据匹配策略id获取相应的出价建议
     *
     * @param strategyId 策略id
     * @param ecpm       广告ecpm
     * @param adPlatform 平台
     */
    public static StrategyResult findStrategyResult(@Nullable String strategyId, double ecpm, String adPlatform) {
        // Null is returned for a null or empty id, an unknown id, a missing snapshot, or when no
        // table's band holds the eCPM.
        StrategyResult result = null;
        if (!TextUtils.isEmpty(strategyId)) {
            AdIdsData adIdsData = AdCacheStore.getStrategy();
            AdIdsData.AdAutoStrategy matchStrategy = null;
            if (adIdsData != null && adIdsData.getAutoStrategies() != null) {
                // The first strategy whose id equals strategyId wins; later entries with the same
                // id are ignored.
                for (AdIdsData.AdAutoStrategy strategy : adIdsData.getAutoStrategies()) {
                    if (strategyId.equals(strategy.getAutoStrategyId())) {
                        matchStrategy = strategy;
                        break;
                    }
                }
            }
            // One decoded platform value is mapped to the default scene key so it matches default
            // tables; any other platform is matched as given.
            String matchPlatform = StringDecoder.decode("").equals(adPlatform) ? defaultSceneKey : adPlatform;

            boolean matchSuccess = false;
            if (matchStrategy != null && matchStrategy.getAdAutoStrategyTables() != null) {

                // 寻找平台匹配的表
                for (AdIdsData.AdAutoStrategyTable trial : matchStrategy.getAdAutoStrategyTables()) {
                    if (trial.getAdPlatforms() != null && trial.getAdPlatforms().size() > 0
                            && trial.getAdPlatforms().contains(matchPlatform)) {
                        // The flag is set on a platform match even when the eCPM is out of range,
                        // which then skips the default tables: with a platform table banded 10 to
                        // 20 and a default table banded 0 to 100, an eCPM of 25 yields null.
                        matchSuccess = true;
                        if (isInRange(ecpm, trial.getBidPriceLow(), trial.getBidPriceHigh())) {
                            // The result keeps the caller's adPlatform rather than matchPlatform,
                            // and stores the matched eCPM as ecpmOffset for later use by
                            // matchDetail.
                            result = buildStrategyResult(matchStrategy.getAutoStrategyId(), adPlatform, trial, ecpm);
                            break;
                        }
                    }
                }

                // 没有平台匹配的表时，找默认平台的配置
                if (!matchSuccess) {
                    // Reached only when no table lists the platform; the first default-key table
                    // whose band holds the eCPM is chosen.
                    for (AdIdsData.AdAutoStrategyTable trial : matchStrategy.getAdAutoStrategyTables()) {
                        if (trial.getAdPlatforms() != null && trial.getAdPlatforms().size() > 0
                                && trial.getAdPlatforms().contains(defaultSceneKey)) {
                            if (isInRange(ecpm, trial.getBidPriceLow(), trial.getBidPriceHigh())) {
                                result = buildStrategyResult(matchStrategy.getAutoStrategyId(), adPlatform, trial, ecpm);
                                break;
                            }
                        }
                    }
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    public static @NonNull
    StrategyResult findOrCreateStrategyResult(@Nullable String strategyId, double ecpm, String adPlatform) {
        StrategyResult result = findStrategyResult(strategyId, ecpm, adPlatform);
        if (result == null) {
            // With no match the fallback keeps the given id, even a null or empty one, and has a
            // null table, so matchDetail returns null for it.
            result = buildStrategyResult(strategyId, adPlatform, null, ecpm);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    /**
     * Shared by both lookup paths; bidPrice and requestPlatform are left at their defaults here.
     */
    private static StrategyResult buildStrategyResult(String strategyId, String platform, AdIdsData.AdAutoStrategyTable table, double ecpmOffset) {
        StrategyResult result = new StrategyResult();
        result.strategyId = strategyId;
        // One decoded platform value is replaced by another decoded value; any other platform,
        // null included, is kept unchanged.
        result.platform = StringDecoder.decode("").equals(platform) ? StringDecoder.decode("") : platform;
        result.table = table;
        result.ecpmOffset = ecpmOffset;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    /**
     * 检测是否有此策略
     */
    public static boolean hasStrategy(String strategyId) {
        // Same linear search as findStrategyResult, reporting only whether some strategy has this
        // id; a null or empty id or a missing snapshot gives false.
        if (!TextUtils.isEmpty(strategyId)) {
            AdIdsData adIdsData = AdCacheStore.getStrategy();
            if (adIdsData != null && adIdsData.getAutoStrategies() != null) {
                for (AdIdsData.AdAutoStrategy strategy : adIdsData.getAutoStrategies()) {
                    if (strategyId.equals(strategy.getAutoStrategyId())) {
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return true;
                    }
                }
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return false;
    }


    /**
     * Bounds may arrive in either order and are swapped; the low bound is inclusive and the high
     * exclusive, so isInRange(10, 20, 10) is true and isInRange(20, 10, 20) is false.
     */
    private static boolean isInRange(double value, double min, double max) {
        double low = Math.min(min, max);
        double high = Math.max(min, max);
        boolean inRange = value >= low && value < high;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return inRange;
    }

    public static
    @Nullable
    AdIdsData.AdAutoStrategyDetail matchDetail(double ecpm, StrategyResult strategyResult) {
        // strategyResult must not be null because its table is read directly; a null table, no
        // details or a negative eCPM all give null.
        AdIdsData.AdAutoStrategyDetail result = null;
        if (strategyResult.table != null
                && strategyResult.table.getAutoStrategyDetails() != null
                && ecpm >= 0) {
            double current = strategyResult.ecpmOffset;
            for (AdIdsData.AdAutoStrategyDetail detail : strategyResult.table.getAutoStrategyDetails()) {
                // Each detail's gap band is shifted by the eCPM stored at match time: with
                // ecpmOffset 30 and a gap of 0 to 5 the band is 30 to 35, so an eCPM of 32 picks
                // that detail and 35 does not.
                if (isInRange(ecpm, detail.getEcpmGapLow() + current, detail.getEcpmGapHigh() + current)) {
                    result = detail;
                    break;
                }
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }
}
