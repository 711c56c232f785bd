/*
 * Picks one winning ad loader for a group of loaders that compete on eCPM price, and weighs it
 * against a loader borrowed from another chain or against a price pushed in from outside. Loader
 * results come in through startLoader and onLoaderFailed. They go to handleBiddingLoader when
 * sortByEcpm is set and to handleLoaderResult otherwise, and those post requestBidding (via
 * scheduleLoad) or dispatchBiddingResult (via postDispatch) to the UI thread. update receives
 * PriceInfo objects and either hands over the borrowed chain or records a new price. The flags
 * dispatched, fromCache, dataReady, hasS2sBidding, retryStarted and fallbackDone carry state
 * between these steps, and two main-looper handlers time out server-to-server (S2S) material
 * requests.
 */
package com.xm.ark.adcore.ad.loader;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import unnamed.AdStatisticsReporter;
import unnamed.ErrorMessageBuilder;

/**
 * Observer so that another component can push PriceInfo updates into update(); the group is built
 * from a StratifyConfig and must get setCallback before startLoad.
 */
public abstract class BiddingAdLoaderStratifyGroup extends StratifyGroup implements Observer {

    /**
     * Chain handed over in update() through PriceInfo.info; doLoad checks whether it has finished
     * before uploading the request event.
     */
    protected AbstractChainAdLoader sourceData;
    /**
     * Becomes true the first time update() delivers a chain, even a null one, so dataReady
     * together with currentLoaderMissing tells "no chain yet" apart from "chain with nothing in
     * it".
     */
    protected boolean dataReady;
    /**
     * True when the handed-over chain was null or its takeLoader() gave null; in that case the
     * group's own best loader wins without a comparison.
     */
    protected boolean currentLoaderMissing;
    /**
     * Head loader taken from the handed-over chain; when it loses, it is put back into its own
     * group's cache in dispatchBiddingResult.
     */
    protected AdLoader currentLoader;
    /**
     * Controller for the group's overall timing: startLoad needs isReady and schedules createTask,
     * handleBiddingLoader calls cancel or start, and handleLoaderResult calls release.
     */
    private AdLoadingController callback;
    /**
     * Group asked for a primary/secondary loader pair when no chain has arrived yet; it is
     * destroyed together with this group.
     */
    protected StratifyGroup parentGroup;
    // S2S 物料请求超时后，将该广告位标记为已结束
    protected final Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Only what == 1 is used; removeMessages(1, loader) in handleBiddingLoader cancels
            // this for a loader that reported in time.
            if (msg.what == 1) {
                AdLoader target = (AdLoader) msg.obj;
                s2sStatusMap.put(target, Boolean.TRUE);
                StratifyGroup group = BiddingAdLoaderStratifyGroup.this;
                String groupName = group.label;
                String tag = group.debugTag;
                StringDecoder.decode("");
                target.getSource().getSourceType();
                StringDecoder.decode("");
                target.getPositionId();
                StringDecoder.decode("");
            }
            for (int i = 0; i < 10; i++) {}
        }
    };

    /**
     * Selection for the path without sortByEcpm, run on the UI thread through postDispatch. It
     * compares the group's best loader with currentLoader or with parentGroup's pair, puts the
     * winner at the head, tells bidders about wins and losses, and then notifies listeners once.
     */
    public void dispatchBiddingResult() {
        // After a dispatch, a late call only tidies up: if the head loader is not the borrowed
        // currentLoader, the borrowed one goes back into its group's cache under cacheKey and that
        // group's worker refreshes its pool.
        if (dispatched) {
            if (currentLoader != null) {
                AdLoader loader = takeLoader();
                if ((loader == null || loader != currentLoader)
                        && currentLoader.getParentAdLoaderStratifyGroup() != null) {
                    //竞胜的不是当前缓存的广告位，放回缓存
                    currentLoader.getParentAdLoaderStratifyGroup().putCache(cacheKey, currentLoader);
                    if (currentLoader.getTargetWorker() != null) {
                        currentLoader.getTargetWorker().refreshCacheToAdCachePool(cacheKey);
                    }
                }
            }
            return;
        }
        // Unless bidding is skipped or an S2S timeout retry has already started, nothing is chosen
        // until checkNoCycle reports the group done; later loader results call this method again.
        if (!skipBidding && !retryStarted && !checkNoCycle()) {
            StringDecoder.decode("");
            return;
        }

        StringDecoder.decode("");

        final AdLoader bestLoader;
        // After an S2S timeout (fallbackDone), the group's own candidates are ignored, so the
        // borrowed currentLoader, if any, is served instead.
        if (fallbackDone) {
            bestLoader = null;
        } else {
            bestLoader = findBestSucceedLoader();
        }
        if (bestLoader == null) {
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
            bestLoader.getPositionId();
            StringDecoder.decode("");
            bestLoader.getEcpmByProperty();
        }

        AdLoader s2sLoader;
        boolean replace;
        // With no chain yet, the best loader is weighed against parentGroup's pair. For example,
        // best 12.0 against primary 10.0 makes the primary the competitor and sets replace. Best
        // 8.0 against a primary that has loaded means no replace, and the method returns.
        if (!dataReady) {
            StringDecoder.decode("");
            if (bestLoader != null && parentGroup != null) {
                AdLoaderPair pair = parentGroup.createLoaderGroup();
                AdLoader loaderH = pair.primary;
                s2sLoader = pair.secondary;
                double ecpmMax = bestLoader.getEcpm();
                if (loaderH != null) {
                    double minEcpm = loaderH.getEcpm();
                    StringDecoder.decode("");
                    loaderH.getPositionId();
                    StringDecoder.decode("");
                    if (ecpmMax >= minEcpm) {
                        StringDecoder.decode("");
                        s2sLoader = loaderH;
                        replace = true;
                    } else if (loaderH.loadSucceed) {
                        replace = false;
                        s2sLoader = null;
                    } else if (s2sLoader == null) {
                        StringDecoder.decode("");
                        replace = true;
                    } else {
                        double ecpm = s2sLoader.getEcpm();
                        StringDecoder.decode("");
                        s2sLoader.getPositionId();
                        StringDecoder.decode("");
                        if (!(ecpmMax >= ecpm)) {
                            replace = false;
                            s2sLoader = null;
                        } else {
                            StringDecoder.decode("");
                            replace = true;
                        }
                    }
                } else if (s2sLoader == null) {
                    replace = false;
                } else {
                    double ecpm = s2sLoader.getEcpm();
                    StringDecoder.decode("");
                    s2sLoader.getPositionId();
                    StringDecoder.decode("");
                    if (!(ecpmMax >= ecpm)) {
                        replace = false;
                        s2sLoader = null;
                    } else {
                        StringDecoder.decode("");
                        replace = true;
                    }
                }
            } else {
                replace = false;
                s2sLoader = null;
            }
            // Without a replacement the method stops here and waits for the chain to arrive
            // through update().
            if (!replace) {
                return;
            }
        } else {
            replace = false;
            s2sLoader = null;
        }
        if (bestLoader != null) {
            StringDecoder.decode("");
            // Outside high-eCPM-pool mode the normal comparison always runs; inside it, the
            // comparison runs only when the bid limit is absent or the best price reaches it.
            boolean lowerMinReplace = !worker.isFillHighEcpmPoolMode();
            boolean fillHighEcpmPoolMode = worker.isFillHighEcpmPoolMode();
            Double bidLimitEcpmWhenFillHighEcpmPoolMode = worker.getBidLimitEcpmWhenFillHighEcpmPoolMode();
            if (fillHighEcpmPoolMode) {
                // Example: limit 5.0 and best 4.0. Every bidding loader in the chain gets a loss
                // notice (S2S ones always, others only if they loaded successfully), the group is
                // released, and the borrowed currentLoader is served from the cache instead.
                if (bidLimitEcpmWhenFillHighEcpmPoolMode != null
                        && bestLoader.getEcpmByProperty() < bidLimitEcpmWhenFillHighEcpmPoolMode) {
                    StringBuilder result = new StringBuilder();
                    ErrorMessageBuilder.appendAll(result, debugTag, "");
                    ErrorMessageBuilder.appendAll(result, bestLoader.positionId, "");
                    result.append(worker.getBidLimitEcpmWhenFillHighEcpmPoolMode())
                            .append(StringDecoder.decode("")).toString();
                    AdLoader tmp = bestLoader;
                    while (tmp != null) {
                        if (tmp.isBiddingMode()) {
                            if (tmp.isBiddingModeS2s()) {
                                tmp.biddingECPMLoss(bestLoader);
                            } else {
                                if (tmp.mHasLoadResult && tmp.loadSucceed) {
                                    tmp.biddingECPMLoss(bestLoader);
                                }
                            }
                        }
                        tmp = tmp.getNextLoader();
                    }
                    releaseFirst(false);
                    fromCache = true;
                    hasS2sBidding = false;
                    if (currentLoader != null) {
                        StratifyGroup group = currentLoader.getParentAdLoaderStratifyGroup();
                        if (group != null) {
                            logBuffer.append(StringDecoder.decode(""));
                            group.logAndRemove(currentLoader, false);
                        }
                        prependLoader(currentLoader);
                    }
                } else {
                    StringBuilder result = new StringBuilder();
                    ErrorMessageBuilder.appendAll(result, debugTag, "");
                    result.append(worker.getBidLimitEcpmWhenFillHighEcpmPoolMode()).toString();
                    lowerMinReplace = true;
                }
            }
            if (lowerMinReplace) {
                // Reaching here with replace false means dataReady is true, because the no-chain
                // case returned above; with currentLoaderMissing false, currentLoader is non-null.
                if (!replace && (!dataReady || !currentLoaderMissing)) {
                    StringDecoder.decode("");
                    bestLoader.getEcpmByProperty();
                    StringDecoder.decode("");
                    currentLoader.getEcpmByProperty();
                    // Ties go to the group's loader. The second price passed to biddingECPMWin is
                    // the next-best other loader when it beats currentLoader, else currentLoader:
                    // best 10, other 7, current 6 reports the 7 loader.
                    if (bestLoader.getEcpmByProperty() >= currentLoader.getEcpmByProperty()) {
                        StringDecoder.decode("");
                        AdLoader loaderTemp = findBestOtherLoader(bestLoader);
                        AdLoader current = currentLoader;
                        bestLoader.biddingECPMWin(loaderTemp == null
                                || !(loaderTemp.getEcpmByProperty() > currentLoader.getEcpmByProperty()) ? current
                                : loaderTemp);
                        if (bestLoader.isBiddingMode() && bestLoader.isBiddingModeS2s()) {
                            hasS2sBidding = true;
                        }
                        prependLoader(bestLoader);
                    } else {
                        StringDecoder.decode("");
                        fromCache = true;
                        if (worker.isFillHighEcpmPoolMode()
                                && worker.getBidLimitEcpmWhenFillHighEcpmPoolMode() != null
                                && bestLoader.getEcpm() >= worker.getBidLimitEcpmWhenFillHighEcpmPoolMode()) {
                            StringBuilder result = new StringBuilder();
                            ErrorMessageBuilder.appendAll(result, debugTag, "");
                            result.append(worker.getBidLimitEcpmWhenFillHighEcpmPoolMode()).toString();
                            logBuffer.append(StringDecoder.decode(""));
                            logAndRemove(bestLoader, false);
                            bestLoader.biddingECPMWin(null);
                            if (bestLoader.isBiddingModeS2s()) {
                                if (!bestLoader.loadSucceed) {
                                    // Setting dispatched blocks further selection until the
                                    // delayed runnable sets retryStarted and resumeAfterS2sTimeout
                                    // clears dispatched again; handleLoaderResult cancels that
                                    // runnable if the material arrives first.
                                    dispatched = true;
                                    pendingS2sLoader = bestLoader;
                                    final AdLoader timeoutLoader = bestLoader;
                                    mainHandler.postDelayed(() -> {
                                        retryStarted = true;
                                        StringDecoder.decode("");
                                        resumeAfterS2sTimeout(timeoutLoader);
                                    }, startTime);
                                    ((BiddingAdLoader) bestLoader).requestS2sMaterial();
                                }
                            } else if (bestLoader.loadSucceed) {
                                StringDecoder.decode("");
                                putCache(cacheKey, bestLoader);
                                onLoadSucceed(bestLoader);
                            }
                        }
                        if (currentLoader != null) {
                            StratifyGroup group = currentLoader.getParentAdLoaderStratifyGroup();
                            if (group != null) {
                                logBuffer.append(StringDecoder.decode(""));
                                group.logAndRemove(currentLoader, false);
                            }
                        }
                        prependLoader(currentLoader);
                    }
                } else {
                    // A replacement or a missing currentLoader lets the best loader win. The rival
                    // reported is s2sLoader only when it has a load result and beats the next-best
                    // other loader (or there is none); otherwise it is that other loader.
                    if (replace) {
                        StringDecoder.decode("");
                    }
                    if (dataReady && currentLoaderMissing) {
                        StringDecoder.decode("");
                    }
                    AdLoader loaderTemp = findBestOtherLoader(bestLoader);
                    bestLoader.biddingECPMWin(s2sLoader == null || !s2sLoader.mHasLoadResult
                            || loaderTemp != null && !(s2sLoader.getEcpmByProperty() > loaderTemp.getEcpmByProperty())
                            ? loaderTemp : s2sLoader);
                    if (bestLoader.isBiddingMode() && bestLoader.isBiddingModeS2s()) {
                        hasS2sBidding = true;
                    }
                    prependLoader(bestLoader);
                }
            }

        } else {
            // No candidate at all: with no borrowed loader the group finishes through
            // finishLoading (failure or delivery); otherwise the borrowed one is served from the
            // cache.
            StringDecoder.decode("");
            if (currentLoaderMissing) {
                finishLoading();
                return;
            }
            StringDecoder.decode("");
            fromCache = true;
            if (currentLoader != null) {
                StratifyGroup group = currentLoader.getParentAdLoaderStratifyGroup();
                if (group != null) {
                    logBuffer.append(StringDecoder.decode(""));
                    group.logAndRemove(currentLoader, false);
                }
            }
            prependLoader(currentLoader);
        }
        // Runs once per group: when getSucceedLoader finds a winner (only possible with
        // fromCache), every other bidding loader gets a loss notice and the chain is reduced to
        // the winner alone.
        if (!bestBidDelivered) {
            StringDecoder.decode("");
            if (firstLoader != null) {
                AdLoader winLoader = getSucceedLoader();
                if (winLoader != null) {
                    AdLoader loader = firstLoader;
                    while (loader != null) {
                        if (loader != winLoader && loader.isBiddingMode()) {
                            if (loader.isBiddingModeS2s()) {
                                loader.biddingECPMLoss(winLoader);
                            } else if (loader.mHasLoadResult && loader.loadSucceed) {
                                loader.biddingECPMLoss(winLoader);
                            }
                        }
                        loader = loader.getNextLoader();
                    }
                    releaseFirst(false);
                    prependLoader(winLoader);
                    StringDecoder.decode("");
                    bestBidDelivered = true;
                }
            }
        }
        // An S2S winner with no material yet gets a material request and the same startTime
        // timeout; the method returns before notifying, and handleLoaderResult finishes the
        // delivery when the material comes back.
        if (hasS2sBidding) {
            StringDecoder.decode("");
            AdLoader loader = getSucceedLoader();
            if (loader == null && !fromCache) {
                StringDecoder.decode("");
            }
            if (loader instanceof BiddingAdLoader && loader.isBiddingMode() && loader.isBiddingModeS2s()
                    && !loader.loadSucceed) {
                StringDecoder.decode("");
                //竞胜广告为 S2S 但物料未返回，重新请求物料并等待超时
                s2sRetryLoader = loader;
                dispatched = true;
                mainHandler.postDelayed(() -> {
                    retryStarted = true;
                    StringDecoder.decode("");
                    resumeAfterS2sTimeout(s2sRetryLoader);
                }, startTime);
                ((BiddingAdLoader) s2sRetryLoader).requestS2sMaterial();
                s2sRetryLoader.mStatisticsAdBean.setS2sStartRequestMaterialTime(SystemClock.uptimeMillis());
                return;
            }
        }
        // Notification order: switch hook, request-event upload, cache sharing, UI notification,
        // then dispatched and the pool refresh, so listeners see the final head loader.
        AdLoader nextLoader = takeLoader();
        if (nextLoader != null && (nextLoader.isBiddingMode() || nextLoader.isMultilevelMode())) {
            onLoaderSwitched(nextLoader, currentLoader);
        }
        doLoad();
        if (nextLoader != null) {
            StringDecoder.decode("");
            nextLoader.getSceneAdId();
            StringDecoder.decode("");
            nextLoader.getPositionId();
            StringDecoder.decode("");
            nextLoader.getEcpmByProperty();
            StringDecoder.decode("");
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        tryShareCache(nextLoader);
        AdLoader finalLoader = takeLoader();
        if (finalLoader != null) {
            StringDecoder.decode("");
            finalLoader.getSceneAdId();
            StringDecoder.decode("");
            finalLoader.getPositionId();
            StringDecoder.decode("");
            finalLoader.getEcpmByProperty();
            StringDecoder.decode("");
        }
        StringDecoder.decode("");
        ThreadUtils.runInUIThread(new AdLoadedNotifier(this));
        dispatched = true;
        AdWorker worker = this.worker;
        if (worker != null) {
            worker.refreshCacheToAdCachePool(cacheKey);
        }
    }

    /**
     * Selection for the sortByEcpm path, posted through scheduleLoad. It uses
     * findHighestSucceedLoader (loaded loaders only) as the candidate and findBestSucceedLoader,
     * which also counts priced S2S loaders, only to decide whether the borrowed loader keeps its
     * place.
     */
    public void requestBidding() {
        if (dispatched) {
            StringDecoder.decode("");
            AdWorker worker = this.worker;
            if (worker != null) {
                worker.refreshCacheToAdCachePool(cacheKey);
            }
            return;
        }

        // Same gate as dispatchBiddingResult, without the retry exception.
        if (!skipBidding && !checkNoCycle()) {
            StringDecoder.decode("");
            return;
        }

        StringDecoder.decode("");
        AdLoader bestLoader = findBestSucceedLoader();
        AdLoader targetBestContainS2sLoader = findHighestSucceedLoader();
        if (targetBestContainS2sLoader == null) {
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
            targetBestContainS2sLoader.getPositionId();
            StringDecoder.decode("");
            targetBestContainS2sLoader.getEcpmByProperty();
        }

        boolean replace;
        boolean useCurrent;
        // With no chain, only a pushed price can decide: lastEcpm 3.5 with a highest loader at 4.0
        // selects that loader; lastEcpm still -1.0 or a lower bid makes the method return and
        // wait.
        if (!dataReady) {
            StringDecoder.decode("");
            if (lastEcpm >= 0.0 && targetBestContainS2sLoader != null
                    && targetBestContainS2sLoader.getEcpmByProperty() >= lastEcpm) {
                ErrorMessageBuilder.log("", "", "");
                replace = true;
            } else {
                replace = false;
            }
            if (!replace) {
                StringDecoder.decode("");
                return;
            }
            useCurrent = false;
        } else {
            // The borrowed loader is kept only when its getEcpm() is strictly above the best
            // candidate's getEcpmByProperty(); these are two different price getters.
            boolean bestExists = bestLoader != null;
            useCurrent = bestExists && !currentLoaderMissing
                    && currentLoader.getEcpm() > bestLoader.getEcpmByProperty();
            if (useCurrent) {
                StringDecoder.decode("");
                currentLoader.getEcpm();
                StringDecoder.decode("");
                bestLoader.getEcpmByProperty();
                StringDecoder.decode("");
            } else if (!bestExists) {
                StringDecoder.decode("");
            }
            replace = false;
        }

        if (useCurrent) {
            StringDecoder.decode("");
            currentLoader.getEcpm();
            StringDecoder.decode("");
            bestLoader.getEcpmByProperty();
            StringDecoder.decode("");
            fromCache = true;
            StratifyGroup group = currentLoader.getParentAdLoaderStratifyGroup();
            if (group != null) {
                logBuffer.append(StringDecoder.decode(""));
                group.logAndRemove(currentLoader, false);
            }
            prependLoader(currentLoader);
        } else if (replace) {
            if (targetBestContainS2sLoader.isBiddingMode() && targetBestContainS2sLoader.isBiddingModeS2s()) {
                hasS2sBidding = true;
            }
            prependLoader(targetBestContainS2sLoader);
        } else {
            // Without an early winner, selection waits until every loader has a result or a
            // timed-out S2S mark.
            if (!allLoadersReady() && !skipBidding) {
                StringDecoder.decode("");
                return;
            }

            if (targetBestContainS2sLoader != null) {
                StringDecoder.decode("");
                // The group's highest loaded loader wins when there is no borrowed loader or when
                // it bids at least as much as the borrowed one (a tie favours the group).
                if (dataReady && currentLoaderMissing) {
                    StringDecoder.decode("");
                    if (targetBestContainS2sLoader.isBiddingMode() && targetBestContainS2sLoader.isBiddingModeS2s()) {
                        hasS2sBidding = true;
                    }
                    prependLoader(targetBestContainS2sLoader);
                } else {
                    StringDecoder.decode("");
                    targetBestContainS2sLoader.getEcpmByProperty();
                    StringDecoder.decode("");
                    currentLoader.getEcpmByProperty();
                    if (targetBestContainS2sLoader.getEcpmByProperty() >= currentLoader.getEcpmByProperty()) {
                        StringDecoder.decode("");
                        if (targetBestContainS2sLoader.isBiddingMode() && targetBestContainS2sLoader.isBiddingModeS2s()) {
                            hasS2sBidding = true;
                        }
                        prependLoader(targetBestContainS2sLoader);
                    } else {
                        StringDecoder.decode("");
                        fromCache = true;
                        if (currentLoader != null) {
                            StratifyGroup group = currentLoader.getParentAdLoaderStratifyGroup();
                            if (group != null) {
                                logBuffer.append(StringDecoder.decode(""));
                                group.logAndRemove(currentLoader, false);
                            }
                        }
                        prependLoader(currentLoader);
                    }
                }
            } else {
                // No loaded candidate: with nothing borrowed the group finishes through
                // finishLoading; otherwise the borrowed loader is served from the cache.
                StringDecoder.decode("");
                if (currentLoaderMissing) {
                    finishLoading();
                    return;
                }
                StringDecoder.decode("");
                fromCache = true;
                if (currentLoader != null) {
                    StratifyGroup group = currentLoader.getParentAdLoaderStratifyGroup();
                    if (group != null) {
                        logBuffer.append(StringDecoder.decode(""));
                        group.logAndRemove(currentLoader, false);
                    }
                }
                prependLoader(currentLoader);
            }
        }
        // fromCache is recomputed so that getSucceedLoader and obtainLoader only serve from the
        // head when a loaded candidate exists; an S2S head is remembered as s2sRetryLoader.
        if (hasS2sBidding) {
            fromCache = findHighestSucceedLoader() != null;
            AdLoader loader = getSucceedLoader();
            if (loader instanceof BiddingAdLoader && loader.isBiddingMode() && loader.isBiddingModeS2s()) {
                s2sRetryLoader = loader;
            }
        }
        finishSelection();
    }

    public BiddingAdLoaderStratifyGroup(StratifyConfig config) {
        super(config);
    }

    /**
     * Entry for a loader that reported a result; the decision is routed by sortByEcpm, and doLoad
     * then checks whether the request event can be uploaded.
     */
    @Override
    protected void startLoader(AdLoader loader) {
        StringDecoder.decode("");
        loader.getIndex();
        StringDecoder.decode("");
        loader.getPositionId();
        StringDecoder.decode("");

        logBuffer.append(StringDecoder.decode("")).append(loader.getPositionId())
                .append(StringDecoder.decode("")).append(loader.getWeightL()).append(StringDecoder.decode(""));

        if (sortByEcpm) {
            handleBiddingLoader(loader);
        } else {
            handleLoaderResult(loader);
        }
        doLoad();
    }

    /**
     * Failures take the same route as results, because both handlers read loadSucceed and
     * mHasLoadResult themselves; bid statistics are fixed up only after the handling.
     */
    @Override
    @SuppressLint("DefaultLocale")
    protected void onLoaderFailed(AdLoader loader) {
        String.format(StringDecoder.decode(""),
                debugTag,
                loader.getIndex(),
                loader.curADSourceEcpmPrice,
                loader.getPositionId(),
                loader.getSource().getSourceType());

        logBuffer.append(StringDecoder.decode("")).append(loader.getPositionId())
                .append(StringDecoder.decode("")).append(loader.getWeightL()).append(StringDecoder.decode(""));
        if (sortByEcpm) {
            handleBiddingLoader(loader);
        } else {
            handleLoaderResult(loader);
        }
        doLoad();
        loader.fixBidAutoStatistics(true);
    }

    /**
     * Subclass hook called with the new head loader and the borrowed currentLoader whenever the
     * head is a bidding or multilevel loader.
     */
    protected abstract void onLoaderSwitched(AdLoader nextLoader, AdLoader loader);

    /**
     * Result handling for the path without sortByEcpm. It finishes a pending S2S retry, caches a
     * high-pool S2S winner, moves the best ready loader to the head, and triggers dispatch or
     * callback.release when every loader has failed.
     */
    protected void handleLoaderResult(AdLoader loader) {
        if (isEmpty()) {
            return;
        }

        // The loader that won but still had to fetch material. If the timeout already fired
        // (retryStarted), a late success is only added to loaders. Otherwise the pending timeout
        // and every other mainHandler task are cancelled before delivering.
        AdLoader retryLoader = this.s2sRetryLoader;
        if (retryLoader != null && loader == retryLoader) {
            if (retryStarted) {
                StringDecoder.decode("");
                if (loader.isBiddingMode() && loader.isBiddingModeS2s() && loader.loadSucceed) {
                    loaders.add(loader);
                }
                return;
            }

            if (loader.isBiddingMode() && loader.isBiddingModeS2s()) {
                mainHandler.removeCallbacksAndMessages(null);
                if (loader.loadSucceed) {
                    onLoadSucceed(loader);
                    onLoaderSwitched(loader, currentLoader);
                    AdLoader nextLoader = takeLoader();
                    if (nextLoader != null) {
                        StringDecoder.decode("");
                        nextLoader.getSceneAdId();
                        StringDecoder.decode("");
                        nextLoader.getPositionId();
                        StringDecoder.decode("");
                        nextLoader.getEcpmByProperty();
                        StringDecoder.decode("");
                    }
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    tryShareCache(nextLoader);
                    AdLoader finalLoader = takeLoader();
                    if (finalLoader != null) {
                        StringDecoder.decode("");
                        finalLoader.getSceneAdId();
                        StringDecoder.decode("");
                        finalLoader.getPositionId();
                        StringDecoder.decode("");
                        finalLoader.getEcpmByProperty();
                        StringDecoder.decode("");
                    }
                    StringDecoder.decode("");
                    ThreadUtils.runInUIThread(new AdLoadedNotifier(this));
                    dispatched = true;
                    AdWorker worker = this.worker;
                    if (worker != null) {
                        worker.refreshCacheToAdCachePool(cacheKey);
                    }
                    return;
                }
                // Material failed for the retry loader: it is dropped from the group and selection
                // restarts with fallbackDone set, as if the timeout had fired.
                StringDecoder.decode("");
                s2sRetryLoader.getPositionId();
                StringDecoder.decode("");
                s2sRetryLoader.getPositionId();
                resumeAfterS2sTimeout(s2sRetryLoader);
            }
        }

        // Result for the high-pool S2S loader fetching material: success cancels its timeout and
        // caches it; a failure just leaves the timeout to run, and no other handling follows
        // either way.
        AdLoader pending = pendingS2sLoader;
        if (pending != null && loader == pending) {
            if (loader.loadSucceed) {
                mainHandler.removeCallbacksAndMessages(null);
                putCache(cacheKey, loader);
                pendingS2sLoader = null;
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
            }
            return;
        }

        // With bidding skipped, any result ends the group at once; an S2S loader that got a price
        // but no load result is reported to statistics with code 511 first.
        if (skipBidding) {
            if (loader.isBiddingModeS2s() && loader.isBiddingStatusS2sGetPriceSuccess() && !loader.mHasLoadResult) {
                long finishRequestTime = SystemClock.uptimeMillis();
                loader.getStatisticsAdBean().setFinishRequestTime(finishRequestTime);
                if (loader.isBiddingModeS2s()) {
                    loader.getStatisticsAdBean().setS2sRequestPriceTime(finishRequestTime);
                }
                StringDecoder.decode("");
                AdStatisticsReporter.reportSourceRequest(loader.getStatisticsAdBean(), 511, StringDecoder.decode(""));
            } else {
                StringDecoder.decode("");
            }
            finishLoading();
            return;
        }
        // Each ready result moves the current best to the head, so a later dispatch starts from
        // it; the dispatch itself waits for checkNoCycle.
        if (isLoaderReady(loader)) {
            if (loader.loadSucceed) {
                onLoadSucceed(loader);
            }
            AdLoader bestLoader = findBestSucceedLoader();
            if (bestLoader != null) {
                StringDecoder.decode("");
                logBuffer.append(StringDecoder.decode(""));
                logAndRemove(bestLoader, false);
                prependLoader(bestLoader);
            }

            if (checkNoCycle()) {
                mainHandler.removeCallbacksAndMessages(null);
                if (bestLoader != null) {
                    fromCache = true;
                    bestLoader.getPositionId();
                    StringDecoder.decode("");
                    bestLoader.getSource().getSourceType();
                }
                postDispatch();
            } else {
                StringDecoder.decode("");
            }
            return;
        }
        // A failed result can still complete the group when it is done and an earlier loader is
        // ready.
        if (checkNoCycle() && findBestSucceedLoader() != null) {
            mainHandler.removeCallbacksAndMessages(null);
            fromCache = true;
            postDispatch();
            return;
        }
        //所有广告位均已失败时才进入下一级
        boolean tryNext = false;
        AdLoader tmpLoader = firstLoader;
        while (true) {
            if (tmpLoader == null) {
                tryNext = true;
                break;
            }
            // By precedence this reads: priced S2S bidder, or still waiting, or loaded. Any such
            // loader stops the scan, so tryNext is set only when every loader failed.
            if (tmpLoader.isBiddingMode() && tmpLoader.isBiddingModeS2s()
                    && tmpLoader.isBiddingStatusS2sGetPriceSuccess() || !tmpLoader.mHasLoadResult
                    || tmpLoader.loadSucceed) {
                break;
            }
            tmpLoader = tmpLoader.getNextLoader();
        }
        if (tryNext) {
            mainHandler.removeCallbacksAndMessages(null);
            StringDecoder.decode("");
            releaseFirst(true);
            callback.release();
        }
    }

    /**
     * Returns the highest-priced loaded loader among the first 25 in the chain. Loaders with a
     * null price are skipped, and ties keep the earlier one: prices 5.0, null, 7.0, 7.0 give the
     * third loader.
     */
    protected AdLoader findHighestSucceedLoader() {
        AdLoader bestLoader = null;
        if (firstLoader == null) {
            return null;
        }

        AdLoader p = firstLoader;

        int i = 0;
        for (; p != null; p = p.getNextLoader(), i++) {
            if (i >= 25) {
                break;
            }
            if (isLoaderReady(p)) {
                if (!p.mHasLoadResult || !p.loadSucceed) {
                    continue;
                }
                if (bestLoader == null && p.curADSourceEcpmPrice != null
                        || p.curADSourceEcpmPrice != null && p.curADSourceEcpmPrice > bestLoader.curADSourceEcpmPrice) {
                    bestLoader = p;
                }
            }
        }
        if (i >= 25 && LogUtils.isLogEnable()) {
            StringDecoder.decode("");
            new Throwable();
        }
        return bestLoader;
    }


    /**
     * Delivery step shared by requestBidding and handleEcpmChanged: switch hook, request-event
     * upload, cache sharing and a UI-thread debug notification, then dispatched and the cache-pool
     * refresh.
     */
    private void finishSelection() {
        AdLoader nextLoader = takeLoader();
        if (nextLoader != null) {
            if (nextLoader.isBiddingMode() || nextLoader.isMultilevelMode()) {
                onLoaderSwitched(nextLoader, currentLoader);
            }
        }
        if (nextLoader != null) {
            String result = StringDecoder.decode("") + nextLoader.getSceneAdId() + StringDecoder.decode("")
                    + nextLoader.getPositionId() + StringDecoder.decode("") + nextLoader.getEcpmByProperty()
                    + StringDecoder.decode("");
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        doLoad();
        tryShareCache(nextLoader);
        AdLoader finalLoader = takeLoader();
        if (finalLoader != null) {
            String result = StringDecoder.decode("") + finalLoader.getSceneAdId() + StringDecoder.decode("")
                    + finalLoader.getPositionId() + StringDecoder.decode("") + finalLoader.getEcpmByProperty()
                    + StringDecoder.decode("");
        }
        StringDecoder.decode("");

        ThreadUtils.runInUIThread(new AdDebugLoadedTask(this));

        dispatched = true;
        AdWorker worker = this.worker;
        if (worker != null) {
            worker.refreshCacheToAdCachePool(cacheKey);
        }
        AdLoader loader = takeLoader();
        if (loader != null) {
            loader.getPositionId();
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    /**
     * Like findHighestSucceedLoader but with no 25-loader cap, and it also accepts S2S bidders
     * that got a price without a failure callback, so it can pick a loader whose material has not
     * arrived.
     */
    private AdLoader findBestSucceedLoader() {
        AdLoader bestLoader = null;
        if (firstLoader == null) {
            return null;
        }

        AdLoader p = firstLoader;

        for (; p != null; p = p.getNextLoader()) {
            if (isLoaderReady(p)) {
                if (bestLoader == null && p.curADSourceEcpmPrice != null
                        || p.curADSourceEcpmPrice != null && p.curADSourceEcpmPrice > bestLoader.curADSourceEcpmPrice) {
                    bestLoader = p;
                }
            }
        }
        return bestLoader;
    }

    /**
     * Best rival for win notices, excluding the winner itself; any S2S bidder counts whatever its
     * price status, other loaders only when loaded.
     */
    private AdLoader findBestOtherLoader(AdLoader excludeLoader) {
        if (firstLoader == null) {
            return null;
        }

        AdLoader p = firstLoader;
        AdLoader bestLoader = null;
        for (; p != null; p = p.getNextLoader()) {
            if (p == excludeLoader) {
                continue;
            }
            if (p.isBiddingMode() && p.isBiddingModeS2s() || p.mHasLoadResult && p.loadSucceed) {
                if (bestLoader == null && p.curADSourceEcpmPrice != null
                        || p.curADSourceEcpmPrice != null && p.curADSourceEcpmPrice > bestLoader.curADSourceEcpmPrice) {
                    bestLoader = p;
                }
            }
        }
        return bestLoader;
    }

    /**
     * A loader counts as ready when it has a load result or is an S2S loader whose material
     * timeout set TRUE. Only the first 25 loaders are checked, so in a chain of 30 the last five
     * never block.
     */
    protected boolean allLoadersReady() {
        AdLoader tmp = firstLoader;
        int i = 25;
        while (tmp != null && i > 0) {
            Boolean ready = s2sStatusMap.get(tmp);
            boolean s2sFinish = tmp.isBiddingModeS2s() && Boolean.TRUE.equals(ready);
            if (!tmp.mHasLoadResult && !s2sFinish) {
                return false;
            }
            i--;
            tmp = tmp.getNextLoader();
        }
        if (i == 0 && LogUtils.isLogEnable()) {
            StringDecoder.decode("");
            new Throwable();
        }
        return true;
    }

    /**
     * Uploads the ad-unit request event once the group's outcome is settled. In sortByEcpm mode it
     * needs all loaders ready plus no parent group, an empty chain, or a finished chain. Otherwise
     * it needs a finished chain and checkNoCycle.
     */
    @Override
    protected void doLoad() {
        if (sortByEcpm) {
            StringDecoder.decode("");
            boolean loadersReady = skipBidding || allLoadersReady();
            boolean noParentGroup = parentGroup == null;
            boolean sourceMissing = dataReady && sourceData == null;
            StratifyGroup source = sourceData;
            boolean sourceFinished = source != null && (source.checkNoCycle() || sourceData.loadFinished);
            final boolean validLastGroup = noParentGroup || sourceMissing || sourceFinished;
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (loadersReady && validLastGroup) {
                worker.uploadAdUnitRequestEvent(position);
                StringDecoder.decode("");
            }
            return;
        }

        StratifyGroup source = sourceData;
        if (source != null) {
            if (!dataReady) {
                StringDecoder.decode("");
                return;
            }

            if (!source.checkNoCycle()) {
                StringDecoder.decode("");
                return;
            }
        } else if (!dataReady && !skipBidding) {
            StringDecoder.decode("");
            return;
        }
        // During S2S bidding the event goes up only after dispatch with a head loader present, or
        // once the timeout fallback has run.
        if (hasS2sBidding) {
            if (dispatched && takeLoader() != null) {
                StringDecoder.decode("");
                worker.uploadAdUnitRequestEvent(position);
                return;
            }
            if (!fallbackDone) {
                StringDecoder.decode("");
                return;
            }
        }
        if (!skipBidding && !checkNoCycle()) {
            StringDecoder.decode("");
            return;
        }
        StringDecoder.decode("");
        worker.uploadAdUnitRequestEvent(position);
    }

    /**
     * Branches on which decoded source-type tag the PriceInfo carries: the first starts selection,
     * the second hands over a chain of loaders, and the third passes a price to handleEcpmChanged
     * on the UI thread. Other argument types are ignored.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (!(arg instanceof PriceInfo)) {
            return;
        }
        PriceInfo info = (PriceInfo) arg;
        String sourceType = info.sourceType;
        if (StringDecoder.decode("").equals(sourceType)) {
            StringDecoder.decode("");
            if (sortByEcpm) {
                scheduleLoad();
            } else {
                postDispatch();
            }
            doLoad();
        } else if (StringDecoder.decode("").equals(sourceType)) {
            // The handed-over group's log is merged into this group's log before its loader is
            // taken.
            StratifyGroup group = info.info;
            StringBuffer sb;
            if (group != null) {
                sb = group.logBuffer;
            } else {
                sb = null;
            }
            if (sb != null) {
                logBuffer.append(StringDecoder.decode(""));
                logBuffer.append(sb);
                logBuffer.append(StringDecoder.decode(""));
            }

            AbstractChainAdLoader source = info.info;
            sourceData = source;
            dataReady = true;
            if (source == null) {
                currentLoaderMissing = true;
            } else {
                // Taking the chain's head here fixes currentLoader for all later comparisons; a
                // null result sets currentLoaderMissing.
                currentLoader = source.takeLoader();
                currentLoaderMissing = currentLoader == null;
            }

            // Selection starts only when this group is already done; otherwise the next loader
            // result starts it.
            if (checkNoCycle()) {
                if (sortByEcpm) {
                    scheduleLoad();
                } else {
                    postDispatch();
                }
            } else {
                StringDecoder.decode("");
            }
        } else if (StringDecoder.decode("").equals(sourceType)) {
            StringDecoder.decode("");
            ThreadUtils.runInUIThread(() -> handleEcpmChanged(info));
        }
    }

    /**
     * Last price pushed through update(); -1.0 means none yet, which the lastEcpm >= 0.0 check in
     * requestBidding relies on.
     */
    private double lastEcpm = -1.0;

    /**
     * Timeout fallback for an S2S winner: the loader is removed, dispatched and fromCache are
     * cleared, and fallbackDone makes the next selection ignore the group's own candidates.
     */
    private void resumeAfterS2sTimeout(AdLoader p) {
        if (p != null) {
            logBuffer.append(StringDecoder.decode(""));
            logAndRemove(p, true);
        }
        dispatched = false;
        fromCache = false;
        fallbackDone = true;
        if (sortByEcpm) {
            scheduleLoad();
        } else {
            postDispatch();
        }
    }

    /**
     * Defers requestBidding to the UI thread so it runs after the current result handling returns.
     */
    public void scheduleLoad() {
        ThreadUtils.runInUIThread(this::requestBidding, false);
    }

    /**
     * The price is stored before any early return, so a later requestBidding still sees it.
     * Example: price 2.0 with a highest loaded loader at 2.5 delivers that loader at once; a price
     * of 3.0 leaves the group waiting.
     */
    public void handleEcpmChanged(PriceInfo info) {
        double newEcpm = info.ecpm;
        lastEcpm = newEcpm;
        if (dispatched) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }
        if (skipBidding) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }

        if (!allLoadersReady()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }

        AdLoader loader = findHighestSucceedLoader();
        if (loader != null) {
            if (loader.getEcpmByProperty() >= newEcpm && newEcpm >= 0.0) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                loader.getEcpmByProperty();
                StringDecoder.decode("");
                prependLoader(loader);
                finishSelection();
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
                loader.getEcpmByProperty();
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

    }

    /**
     * True when any loader is ready, including a priced S2S loader with no material yet.
     */
    protected boolean hasBestLoader() {
        AdLoader bestLoader = findBestSucceedLoader();
        return bestLoader != null;
    }

    /**
     * Result handling for the sortByEcpm path. It caches successes, starts S2S material fetches
     * with a timeout, marks bidders below the high-pool limit as failed, and schedules
     * requestBidding once all loaders are settled.
     */
    protected void handleBiddingLoader(AdLoader loader) {
        if (isEmpty()) {
            return;
        }
        // A loader loaded after its S2S timeout fired, or any bidding or multilevel loader while
        // bidding is skipped, goes straight into the cache and does not join selection; after a
        // dispatch the pool is refreshed so the late ad is visible.
        Boolean ready = s2sStatusMap.get(loader);
        if (loader.loadSucceed) {
            boolean equipment;
            boolean finish = loader.isBiddingModeS2s() && Boolean.TRUE.equals(ready);
            if (finish) {
                s2sStatusMap.remove(loader);
                equipment = true;
            } else {
                equipment = (loader.isBiddingMode() || loader.isMultilevelMode()) && skipBidding;
            }

            if (equipment) {
                StringDecoder.decode("");
                loader.getPositionId();
                logBuffer.append(StringDecoder.decode(""));
                logAndRemove(loader, true);
                putCache(cacheKey, loader);
                if (dispatched) {
                    AdWorker worker = this.worker;
                    if (worker != null) {
                        worker.refreshCacheToAdCachePool(cacheKey);
                    }
                }
                return;
            }
        }
        // With bidding skipped the group ends on the first result, reporting an S2S price-only
        // loader with code 511 unless its material is already being tracked.
        if (skipBidding) {
            if (loader.isBiddingModeS2s() && loader.isBiddingStatusS2sGetPriceSuccess() && !s2sStatusMap.containsKey(loader)) {
                long finishRequestTime = SystemClock.uptimeMillis();
                loader.getStatisticsAdBean().setFinishRequestTime(finishRequestTime);
                if (loader.isBiddingModeS2s()) {
                    loader.getStatisticsAdBean().setS2sRequestPriceTime(finishRequestTime);
                }
                StringDecoder.decode("");
                AdStatisticsReporter.reportSourceRequest(loader.getStatisticsAdBean(), 511, StringDecoder.decode(""));
            } else {
                StringDecoder.decode("");
            }
            finishLoading();
            return;
        }

        //高价池填充模式下，低于阈值的竞价广告视为失败
        if (worker.isFillHighEcpmPoolMode() && loader.isBiddingMode()) {
            Double fillHighEcpmPoolBidLimit = worker.getBidLimitEcpmWhenFillHighEcpmPoolMode();
            if (fillHighEcpmPoolBidLimit != null && loader.getEcpmByProperty() < fillHighEcpmPoolBidLimit) {
                loader.mHasLoadResult = true;
                loader.loadSucceed = false;
                loader.hasCallBackADLoadORADFailed = true;
            }
        }

        // Once the group is done, the group timeout and the controller's timer are stopped, so
        // only the result handling below can finish the group.
        if (checkNoCycle()) {
            mainHandler.removeCallbacksAndMessages(null);
            callback.cancel();
        }

        // The first time an S2S bidder reports without material, it is marked FALSE, a timeout
        // message is queued and material is requested; the containsKey check stops a second
        // request when the material result comes back.
        if (!s2sStatusMap.containsKey(loader) && loader instanceof BiddingAdLoader && loader.isBiddingMode()
                && loader.isBiddingModeS2s() && !loader.loadSucceed && !loader.hasCallBackADLoadORADFailed) {
            s2sStatusMap.put(loader, Boolean.FALSE);
            Message msg = Message.obtain(timeoutHandler, 1, loader);
            timeoutHandler.sendMessageDelayed(msg, startTime);
            StringDecoder.decode("");
            loader.getSceneAdId();
            StringDecoder.decode("");
            loader.getPositionId();
            StringDecoder.decode("");

            ((BiddingAdLoader) loader).requestS2sMaterial();

            loader.mStatisticsAdBean.setS2sStartRequestMaterialTime(SystemClock.uptimeMillis());
            return;
        }
        StringDecoder.decode("");
        loader.getSceneAdId();
        StringDecoder.decode("");
        loader.getPositionId();
        StringDecoder.decode("");
        // Any other outcome ends the material wait: the timeout message is cancelled and the
        // tracking entry removed.
        timeoutHandler.removeMessages(1, loader);
        s2sStatusMap.remove(loader);
        // A ready loader is cached when it has loaded, and the highest loaded loader is claimed by
        // this group and moved to the head unless a dispatch already happened; selection is
        // scheduled only once every loader has settled.
        if (isLoaderReady(loader)) {
            if (loader.loadSucceed) {
                onLoadSucceed(loader);
                logBuffer.append(StringDecoder.decode(""));
                logAndRemove(loader, false);
                putCache(cacheKey, loader);
                logBuffer.append(StringDecoder.decode(""));
                onLoadSucceed2(loader);
            }
            AdLoader bestLoader = findHighestSucceedLoader();
            if (bestLoader != null) {
                bestLoader.setParentAdLoaderStratifyGroup(this);
                StringDecoder.decode("");
                bestLoader.getPositionId();
                StringDecoder.decode("");
                bestLoader.getEcpmByProperty();
                if (!dispatched) {
                    logBuffer.append(StringDecoder.decode(""));
                    logAndRemove(bestLoader, false);
                    prependLoader(bestLoader);
                }
            }
            if (allLoadersReady()) {
                mainHandler.removeCallbacksAndMessages(null);
                if (bestLoader != null) {
                    fromCache = true;
                    String result =
                            debugTag
                                    + bestLoader.getPositionId()
                                    + StringDecoder.decode("")
                                    + bestLoader.getSource().getSourceType()
                                    + StringDecoder.decode("")
                                    + bestLoader.getParentAdLoaderStratifyGroup();
                }
                scheduleLoad();
            } else {
                StringDecoder.decode("");
            }
            return;
        }
        // A failure can still complete the group when all loaders have settled and one loaded.
        if (allLoadersReady() && findHighestSucceedLoader() != null) {
            mainHandler.removeCallbacksAndMessages(null);
            fromCache = true;
            scheduleLoad();
            return;
        }
        boolean tryNext = false;
        AdLoader tmpLoader = firstLoader;
        int remaining = 25;
        while (true) {
            if (tmpLoader == null || remaining <= 0) {
                if (remaining == 0 && LogUtils.isLogEnable()) {
                    StringDecoder.decode("");
                    new Throwable();
                }
                tryNext = true;
                break;
            }
            // Unlike handleLoaderResult, a priced S2S loader without a load result counts here as
            // still waiting, through !mHasLoadResult.
            if (!tmpLoader.mHasLoadResult || tmpLoader.loadSucceed) {
                break;
            }
            remaining--;
            tmpLoader = tmpLoader.getNextLoader();
        }
        // Only when the first 25 loaders have all failed does the controller start.
        if (tryNext) {
            mainHandler.removeCallbacksAndMessages(null);
            StringDecoder.decode("");
            callback.start();
        }
    }

    /**
     * Readiness used by both selection paths: a loaded loader, or an S2S bidder that got a price
     * and has not reported failure.
     */
    protected boolean isLoaderReady(AdLoader loader) {
        if (loader.isBiddingMode() && loader.isBiddingModeS2s() && loader.isBiddingStatusS2sGetPriceSuccess() && !loader.hasCallBackADLoadORADFailed) {
            //S2S 已拿到价格且未回调失败，视为可参与竞价
            return true;
        }

        return loader.mHasLoadResult && loader.loadSucceed;
    }

    /**
     * Ends the group: the head loader, if any, is delivered with AdLoadedNotifyTask, otherwise
     * AdFailedRunnable runs; both post to the UI thread, and dispatched is set in both cases.
     */
    protected void finishLoading() {
        doLoad();
        tryShareCache(null);

        AdLoader nextLoader = takeLoader();

        if (nextLoader != null) {
            loaderDelivered = true;
            StringDecoder.decode("");
            ThreadUtils.runInUIThread(new AdLoadedNotifyTask(this, nextLoader));
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
            ThreadUtils.runInUIThread(new AdFailedRunnable(this));
        }
        dispatched = true;
        AdWorker worker = this.worker;
        if (worker != null) {
            worker.refreshCacheToAdCachePool(cacheKey);
        }
    }

    /** A loaded loader was taken into the group's results; a pre-loading group keeps it. */
    protected void onLoadSucceed2(AdLoader loader) {
    }

    /**
     * Defers dispatchBiddingResult to the UI thread, where the handlers and notifications of this
     * class run.
     */
    public void postDispatch() {
        ThreadUtils.runInUIThread(this::dispatchBiddingResult, false);
    }

    /**
     * Holds both the controller's group timeout from startLoad and the S2S retry runnables; each
     * removeCallbacksAndMessages(null) call clears both kinds together.
     */
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Set by the S2S timeout runnables; it lets dispatchBiddingResult pass its done check and
     * makes handleLoaderResult treat a late retry result as a side addition.
     */
    protected boolean retryStarted;
    /**
     * When set, the first result ends the group and the done checks are bypassed.
     */
    protected boolean skipBidding;
    /**
     * Winning S2S loader still fetching its material in dispatchBiddingResult or requestBidding.
     */
    private AdLoader s2sRetryLoader;

    /**
     * High-pool S2S loader fetching material in dispatchBiddingResult; cleared once its material
     * loads.
     */
    private AdLoader pendingS2sLoader;

    /**
     * Set by every delivery path; resumeAfterS2sTimeout is the only method here that clears it.
     */
    protected boolean dispatched;
    /**
     * Makes the final loss notices in dispatchBiddingResult run only once.
     */
    private boolean bestBidDelivered = false;
    protected boolean started = false;
    /**
     * Set when finishLoading delivers a loader.
     */
    protected boolean loaderDelivered;
    /**
     * Set only by resumeAfterS2sTimeout and never cleared in this class.
     */
    private boolean fallbackDone;
    /**
     * Per-loader S2S material state: FALSE while requested, TRUE after the timeout fired, absent
     * when none is pending or the result arrived.
     */
    private final Map<AdLoader, Boolean> s2sStatusMap = new HashMap<>();
    /**
     * Marks that the chosen winner is an S2S bidder, which changes the material-retry and upload
     * decisions.
     */
    private boolean hasS2sBidding;

    /**
     * Null unless fromCache is set and the chain has a head; otherwise the head's
     * getSucceedLoaderConsiderS2S result.
     */
    public AdLoader getSucceedLoader() {
        if (fromCache && firstLoader != null) {
            return firstLoader.getSucceedLoaderConsiderS2S();
        }
        return null;
    }

    /**
     * Clearing both handlers after the parent is destroyed keeps queued timeouts from running
     * selection on a destroyed group.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (parentGroup != null) {
            parentGroup.destroy();
        }
        mainHandler.removeCallbacksAndMessages(null);
        timeoutHandler.removeCallbacksAndMessages(null);
    }

    public void setCallback(AdLoadingController callback) {
        this.callback = callback;
    }

    /**
     * Starts every loader in chain order and counts one unit request each, then schedules the
     * controller task after startTime; nothing loads when the controller is not ready, though
     * loaders is still cleared.
     */
    @Override
    public void startLoad() {
        loaders.clear();
        if (!callback.isReady()) {
            return;
        }
        AdLoader c = firstLoader;
        StringDecoder.decode("");
        StringDecoder.decode(sortByEcpm ? "" : "");
        while (c != null) {
            StringDecoder.decode(c.isMultilevelMode() ? ""
                    : (c.isBiddingModeS2s() ? "" : (c.isBiddingMode() ? "" : "")));
            StringDecoder.decode("");
            c.getIndex();
            StringDecoder.decode("");
            c.getPositionId();
            StringDecoder.decode("");
            c.getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            c.load();
            worker.addUnitRequestNum(position);
            c = c.getNextLoader();
        }
        mainHandler.postDelayed(callback.createTask(), startTime);
    }

    /**
     * Serves the head's loaded loader when fromCache is set. With no head and canBeCache, a
     * locally cached loader is moved to the head and taken; without fromCache the result is null.
     */
    @Override
    public AdLoader obtainLoader(boolean canBeCache) {
        if (fromCache) {
            if (this.firstLoader != null) {
                return this.firstLoader.getSucceedLoader();
            }
            if (!canBeCache) {
                return null;
            }
            AdLoader loader = getLocalCachedLoader(false);
            if (loader != null) {
                StringDecoder.decode("");
                loader.getPositionId();
                prependLoader(loader);
                return takeLoader();
            }
        }

        return null;
    }

    public StratifyGroup getParentGroup() {
        return parentGroup;
    }
}
