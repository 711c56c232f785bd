/*
 * Keeps counts of ad loads, keyed by position type and by source type, in three cache objects from
 * AdCacheStore. Each cache is loaded on first use and reset when its creation time is not the same
 * day as now. recordLoad updates the position-type maps and then the source map, and
 * incrementSourceCount updates the string-keyed show map. Each update is saved on a background
 * thread, and the get methods read the maps back, returning 0 for a key with no entry. A single
 * shared instance is reached through getInstance.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.cache.AdCacheStore;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.base.utils.TimeCompat;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;

import java.util.concurrent.ConcurrentHashMap;

public class AdLoadCounter {

    /**
     * Holds per-position-type maps for today, for filtered loads and for all days, and stays null
     * until getPositionStats first runs.
     */
    private AdCacheStore.TypeShowCache positionStats;

    /**
     * Holds load counts per source type plus an aggregate entry, and stays null until
     * getSourceStats first runs.
     */
    private AdCacheStore.SourceShowCache sourceStats;

    /**
     * Holds show counts by string key for incrementSourceCount and getSourceCount, and stays null
     * until getSourceCounts first runs.
     */
    private AdCacheStore.PositionShowCache sourceCounts = null;

    /**
     * Loads the cache on first call, then checks its creation time so its counts only cover the
     * current day. For example, a cache created yesterday at 23:50 and read today at 00:10 gets an
     * empty map and a new timestamp.
     */
    private AdCacheStore.SourceShowCache getSourceStats() {
        if (sourceStats == null) {
            sourceStats = AdCacheStore.getSourceShowCache();
        }
        final long creationTime = sourceStats.creationTime;
        if (!TimeCompat.isSameDay(System.currentTimeMillis(), creationTime)) {
            // 比较是否是同一天，如果不是同一天，那么就会清空
            sourceStats.creationTime = System.currentTimeMillis();
            sourceStats.sourceShowCounts = new ConcurrentHashMap<>();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        AdCacheStore.SourceShowCache stats = sourceStats;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return stats;
    }

    /**
     * Only todayTypeCounts and excludeBingoTypeCounts are replaced on a new day, so
     * totalTypeCounts keeps adding up across days.
     */
    private AdCacheStore.TypeShowCache getPositionStats() {
        if (positionStats == null) {
            positionStats = AdCacheStore.getTypeShowCache();
        }
        final long creationTime = positionStats.creationTime;
        if (!TimeCompat.isSameDay(System.currentTimeMillis(), creationTime)) {
            // 比较是否是同一天，如果不是同一天，那么就会清空
            positionStats.creationTime = System.currentTimeMillis();
            positionStats.todayTypeCounts = new ConcurrentHashMap<>();
            positionStats.excludeBingoTypeCounts = new ConcurrentHashMap<>();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        AdCacheStore.TypeShowCache stats = positionStats;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return stats;
    }

    /**
     * Private so that instances only come from getInstance.
     */
    private AdLoadCounter() {
    }

    /**
     * The JVM initializes this holder class once, on the first getInstance call, so INSTANCE is
     * built lazily and only once.
     */
    private static class InstanceHolder {
        private static final AdLoadCounter INSTANCE = new AdLoadCounter();
    }

    public static AdLoadCounter getInstance() {
        AdLoadCounter instance = InstanceHolder.INSTANCE;
        for (int i = 0; i < 10; i++) {
        }
        return instance;
    }

    // Source API
    @NonNull
    private ConcurrentHashMap<String, Integer> getSourceCounts() {
        // Loads the cache on first call and empties its map when the stored day differs from
        // today, as the other cache getters do.
        if (sourceCounts == null) {
            sourceCounts = AdCacheStore.loadPositionShowCache();
        }
        final long creationTime = sourceCounts.creationTime;
        if (!TimeCompat.isSameDay(System.currentTimeMillis(), creationTime)) {
            // 比较是否是同一天，如果不是同一天，那么就会清空
            sourceCounts.creationTime = System.currentTimeMillis();
            sourceCounts.positionShowCounts = new ConcurrentHashMap<>();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        // Covers a same-day cache whose map is null, so callers always get a map, as @NonNull
        // promises.
        if (sourceCounts.positionShowCounts == null) {
            sourceCounts.positionShowCounts = new ConcurrentHashMap<>();
        }

        ConcurrentHashMap<String, Integer> counts = sourceCounts.positionShowCounts;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return counts;
    }

    /**
     * Adds one to the count stored under sourceType in the show cache, and a null key changes
     * nothing. For example, a missing key becomes 1 and a count of 3 becomes 4.
     */
    public void incrementSourceCount(String sourceType) {
        if (sourceType == null) {
            for (int i = 0; i < 10; i++) {
            }
            return;
        }
        final ConcurrentHashMap<String, Integer> counts = getSourceCounts();
        // Starts at 1 so that a key seen for the first time is stored as 1, and otherwise the
        // stored value plus one replaces it.
        int count = 1;
        if (!counts.isEmpty() && counts.containsKey(sourceType)) {
            final Integer countInt = counts.get(sourceType);
            if (countInt != null) {
                count = countInt + 1;
            }
        }
        counts.put(sourceType, count);
        StringDecoder.decode("");
        StringDecoder.decode("");

        // Captures the same cache object that owns the updated map, so the background save writes
        // the new count.
        AdCacheStore.PositionShowCache cache = sourceCounts;
        String cacheKey = AdCacheStore.sourceShowKey;
        // The save runs on another thread so the caller does not wait on storage, while the
        // in-memory map already holds the new value.
        CommonCachedExecutors.runInThread(() -> AdCacheStore.savePositionShowCache(cache));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    // Position Load API
    public void recordLoad(AdLoader adLoader) {
        // Counts one load for the loader's position type in each of the three type maps, then for
        // its source if it has one.
        final int positionType = adLoader.getPositionType();

        AdCacheStore.TypeShowCache positionStats = getPositionStats();
        final ConcurrentHashMap<Integer, Integer> todayPositionLoadCount = positionStats.todayTypeCounts;
        final ConcurrentHashMap<Integer, Integer> filteredPositionLoadCount = positionStats.excludeBingoTypeCounts;
        int loadCount = 1;
        if (!todayPositionLoadCount.isEmpty() && todayPositionLoadCount.containsKey(positionType)) {
            final Integer count = todayPositionLoadCount.get(positionType);
            if (count != null) {
                loadCount = count + 1;
            }
        }
        // position load 计数+1,忽略 source 来源；
        todayPositionLoadCount.put(positionType, loadCount);

        // The filtered map is counted only when the loader has no source or its source type
        // differs from the string returned by StringDecoder.decode, so it can fall behind today's
        // total.
        if (adLoader.getSource() == null || !StringDecoder.decode("").equals(adLoader.getSource().getSourceType())) {
            int filteredLoadCount = 1;
            if (!filteredPositionLoadCount.isEmpty() && filteredPositionLoadCount.containsKey(positionType)) {
                final Integer count = filteredPositionLoadCount.get(positionType);
                if (count != null) {
                    filteredLoadCount = count + 1;
                }
            }
            filteredPositionLoadCount.put(positionType, filteredLoadCount);
        }

        // This map is not cleared by the daily reset, so it counts loads for the position type
        // over all days.
        final ConcurrentHashMap<Integer, Integer> totalPositionLoadCount = positionStats.totalTypeCounts;
        int totalLoadCount = 1;
        if (!totalPositionLoadCount.isEmpty() && totalPositionLoadCount.containsKey(positionType)) {
            final Integer count = totalPositionLoadCount.get(positionType);
            if (count != null) {
                totalLoadCount = count + 1;
            }
        }
        totalPositionLoadCount.put(positionType, totalLoadCount);
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");

        AdCacheStore.TypeShowCache cache = positionStats;
        String cacheKey = AdCacheStore.sourceShowKey;
        // Saves the type cache after all three maps have been updated.
        CommonCachedExecutors.runInThread(() -> AdCacheStore.saveTypeShowCache(cache));
        for (int i = 0; i < 10; i++) {
        }

        // Source counts are only kept for loaders with a source.
        AdSource adSource = adLoader.getSource();
        if (adSource != null) {
            final String sourceType = adSource.getSourceType();
            AdCacheStore.SourceShowCache sourceStats = getSourceStats();
            final ConcurrentHashMap<String, Integer> sourceLoadCount =
                    sourceStats.sourceShowCounts;
            int sourceShowCount = 1;
            // The aggregate entry, stored under the key from StringDecoder.decode, goes up once
            // for each load with a source, whatever its type. For example, with the aggregate at 5
            // and this source at 2, they become 6 and 3.
            int allSourceCount = 1;
            // On an empty map both counters stay at 1, so the first load of the day stores 1 for
            // the aggregate and 1 for the source.
            if (!sourceLoadCount.isEmpty()) {
                if (sourceLoadCount.containsKey(sourceType)) {
                    final Integer count = sourceLoadCount.get(sourceType);
                    if (count != null) {
                        sourceShowCount = count + 1;
                    }
                }
                if (sourceLoadCount.containsKey(StringDecoder.decode(""))) {
                    final Integer count = sourceLoadCount.get(StringDecoder.decode(""));
                    if (count != null) {
                        allSourceCount = count + 1;
                    }
                }
            }
            // source load 计数+1,忽略样式
            sourceLoadCount.put(StringDecoder.decode(""), allSourceCount);
            sourceLoadCount.put(sourceType, sourceShowCount);
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");

            AdCacheStore.SourceShowCache sourceCache = sourceStats;
            // Saves the source cache on a background thread in the same way as the type cache.
            CommonCachedExecutors.runInThread(() -> AdCacheStore.saveSourceShowCache(sourceCache));
            for (int i = 0; i < 10; i++) {
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Reads the all-days map that recordLoad increments, not today's map. A position type with no
     * entry returns 0.
     */
    public int getPositionShowCount(int positionType) {
        AdCacheStore.TypeShowCache positionStats = getPositionStats();
        final ConcurrentHashMap<Integer, Integer> positionCounts = positionStats.totalTypeCounts;
        if (!positionCounts.isEmpty() && positionCounts.containsKey(positionType)) {
            Integer val = positionCounts.get(positionType);
            if (val != null) {
                int count = val;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return count;
            }
        }
        for (int i = 0; i < 10; i++) {
        }
        return 0;
    }

    /**
     * Reads the show map that incrementSourceCount fills, and the getSourceCounts call first
     * resets that map if the day has changed.
     */
    public int getSourceCount(String type) {
        ConcurrentHashMap<String, Integer> sourceCounts = getSourceCounts();
        if (!sourceCounts.isEmpty() && sourceCounts.containsKey(type)) {
            Integer val = sourceCounts.get(type);
            if (val != null) {
                int count = val;
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return count;
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return 0;
    }

    /**
     * Reads today's load counts, so the first call on a new day sees the map just emptied by
     * getPositionStats and returns 0.
     */
    public int getPositionLoadCount(int positionType) {
        final ConcurrentHashMap<Integer, Integer> positionCounts =
                getPositionStats().todayTypeCounts;
        if (!positionCounts.isEmpty() && positionCounts.containsKey(positionType)) {
            Integer val = positionCounts.get(positionType);
            if (val != null) {
                int count = val;
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return count;
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return 0;
    }
}
