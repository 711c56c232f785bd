/*
 * Runs one tier of an ad waterfall as a chain of loaders that all start loading at once, then
 * decides which result to use as results arrive. startLoad fires every loader and arms a
 * main-thread timeout. Each success or failure re-enters handleLoadResult, which updates the
 * shared pendingResult pair and bestLoader, then either announces a winner through onLoadSucceed2
 * or waits via checkPendingLoader. When the whole chain fails or is empty, fallbackToCache hands
 * over to nextGroup or, on the last tier, reports a cached loader or a failure on the UI thread.
 * While chainObservable has observers, results go to them as PriceInfo instead of the normal
 * callbacks.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Handler;
import android.os.Looper;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.thread.ThreadUtils;

/*
 * 广告轮序加载链条
 */

public abstract class AbstractChainAdLoader extends StratifyGroup {
    /**
     * Observers registered here take over result reporting: doLoad, onLoadSucceed2 and
     * fallbackToCache notify them and skip the listener path.
     */
    protected ObserverRegistry chainObservable;
    /**
     * Reused across every result callback: secondary tracks the loader picked from the finished
     * part of the chain, and primary the loader expected next; it is handed out through
     * getResultHolder.
     */
    protected final AdLoaderPair pendingResult = new AdLoaderPair();
    /**
     * 主线程handler，用于超时回调
     */
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 当前链条最后一个loader的价格
     */
    protected double lastEcpm = -1D;
    /**
     * 当前链条中暂存的加载成功的loader
     */
    protected AdLoader bestLoader;

    /**
     * 已处理过最优loader时置位，后续不再匹配处理
     */
    protected boolean loadFinished2;

    protected volatile boolean loading = false;

    public AbstractChainAdLoader(StratifyConfig config) {
        super(config);
    }

    /**
     * Resolves recursively down the chain of AbstractChainAdLoader groups: a later group's holder
     * wins as soon as its secondary is set, so deeper tiers take precedence over this tier's
     * pendingResult. A nextGroup that is not a chain loader is ignored.
     */
    protected AdLoaderPair getResultHolder() {
        // 后继链条已有结果时使用后继链条的结果，否则使用当前链条的
        if (nextGroup != null && nextGroup instanceof AbstractChainAdLoader) {
            AdLoaderPair secondPair = ((AbstractChainAdLoader) nextGroup).getResultHolder();
            if (secondPair.secondary != null) {
                return secondPair;
            }
        }

        return pendingResult;
    }

    /**
     * 从缓存链表中获取可用的loader
     */
    public AdLoader findSucceedLoader(boolean checkLoader) {
        // Only a chain that has already committed to a result (fromCache set) hands out a loader;
        // otherwise null is returned and obtainLoader moves on to nextGroup.
        if (this.fromCache) {
            if (this.firstLoader != null) {
                return this.firstLoader.getSucceedLoader();
            } else if (checkLoader) {
                // With an empty chain and checkLoader true, a locally cached loader is pulled in
                // and prepended, and the lookup is repeated; fromCache stays true, so the outer
                // check passes again.
                AdLoader localLoader = getLocalCachedLoader(false);
                if (localLoader != null) {
                    StringDecoder.decode("");
                    localLoader.getPositionId();
                    fromCache = true;
                    prependLoader(localLoader);
                    return findSucceedLoader(checkLoader);
                }
            }
        }
        return null;
    }

    @Override
    protected void startLoader(AdLoader loader) {
        StringDecoder.decode("");
        loader.getIndex();
        StringDecoder.decode("");
        loader.getPositionId();
        StringDecoder.decode("");
        logBuffer.append(StringDecoder.decode("")).append(loader.getPriorityS()).append(StringDecoder.decode(""))
                .append(StringDecoder.decode("")).append(loader.getPositionId())
                .append(StringDecoder.decode("")).append(loader.getWeightL()).append(StringDecoder.decode(""));
        // Result handling runs before doLoad, so the request-event reporting sees the state this
        // loader just changed.
        handleLoadResult(loader);

        doLoad();
    }

