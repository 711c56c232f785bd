/*
 * Keeps a bottom ad pool filled: for each configured position type it compares the number of
 * cached ads with a minimum taken from the config and starts loads for types that fall short.
 * fetchConfig checks the stored high-eCPM config and refreshes it from the network when it has
 * expired. It calls loadBottomAds directly on the cached path and from both network callbacks.
 * loadBottomAds joins the success and error items and hands them to loadFromPool, which handles
 * the head item and, once the list is empty, either resets the failure count or schedules a
 * delayed retry. updateConfig must run first, because loadBottomAds does nothing until a config
 * exists. In-flight load counts per type are shared under a read-write lock.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.BottomAdPoolConfig;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.cache.AbstractAdCache;
import com.xm.ark.adcore.ad.loader.cache.AdCacheStore;
import com.xm.ark.adcore.ad.loader.cache.BottomPoolCache;
import com.xm.ark.adcore.ad.loader.cache.CacheOperateVariant;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.bean.BottomAdPoolItemHolder;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.ErrorMessageBuilder;

public class BottomAdPoolManager {

    private static final String TAG = StringDecoder.decode("");

    /**
     * Eagerly created single instance; the constructor is private, so getInstance is the only way
     * in.
     */
    private static final BottomAdPoolManager INSTANCE = new BottomAdPoolManager();

    private BottomAdPoolConfig config;
    /**
     * While true, loadBottomAds returns at once; scheduleRetry sets it and its delayed task clears
     * it.
     */
    private boolean refreshPending = false;
    /**
     * Counts consecutive empty-list rounds that still left some type below its minimum; reset to
     * zero when a round ends with every type satisfied or when the retry cap is hit.
     */
    private final AtomicInteger failCount = new AtomicInteger(0);

    /**
     * Guards loadingCounts only; the other fields are read and written without it.
     */
    private final ReadWriteLock cacheLock = new ReentrantReadWriteLock();
    /**
     * Filled only from the success list, so types that appear only in the error list are never
     * checked for a retry.
     */
    private final Set<Integer> positionTypes = new HashSet<>();// 广告位类型列表
    /**
     * Only ever raised by updateConfig and never lowered, so a smaller later config keeps the
     * older, higher cap.
     */
    private int maxCacheCount = 2; // 重试次数上限（至少为最小缓存数量+2）

    /**
     * In-flight loads per position type, keyed by the type as a decimal string, such as "3" for
     * type 3.
     */
    private final Map<String, Integer> loadingCounts = new HashMap<>();
    /**
     * True from the moment loadFromPool starts on a non-empty list until a later call finds the
     * list empty, so loadBottomAds cannot start a second pass over the pool meanwhile.
     */
    private final AtomicBoolean running = new AtomicBoolean(false);

    private BottomAdPoolManager() {
    }

    /**
     * Casts the shared request builder to BottomPoolCache and counts its loaders under the type's
     * string key.
     */
    private int getCachedAdCount(int positionType) {
        CacheOperateVariant cache = AbstractAdCache.getRequestBuilder();
        return ((BottomPoolCache) cache).countLoaders(String.valueOf(positionType), false);
    }

    public static BottomAdPoolManager getInstance() {
        return INSTANCE;
    }

    /**
     * A null response leaves the previous config and cap untouched.
     */
    public void updateConfig(HighEcpmPositionConfigBean response) {
        if (response == null) {
            return;
        }

        this.config = new BottomAdPoolConfig(response.successConfigList, response.errorConfigList);
        StringDecoder.decode("");

        // 初始化缓存状态
        refreshPositionTypes(config);
        // Example: with minimums 1 and 3 and a starting cap of 2, the cap becomes max(2, 3) and
        // then max(3, 5) = 5.
        for (int positionType : positionTypes) {
            int minCache = getMinCacheCount(positionType);
            maxCacheCount = Math.max(maxCacheCount, minCache + 2);
        }


    }

    public void loadBottomAds() {

        if (config == null) {
            StringDecoder.decode("");
            return;
        }

        if (running.get()) {
            StringDecoder.decode("");
            return;
        }

        // A retry is already queued and will call fetchConfig itself after its delay.
        if (refreshPending) {
            StringDecoder.decode("");
            return;
        }

        BottomAdPoolConfig config = this.config;
        // Success items come before error items, so loadFromPool handles them first.
        LinkedList configItems = new LinkedList();
        List<BottomAdPoolConfig.SuccessPositionConfigItem> successItems = config.successConfigList;
        if (successItems != null && !successItems.isEmpty()) {
            configItems.addAll(successItems);
        }
        List<BottomAdPoolConfig.ErrorPositionConfigItem> errorItems = config.errorConfigList;
        if (errorItems != null && !errorItems.isEmpty()) {
            configItems.addAll(errorItems);
        }
        if (!configItems.isEmpty()) {
            loadFromPool(configItems);
        } else {
            StringDecoder.decode("");
        }

    }

    public void fetchConfig() {


        HighEcpmPositionConfigBean cachedConfig = AdCacheStore.loadHighEcpmConfig();


        boolean isExpired = HighEcpmPoolLoader.getInstance().isConfigExpired(cachedConfig);


        if (isExpired) {
            StringDecoder.decode("");
            HighEcpmPoolLoader.getInstance().fetchConfigFromNetwork(new ICommonRequestListener() {
                @Override
                public void onFail(String errMsg) {
                    loadBottomAds();
                }

                @Override
                public void onSuccess(Object result) {
                    // The result is cast to a list, and then the same loadBottomAds call runs as
                    // on failure.
                    List<?> resList = (List<?>) result;
                    loadBottomAds();
                }
            });
        } else {
            loadBottomAds();
        }
    }

    private void refreshPositionTypes(BottomAdPoolConfig config) {
        List<BottomAdPoolConfig.SuccessPositionConfigItem> successItems = config.successConfigList;

        // Cleared first, so types dropped from the new config stop being tracked.
        positionTypes.clear(); // 清空已有的广告位类型
        // 添加所有广告位类型
        if (successItems != null) {
            for (PositionConfigBean item : successItems) {
                positionTypes.add(item.getAdPositionType());
                StringDecoder.decode("");
            }
        }
    }

    /**
     * Reads the config once into a local so one lookup sees a single config even if updateConfig
     * replaces it meanwhile. The first matching success item wins; example: success items for
     * types 3 (min 2) and 3 (min 5) give 2. Error-list and unknown types get 0.
     */
    private int getMinCacheCount(int positionType) {
        final BottomAdPoolConfig localConfig = config;

        // 尝试从成功配置列表获取最小缓存数量
        if (localConfig != null && localConfig.successConfigList != null) {
            for (BottomAdPoolConfig.SuccessPositionConfigItem item : localConfig.successConfigList) {
                if (positionType == item.getAdPositionType()) {
                    int minCacheCount = item.minCacheAdCount;
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    return minCacheCount;
                }
            }
        }

        // 检查错误配置列表，对于错误配置不缓存
        if (localConfig != null && localConfig.errorConfigList != null) {
            for (BottomAdPoolConfig.ErrorPositionConfigItem item : localConfig.errorConfigList) {
                if (positionType == item.getAdPositionType()) {
                    StringDecoder.decode("");
                    item.getAdPoolId();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    return 0;
                }
            }
        }

        // 默认返回0（不缓存）
        StringDecoder.decode("");
        StringDecoder.decode("");
        return 0;
    }

    private boolean shouldLoad(int bottomPositionType) {
        // With a minimum of 0 this is false whenever the cached count is zero or more, so
        // error-list items are skipped in loadFromPool.
        boolean needLoad = getCachedAdCount(bottomPositionType) < getMinCacheCount(bottomPositionType);
        ErrorMessageBuilder.record("", "", "", "");
        return needLoad;
    }

    private void incrementLoading(String positionType) {
        cacheLock.writeLock().lock();
        try {
            // A type seen for the first time starts at 1 instead of reading a missing entry.
            int currentCount = loadingCounts.containsKey(positionType) ?
                    loadingCounts.get(positionType) + 1 : 1;
            loadingCounts.put(positionType, currentCount);
        } finally {
            cacheLock.writeLock().unlock();
        }
    }

    /**
     * Static and given the manager explicitly; clamps at zero, so 1 becomes 0 and 0 stays 0.
     */
    static void decrementLoading(BottomAdPoolManager ths, String positionType) {
        ths.cacheLock.writeLock().lock();
        try {
            int current = ths.loadingCounts.get(positionType);
            ths.loadingCounts.put(positionType, Math.max(0, current - 1));
        } finally {
            ths.cacheLock.writeLock().unlock();
        }
    }

    /**
     * Returns true if the position bean, the global config or its pool list is missing or empty.
     * Otherwise the first pool entry whose adType equals the position type decides: an empty or
     * null id list allows every scene, and a non-empty one allows only listed scenes. Example: ids
     * ["a","b"] with scene "c" gives false. No matching entry allows the scene.
     */
    public boolean isSceneAllowed(String scene, PositionConfigBean adPosBean) {
        GlobalConfigBean configBean = AdCacheStore.loadGlobalConfig();
        if (adPosBean == null || configBean == null || configBean.basePoolConfigList == null || configBean.basePoolConfigList.size() == 0) {
            StringDecoder.decode("");
            return true;
        }

        // This debug-only pass walks the pool list without changing the result.
        if (AdCoreManager.isDebugMode()){
            StringDecoder.decode("");
            for (GlobalConfigBean.PoolConfig poolConfig : configBean.basePoolConfigList) {
                StringDecoder.decode("");
                final int adType = poolConfig.adType;
                StringDecoder.decode("");
                if (poolConfig.positionIds != null) {
                    for (String positionId : poolConfig.positionIds) {
                        StringDecoder.decode("");
                    }
                }
                StringDecoder.decode("");
            }
        }

        int positionType = adPosBean.getAdPositionType();
        for (GlobalConfigBean.PoolConfig poolConfig : configBean.basePoolConfigList) {
            if (positionType == poolConfig.adType) {
                if (poolConfig.positionIds == null || poolConfig.positionIds.isEmpty()) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    return true;
                }

                boolean isBlack = !poolConfig.positionIds.contains(scene);
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                return !isBlack;
            }
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        return true;
    }

    /**
     * Each call handles only the head item and removes it. A skipped item recurses at once on the
     * rest, so a run of skips goes down one stack frame per item. A loaded item hands the same
     * list to its listener and does not move on to the next item here.
     */
    final void loadFromPool(List<BottomAdPoolConfig.BottomAdPoolConfigItem> configItems) {
        if (configItems == null || configItems.isEmpty()) {
            // Cleared before the retry check so that the next loadBottomAds is not blocked by this
            // pass.
            running.set(false);
            StringDecoder.decode("");
            StringDecoder.decode("");

            // 若仍有广告位未达到最小缓存数量，则稍后重试
            boolean needRefresh = false;
            for (int positionType : positionTypes) {
                if (shouldLoad(positionType)) {
                    needRefresh = true;
                }
            }
            if (needRefresh) {
                scheduleRetry();
            } else {
                StringDecoder.decode("");
                failCount.set(0);
            }
            return;
        }
        running.set(true);

        BottomAdPoolConfig.BottomAdPoolConfigItem currentItem = configItems.get(0);
        int positionType = currentItem.getAdPositionType();
        String adPoolId = currentItem.getAdPoolId();

        StringDecoder.decode("");
        StringDecoder.decode("");

        // 检查缓存限制和加载限制
        String positionTypeStr = String.valueOf(positionType);
        boolean canLoad = shouldLoad(positionType);

        int currentLoading;
        int minCache;

        // Example: minimum 2, one ad cached, two loads in flight: shouldLoad is true, but 2 < 2
        // fails, so the item is skipped.
        if (canLoad) {
            cacheLock.readLock().lock();
            try {
                currentLoading = loadingCounts.containsKey(positionTypeStr) ? loadingCounts.get(positionTypeStr) : 0;
                minCache = getMinCacheCount(positionType);
            } finally {
                cacheLock.readLock().unlock();
            }

            canLoad = currentLoading < minCache;
        }

        if (canLoad) {
            // Counted before the worker starts, so a repeated item for the same type in this list
            // sees the new load as in flight.
            incrementLoading(positionTypeStr);
            SceneAdRequest request = new SceneAdRequest(adPoolId);
            AdWorker worker = new AdWorker(AdCoreManager.getAppContext(), request, new AdWorkerParams(),
                    new LoadResultListener(this, positionTypeStr, adPoolId, positionType, configItems));
            BottomAdPoolItemHolder holder = new BottomAdPoolItemHolder(currentItem);
            worker.loadFillBottomAdPool(holder);

            // Removed by value; the head is the first element equal to itself, so the head is what
            // goes.
            configItems.remove(currentItem);

            StringDecoder.decode("");
            StringDecoder.decode("");
        } else {

            if (!canLoad) {
                StringDecoder.decode("");
            }

            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");


            configItems.remove(currentItem);
            loadFromPool(configItems);
        }
    }

    private void scheduleRetry() {
        // Example: with a cap of 5, calls one to four queue a retry and the fifth resets the count
        // and stops without one.
        if (failCount.incrementAndGet() >= maxCacheCount) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            failCount.set(0);
            return;
        }

        refreshPending = true;
        // The flag is cleared inside the task before fetchConfig runs, so the loadBottomAds it
        // reaches is not turned away.
        ThreadUtils.runInUIThreadDelayed(() -> {
            refreshPending = false;
            StringDecoder.decode("");
            fetchConfig();
        }, 30_000L);

        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }


}
