/*
 * Saves ad configuration and show counters as JSON strings in the key-value stores that
 * AdPathResolver.getStorage returns, and reads them back with fastjson. The save methods ignore
 * their failures. Most loaders report a read or parse failure as an AdPosErrorBean through
 * AdStatisticsReporter and return null. The three show-count loaders instead return a fresh, empty
 * cache. The strategy is also kept in an in-memory map, so storage is read only until a strategy
 * has been loaded or saved.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.AdIdsData;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.statistics.bean.AdPosErrorBean;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AdPathResolver;
import unnamed.AdStatisticsReporter;
import unnamed.RsaStringDecryptor;

/**
 * All members are static, so the class keeps no per-instance state and every caller shares the
 * same stores and keys.
 */
public class AdCacheStore {
    private static final transient String positionCacheStore;
    private static final String globalConfigKey;
    private static final String typeCacheKey;
    private static final String highEcpmConfigKey;
    private static final String adSourceMapKey;
    private static final String adSourceListKey;
    /**
     * Filled only by addPositionId and kept only in memory; it is never written to storage, so it
     * starts empty each time the process starts.
     */
    private static final Set<String> positionIdSet = new HashSet<>();

    private static final String strategyKey;
    private static final String strategyStoreName;

    // In-memory copy of the strategy so repeated reads skip MMKV
    private static final Map<String, Object> strategyMemoryCache = new ConcurrentHashMap<>();

    /**
     * cacheStoreName is the store for the global config, the high-eCPM config, the ad source list
     * and all three show caches. These key constants are public, so code outside this class can
     * reach the same entries.
     */
    public static final String cacheStoreName;
    public static final String positionShowKey;
    public static final String sourceShowKey;
    public static final String sourceShowCacheKey;
    public static final String typeShowCacheKey;

    /**
     * Show counts per position id, saved as one JSON object under positionShowKey and read back by
     * loadPositionShowCache.
     */
    public static class PositionShowCache {
        /**
         * The JSONField names fix the stored JSON keys. Renaming a Java field keeps older stored
         * data readable, but changing a name value does not.
         */
        @JSONField(name = "creationTime")
        public long creationTime;
        @JSONField(name = "adPositionCurrentShowCountMap")
        public ConcurrentHashMap<String, Integer> positionShowCounts;
    }

    /**
     * Show counts per source, saved under sourceShowCacheKey and rebuilt by getSourceShowCache
     * when missing.
     */
    public static class SourceShowCache {
        @JSONField(name = "creationTime")
        public long creationTime;
        @JSONField(name = "todaySourcesShowCountMap")
        public ConcurrentHashMap<String, Integer> sourceShowCounts;

    }

    /**
     * Show counts keyed by an integer type, in three maps. getTypeShowCache makes sure none of the
     * three is null.
     */
    public static class TypeShowCache {