    @Override
    protected void doLoad() {
        // With observers attached, the decision is left to them and no request event is uploaded
        // here.
        if (hasObservers()) {
            PriceInfo priceInfo = new PriceInfo(StringDecoder.decode(""));
            chainObservable.notifyObservers(priceInfo);
            return;
        }

        // When every loader failed, only the last tier (no nextGroup) uploads the ad-unit request
        // event, so a failed waterfall reports once rather than once per tier.
        if (allLoadFailed()) {
            if (nextGroup == null) {
                worker.uploadAdUnitRequestEvent(position);
            }
            return;
        } else {
            if (checkNoCycle() && !fromCache) {
                if (nextGroup == null) {
                    worker.uploadAdUnitRequestEvent(position);
                }
                return;
            }

            // After a stop, the event is uploaded if a loader is ready to take, or unconditionally
            // on the last tier.
            if (stopped) {
                if (takeLoader() != null) {
                    worker.uploadAdUnitRequestEvent(position);
                    return;
                }
                if (nextGroup == null) {
                    worker.uploadAdUnitRequestEvent(position);
                    return;
                }
            }

            if (checkNoCycle()) {
                worker.uploadAdUnitRequestEvent(position);
            }
        }
    }

    /**
     * 通知观察者，或在主线程回调加载成功并刷新预加载缓存池
     */
    protected void onLoadSucceed2(AdLoader successLoader) {

        // Observer path: the PriceInfo carries this chain as info and returns before cache
        // sharing, the UI callback and the pool refresh.
        if (hasObservers()) {
            PriceInfo priceInfo = new PriceInfo(StringDecoder.decode(""));
            priceInfo.info = this;
            chainObservable.notifyObservers(priceInfo);
            return;
        }

        // The shared-cache attempt receives whatever takeLoader returns, which is not necessarily
        // successLoader.
        tryShareCache(takeLoader());

        StringDecoder.decode("");
        ThreadUtils.runInUIThread(new AdLoadedNotifier4(this));

        // 加载完成，刷新预加载缓存池
        if (worker != null) {
            worker.refreshCacheToAdCachePool(cacheKey);
        }
    }

    protected void handleLoadResult(AdLoader loader) {

        // An empty chain has nothing to rank: a fresh, non-cache success is moved into the cache
        // for cacheKey, and the pool is refreshed when the position has an upload unit. Failures
        // are ignored.
        if (isEmpty()) {
            StringDecoder.decode("");
            if (loader.loadSucceed && !loader.isCache()) {
                logAndRemove(loader, true);
                final String cacheKey = this.cacheKey;
                this.worker.autoPutCache(cacheKey, loader);
                boolean hasUnit = worker != null && worker.hasUploadUnit(position);

                if (hasUnit) {
                    worker.refreshCacheToAdCachePool(cacheKey);
                }
            }
            return;
        }

        // Walks only the leading run of loaders that already have a result. Once secondary holds a
        // success it stays; otherwise each later loader that has not timed out on its channel
        // replaces it. Example: A failed, B failed, C succeeded, D succeeded gives A, then B, then
        // C, and D leaves C in place.
        for (AdLoader localLoader = this.firstLoader; localLoader != null && localLoader.mHasLoadResult; localLoader = localLoader.getNextLoader()) {
            if (this.pendingResult.secondary != null) {
                if (this.pendingResult.secondary.loadSucceed || localLoader.isChannelTimeout()) {
                    continue;
                }
                this.pendingResult.secondary = localLoader;
            } else {
                this.pendingResult.secondary = localLoader;
            }
        }
        // primary prefers the stored bestLoader, then the loader after secondary, then nextGroup's
        // first loader; if none of these exists, primary keeps its previous value.
        if (this.pendingResult.secondary != null) {
            if (this.bestLoader != null) {
                this.pendingResult.primary = this.bestLoader;
            } else {
                AdLoader bestLoader = this.pendingResult.secondary.getNextLoader();
                if (bestLoader != null) {
                    this.pendingResult.primary = bestLoader;
                } else if (this.nextGroup != null) {
                    AdLoader first = this.nextGroup.firstLoader;
                    if (first != null) {
                        this.pendingResult.primary = first;
                    }
                }
            }
        }

        // 记录当前loader的加载日志，点位+权重
        logBuffer.append(StringDecoder.decode(""));
        logBuffer.append(loader.getPositionId());
        logBuffer.append(StringDecoder.decode(""));
        logBuffer.append(loader.getWeightL());
        logBuffer.append(StringDecoder.decode(""));

        if (loader.loadSucceed) {
            worker.addAdLoadedSuccessCount(position);
            // After a stop, a late success does not compete for the winner slot. Instead it is
            // cached, appended back into the chain and added to loaders, and loadFinished is set.
            if (stopped) {
                StringDecoder.decode("");
                loader.getIndex();
                StringDecoder.decode("");
                loader.getPositionId();
                StringDecoder.decode("");
                loader.getPositionId();
                logBuffer.append(StringDecoder.decode(""));
                logAndRemove(loader, true);
                final String cacheKey = this.cacheKey;
                this.worker.autoPutCache(cacheKey, loader);
                logBuffer.append(StringDecoder.decode(""));
                appendLoader(loader);
                loadFinished = true;
                loaders.add(loader);
                boolean hasUnit = worker != null && worker.hasUploadUnit(position);
                if (hasUnit) {
                    worker.refreshCacheToAdCachePool(cacheKey);
                }
                loadIfNeeded();
                return;
            }

            // A success wins immediately only if no winner was chosen yet and isPrecedingLoadDone
            // accepts it. The timeout is cancelled, and the loader is cached, prepended so
            // obtainLoader finds it first, and announced; loadFinished2 then blocks any later
            // winner.
            boolean primaryLoadDone = isPrecedingLoadDone(loader);
            if (!loadFinished2 && primaryLoadDone) {
                mainHandler.removeCallbacksAndMessages(null);
                fromCache = true;
                logBuffer.append(StringDecoder.decode(""));
                logAndRemove(loader, true);
                final String cacheKey = this.cacheKey;
                this.worker.autoPutCache(cacheKey, loader);
                prependLoader(loader);
                StringDecoder.decode("");
                loader.getIndex();
                StringDecoder.decode("");
                loader.getPositionId();
                StringDecoder.decode("");
                loader.getPositionId();
                bestLoader = loader;
                onLoadSucceed2(loader);
                loadFinished2 = true;
            } else {
                // Otherwise the success is cached and kept as bestLoader if isHigherWeight(best,
                // loader) holds, i.e. best's weight is larger, so the smaller getWeightL wins:
                // best 5 against a new 3 makes the new loader best.
                if (bestLoader == null || isHigherWeight(bestLoader, loader)) {
                    bestLoader = loader;
                }
                StringDecoder.decode("");
                loader.getIndex();
                StringDecoder.decode("");
                loader.getPositionId();
                StringDecoder.decode("");
                loader.getPositionId();
                logBuffer.append(StringDecoder.decode(""));
                logAndRemove(loader, true);
                final String cacheKey = this.cacheKey;
                this.worker.autoPutCache(cacheKey, loader);
            }
        } else {
            StringDecoder.decode("");
            loader.getIndex();
            StringDecoder.decode("");
            loader.getPositionId();
            StringDecoder.decode("");
            loader.getPositionId();
            // A failure after a stop changes nothing; otherwise checkPendingLoader decides whether
            // a waiting bestLoader can now win or the chain has failed.
            if (stopped) {
                StringDecoder.decode("");
                return;
            }

            checkPendingLoader();
        }
    }

