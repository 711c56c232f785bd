/*
 * Decides which loader actually shows for a bidding stratify group. showAd takes the next loader.
 * If that loader needs transfer show or should be evicted, showAd swaps in a cached one. It then
 * chooses between the taken loader and pooled or previously cached loaders by ecpm, priority and
 * weight. The losing fresh loader goes back into the worker's cache under cacheKey, the winner is
 * prepended, and an entity built from the winner is shown. onLoaderSwitched keeps displaced
 * loaders cached as the chain advances. canShow swaps in a local cached loader when needed.
 * Failures reach the listener as ErrorInfo codes 503, -500, 509 or 500.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.cache.CachedAdEntry;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import unnamed.AdStatisticsReporter;
import unnamed.ErrorMessageBuilder;

public class ShowStratifyGroup extends BiddingAdLoaderStratifyGroup {
    public ShowStratifyGroup(final StratifyConfig adLoadInfo) {
        super(adLoadInfo);
        // Combines sharePoolKey, the config's load key and index with fixed separator strings.
        debugTag = StringDecoder.decode("") + sharePoolKey + StringDecoder.decode("") + adLoadInfo.getLoadKey()
                + StringDecoder.decode("") + index + StringDecoder.decode("");
    }


    @Override
    protected void onLoaderSwitched(AdLoader loader, AdLoader nextLoader) {
        if (nextLoader != null) {
            if (nextLoader.getParentAdLoaderStratifyGroup() != null) {
                logBuffer.append(StringDecoder.decode(""));
                nextLoader.getParentAdLoaderStratifyGroup().logAndRemove(nextLoader, true);
            }
            if (!nextLoader.isCache()) {
                // The isCache check keeps a loader that already came from the cache from being put
                // into it again.
                worker.autoPutCache(cacheKey, nextLoader);
            }
        }


        if (!loader.isCache()) {
            logBuffer.append(StringDecoder.decode(""));
            logAndRemove(loader, true);

            worker.autoPutCache(cacheKey, loader);

            // The loader is prepended after being removed and cached, so the group still holds it
            // as its first entry.
            prependLoader(loader);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void showAd(Activity activity, int showId) {
        StringDecoder.decode("");
        AdLoader takenLoader = takeLoader();
        int loopIndex = 0;

        // cachedLoader is the group's first remaining loader, read after takeLoader; it is the
        // earlier candidate weighed against takenLoader below.
        AdLoader cachedLoader = null;
        if (loaders.size() > 0) {
            cachedLoader = loaders.get(0);
        }

        AdLoader finalLoaderShowAd;
        if (takenLoader != null) {
            takenLoader.setParentAdLoaderStratifyGroup(this);
            StringDecoder.decode("");
            boolean needTransferShow = takenLoader.isHasTransferShow();
            boolean isTimeFrequencyLimit = CachedAdEntry.shouldEvict(takenLoader);
            // The taken loader is unusable here, either because it needs transfer show or because
            // its cache entry should be evicted.
            if (needTransferShow || isTimeFrequencyLimit) {
                // 最新拿到的广告源条件不满足，有缓存广告，清除掉这个广告，拿先前的缓存。
                AdLoader bestCachedLoader = null;
                String tip = StringDecoder.decode(needTransferShow ? "" : "");
                StringDecoder.decode("");
                takenLoader.getPositionId();
                // A previously cached loader is preferred. Only without one is takenLoader removed
                // and the worker asked for a cached loader from the same pool kind.
                if (cachedLoader != null) {
                    // 使用previousCachedLoader
                    bestCachedLoader = cachedLoader;
                    StringDecoder.decode("");
                    cachedLoader.getPositionId();
                } else {
                    // 清除当前的takenLoader
                    logAndRemove(takenLoader, true);
                    bestCachedLoader = getCachedLoader(takenLoader.isHighEcpmPoolCache(), true);
                    // Getting back the same loader counts as no replacement, so it is not
                    // re-shown.
                    if (bestCachedLoader == takenLoader) {
                        bestCachedLoader = null;
                    }
                    if (bestCachedLoader != null) {
                        StringDecoder.decode("");
                        bestCachedLoader.getPositionId();
                    }
                }

                if (bestCachedLoader != null) {
                    logBuffer.append(StringDecoder.decode(""));
                    logAndRemove(takenLoader, false);

                    prependLoader(bestCachedLoader);

                    // showAd re-enters with the replacement at the head and runs the same checks
                    // on it.
                    this.showAd(activity, showId);
                } else {
                    takenLoader.showFailStat(ErrorMessageBuilder.build("",
                            ErrorMessageBuilder.resolve(""), tip).toString());
                    // With no replacement the show fails with code 503, and the reason text
                    // depends on which check failed.
                    ErrorInfo exitErrorInfo = new ErrorInfo(503, tip);
                    if (listener != null) {
                        listener.onAdShowFailed(exitErrorInfo);
                    }
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return;
            }
            StringDecoder.decode("");
            takenLoader.getPositionId();
            boolean isWithinAppFrequencyLimit = AdFrequencyLimiter.hasImpressionLimit(takenLoader);

            if (sortByEcpm) {
                // Element 0 is a pooled loader to show instead of takenLoader, or null to keep it;
                // element 1 is passed on to reportAdShow as the comparison result.
                AdLoader[] loaders = AdLoaderHelper.getCachedLoaders(this.sharePoolKey, this.worker, takenLoader, isWithinAppFrequencyLimit, false);
                finalLoaderShowAd = loaders[0];
                AdLoader compareResult = loaders[1];
                if (finalLoaderShowAd != null) {
                    if (takenLoader.isCache()) {
                        // A cache-sourced loader that loses gives back one cache quote before
                        // removal.
                        takenLoader.subCacheQuoteCount();
                    }
                    logBuffer.append(StringDecoder.decode(""));
                    logAndRemove(takenLoader, true);
                    prependLoader(finalLoaderShowAd);

                    // A fresh loader that loses is kept in the worker's cache and the ad pool is
                    // refreshed, so its loaded ad stays available.
                    if (!takenLoader.isCache()) {
                        worker.autoPutCache(cacheKey, takenLoader);
                        worker.refreshCacheToAdCachePool(cacheKey);
                    }

                    // If the loser is within its load interval, request status 1 is reported for
                    // it.
                    boolean needFallBack = AdFrequencyLimiter.isWithinLoadInterval(takenLoader);
                    if (needFallBack) {
                        AdStatisticsReporter.reportRequestStatus(takenLoader.getStatisticsAdBean(), 1);
                    }
                    StringDecoder.decode("");
                    finalLoaderShowAd.getEcpm();
                    StringDecoder.decode("");
                    takenLoader.getEcpm();
                    StringDecoder.decode("");
                } else {
                    // No better pooled loader exists. Within the load interval the show is refused
                    // with -500, fromCache is cleared, and takenLoader is returned to the cache or
                    // gives back a quote. Otherwise takenLoader itself is shown.
                    boolean needFallBack = AdFrequencyLimiter.isWithinLoadInterval(takenLoader);
                    if (needFallBack) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        fromCache = false;
                        AdStatisticsReporter.reportRequestStatus(takenLoader.getStatisticsAdBean(), 1);
                        if (!takenLoader.isCache()) {
                            worker.autoPutCache(cacheKey, takenLoader);
                            worker.refreshCacheToAdCachePool(cacheKey);
                        } else {
                            StringDecoder.decode("");
                            takenLoader.subCacheQuoteCount();
                        }
                        if (listener != null) {
                            listener.onAdShowFailed(new ErrorInfo(-500, StringDecoder.decode("")));
                        }
                        for (; loopIndex < 10; loopIndex++) {}
                        return;
                    }
                    StringDecoder.decode("");
                    finalLoaderShowAd = takenLoader;
                }
                AdLoaderLinker.reportAdShow(finalLoaderShowAd, takenLoader, compareResult);
            } else {
                // Compares the taken loader with the earlier cached one by ecpm, then priority,
                // then weight. Example: ecpm 50 vs 50, priority 1 vs 1, weight 3 vs 5 keeps the
                // cached loader. Full ties also keep it, since only a strictly greater weight
                // picks takenLoader.
                AdLoader lastLoader = null;
                if (cachedLoader != null) {
                    //本次取到的缓存和上一次综合信息对比。
                    if (takenLoader.getEcpm() == cachedLoader.getEcpm()) {
                        if (takenLoader.getPriorityS() == cachedLoader.getPriorityS()) {
                            if (takenLoader.getWeightL() > cachedLoader.getWeightL()) {
                                lastLoader = takenLoader;
                            } else {
                                lastLoader = cachedLoader;
                            }
                        } else {
                            if (takenLoader.getPriorityS() > cachedLoader.getPriorityS()) {
                                lastLoader = takenLoader;
                            } else {
                                lastLoader = cachedLoader;
                            }
                        }
                    } else {
                        if (takenLoader.getEcpm() > cachedLoader.getEcpm()) {
                            lastLoader = takenLoader;
                        } else {
                            lastLoader = cachedLoader;
                        }
                    }
                } else {
                    lastLoader = takenLoader;
                }
                // If the cached loader wins, it is moved back to the head and becomes takenLoader
                // for the pool lookup.
                if (lastLoader == cachedLoader) {
                    logBuffer.append(StringDecoder.decode(""));

                    logAndRemove(lastLoader, true);

                    prependLoader(lastLoader);

                    takenLoader = lastLoader;
                }

                // Returns a pooled loader that beats takenLoader, or null when takenLoader should
                // be used.
                finalLoaderShowAd = AdLoaderHelper.getBestCachedLoader(sharePoolKey, worker, takenLoader, isWithinAppFrequencyLimit);
                if (finalLoaderShowAd != null) {
                    logBuffer.append(StringDecoder.decode(""));
                    logAndRemove(takenLoader, true);

                    prependLoader(finalLoaderShowAd);
                    if (!takenLoader.isCache()) {
                        worker.autoPutCache(cacheKey, takenLoader);

                        worker.refreshCacheToAdCachePool(cacheKey);
                    }

                    StringDecoder.decode("");
                    finalLoaderShowAd.getEcpm();
                    StringDecoder.decode("");
                    takenLoader.getEcpm();
                    StringDecoder.decode("");
                } else {
                    // Same refusal rule as the sortByEcpm branch: within the load interval the
                    // show fails with -500 instead of falling back.
                    boolean needFallBack = AdFrequencyLimiter.isWithinLoadInterval(takenLoader);
                    if (needFallBack) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        fromCache = false;
                        AdStatisticsReporter.reportRequestStatus(takenLoader.getStatisticsAdBean(), 1);
                        if (!takenLoader.isCache()) {
                            worker.autoPutCache(cacheKey, takenLoader);
                            worker.refreshCacheToAdCachePool(cacheKey);
                        } else {
                            StringDecoder.decode("");
                            takenLoader.subCacheQuoteCount();
                        }
                        if (listener != null) {
                            listener.onAdShowFailed(new ErrorInfo(-500, StringDecoder.decode("")));
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return;
                    } else {
                        StringDecoder.decode("");
                        finalLoaderShowAd = takenLoader;
                    }
                }
            }
            AdLoader candidateAdLoad;
            // The entity built from the winner, bound to this group's context, worker, params,
            // position and listener, is what gets this group as parent and is shown.
            candidateAdLoad = finalLoaderShowAd.toEntity(context, worker, params, position, listener);
            candidateAdLoad.setParentAdLoaderStratifyGroup(this);

            candidateAdLoad.show(activity, showId);
        } else {
            StringDecoder.decode("");
            fromCache = false;
            ErrorInfo exitErrorInfo;
            // With nothing to take, the failure is 509 when the worker has an upload unit for this
            // position, else 500.
            if (worker.hasUploadUnit(position)) {
                exitErrorInfo = new ErrorInfo(509, StringDecoder.decode(""));
            } else {
                exitErrorInfo = new ErrorInfo(500, StringDecoder.decode(""));
            }
            if (listener != null) {
                listener.onAdShowFailed(exitErrorInfo);
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public boolean canShow() {
        AdLoader takenLoader = takeLoader();
        if (takenLoader != null) {
            //判断下是否是需要走传投的方式
            if (!takenLoader.isCache() && !takenLoader.isVADPosIdRequest() && !takenLoader.isHighEcpmPoolCache()
                    || !takenLoader.isHasTransferShow()) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return true;
            }
            AdLoader finalLoaderShowAd;
            // Looks only in local cache, in the same high-ecpm pool kind as takenLoader.
            finalLoaderShowAd = getLocalCachedLoader(takenLoader.isHighEcpmPoolCache());
            if (finalLoaderShowAd != null) {
                StringDecoder.decode("");
                finalLoaderShowAd.getPositionId();

                logBuffer.append(StringDecoder.decode(""));
                logAndRemove(takenLoader, true);

                prependLoader(finalLoaderShowAd);
                // canShow re-runs so the replacement at the head goes through the same check.
                boolean result = canShow();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return result;
            }
            for (int i = 0; i < 10; i++) {}
            // A loader needing transfer show with no local cached substitute cannot show.
            return false;
        } else {
            for (int i = 0; i < 10; i++) {}
            return false;
        }
    }

}
