/*
 * Drives a bidding stratify group through its load cycle. start chooses between cached and fresh
 * loading. reportBestEcpm collects the highest price per ad source and sends it once through a
 * delayed result. applyPrices feeds returned prices back into the group, and release then passes
 * control to the parent group or dispatches locally. The group is state that every method reads
 * and writes, and the atomic flag lets the price report dispatch at most once per controller.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.AdStrategyManager;
import com.xm.ark.adcore.ad.loader.cache.AdCacheStore;
import com.xm.ark.adcore.ad.loader.manager.AutoStrategyMatcher;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.DelayedResult;
import unnamed.OnceResultCallback;

class BiddingLoadController implements AdLoadingController {
    private final BiddingAdLoaderStratifyGroup group;
    private final AtomicBoolean requested;
    private final String unitId;
    private final String positionId;

    public BiddingLoadController(BiddingAdLoaderStratifyGroup stratifyGroup) {
        this.group = stratifyGroup;
        this.requested = new AtomicBoolean(false);
        this.unitId = stratifyGroup.logText;
        this.positionId = stratifyGroup.debugTag;
    }

    /**
     * Records on the worker whether this group's position has an automatic strategy; nothing
     * happens when the group has no worker.
     */
    private void updateAutoConfig(boolean z) {
        AdWorker adWorker = this.group.worker;
        if (adWorker != null) {
            adWorker.updateUnitHasAutoConfig(this.group.position, z);
        }
    }

    @Override
    public boolean isReady() {
        // A top-level group, meaning one with no parent, is flagged as missing a current loader
        // and as data ready.
        if (this.group.parentGroup == null) {
            this.group.currentLoaderMissing = true;
            this.group.dataReady = true;
        } else {
            StringDecoder.decode("");
        }
        // Returns true while loading is still running; once loading has finished it reports prices
        // and returns false.
        if (!this.group.isLoadFinished()) {
            return true;
        }
        StringDecoder.decode("");
        reportBestEcpm();
        return false;
    }

    @Override
    public void cancel() {
        // The started flag makes cancel report prices only once, and not at all if the group has
        // already started.
        if (!this.group.started) {
            this.group.started = true;
            StringDecoder.decode("");
            reportBestEcpm();
        }
    }

    public void applyPrices(final Map priceMap) {
        // The ecpm map is applied to the group together with its parent, and release is then
        // posted to the UI thread.
        updateAutoConfig(AutoStrategyMatcher.hasStrategy(this.group.bidKey));
        final BiddingAdLoaderStratifyGroup biddingAdLoaderStratify = this.group;
        biddingAdLoaderStratify.applyEcpmMap(priceMap, biddingAdLoaderStratify.parentGroup);
        ThreadUtils.runInUIThread(BiddingLoadController.this::release);
    }

    @Override
    public void start() {
        boolean z;
        // fromCache is true when some loader has already succeeded; the first loader is released
        // only when none has, and loading is scheduled in both cases.
        AdLoader highestSucceedLoader = this.group.findHighestSucceedLoader();
        StratifyGroup stratifyGroup = this.group;
        if (highestSucceedLoader != null) {
            z = true;
        } else {
            z = false;
        }
        stratifyGroup.fromCache = z;
        if (!this.group.fromCache) {
            this.group.releaseFirst(true);
        }
        this.group.scheduleLoad();
    }

    @Override
    public Runnable createTask() {
        return new Runnable() {

            public void run() {
                // When run, the task sets skipBidding and then reports the prices gathered so far.
                BiddingLoadController.this.group.skipBidding = true;
                StringDecoder.decode("");
                BiddingLoadController.this.reportBestEcpm();
            }
        };
    }

    public void reportBestEcpm() {
        HashMap hashMap = new HashMap();
        // Walks the loader chain and keeps, for each source type, the highest price among bidding
        // or multilevel loaders. A loader with neither a fetched server price nor a successful
        // load counts as -1. Example: prices 2.0 and 5.5 for one source leave 5.5 in the map.
        for (AdLoader adLoader = this.group.firstLoader; adLoader != null; adLoader = adLoader.getNextLoader()) {
            if (adLoader.isBiddingMode() || adLoader.isMultilevelMode()) {
                String sourceType = adLoader.getSource().getSourceType();
                double d = -1.0d;
                final double ecpmByProperty = (adLoader.isBiddingStatusS2sGetPriceSuccess() || adLoader.loadSucceed) ? adLoader.getEcpmByProperty() : -1.0d;
                if (!hashMap.containsKey(sourceType)) {
                    hashMap.put(sourceType, Double.valueOf(ecpmByProperty));
                } else {
                    Double d2 = (Double) hashMap.get(sourceType);
                    if (d2 != null) {
                        d = d2.doubleValue();
                    }
                    if (ecpmByProperty > d) {
                        hashMap.put(sourceType, Double.valueOf(ecpmByProperty));
                    }
                }
            }
        }
        // Only the first call dispatches. The map is built on every call, but later calls discard
        // it.
        if (this.requested.compareAndSet(false, true)) {
            ResultDispatchCallback callback = new ResultDispatchCallback(BiddingLoadController.this, hashMap);
            final OnceResultCallback onceResultCallback = new OnceResultCallback(callback);
            final DelayedResult delayedResult = new DelayedResult(onceResultCallback, 60, false);
            // With a cached strategy the result is delivered at once with true. Otherwise it is
            // registered with AdStrategyManager, and ShowCacheRunnable removes that registration
            // afterwards.
            if (AdCacheStore.hasCachedStrategy()) {
                delayedResult.onResult(true);
                return;
            }
            delayedResult.setAfterCallback(new ShowCacheRunnable(delayedResult));
            AdStrategyManager.getInstance().addCallback(delayedResult);
        }
    }

    @Override
    public void release() {
        // With a parent group, release only restarts the parent's load. Otherwise the group stops
        // counting as cached and either reschedules loading when sorting by ecpm or posts a
        // dispatch.
        StratifyGroup stratifyGroup = this.group.parentGroup;
        if (stratifyGroup != null) {
            stratifyGroup.startLoad();
            return;
        }

        StringDecoder.decode("");
        BiddingAdLoaderStratifyGroup biddingAdLoaderStratify = this.group;
        biddingAdLoaderStratify.fromCache = false;
        if (biddingAdLoaderStratify.sortByEcpm) {
            biddingAdLoaderStratify.scheduleLoad();
        } else {
            biddingAdLoaderStratify.postDispatch();
        }
    }
}