    @Override
    protected void onLoaderFailed(AdLoader failLoader) {

        StringDecoder.decode("");
        failLoader.getIndex();
        StringDecoder.decode("");
        failLoader.getPositionId();
        StringDecoder.decode("");
        failLoader.getEcpm();
        logBuffer.append(StringDecoder.decode("")).append(failLoader.getPriorityS()).append(StringDecoder.decode(""))
                .append(StringDecoder.decode("")).append(failLoader.getPositionId())
                .append(StringDecoder.decode("")).append(failLoader.getWeightL()).append(StringDecoder.decode(""));
        // Same order as startLoader: the failure updates result state before doLoad reports.
        handleLoadResult(failLoader);

        doLoad();
    }

    @Override
    protected AdLoaderPair createLoaderGroup() {
        return getResultHolder();
    }

    /**
     * 是否有观察者
     */
    protected boolean hasObservers() {
        return chainObservable != null && chainObservable.countObservers() > 0;
    }

    @Override
    public void destroy() {
        // Clearing handler messages stops a scheduled CacheLoadRunnable from firing after destroy.
        mainHandler.removeCallbacksAndMessages(null);
        if (chainObservable != null) {
            chainObservable.deleteObservers();
        }
        super.destroy();
    }

    @Override
    public void startLoad() {
        loaders.clear();
        // An empty chain skips loading and falls back directly; lastEcpm is not updated on this
        // path.
        if (isEmpty()) {
            // 链条为空，不用加载，直接走兜底逻辑
            fallbackToCache();
            return;
        }

        AdLoader loader = firstLoader;
        // Every loader starts at once and counts as one unit request; lastEcpm ends as the final
        // loader's ecpm, which fallbackToCache later sends to observers.
        while (loader != null) {
            StringDecoder.decode("");
            loader.getIndex();
            StringDecoder.decode("");
            loader.getPositionId();
            StringDecoder.decode("");
            loader.getSource().getSourceType();
            StringDecoder.decode("");
            logBuffer.append(StringDecoder.decode("")).append(index).append(StringDecoder.decode(""));
            loader.load();
            worker.addUnitRequestNum(position);
            AdLoader nextLoader = loader.getNextLoader();

            if (nextLoader == null) {
                lastEcpm = loader.getEcpm();
            }
            loader = nextLoader;
        }

        // The timeout is armed after all loads start; a chosen winner or a total failure cancels
        // it through removeCallbacksAndMessages.
        scheduleTimeout();

        pendingResult.primary = firstLoader;
    }

