/*
 * Throttles repeated ad loads per position, using two static maps shared by every caller.
 * recordLoadTime stamps a position id with the elapsed-realtime clock, and updateImpressionLimits
 * rebuilds a limit table from global config, keyed by position type and then platform.
 * findImpressionLimit resolves a loader's interval in seconds, and isWithinLoadInterval compares
 * it with the last stamp. With no matching limit the interval is zero, so only a load in the same
 * millisecond counts as within it.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;
import android.os.SystemClock;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AdFrequencyLimiter {
    private static final String logTag = StringDecoder.decode("");
    /**
     * Keyed by position id; values are SystemClock.elapsedRealtime readings, which are unaffected
     * by wall-clock changes.
     */
    private static final Map<String, Long> lastLoadTimes = new HashMap<>();
    /**
     * The outer key is the position type as a string and the inner key is the limited platform
     * name; updateImpressionLimits replaces all of it.
     */
    private static final Map<String, Map<String, GlobalConfigBean.PlatformLimit>> impressionLimitsByPosition = new HashMap<>();

    /**
     * A later call for the same position id overwrites the earlier stamp, so only the most recent
     * load is remembered.
     */
    public static void recordLoadTime(AdLoader adLoader) {
        String positionId = adLoader.getPositionId();
        lastLoadTimes.put(positionId, SystemClock.elapsedRealtime());
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * True only when an entry matches and its limitedTime is non-null; the lookup builds no log
     * text.
     */
    public static boolean hasImpressionLimit(AdLoader adLoader) {
        boolean hasLimit = findImpressionLimit(adLoader, false) != null;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("i am a java");
        }
        return hasLimit;
    }

    public static void updateImpressionLimits(GlobalConfigBean bean) {
        StringDecoder.decode("");
        // Clearing first means positions dropped from the new config lose their limits instead of
        // keeping old ones.
        impressionLimitsByPosition.clear();
        List<GlobalConfigBean.ImpressionLimit> impressionLimits = bean.impressionLimits;
        // A null list leaves the table empty, which turns every lookup into no limit.
        if (impressionLimits != null) {
            Iterator limitIterator = impressionLimits.iterator();

            while(limitIterator.hasNext()) {
                GlobalConfigBean.ImpressionLimit impressionLimit = (GlobalConfigBean.ImpressionLimit)limitIterator.next();
                Map<String, GlobalConfigBean.PlatformLimit> limitsByPlatform = new HashMap();
                Iterator platformIterator = impressionLimit.platformLimits.iterator();

                while(platformIterator.hasNext()) {
                    GlobalConfigBean.PlatformLimit platformLimit = (GlobalConfigBean.PlatformLimit)platformIterator.next();
                    // If one position lists the same platform twice, the last entry wins.
                    limitsByPlatform.put(platformLimit.limitedPlatform, platformLimit);
                }

                StringDecoder.decode("");
                String adPositionType = impressionLimit.adPositionType;
                // A repeated position type replaces the map built for the earlier entry.
                impressionLimitsByPosition.put(adPositionType, limitsByPlatform);
            }
        }

    }

    public static boolean isWithinLoadInterval(AdLoader adLoader) {
        Long lastLoadTime = (Long)lastLoadTimes.get(adLoader.getPositionId());
        // A position that was never recorded is never throttled.
        if (lastLoadTime == null) {
            StringDecoder.decode("");
            adLoader.getSceneAdId();
            StringDecoder.decode("");
            adLoader.getPositionId();
            StringDecoder.decode("");
            adLoader.getPositionType();
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        } else {
            Integer impressionLimit = findImpressionLimit(adLoader, true);
            // limitedTime is in seconds, so a limit of 30 gives 30000 ms and a load 12000 ms after
            // the last one is within the interval.
            long loadTimeLimit = impressionLimit != null ? impressionLimit * 1000L : 0L;
            // The comparison is <=, so a load exactly at the limit still counts as within it.
            boolean withinInterval = SystemClock.elapsedRealtime() - lastLoadTime <= loadTimeLimit;
            StringDecoder.decode("");
            adLoader.getSceneAdId();
            StringDecoder.decode("");
            adLoader.getPositionId();
            StringDecoder.decode("");
            adLoader.getPositionType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
            }
            return withinInterval;
        }
    }

    /**
     * Checks, in order, for an empty table, the position type, the platform and the bidding flag,
     * and returns null at the first miss. isLog only decides whether log text is built.
     */
    public static Integer findImpressionLimit(AdLoader adLoader, boolean isLog) {
        boolean isEmpty = impressionLimitsByPosition.size() == 0;
        for(int i = 0; i < 10; i++) {
        }
        if (isEmpty) {
            if (isLog) {
                StringDecoder.decode("");
                adLoader.getSceneAdId();
                StringDecoder.decode("");
                adLoader.getPositionId();
            }
            if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        } else {
            // The position type is turned into a string so it matches the config's string keys.
            String targetPositionType = String.valueOf(adLoader.getPositionType());
            String targetPlatform = adLoader.getSource().getSourceType();
            // Multilevel mode is treated the same as bidding here.
            boolean isBidding = adLoader.isBiddingMode() || adLoader.isMultilevelMode();
            Map<String, GlobalConfigBean.PlatformLimit> limitsByPlatform = (Map)impressionLimitsByPosition.get(targetPositionType);
            // A missing or empty platform map for this position type means no limit.
            if (limitsByPlatform != null && limitsByPlatform.size() != 0) {
                GlobalConfigBean.PlatformLimit platformLimit = (GlobalConfigBean.PlatformLimit)limitsByPlatform.get(targetPlatform);
                if (platformLimit == null) {
                    if (isLog) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        adLoader.getSceneAdId();
                        StringDecoder.decode("");
                        adLoader.getPositionId();
                    }
                    for(int i = 0; i < 10; i++) {
                    }
                    return null;
                } else if (!platformLimit.limitedBidding && isBidding) {
                    if (isLog) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        adLoader.getSceneAdId();
                        StringDecoder.decode("");
                        adLoader.getPositionId();
                    }
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return null;
                } else {
                    if (isLog) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        adLoader.getSceneAdId();
                    }

                    // This value may be null, in which case callers treat the position as
                    // unlimited.
                    Integer limitTime = platformLimit.limitedTime;
                    if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                    }
                    return limitTime;
                }
            } else {
                if (isLog) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    adLoader.getSceneAdId();
                    StringDecoder.decode("");
                    adLoader.getPositionId();
                }
                if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
                }
                return null;
            }
        }
    }
}
