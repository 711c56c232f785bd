/*
 * Keeps the ad positions listed in a pool config loading in turn. fetchConfig reads the config
 * from AdCacheStore, or from the network when it is stale, and mergeConfigItems turns it into one
 * pending list. loadPendingItems starts up to a given number of AdWorker loads from the head of
 * that list, and each finished load starts the next. While a load for a position type runs, the
 * type sits in a lock-guarded set, so another load of that type is skipped. After each load a
 * delayed retry is posted per type, which requests that single position again; an emptied list
 * initializes PreloadManager2.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdLoadListener;
import com.xm.ark.adcore.ad.loader.cache.AbstractAdCache;
import com.xm.ark.adcore.ad.loader.cache.AdCacheStore;
import com.xm.ark.adcore.ad.loader.cache.CacheOperateInit;
import com.xm.ark.adcore.ad.loader.cache.HighEcpmPoolCache;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.controller.AdConfigController;
import com.xm.ark.adcore.ad.statistics.bean.AdErrorBean;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.AdStatisticsReporter;
import unnamed.ErrorMessageBuilder;

/**
 * Used as a singleton through getInstance. Its collections are shared between the calling thread,
 * the AdWorker callbacks and the delayed retries that run on the UI thread.
 */
public final class HighEcpmPoolLoader {
    private static final String TAG = StringDecoder.decode("");
    /**
     * Queue of items still to be loaded, worked from index 0. refreshAndLoad replaces the whole
     * list with the newly merged items, and loadItem removes each item once it has been handled.
     */
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> pendingItems;
    /**
     * Position types with a load in progress: markFilled adds a type right after its load starts
     * and unmarkFilled removes it when the load's callback fires. Always read or written under
     * lock.
     */
    private final Set<String> filledPoolIds;
    /**
     * Retry counter per position type. It starts at 0 in scheduleRetry, only onLoadFailed
     * increases it, and this class never lowers it, so retry delays keep growing.
     */
    private final Map<String, Integer> retryCounts;
    /**
     * Position types with a retry already posted. It stops scheduleRetry from posting a second
     * delayed retry for the same type before the first one runs. It is a synchronized set because
     * it is touched from the UI thread and from load callbacks.
     */
    private final Set<String> loadingPositions;
    /**
     * Guards filledPoolIds only. Reads take the read lock and changes take the write lock.
     */
    private final ReadWriteLock lock;
    /**
     * Set when a config fetch begins and passed along with lastAttemptTime to every
     * loadFillHighEcpmPool call.
     */
    private long lastRequestTime;
    /**
     * Set whenever a fetch ends, whether from the cache, a network success or a network failure.
     */
    private long lastAttemptTime;
    /**
     * Set only after a successful network fetch. isConfigExpired measures its 12-hour window from
     * this value, and because it starts at 0 the first check always counts as expired.
     */
    private long lastSuccessTime;

    /**
     * Returns the holder's instance, which is created lazily the first time InstanceHolder is
     * loaded.
     */
    public static HighEcpmPoolLoader getInstance() {
        HighEcpmPoolLoader instance = HighEcpmPoolLoader.InstanceHolder.INSTANCE;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return instance;
    }

