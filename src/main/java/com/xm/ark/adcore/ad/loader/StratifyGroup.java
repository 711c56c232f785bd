/*
 * Keeps a doubly linked chain of ad loaders for one ad position, held by firstLoader and
 * lastLoader, and links groups of the same concrete class through nextGroup. Subclasses do the
 * loading, showing and failure handling, while this base class edits the chain (append, prepend,
 * remove, replace), checks it (cycles, all failed, earlier loaders settled) and reads or writes
 * caches through the worker. Each chain edit appends a trace to logBuffer, which is sent as an
 * error report when checkNoCycle finds a loop. applyEcpmMap turns per-platform eCPM figures into
 * strategy results, hands the chosen one to the worker and gives the same result map to every
 * group from the passed group down its nextGroup links.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.cache.AbstractAdCache;
import com.xm.ark.adcore.ad.loader.cache.AdCacheStore;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderCache;
import com.xm.ark.adcore.ad.loader.cache.BottomPoolCache;
import com.xm.ark.adcore.ad.loader.config.AdPositionConfig;
import com.xm.ark.adcore.ad.loader.manager.AutoStrategyMatcher;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import unnamed.AdStatisticsReporter;
import unnamed.ErrorMessageBuilder;

/**
 * Loaders belong to at most one group at a time through their parent-group link, and chain edits
 * pass through the owning group so its head and tail stay in step.
 */
public abstract class StratifyGroup {
    /**
     * Set only by tryShareCache, and only when a pooled loader replaces the chain while there is
     * no candidate loader to compare against.
     */
    protected boolean fromCache;
    /**
     * Holds only a group of exactly this runtime class (see setNextGroup); destroy cascades along
     * it, and loadIfNeeded runs only when it is null.
     */
    protected StratifyGroup nextGroup;

    protected String position;

    public String label;
    public String debugTag;
    protected boolean loadFinished;
    protected boolean destroyed;
    protected boolean stopped;
    /**
     * Head and tail of the chain; the chain is empty when firstLoader is null, and appendLoader
     * relies on lastLoader being set whenever firstLoader is.
     */
    protected AdLoader firstLoader;
    protected AdLoader lastLoader;
    protected long startTime;
    protected final AdWorker worker;
    protected final String cacheKey;
    protected final String poolKey;
    protected final String sharePoolKey;
    @Nullable
    protected final String bidKey;
    protected final AdWorkerParams params;
    @Nullable
    protected IAdListener2 listener;
    protected final Context context;
    private final int maxCount;
    protected final int index;
    protected boolean hasAttempted;
    public String logText;
    protected List<AdLoader> loaders;
    protected boolean sortByEcpm;
    /**
     * Trace of chain edits; checkNoCycle sends its contents with the error report when it finds a
     * loop.
     */
    protected StringBuffer logBuffer;
    protected StratifyConfig.SceneInfo adConfig;

    //策略自动匹配结果
    protected Map<String, AutoStrategyMatcher.StrategyResult> resultMap;

    /**
     * The builder must supply a worker, because cacheKey and logText are read from it. sortByEcpm
     * is read once from the shared position config here, so later config changes don't reach an
     * existing group.
     */
    public StratifyGroup(StratifyConfig builder) {
        this.worker = builder.getWorker();
        this.position = builder.getPlacement();
        this.index = builder.getSceneType();
        this.sharePoolKey = builder.getAppId();
        this.poolKey = builder.getAdUnitId();
        this.cacheKey = worker.getCacheKey();
        this.listener = builder.getListener();
        this.params = builder.getParams();
        this.context = builder.getContext();
        this.maxCount = builder.getPriority();
        this.adConfig = builder.getSceneInfo();
        this.hasAttempted = false;
        this.logText = worker.getAdWorkerLog() + StringDecoder.decode("");
        loaders = new ArrayList<>();
        sortByEcpm = AdPositionConfig.getInstance().isForceEnabled();
        logBuffer = new StringBuffer();
        builder.isEnabled();
        builder.isLoading();
        bidKey = builder.getTag();
    }