        @JSONField(name = "creationTime")
        public long creationTime;
        @JSONField(name = "todayTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> todayTypeCounts;
        @JSONField(name = "totalTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> totalTypeCounts;
        @JSONField(name = "todayTypeShowCountMapExcludeBingomobi")
        public ConcurrentHashMap<Integer, Integer> excludeBingoTypeCounts;
    }

    static {
        // Each name and key is decoded once, when the class is initialised. A changed key leaves
        // the data saved under the old key unreachable.
        positionShowKey = StringDecoder.decode("");
        cacheStoreName = StringDecoder.decode("");
        highEcpmConfigKey = StringDecoder.decode("");
        typeCacheKey = StringDecoder.decode("");
        StringDecoder.decode("");
        globalConfigKey = StringDecoder.decode("");

        adSourceMapKey = StringDecoder.decode("");
        adSourceListKey = StringDecoder.decode("");

        positionCacheStore = StringDecoder.decode("");

        strategyStoreName = StringDecoder.decode("");
        strategyKey = StringDecoder.decode("");
        sourceShowKey = StringDecoder.decode("");
        sourceShowCacheKey = StringDecoder.decode("");
        typeShowCacheKey = StringDecoder.decode("");
    }

    /**
     * Reads storage directly and skips the in-memory map. Right after saveStrategy it can return
     * false until the worker thread has written the value.
     */
    public static boolean hasCachedStrategy() {
        String strategyJson = null;
        try {
            strategyJson = AdPathResolver.getStorage(strategyStoreName).decodeString(strategyKey, null);
            return !TextUtils.isEmpty(strategyJson);
        } catch (Exception e) {
            // A read failure is reported with whatever text was read so far, which is null when
            // decodeString itself threw.
            AdPosErrorBean adPosErrorBean = new AdPosErrorBean();
            adPosErrorBean.resultInfo = strategyJson;
            adPosErrorBean.errorType = StringDecoder.decode("");
            AdStatisticsReporter.reportBeanJson(adPosErrorBean);
        }
        return false;
    }

    /**
     * loadAdSourceMap reads the map back from the same store and key. Errors while writing are
     * dropped silently.
     */
    public static void saveAdSourceMap(Map<String, String> sourceMap) {
        try {
            AdPathResolver.getStorage(adSourceMapKey).encode(adSourceMapKey, JSON.toJSONString(sourceMap));
        } catch (Exception e) {
        }
    }

    /**
     * Returns an empty map, never null, when nothing is stored or reading fails.
     */
    public static Map<String, AdSourceIDConfig> loadAdSourceConfigs() {
        Map<String, AdSourceIDConfig> sdkMap = new HashMap<>();

        try {
            String fileString = AdPathResolver.getStorage(cacheStoreName).decodeString(adSourceListKey);
            // The stored text is the decrypted JSON array that saveAdSourceList wrote under
            // adSourceListKey.
            List<AdSourceIDConfig> jsonArray = JSON.parseArray(fileString, AdSourceIDConfig.class);
            if (jsonArray != null) {
                for (AdSourceIDConfig adSourceIDConfig : jsonArray) {
                    String platform = adSourceIDConfig.platform;
                    if (platform != null) {
                        // Keys are upper-cased. Entries with platform "abc" and then "ABC" both
                        // map to "ABC", and the later one wins. Entries with a null platform are
                        // skipped.
                        sdkMap.put(platform.toUpperCase(), adSourceIDConfig);
                    }
                }
            }
        } catch (Exception e) {
        }
        return sdkMap;
    }

    /**
     * Each position config is stored under its own position id in the positionCacheStore store, as
     * savePositionConfig writes it.
     */
    public static PositionConfigBean loadPositionConfig(String positionId) {
        PositionConfigBean positionConfigBean = null;
        String jsonStr = null;
        try {
            jsonStr = AdPathResolver.getStorage(positionCacheStore).decodeString(positionId, null);
            // A missing entry returns null quietly. Only an exception is reported, and that report
            // also carries the position id.
            if (jsonStr == null) {
                return null;
            }
            positionConfigBean = JSON.parseObject(jsonStr, PositionConfigBean.class);
        } catch (Exception e) {
            AdPosErrorBean adPosErrorBean = new AdPosErrorBean();
            adPosErrorBean.adposId = positionId;
            adPosErrorBean.resultInfo = jsonStr;
            adPosErrorBean.errorType = StringDecoder.decode("");
            AdStatisticsReporter.reportBeanJson(adPosErrorBean);
        }
        if (null != positionConfigBean) {
            // Marks the bean as coming from cache so callers can tell it from a freshly fetched
            // config.
            positionConfigBean.setConfigFromCache(true);
        }
        return positionConfigBean;
    }

    /**
     * Returns null when reading or parsing throws. The failure is reported along with the raw
     * text.
     */
    public static Map<String, String> loadAdSourceMap() {
        String fileString = null;
        try {
            fileString = AdPathResolver.getStorage(adSourceMapKey).decodeString(adSourceMapKey, null);
            return JSON.parseObject(fileString, new TypeReference<HashMap<String, String>>() {
            });
        } catch (Exception e) {
            AdPosErrorBean adPosErrorBean = new AdPosErrorBean();
            adPosErrorBean.resultInfo = fileString;
            adPosErrorBean.errorType = StringDecoder.decode("");
            AdStatisticsReporter.reportBeanJson(adPosErrorBean);
        }
        return null;
    }

    public static SourceShowCache getSourceShowCache() {
        String cacheStr = null;
        SourceShowCache cache = null;
        try {
            cacheStr = AdPathResolver.getStorage(cacheStoreName).decodeString(sourceShowCacheKey);
            cache = JSON.parseObject(cacheStr, SourceShowCache.class);
        } catch (Exception e) {
            AdPosErrorBean adPosErrorBean = new AdPosErrorBean();
            adPosErrorBean.resultInfo = cacheStr;
            adPosErrorBean.errorType = StringDecoder.decode("");
            AdStatisticsReporter.reportBeanJson(adPosErrorBean);
        }

        // A missing or unreadable entry gives a new cache stamped with the current time in
        // milliseconds. Callers can then count into it and save it with saveSourceShowCache.
        if (null == cache) {
            cache = new SourceShowCache();
            cache.creationTime = System.currentTimeMillis();
            cache.sourceShowCounts = new ConcurrentHashMap<>();
        }
        // Covers stored JSON that lacks the map field, so callers can always call put or get on
        // sourceShowCounts.
        if (cache.sourceShowCounts == null) {
            cache.sourceShowCounts = new ConcurrentHashMap<>();
        }
        return cache;
    }

    /**
     * Reflects only ids added during this process run, since positionIdSet is never loaded from
     * storage.
     */
    public static boolean containsPositionId(String positionId) {
        return positionIdSet.contains(positionId);
    }

    public static TypeShowCache getTypeShowCache() {
        String cacheStr = null;
        TypeShowCache cache = null;
        try {
            cacheStr = AdPathResolver.getStorage(cacheStoreName).decodeString(typeShowCacheKey);
            cache = JSON.parseObject(cacheStr, TypeShowCache.class);
        } catch (Exception e) {
            AdPosErrorBean adPosErrorBean = new AdPosErrorBean();
            adPosErrorBean.resultInfo = cacheStr;
            adPosErrorBean.errorType = StringDecoder.decode("");
            AdStatisticsReporter.reportBeanJson(adPosErrorBean);
        }

        // Same fallback as the other show caches: a new cache stamped now, with three empty maps.
        if (null == cache) {
            cache = new TypeShowCache();
            cache.creationTime = System.currentTimeMillis();
            cache.todayTypeCounts = new ConcurrentHashMap<>();
            cache.totalTypeCounts = new ConcurrentHashMap<>();
            cache.excludeBingoTypeCounts = new ConcurrentHashMap<>();
        }
        // Each map is checked on its own, because stored JSON may hold some maps and not others.
        if (cache.todayTypeCounts == null) {
            cache.todayTypeCounts = new ConcurrentHashMap<>();
        }

        if (cache.totalTypeCounts == null) {
            cache.totalTypeCounts = new ConcurrentHashMap<>();
        }
        if (cache.excludeBingoTypeCounts == null) {
            cache.excludeBingoTypeCounts = new ConcurrentHashMap<>();
        }
        return cache;
    }

    /**
     * Called only from saveGlobalConfig. It writes a GlobalConfigCache wrapper under typeCacheKey,
     * and isGlobalConfigExpired reads that wrapper. The full bean itself goes under
     * globalConfigKey.
     */
    private static void cacheGlobalConfig(GlobalConfigBean globalConfigBean) {
        if (globalConfigBean.configs == null || globalConfigBean.configs.isEmpty()) {
            return;
        }

        GlobalConfigCache cache = new GlobalConfigCache(globalConfigBean);
        try {
            AdPathResolver.getStorage(cacheStoreName).encode(typeCacheKey, JSON.toJSONString(cache));
        } catch (Exception e) {
        }
    }

    /**
     * Overwrites the whole stored object. Counts are kept only if the caller loaded them with
     * loadPositionShowCache before changing and saving.
     */
    public static void savePositionShowCache(PositionShowCache cache) {
        try {
            AdPathResolver.getStorage(cacheStoreName).encode(positionShowKey, JSON.toJSONString(cache));
        } catch (Exception e) {
        }
    }

    /**
     * Overwrites all three type-count maps together, under typeShowCacheKey.
     */
    public static void saveTypeShowCache(TypeShowCache cache) {
        try {
            AdPathResolver.getStorage(cacheStoreName).encode(typeShowCacheKey, JSON.toJSONString(cache));
        } catch (Exception e) {
        }
    }

    /**
     * Returns the in-memory copy when there is one. It holds the exact object passed to
     * saveStrategy, so changes the caller makes to that object later show up here.
     */
    public static AdIdsData getStrategy() {
        final Object obj = strategyMemoryCache.get(strategyKey);
        // instanceof is also false for null, so a missing entry falls through to a storage read.
        if (obj instanceof AdIdsData) {
            return (AdIdsData) obj;
        }

        AdIdsData cache = null;
        String text = null;
        try {
            text = AdPathResolver.getStorage(strategyStoreName).decodeString(strategyKey, null);
            cache = JSON.parseObject(text, AdIdsData.class);
        } catch (Exception e) {
            AdPosErrorBean adPosErrorBean = new AdPosErrorBean();
            adPosErrorBean.resultInfo = text;
            adPosErrorBean.errorType = StringDecoder.decode("");
            AdStatisticsReporter.reportBeanJson(adPosErrorBean);
        }
        // Only a non-null result is cached. When nothing is stored, every call reads storage
        // again.
        if (null != cache) {
            strategyMemoryCache.put(strategyKey, cache);
        }
        return cache;
    }

    /**
     * Not cached in memory. Each call reads and parses storage again, and it returns null on
     * failure.
     */
    public static GlobalConfigBean loadGlobalConfig() {
        GlobalConfigBean globalmap = null;
        String jsonStr = null;
        try {
            jsonStr = AdPathResolver.getStorage(cacheStoreName).decodeString(globalConfigKey, null);
            globalmap = JSON.parseObject(jsonStr, GlobalConfigBean.class);
        } catch (Exception e) {
            AdPosErrorBean adPosErrorBean = new AdPosErrorBean();
            adPosErrorBean.resultInfo = jsonStr;
            adPosErrorBean.errorType = StringDecoder.decode("");
            AdStatisticsReporter.reportBeanJson(adPosErrorBean);
        }
        return globalmap;
    }

    /**
     * A strategy with a null or empty auto-strategy list is ignored. The earlier stored and
     * in-memory strategy stays in place.
     */
    public static void saveStrategy(final AdIdsData strategy) {
        if (strategy != null && strategy.getAutoStrategies() != null && !strategy.getAutoStrategies().isEmpty()) {
            // The memory cache is updated first, on the calling thread, so getStrategy returns the
            // new strategy at once, even before the write to storage finishes.
            strategyMemoryCache.put(strategyKey, strategy);
            // Serialising and writing happen later on a worker thread. Changes made to the object
            // before that run are included in the stored JSON.
            ThreadUtils.runInGlobalWorkThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        AdPathResolver.getStorage(strategyStoreName).encode(strategyKey, JSON.toJSONString(strategy));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    }

    /**
     * With limitStg empty, stgId is returned. With limitStg non-empty, or with no cached config,
     * the result is null.
     */
    public static String getStrategyId(String positionId) {
        PositionConfigBean positionConfigBean = loadPositionConfig(positionId);
        if (positionConfigBean != null && TextUtils.isEmpty(positionConfigBean.getLimitStg())) {
            return positionConfigBean.getStgId();
        }
        return null;
    }

    /**
     * Counts as expired when nothing is stored or parsing fails, so a first launch always reports
     * it as expired. Errors are not reported.
     */
    public static boolean isGlobalConfigExpired() {
        GlobalConfigCache cache = null;
        try {
            String jsonStr = AdPathResolver.getStorage(cacheStoreName).decodeString(typeCacheKey);
            cache = JSON.parseObject(jsonStr, GlobalConfigCache.class);
        } catch (Exception e) {
        }
        return cache == null || cache.isExpired();
    }

    /**
     * Duplicates have no effect, because the ids are kept in a set.
     */
    public static void addPositionId(String positionId) {
        positionIdSet.add(positionId);
    }

    /**
     * Returns null on failure, or when nothing parseable is stored. Read failures are reported.
     */
    public static HighEcpmPositionConfigBean loadHighEcpmConfig() {
        HighEcpmPositionConfigBean highEcpmConfig = null;
        String jsonStr = null;
        try {
            jsonStr = AdPathResolver.getStorage(cacheStoreName).decodeString(highEcpmConfigKey, null);
            highEcpmConfig = JSON.parseObject(jsonStr, HighEcpmPositionConfigBean.class);
        } catch (Exception e) {
            AdPosErrorBean adPosErrorBean = new AdPosErrorBean();
            adPosErrorBean.resultInfo = jsonStr;
            adPosErrorBean.errorType = StringDecoder.decode("");
            AdStatisticsReporter.reportBeanJson(adPosErrorBean);
        }

        return highEcpmConfig;
    }

    /**
     * The fallback code below makes sure callers get a cache with a non-null positionShowCounts
     * map.
     */
    @NonNull
    public static PositionShowCache loadPositionShowCache() {
        PositionShowCache cache = null;
        String jsonStr = null;
        try {
            jsonStr = AdPathResolver.getStorage(cacheStoreName).decodeString(positionShowKey);
            // Empty stored text skips parsing and goes straight to the fresh-cache fallback.
            if (!TextUtils.isEmpty(jsonStr)) {
                cache = JSON.parseObject(jsonStr, PositionShowCache.class);
            }
        } catch (Exception e) {
            AdPosErrorBean adPosErrorBean = new AdPosErrorBean();
            adPosErrorBean.resultInfo = jsonStr;
            adPosErrorBean.errorType = StringDecoder.decode("");
            AdStatisticsReporter.reportBeanJson(adPosErrorBean);
        }

        if (null == cache) {
            cache = new PositionShowCache();
            cache.creationTime = System.currentTimeMillis();
            cache.positionShowCounts = new ConcurrentHashMap<>();
        }
        if (cache.positionShowCounts == null) {
            cache.positionShowCounts = new ConcurrentHashMap<>();
        }
        return cache;
    }

    /**
     * The input is decrypted first, and only the decrypted text is stored, which is what
     * loadAdSourceConfigs parses. Empty input, or a decryption error, stores nothing.
     */
    public static void saveAdSourceList(String strData) {
        if (!TextUtils.isEmpty(strData)) {
            try {
                String data = RsaStringDecryptor.decryptString(strData);
                AdPathResolver.getStorage(cacheStoreName).encode(adSourceListKey, data);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Saved only when configs is non-empty, so an empty response never replaces a stored config.
     */
    public static void saveGlobalConfig(GlobalConfigBean globalConfig) {
        if (globalConfig != null && globalConfig.configs != null && !globalConfig.configs.isEmpty()) {
            try {
                AdPathResolver.getStorage(cacheStoreName).encode(globalConfigKey,
                        JSON.toJSONString(globalConfig));
            } catch (Exception e) {
            }
            // Runs even when the first write threw, so the expiry wrapper can be refreshed while
            // the full config is not.
            cacheGlobalConfig(globalConfig);
        }
    }

    /**
     * Overwrites the per-source counts stored under sourceShowCacheKey. Errors are dropped.
     */
    public static void saveSourceShowCache(SourceShowCache cache) {
        try {
            AdPathResolver.getStorage(cacheStoreName).encode(sourceShowCacheKey, JSON.toJSONString(cache));
        } catch (Exception e) {
        }
    }

    /**
     * A null config is serialised as it is and stored. Errors are dropped.
     */
    public static void saveHighEcpmConfig(HighEcpmPositionConfigBean config) {
        try {
            AdPathResolver.getStorage(cacheStoreName).encode(highEcpmConfigKey, JSON.toJSONString(config));
        } catch (Exception e) {
        }
    }

    /**
     * The key must be the position id for loadPositionConfig and getStrategyId to find this entry.
     */
    public static void savePositionConfig(String key, PositionConfigBean configBean) {
        try {
            AdPathResolver.getStorage(positionCacheStore).encode(key, JSON.toJSONString(configBean));
        } catch (Exception e) {
        }
    }
}