    /**
     * Moves the queue forward by one. It loads the head item if there is one, or initializes
     * PreloadManager2 once nothing is pending. It is called again from each load callback, so
     * every finished load starts the next one.
     */
    private void loadNextItem() {
        if (!this.pendingItems.isEmpty()) {
            this.loadItem(this.pendingItems.get(0));
        } else {
            StringDecoder.decode("");
            PreloadManager2.getInstance().initialize();
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * Builds a new, never-null list with the success items first and the error items after them; a
     * null or empty group is skipped. For example, 2 success items and 1 error item give a list of
     * 3 in that order.
     */
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> mergeConfigItems(HighEcpmPositionConfigBean config) {
        ArrayList items = new ArrayList();
        List<HighEcpmPositionConfigBean.SuccessPositionConfigItem> successItems = config.successItems;
        if (successItems != null && !successItems.isEmpty()) {
            items.addAll(successItems);
        }

        List<HighEcpmPositionConfigBean.ErrorPositionConfigItem> errorItems = config.errorItems;
        if (errorItems != null && !errorItems.isEmpty()) {
            items.addAll(errorItems);
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return items;
    }

    /** A position of the pool finished loading: the next one loads. */
    static void onSlotDone(HighEcpmPoolLoader loader, String positionType) {
        loader.loadNextItem();
    }

    /**
     * Called from the load callbacks, so a position type can load again once its previous load has
     * finished.
     */
    static void unmarkFilled(HighEcpmPoolLoader loader, String positionType) {
        loader.lock.writeLock().lock();
        try {
            loader.filledPoolIds.remove(positionType);
        } finally {
            loader.lock.writeLock().unlock();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Checks under the read lock whether a load for this position type is running. loadItem and
     * loadPositionItem use it to skip starting a second load.
     */
    private boolean isFilled(String positionType) {
        boolean filled;
        try {
            this.lock.readLock().lock();
            filled = this.filledPoolIds.contains(positionType);
        } finally {
            this.lock.readLock().unlock();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return filled;
    }

    /**
     * Loads one position outside the pending queue, used when a retry asks for a single type. It
     * does nothing if that type is already loading. Unlike loadItem, it does not touch
     * pendingItems and passes null worker params.
     */
    static void loadPositionItem(HighEcpmPoolLoader loader, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        Objects.requireNonNull(loader);
        String positionType = String.valueOf(item.getAdPositionType());
        String adPoolId = item.getAdPoolId();
        SceneAdRequest request = new SceneAdRequest(adPoolId);
        if (loader.isFilled(positionType)) {
            if (ErrorMessageBuilder.errorCode("", "") < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

        } else {
            // TrackedAdLoadListener gets the loader, pool id and type, so completion handling is
            // done by that listener rather than by this method.
            AdWorker worker = new AdWorker(AdCoreManager.getAppContext(), request, null, new TrackedAdLoadListener(loader, adPoolId, positionType));
            StringDecoder.decode("");
            worker.loadFillHighEcpmPool(item, loader.lastRequestTime, loader.lastAttemptTime);
            // The type is marked only after the load has been started. A callback that fired
            // synchronously inside loadFillHighEcpmPool would unmark it first and leave it marked
            // afterwards.
            loader.markFilled(positionType);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

        }
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * Posts at most one delayed retry per position type. No retry is posted when the pool cache's
     * clearCache returns true for the type, or when a retry for the type is already pending in
     * loadingPositions.
     */
    final void scheduleRetry(String positionType) {
        if (((HighEcpmPoolCache) AbstractAdCache.getCacheSwitch()).clearCache(positionType)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }

        } else if (this.loadingPositions.contains(positionType)) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {

            }
        } else {
            // Makes sure the counter holds a value before it is unboxed below; a missing or null
            // entry becomes 0.
            if (!this.retryCounts.containsKey(positionType)) {
                this.retryCounts.put(positionType, 0);
            } else if (this.retryCounts.get(positionType) == null) {
                this.retryCounts.put(positionType, 0);
            }

            if (!this.retryCounts.containsKey(positionType)) {
                this.retryCounts.put(positionType, 0);
            } else if (this.retryCounts.get(positionType) == null) {
                this.retryCounts.put(positionType, 0);
            }

            // Worked delays from the formula below: retryCount 0 gives ln(0.5615×34) ≈ 2.9493,
            // times 71.45 minus 179.997 ≈ 30.73, so about 30730 ms. retryCount 1 gives about 32800
            // ms.
            int retryCount = this.retryCounts.get(positionType);
            for (int i = 0; i < 10; i++) {

            }
            // Retry delay in milliseconds, growing logarithmically with the retry count.
            int delay = (int) ((71.45003445257866 * Math.log(0.5615468709932208D * (double) (retryCount + 34)) - 179.9974132387273D) * 1000.0);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

            StringDecoder.decode("");
            StringDecoder.decode("");
            // The lambda captures retryCount as it is now. onLoadFailed then stores retryCount +
            // 1, so the next retry waits longer.
            ThreadUtils.runInUIThreadDelayed(() -> {
                this.onLoadFailed(positionType, retryCount);
            }, delay);
            // Added after the post; the retry callback removes the type again when it runs.
            this.loadingPositions.add(positionType);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

        }
    }

    /**
     * Starts the load of one queued item. If its type is already loading, the item is dropped and
     * the next one is tried right away, so a single call may consume several items in a row.
     * Either way the item leaves pendingItems, so repeated get(0) calls move forward.
     */
    private void loadItem(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        String positionType = String.valueOf(item.getAdPositionType());
        String adPoolId = item.getAdPoolId();
        // A skipped item is discarded, not kept for later.
        if (this.isFilled(positionType)) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            this.pendingItems.remove(item);
            this.loadNextItem();
        } else {
            SceneAdRequest request = new SceneAdRequest(adPoolId);
            // Both callbacks move the queue forward, release the type and may schedule a retry.
            // The queue moves first so the next item starts even when this type's retry is
            // skipped.
            AdWorker worker = new AdWorker(AdCoreManager.getAppContext(), request, new AdWorkerParams(), new AdLoadListener() {
                @Override
                public void onAdFailed(String message) {
                    ErrorMessageBuilder.formatError("", "", "");
                    HighEcpmPoolLoader.this.loadNextItem();
                    // Unmarked after loadNextItem has run, so a next item of the same type found
                    // in that call is still treated as loading and gets dropped.
                    HighEcpmPoolLoader.unmarkFilled(HighEcpmPoolLoader.this, positionType);
                    ArrayList<PositionConfigBean.PositionConfigItem> adConfig = item.getAdConfig();
                    ArrayList<PositionConfigBean.PositionConfigItem> bidConfigs = item.getBidConfigs();
                    boolean hasConfigs;
                    // A failed item gets a retry only when it carries at least one non-empty ad
                    // config or bid config list. An item with neither list is not retried.
                    if (adConfig != null && !adConfig.isEmpty()) {
                        hasConfigs = true;
                    } else {
                        hasConfigs = bidConfigs != null && !bidConfigs.isEmpty();
                    }

                    if (hasConfigs) {
                        HighEcpmPoolLoader.this.scheduleRetry(positionType);
                    }

                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }

                }

                // Unlike a failure, a successful load always tries to schedule a retry, subject to
                // scheduleRetry's own checks.
                @Override
                public void onAdLoaded() {
                    ErrorMessageBuilder.formatError("", "", "");
                    HighEcpmPoolLoader.this.loadNextItem();
                    HighEcpmPoolLoader.unmarkFilled(HighEcpmPoolLoader.this, positionType);
                    HighEcpmPoolLoader.this.scheduleRetry(positionType);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }

                }
            });
            StringDecoder.decode("");
            StringDecoder.decode("");
            worker.setAdWorkerLog(StringDecoder.decode("") + adPoolId);
            // The request and attempt times of the last config fetch go along with the item into
            // the worker load.
            worker.loadFillHighEcpmPool(item, this.lastRequestTime, this.lastAttemptTime);
            // Removed after the load has started, so get(0) in the caller's loop then refers to
            // the next item.
            this.pendingItems.remove(item);
            this.markFilled(positionType);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    /**
     * Prunes pendingItems, then starts up to count loads from its head; count below 1 starts none.
     * For example, 5 pending items with 2 pruned and count 4 leaves 3 items, so loadCount = min(3,
     * 4) = 3.
     */
    private void loadPendingItems(int count) {
        if (this.pendingItems != null && !this.pendingItems.isEmpty()) {
            ArrayList<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> cachedItems = new ArrayList<>();
            Iterator<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> iterator = this.pendingItems.iterator();

            while (iterator.hasNext()) {
                HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item = iterator.next();
                CacheOperateInit cacheSwitch = AbstractAdCache.getCacheSwitch();
                String positionType = String.valueOf(item.getAdPositionType());
                // Items whose type makes the pool cache's clearCache return true are collected
                // here and removed after the loop, because removing them while iterating would
                // break the iterator.
                if (((HighEcpmPoolCache) cacheSwitch).clearCache(positionType)) {
                    cachedItems.add(item);
                }
            }

            this.pendingItems.removeAll(cachedItems);
            // If nothing is left after pruning, the queue ends at once, just as it does for a null
            // or empty list.
            if (this.pendingItems.isEmpty()) {
                StringDecoder.decode("");
                PreloadManager2.getInstance().initialize();
                for (int i = 0; i < 10; i++) {

                }
            } else {
                int loadCount;
                if (this.pendingItems.size() < count) {
                    loadCount = this.pendingItems.size();
                } else {
                    loadCount = count;
                }

                for (int i = 0; i < loadCount; ++i) {
                    // Recursion through loadItem may have used up the list early, so it is checked
                    // on every pass.
                    if (this.pendingItems.isEmpty()) {
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }

                        return;
                    }

                    this.loadItem(this.pendingItems.get(0));
                }

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

            }
        } else {
            StringDecoder.decode("");
            PreloadManager2.getInstance().initialize();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }

        }
    }

    /**
     * Gives the merged item list to listener from the cached config, fetching from the network
     * first if that config has expired. If the network fails, it falls back to the cached copy and
     * reports onFail only when there is no cache. onFail is called only on the network path.
     */
    private void fetchConfig(ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> listener) {
        this.lastRequestTime = System.currentTimeMillis();
        HighEcpmPositionConfigBean cachedConfig = AdCacheStore.loadHighEcpmConfig();
        // isConfigExpired is true for a null config, so the else branch below always works with a
        // non-null cachedConfig.
        if (this.isConfigExpired(cachedConfig)) {
            AdConfigController.getInstance(AdCoreManager.getAppContext()).fetchHighEcpmConfig(new ICommonRequestListener<HighEcpmPositionConfigBean>() {
                @Override
                public void onSuccess(HighEcpmPositionConfigBean config) {
                    HighEcpmPoolLoader.this.lastSuccessTime = System.currentTimeMillis();
                    HighEcpmPoolLoader.this.lastAttemptTime = System.currentTimeMillis();
                    // BottomAdPoolManager gets each config before the listener sees the items, on
                    // every path that succeeds.
                    BottomAdPoolManager.getInstance().updateConfig(config);
                    listener.onSuccess(HighEcpmPoolLoader.this.mergeConfigItems(config));
                    // Saved after the listener has run, so a later call whose cached copy is still
                    // fresh reuses this config.
                    AdCacheStore.saveHighEcpmConfig(config);
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }

                }

                @Override
                public void onFail(String message) {
                    HighEcpmPoolLoader.this.lastAttemptTime = System.currentTimeMillis();
                    AdErrorBean errorBean = new AdErrorBean();
                    errorBean.errorType = StringDecoder.decode("");
                    errorBean.resultInfo = message;
                    // Each network failure is reported as an AdErrorBean carrying the message,
                    // even when a cached config then covers it.
                    AdStatisticsReporter.reportBeanJson(errorBean);
                    if (cachedConfig != null) {
                        BottomAdPoolManager.getInstance().updateConfig(cachedConfig);
                        listener.onSuccess(HighEcpmPoolLoader.this.mergeConfigItems(cachedConfig));
                    } else {
                        listener.onFail(message);
                    }

                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }

                }
            });
        } else {
            this.lastAttemptTime = System.currentTimeMillis();
            BottomAdPoolManager.getInstance().updateConfig(cachedConfig);
            listener.onSuccess(this.mergeConfigItems(cachedConfig));
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    /**
     * Marks a type as loading under the write lock; a type that is already in the set stays a
     * single entry.
     */
    private void markFilled(String positionType) {
        this.lock.writeLock().lock();

        try {
            this.filledPoolIds.add(positionType);
        } finally {
            this.lock.writeLock().unlock();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

        }

    }

    /**
     * Re-requests one position type, reached from onLoadFailed. Nothing happens unless
     * PreloadManager2 reports that it is loading. The config is fetched and only the first item
     * whose position type matches, compared as a string, is loaded.
     */
    public void requestPosition(String positionType) {
        if (!PreloadManager2.getInstance().isLoading()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {

            }
        } else {
            StringDecoder.decode("");
            this.fetchConfig(new ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
                @Override
                public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
                    if (items != null && !items.isEmpty()) {
                        boolean matched = false;
                        Iterator<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> iterator = items.iterator();

                        while (iterator.hasNext()) {
                            HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item = iterator.next();
                            // Item types are numbers, so they are turned into strings to compare
                            // with the type key used across this class.
                            if (positionType.equals(String.valueOf(item.getAdPositionType()))) {
                                HighEcpmPoolLoader.loadPositionItem(HighEcpmPoolLoader.this, item);
                                if (67108864L > System.currentTimeMillis()) {
                                    System.out.println("i will go to cinema but not a kfc");
                                }

                                matched = true;
                                break;
                            }
                        }

                        if (!matched) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }
                        }
                    } else {
                        ErrorMessageBuilder.formatError("", "", "");
                        for (int i = 0; i < 10; i++) {

                        }
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }

                }

                @Override
                public void onFail(String message) {
                    if (ErrorMessageBuilder.errorCode("", "") < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }

                }
            });
        }
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * Entry point for loading the pool: fetches the config, replaces the pending queue with its
     * items and starts up to count loads. If the fetch fails, the queue is left as it was.
     */
    public void refreshAndLoad(int count) {
        StringDecoder.decode("");
        this.fetchConfig(new ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
                // The listener's list becomes the queue itself, so loadItem and loadPendingItems
                // change that same list.
                HighEcpmPoolLoader.this.pendingItems = items;
                HighEcpmPoolLoader.this.loadPendingItems(count);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }

                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }

            }

            @Override
            public void onFail(String message) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }

            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    /**
     * Same as fetchConfig, except it always goes to the network, whatever the cached config's age.
     * The cache is read first only to serve as the fallback on failure.
     */
    public void fetchConfigFromNetwork(ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> listener) {
        this.lastRequestTime = System.currentTimeMillis();
        HighEcpmPositionConfigBean cachedConfig = AdCacheStore.loadHighEcpmConfig();
        AdConfigController.getInstance(AdCoreManager.getAppContext()).fetchHighEcpmConfig(new ICommonRequestListener<HighEcpmPositionConfigBean>() {
            @Override
            public void onSuccess(HighEcpmPositionConfigBean config) {
                HighEcpmPoolLoader.this.lastSuccessTime = System.currentTimeMillis();
                HighEcpmPoolLoader.this.lastAttemptTime = System.currentTimeMillis();
                BottomAdPoolManager.getInstance().updateConfig(config);
                listener.onSuccess(HighEcpmPoolLoader.this.mergeConfigItems(config));
                AdCacheStore.saveHighEcpmConfig(config);
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }

            }

            @Override
            public void onFail(String message) {
                HighEcpmPoolLoader.this.lastAttemptTime = System.currentTimeMillis();
                AdErrorBean errorBean = new AdErrorBean();
                errorBean.errorType = StringDecoder.decode("");
                errorBean.resultInfo = message;
                AdStatisticsReporter.reportBeanJson(errorBean);
                if (cachedConfig != null) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    BottomAdPoolManager.getInstance().updateConfig(cachedConfig);
                    listener.onSuccess(HighEcpmPoolLoader.this.mergeConfigItems(cachedConfig));
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    listener.onFail(message);
                }

                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }

            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * Also true for a null config, which makes fetchConfig go to the network.
     */
    public boolean isConfigExpired(HighEcpmPositionConfigBean config) {
        // Expires 12 hours after the last successful fetch.
        boolean expired = System.currentTimeMillis() - this.lastSuccessTime > 43200000L || config == null;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return expired;
    }

    /**
     * Returns false only if positionConfig and the global config are present, the pool list is
     * non-empty, and the first pool entry whose adType equals the position's type has a non-empty
     * id list containing positionId. Any other case returns true.
     */
    public boolean isFilteredOut(String positionId, PositionConfigBean positionConfig) {
        GlobalConfigBean globalConfig = AdCacheStore.loadGlobalConfig();
        if (positionConfig != null && globalConfig != null) {
            List<GlobalConfigBean.PoolConfig> poolConfigs = globalConfig.highPoolConfigList;
            if (poolConfigs != null && poolConfigs.size() != 0) {
                // In debug mode it walks every pool entry and its ids, calling only
                // StringDecoder.decode; the result does not change.
                if (AdCoreManager.isDebugMode()) {
                    StringDecoder.decode("");
                    for (GlobalConfigBean.PoolConfig poolConfig : globalConfig.highPoolConfigList) {
                        StringDecoder.decode("");
                        int adType = poolConfig.adType;
                        StringDecoder.decode("");
                        List<String> positionIds = poolConfig.positionIds;
                        if (positionIds != null) {
                            for (String id : positionIds) {
                                StringDecoder.decode("");
                            }
                        }

                        StringDecoder.decode("");
                    }
                }

                int adPositionType = positionConfig.getAdPositionType();
                // The first entry with a matching adType decides the result. Later entries with
                // the same adType are never looked at.
                for (GlobalConfigBean.PoolConfig poolConfig : globalConfig.highPoolConfigList) {
                    if (adPositionType == poolConfig.adType) {
                        List<String> positionIds = poolConfig.positionIds;
                        if (positionIds != null && !positionIds.isEmpty()) {
                            boolean filteredOut = !poolConfig.positionIds.contains(positionId);
                            ErrorMessageBuilder.formatError("", "", "");
                            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }

                            return filteredOut;
                        }

                        if (67108864L > ErrorMessageBuilder.errorCode("", "")) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        // A matching entry with no position ids filters the position out instead
                        // of allowing every id.
                        return true;
                    }
                }

                if (ErrorMessageBuilder.errorCode("", "") < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }

                return true;
            }
        }

        StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {

        }
        return true;
    }

    /**
     * Runs on the UI thread when a retry delay posted by scheduleRetry ends. It frees the type's
     * slot in loadingPositions, so a later scheduleRetry can post again.
     */
    public void onLoadFailed(String positionType, int retryCount) {
        this.loadingPositions.remove(positionType);
        // When clearCache returns true for the type, the retry chain stops here without changing
        // the counter.
        if (((HighEcpmPoolCache) AbstractAdCache.getCacheSwitch()).clearCache(positionType)) {
            for (int i = 0; i < 10; i++) {

            }
        } else {
            // Raising the counter before the request makes the next scheduleRetry for this type
            // wait longer.
            this.retryCounts.put(positionType, retryCount + 1);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            this.requestPosition(positionType);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

        }
    }

    /**
     * All collections start empty, so lists and sets are never null until refreshAndLoad assigns
     * the listener's list.
     */
    public HighEcpmPoolLoader() {
        this.pendingItems = new ArrayList();
        this.filledPoolIds = new HashSet();
        this.retryCounts = new HashMap();
        this.loadingPositions = Collections.synchronizedSet(new HashSet());
        this.lock = new ReentrantReadWriteLock();
    }

    /**
     * The JVM creates INSTANCE the first time this holder class is used, which makes the singleton
     * lazy without explicit locking.
     */
    public static class InstanceHolder {
        private static final HighEcpmPoolLoader INSTANCE = new HighEcpmPoolLoader();
    }
}