    /**
     * When the loader belongs to this group, it is found by walking from the head. The head
     * advances to the next loader if the loader is first; the tail moves back and its
     * predecessor's next link is cleared if it is last; otherwise its two neighbours are linked to
     * each other. Example: for A-B-C, removing B sets A.next=C and C.pre=A. The loader's own links
     * are then cleared. A loader owned by another group is handed to that group. An unowned loader
     * that still has links is only logged.
     */
    private void removeFromChain(AdLoader adLoader, boolean recycle) {
        StratifyGroup group = adLoader.getParentAdLoaderStratifyGroup();
        if (group == this) {
            AdLoader temp = firstLoader;
            if (adLoader != temp) {
                while (temp != null) {
                    if (temp == adLoader) {
                        break;
                    }
                    temp = temp.getNextLoader();
                }
                if (temp == firstLoader) {
                    temp = null;
                }
            }

            if (temp != null) {
                if (temp == firstLoader) {
                    firstLoader = temp.getNextLoader();
                } else if (temp == lastLoader) {
                    lastLoader = temp.getPreLoader();
                    if (temp.getPreLoader() != null) {
                        temp.getPreLoader().setNextLoader(null);
                    }
                } else {
                    if (temp.getPreLoader() != null) {
                        temp.getPreLoader().setNextLoader(temp.getNextLoader());
                    }
                    if (temp.getNextLoader() != null) {
                        temp.getNextLoader().setPreLoader(temp.getPreLoader());
                    }
                }
                temp.setPreLoader(null);
                temp.setNextLoader(null);
            }

            // disconnect runs only for a loader owned by this group; the delegated call applies it
            // in the owning group.
            if (recycle) {
                adLoader.disconnect();
            }
        } else if (group != null) {
            group.removeFromChain(adLoader, recycle);
        } else {
            if (adLoader.getPreLoader() != null || adLoader.getNextLoader() != null) {
                logBuffer.append(StringDecoder.decode(""));
                logBuffer.append(StringDecoder.decode(""));
            }
        }
    }

    /**
     * Drops only the head reference; lastLoader and the rest of the chain are left as they are,
     * and the loader is destroyed only when releaseObject is true.
     */
    public void releaseFirst(boolean releaseObject) {

        if (firstLoader == null) {
            return;
        }

        if (releaseObject) {
            firstLoader.destroy();
        }
        firstLoader = null;
    }

    public boolean isLoadFinished() {
        return loadFinished;
    }