    @Override
    public AdLoader obtainLoader(boolean checkLoader) {
        AdLoader resultLoader = findSucceedLoader(checkLoader);
        if (resultLoader != null) {
            return resultLoader;
        }

        return nextGroup != null ? nextGroup.obtainLoader(checkLoader) : null;
    }

    protected void scheduleTimeout() {
        // startTime serves as the postDelayed delay in milliseconds.
        mainHandler.postDelayed(new CacheLoadRunnable(this), startTime);
    }

    protected void fallbackToCache() {
        // A negative lastEcpm means startLoad never recorded a final loader, so no price is sent.
        if (hasObservers()) {
            // 通知观察者当前链条最后一个loader的价格
            if (lastEcpm >= 0) {
                PriceInfo priceInfo = new PriceInfo(StringDecoder.decode(""));
                priceInfo.ecpm = lastEcpm;
                chainObservable.notifyObservers(priceInfo);
            }
        }

        // A tier with a successor resets the log and delegates to nextGroup without setting
        // loadFinished2.
        if (nextGroup != null) {
            // 加载下一级
            StringDecoder.decode("");
            logBuffer.setLength(0);
            nextGroup.startLoad();
            return;
        }

        StringDecoder.decode("");
        if (hasObservers()) {
            PriceInfo priceInfo = new PriceInfo(StringDecoder.decode(""));
            chainObservable.notifyObservers(priceInfo);
        } else {
            // On the last tier, a loader found through the shared cache or takeLoader is reported
            // as loaded on the UI thread; if there is none, a failure notifier is posted instead.
            if (tryShareCache(null)) {
                fromCache = true;
            }
            AdLoader cachedLoader = takeLoader();
            if (cachedLoader != null) {
                hasAttempted = true;
                fromCache = true;

                StringDecoder.decode("");

                ThreadUtils.runInUIThread(new AdLoadedNotifier3(this, cachedLoader));

            } else {
                StringDecoder.decode("");

                ThreadUtils.runInUIThread(new AdFailedNotifier(this));
            }

            // 加载完成，刷新预加载缓存池
            if (worker != null) {
                worker.refreshCacheToAdCachePool(cacheKey);
            }
        }
        // Set on every path except delegation to nextGroup, so later successes in this chain can
        // no longer become the winner.
        loadFinished2 = true;
    }

    /**
     * 判断当前是否有满足条件的loader
     */
    protected void checkPendingLoader() {

        // A held-back bestLoader wins once isPrecedingLoadDone accepts it; it was already cached
        // when it succeeded, so here it is only prepended and announced.
        if (bestLoader != null && !loadFinished2 && isPrecedingLoadDone(bestLoader)) {
            mainHandler.removeCallbacksAndMessages(null);
            fromCache = true;
            StringDecoder.decode("");
            bestLoader.getIndex();
            StringDecoder.decode("");
            bestLoader.getPositionId();
            StringDecoder.decode("");
            bestLoader.getPositionId();
            prependLoader(bestLoader);
            onLoadSucceed2(bestLoader);
            loadFinished2 = true;
            return;
        }
        // With every loader failed and no stored success, the chain drops its result state through
        // onLoaderPrepared and releaseFirst, then falls back unless stopped.
        if (allLoadFailed() && bestLoader == null) {
            mainHandler.removeCallbacksAndMessages(null);
            fromCache = false;
            onLoaderPrepared();
            releaseFirst(true);
            if (!stopped) {
                StringDecoder.decode("");
                fallbackToCache();
            }
        }
        loadIfNeeded();
    }

    protected boolean isHigherWeight(AdLoader lowerLoader, AdLoader higherLoader) {
        // True only when lowerLoader's weight is strictly greater; equal weights keep the current
        // best.
        return lowerLoader.getWeightL() > higherLoader.getWeightL();
    }

    /**
     * Hook run before releaseFirst when the whole chain failed; it does nothing here.
     */
    protected void onLoaderPrepared() {
    }
}