    /**
     * Requires an exact class match, so a different subclass throws IllegalArgumentException, and
     * a null group throws from getClass.
     */
    public void setNextGroup(StratifyGroup group) {

        if (group.getClass() == getClass()) {
            this.nextGroup = group;
        } else {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public String getPosition() {
        return position;
    }

    /**
     * Returns false at the first loader whose parent-process flag is unset, before any loop check.
     * On meeting a loader a second time, it logs position ids from the head up to that loader,
     * cuts the link from that loader's preLoader, reports error code 1 and returns true, so
     * callers go on with the cut chain.
     */
    public boolean checkNoCycle() {
        AdLoader temp = firstLoader;
        HashSet<AdLoader> set = new HashSet<>();
        while (temp != null) {
            if (!isParentProcessing(temp)) {
                return false;
            }
            if (set.contains(temp)) {
                logBuffer.append(StringDecoder.decode(""));
                AdLoader loader = firstLoader;
                while (loader != null) {
                    logBuffer.append(loader.getPositionId());
                    logBuffer.append(StringDecoder.decode(""));
                    if (loader == temp) {
                        loader = null;
                    } else {
                        loader = loader.getNextLoader();
                    }
                }
                logBuffer.append(StringDecoder.decode(""));
                // break the cycle and report it
                AdLoader preLoader = temp.getPreLoader();
                if (preLoader != null) {
                    preLoader.setNextLoader(null);
                }
                AdStatisticsReporter.reportErrorCode(1, logBuffer.toString());
                return true;
            }
            set.add(temp);
            temp = temp.getNextLoader();
        }
        return true;
    }

    /**
     * Puts the loader at the head. It returns early when the loader is already first; otherwise it
     * detaches the loader from any owning chain without recycling it, then links it before the old
     * head.
     */
    public void prependLoader(AdLoader loader) {
        logBuffer.append(StringDecoder.decode(""))
                .append(loader.getPositionId())
                .append(StringDecoder.decode(""))
                .append(loader.getWeightL())
                .append(StringDecoder.decode(""));

        if (loader == firstLoader) {
            return;
        }
        logBuffer.append(StringDecoder.decode(""));
        logAndRemove(loader, false);

        if (firstLoader != null) {
            firstLoader.setPreLoader(loader);
            loader.setNextLoader(firstLoader);
            // An old head with no successor was the only loader, so it becomes the tail.
            if (firstLoader.getNextLoader() == null) {
                lastLoader = firstLoader;
            }
        } else {
            loader.setPreLoader(null);
            loader.setNextLoader(null);
            lastLoader = loader;
        }
        firstLoader = loader;
        loader.setParentAdLoaderStratifyGroup(this);
        // The loader is now the head, so its index is 0; only this loader's index is set here.
        loader.setCurrentIndex(indexOfLoader(loader));
    }

    public boolean isStopped() {
        return stopped;
    }

    protected void onLoadSucceed(AdLoader adLoader) {
        worker.addAdLoadedSuccessCount(position);
    }

    /**
     * Works only in normal mode and returns true only when it replaced the chain. A share-pool
     * loader owned by this same worker is left alone. With no candidate, a fresh share-pool loader
     * replaces the chain. With a candidate, the swap happens only when the pooled eCPM is higher:
     * for example, candidate 10 against pool 15 swaps, while 20 against 15 returns false. When the
     * share pool has nothing and there is no candidate, the bottom pool is tried, but only if the
     * scene is allowed for this position.
     */
    protected boolean tryShareCache(AdLoader shouldLoad) {
        if (worker != null) {
            if (!worker.isNormalMode()) {
                StringDecoder.decode("");
                return false;
            }

            AdLoader sharePoolCacheLoader = ((AdLoaderCache) AbstractAdCache.getCacheControl()).obtainLoader(worker.getAdCodeSharePoolCacheKey(), worker.getPosition(),
                    worker.getVAdPosId(), false);
            if (sharePoolCacheLoader != null) {
                if (sharePoolCacheLoader.getTargetWorker() == worker) {
                    StringDecoder.decode("");
                } else {
                    StringDecoder.decode("");
                    if (shouldLoad == null) {
                        AdLoader fixLoader = ((AdLoaderCache) AbstractAdCache.getCacheControl()).createUncachedLoader(worker.getAdCodeSharePoolCacheKey(),
                                worker.getPosition(), worker.getVAdPosId());
                        if (fixLoader != null) {
                            StringDecoder.decode("");
                            logBuffer.append(StringDecoder.decode(""));
                            replaceLoaders(fixLoader);
                            fromCache = true;
                            return true;
                        }
                    } else {
                        if (shouldLoad.getEcpm() < sharePoolCacheLoader.getEcpm()) {
                            StringDecoder.decode("");
                            AdLoader fixLoader = ((AdLoaderCache) AbstractAdCache.getCacheControl()).createUncachedLoader(worker.getAdCodeSharePoolCacheKey(), worker.getPosition(),
                                    worker.getVAdPosId());
                            if (fixLoader != null) {
                                logBuffer.append(StringDecoder.decode(""));
                                // The candidate is removed from the chain and disconnected before
                                // it is cached under cacheKey, and its worker is told about it;
                                // fromCache is not set in this path.
                                logAndRemove(shouldLoad, true);
                                putCache(cacheKey, shouldLoad);
                                if (shouldLoad.getTargetWorker() != null) {
                                    shouldLoad.getTargetWorker().updateUnitBeanByShareCachePoolAd(shouldLoad.getSessionId(), shouldLoad);
                                }
                                logBuffer.append(StringDecoder.decode(""));
                                replaceLoaders(fixLoader);
                                return true;
                            }
                        }
                    }
                }
            }else {
                StringDecoder.decode("");
                boolean isSceneAllowed = BottomAdPoolManager.getInstance().isSceneAllowed(worker.getPosition(), AdCacheStore.loadPositionConfig(worker.getPosition()));
                if (shouldLoad == null && isSceneAllowed) {
                    StringDecoder.decode("");
                    AdLoader cachedLoader = ((BottomPoolCache) AbstractAdCache.getRequestBuilder()).requestBottomLoader(worker.getBottomAdPoolCacheKey());
                    if (cachedLoader != null) {
                        StringDecoder.decode("");
                        cachedLoader.getPositionId();
                        StringDecoder.decode("");
                        cachedLoader.getEcpmByProperty();
                        logBuffer.append(StringDecoder.decode(""));
                        replaceLoaders(cachedLoader);
                        fromCache = true;
                        return true;
                    }
                }else {
                    if (!isSceneAllowed) {
                        StringDecoder.decode("");
                        worker.getPosition();
                        StringDecoder.decode("");
                    }
                }
            }
        }
        return false;
    }

    /**
     * Links after the current tail without detaching the loader from any earlier chain. Its index
     * is the number of loaders before it, so the third loader appended to an empty group gets 2.
     */
    public void appendLoader(AdLoader loader) {
        logBuffer.append(StringDecoder.decode(""))
                .append(loader.getPositionId())
                .append(StringDecoder.decode(""))
                .append(loader.getWeightL())
                .append(StringDecoder.decode(""));
        if (firstLoader == null) {
            firstLoader = loader;
        } else {
            lastLoader.setNextLoader(loader);
            loader.setPreLoader(lastLoader);
        }
        lastLoader = loader;
        loader.setParentAdLoaderStratifyGroup(this);
        loader.setCurrentIndex(indexOfLoader(loader));
    }

    /**
     * True when every loader before target has settled and none stands. Any loader still without a
     * result gives false, and so does one that succeeded within time. A failed or timed-out loader
     * lets the walk go on, and it ends early with true when the next loader is missing or has a
     * larger weightL than target. Example: A(1) failed, B(2) pending, target T(2): B's weight 2 is
     * not larger, so B is checked and gives false. The chain must not be empty.
     */
    protected boolean isPrecedingLoadDone(AdLoader target) {
        AdLoader first = firstLoader;
        while (first != target) {
            if (!first.mHasLoadResult) {
                return false;
            } else if (!first.loadSucceed || first.isTimeOut) {
                AdLoader tmp = first.getNextLoader();

                if (tmp == null || tmp.getWeightL() > target.getWeightL()) {
                    return true;
                }

                first = tmp;
            } else {
                return false;
            }
        }
        return true;
    }

    public void logAndRemove(AdLoader loader, boolean recycle) {

        logBuffer.append(StringDecoder.decode(""))
                .append(loader.getPositionId())
                .append(StringDecoder.decode(""))
                .append(loader.getWeightL())
                .append(StringDecoder.decode(""));
        removeFromChain(loader, recycle);
    }

    /**
     * Makes the loader the whole chain by pointing head and tail at it; the old loaders are
     * dropped from this group's references but not unlinked or destroyed. Only an unowned loader
     * is adopted and given this group as its parent; a loader owned by another group keeps that
     * parent. For an unowned loader the remove call only logs, so nothing is disconnected.
     */
    public void replaceLoaders(AdLoader loader) {
        logBuffer.append(StringDecoder.decode(""));
        firstLoader = loader;
        lastLoader = loader;
        if (loader.getParentAdLoaderStratifyGroup() == null) {
            logBuffer.append(StringDecoder.decode(""));
            logAndRemove(loader, true);
            firstLoader = loader;
            lastLoader = loader;
            loader.setParentAdLoaderStratifyGroup(this);
        }
    }

    /**
     * True only when every loader has a result and none succeeded; an empty chain also gives true,
     * while any pending loader gives false.
     */
    public boolean allLoadFailed() {
        AdLoader temp = firstLoader;
        while (temp != null) {
            if (temp.mHasLoadResult) {
                if (temp.loadSucceed) {
                    return false;
                }
                temp = temp.getNextLoader();
            } else {
                return false;
            }
        }
        return true;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Zero-based position counted from the head; -1 for an empty chain, and the chain length for a
     * loader not found, for example 3 in a three-loader chain.
     */
    protected int indexOfLoader(AdLoader adLoader) {
        int index = 0;
        if (firstLoader == null) {
            return -1;
        }
        AdLoader tmp = firstLoader;
        while (tmp != null) {
            if (tmp == adLoader) {
                break;
            }
            tmp = tmp.getNextLoader();
            index++;

        }
        return index;
    }


    /**
     * Same worker lookup as getCachedLoader but with the second flag fixed to false.
     */
    protected AdLoader getLocalCachedLoader(boolean checkOverTime) {
        return worker.autoGetCache(checkOverTime, false);
    }

    protected boolean isParentProcessing(AdLoader loader) {
        return loader.isParentHasProcess();
    }

    public void putCache(String poolKey, AdLoader loader) {
        worker.autoPutCache(poolKey, loader);
    }

    public int getMaxCount() {
        return maxCount;
    }


    /**
     * Only the last group in a nextGroup chain loads, and only after checkNoCycle passes.
     */
    protected void loadIfNeeded() {
        if (nextGroup == null && checkNoCycle()) {
            StringDecoder.decode("");
            doLoad();
        }
    }

    /**
     * Marks the whole group chain destroyed and drops listeners; loaders are not destroyed here.
     */
    public void destroy() {
        destroyed = true;
        listener = null;
        if (nextGroup != null) {
            nextGroup.destroy();
        }
    }

    public AdLoader takeLoader() {
        return obtainLoader(true);
    }

    /**
     * Returns null here; subclasses may override it.
     */
    protected AdLoaderPair createLoaderGroup() {
        return null;
    }

    protected abstract void doLoad();

    protected abstract void onLoaderFailed(AdLoader target);

    public abstract void startLoad();

    protected abstract void startLoader(AdLoader loader);

    public abstract void showAd(Activity activity, int position);

    public abstract boolean canShow();

    public abstract AdLoader obtainLoader(boolean withCache);

    protected AdLoader getCachedLoader(boolean checkOverTime, boolean shouldCache) {
        return worker.autoGetCache(checkOverTime, shouldCache);
    }

    protected boolean isEmpty() {
        return firstLoader == null;
    }

    public StratifyGroup getNextGroup() {
        return nextGroup;
    }


    /**
     * The first pass skips negative values and finds the count, sum, maximum and the key of the
     * maximum; ties keep the earlier key because the comparison is strict. The average is computed
     * only when the sum is positive, which avoids dividing by a zero count. Example: {a:2, b:4,
     * c:-1} gives count 2, sum 6, max 4 at b, average 3. The average is then stored in the
     * caller's map under an extra key, so the second pass visits that entry as well.
     */
    protected void applyEcpmMap(Map<String, Double> adEcpm, StratifyGroup group) {
        int loaderCount = 0;
        double sumEcpm = 0.0;
        double maxEcpm = 0.0;
        double avgEcpm = 0.0;
        String maxEcpmPlatformName = StringDecoder.decode("");
        AutoStrategyMatcher.StrategyResult firstSuccess = null;
        if (adEcpm.size() > 0) {
            resultMap = new HashMap<>();
            for (Map.Entry<String, Double> entry : adEcpm.entrySet()) {
                double ecpm = entry.getValue();
                String requestPlaform = entry.getKey();
                if (ecpm < 0) {
                    continue;
                }
                loaderCount++;
                if (maxEcpm < ecpm) {
                    maxEcpm = ecpm;
                    maxEcpmPlatformName = requestPlaform;
                }
                sumEcpm += ecpm;
            }
            if (sumEcpm > 0) {
                avgEcpm = sumEcpm / loaderCount;
            }
            adEcpm.put(StringDecoder.decode(""), avgEcpm);

            for (Map.Entry<String, Double> entry : adEcpm.entrySet()) {
                String requestPlaform = entry.getKey();
                if (StringDecoder.decode("").equals(requestPlaform)) {
                    StringDecoder.decode("");
                }
                AutoStrategyMatcher.StrategyResult result = null;
                if (group != null) {
                    double ecpm = entry.getValue();
                    boolean isAverage = false;
                    // A negative eCPM is priced at the maximum, and its result is later credited
                    // to the max platform.
                    if (ecpm < 0) {
                        ecpm = maxEcpm;
                        isAverage = true;
                    }
                    ErrorMessageBuilder.format("", "", "", "");

                    result = AutoStrategyMatcher.findStrategyResult(bidKey, ecpm, requestPlaform);
                    // The max-eCPM platform's result replaces any earlier pick, and while the pick
                    // is null any later entry fills it in.
                    if (firstSuccess == null || requestPlaform.equals(maxEcpmPlatformName)) {
                        firstSuccess = result;
                    }
                    if (result == null) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        // With no matching strategy, the group's share-pool key is registered with
                        // the position config.
                        AdPositionConfig.getInstance().registerKey(group.sharePoolKey);
                    } else {
                        result.bidPrice = maxEcpm;
                        if (isAverage) {
                            result.requestPlatform = maxEcpmPlatformName;
                        }
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        String strategyLog = StringDecoder.decode("") + result.ecpmOffset + StringDecoder.decode("")
                                + result.table.getBidPriceLow() + StringDecoder.decode("") + result.table.getBidPriceHigh() + StringDecoder.decode("") + result.table;
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                }

                // When group is null, no lookup runs and each key maps to null.
                resultMap.put(requestPlaform, result);
            }
        } else {
            resultMap = null;
        }

        // Falls back to a default result built from the maximum, the average and the max platform,
        // for example when the map was empty or no strategy matched.
        if (firstSuccess == null) {
            firstSuccess = AutoStrategyMatcher.StrategyResult.create(bidKey, maxEcpm, avgEcpm, maxEcpmPlatformName);
        }

        if (worker != null) {
            worker.updateUnitBeanByAutoConfig(position, firstSuccess);
        }
        // Starts at the passed group, not at this one; every group in that chain shares one map
        // instance, and WaterfallLoader groups also get the chosen result.
        StratifyGroup temp = group;
        while (temp != null) {
            temp.resultMap = resultMap;
            if (temp instanceof WaterfallLoader) {
                ((WaterfallLoader) temp).unitBean = firstSuccess;
            }
            temp = temp.nextGroup;
        }
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Counts by walking next links from the head, giving 0 for an empty chain.
     */
    public int countLoaders() {
        AdLoader temp = firstLoader;
        int count = 0;
        while (temp != null) {
            temp = temp.getNextLoader();
            count++;
        }
        return count;
    }
}
