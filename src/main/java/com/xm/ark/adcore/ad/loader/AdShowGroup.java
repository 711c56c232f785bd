/*
 * Ad group in a chain of groups that picks which loaded ad to show and reports show failures.
 * showAd passes itself to the static doShow. doShow takes the group's succeeded loader. If that
 * loader was already handed to a show or should be evicted, doShow swaps in another loader of this
 * group or a cached one, then calls showAd again. Otherwise it compares the loader against the
 * shared cache pool and shows whichever is chosen. With no succeeded loader it moves to nextGroup,
 * and at the end of the chain it reports failure. canShow walks the same chain without showing
 * anything.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.cache.CachedAdEntry;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import unnamed.AdStatisticsReporter;
import unnamed.ErrorMessageBuilder;

public class AdShowGroup extends AbstractChainAdLoader {

    public AdShowGroup(StratifyConfig strategy) {
        super(strategy);

        // Builds the debug tag from sharePoolKey, the strategy's load key and index. The super
        // constructor must have set these fields already, or the tag holds their defaults.
        debugTag = StringDecoder.decode("");
        debugTag += sharePoolKey;
        debugTag += StringDecoder.decode("");
        debugTag += strategy.getLoadKey();
        debugTag += StringDecoder.decode("");
        debugTag += index;
        debugTag += StringDecoder.decode("");
    }

    // Execute display
    protected static void doShow(AbstractChainAdLoader group, Activity context, int type) {
        StringDecoder.decode("");

        // A null result means this group has no loaded loader, which sends control to nextGroup or
        // to the final failure branch below.
        AdLoader competitorSucceed = group.findSucceedLoader(true);//success
        AdLoader competitorHighCache = null;

        // Find the loader with the highest price among this group's loaders
        // 找到本组loader里最高价的loader
        for (AdLoader loader : group.loaders) {
            // The first loader seeds the pick. Later loaders win on higher ecpm, then on higher
            // priorityS, then on higher weightL, and an exact tie keeps the earlier one. Example:
            // ecpm 10/10, priorityS 2/2, weightL 3/5 picks the second loader.
            if (competitorHighCache == null) {
                competitorHighCache = loader;
                continue;
            }

            if (competitorHighCache.getEcpm() == loader.getEcpm()) {
                if (competitorHighCache.getPriorityS() == loader.getPriorityS()) {
                    if (competitorHighCache.getWeightL() < loader.getWeightL()) {
                        competitorHighCache = loader;
                    }
                } else if (competitorHighCache.getPriorityS() < loader.getPriorityS()) {
                    competitorHighCache = loader;
                }
            } else if (competitorHighCache.getEcpm() < loader.getEcpm()) {
                competitorHighCache = loader;
            }
        }

        for (int i = 0; i < 10; i++) {
        }

        // The group's cache entries are pushed to the shared pool only when the group holds
        // loaders.
        if (group.loaders.size() > 0) {
            group.worker.refreshCacheToAdCachePool(group.cacheKey);
        }

        AdLoader competitorFallback = null;
        if (competitorSucceed != null) {
            competitorSucceed.setParentAdLoaderStratifyGroup(group);
            StringDecoder.decode("");

            // Either flag makes the succeeded loader unusable: it was already handed to a show, or
            // its cache entry says to evict it. failCase records which case applied.
            boolean expiredRequest = competitorSucceed.isHasTransferShow();
            boolean eliminateRequest = CachedAdEntry.shouldEvict(competitorSucceed);

            if (expiredRequest || eliminateRequest) {
                String failCase = StringDecoder.decode(expiredRequest ? ""
                        : "");
                StringDecoder.decode("");
                competitorSucceed.getPositionId();

                if (competitorHighCache != null) {
                    // Another loader of this group replaces the failed one
                    // 本组里还有其他备用物料, 高替低
                    group.loaders.remove(competitorHighCache);
                    StringDecoder.decode("");
                    competitorHighCache.getPositionId();
                } else {
                    // No other loader in this group: fall back to the best cached loader once
                    // 本组里没有其他备用物料, 从缓存兜底一次
                    group.logAndRemove(competitorSucceed, true);
                    // The fallback is looked up in the same kind of pool as the failed loader,
                    // high-ecpm or not.
                    competitorHighCache = group.getCachedLoader(competitorSucceed.isHighEcpmPoolCache(), true);
                    // Never retry with the same loader, which would recurse endlessly
                    // 防止再次展示同一个loader, 导致死循环。

                    if (competitorHighCache == competitorSucceed) {
                        competitorHighCache = null;
                    }

                    if (competitorHighCache != null) {
                        StringDecoder.decode("");
                        competitorHighCache.getPositionId();
                    }
                }

                // The failed loader is dropped, the replacement goes to the front of the group,
                // and showAd runs the whole selection again on the group.
                if (competitorHighCache != null) {
                    StringDecoder.decode("");
                    competitorHighCache.getPositionId();

                    group.logBuffer.append(StringDecoder.decode(""));
                    group.logAndRemove(competitorSucceed, false);
                    group.prependLoader(competitorHighCache);
                    group.showAd(context, type);
                } else {
                    // With no replacement, the loader records a show failure and the listener gets
                    // code 503 with failCase.
                    competitorSucceed.showFailStat(ErrorMessageBuilder.build("",
                            ErrorMessageBuilder.decorate(""), failCase).toString());

                    if (group.listener != null) {
                        group.listener.onAdShowFailed(new ErrorInfo(503, failCase));
                    }
                }
            } else {
                StringDecoder.decode("");
                competitorSucceed.getPositionId();

                // hasLimit is passed to both cache lookups below, so whether an impression limit
                // applies changes which cached loaders are offered.
                boolean hasLimit = AdFrequencyLimiter.hasImpressionLimit(competitorSucceed);

                // Compare revenue to replace cache
                // 比价替换cache
                if (group.sortByEcpm) {
                    AdLoader[] adLoaderS = AdLoaderHelper.getCachedLoaders(group.sharePoolKey, group.worker, competitorSucceed, hasLimit, false);
                    competitorFallback = adLoaderS[0];
                    AdLoader highestLoader = adLoaderS[1]; // Other competitors
                    if (competitorFallback != null) {
                        // A cached loader that loses the comparison gives back its quote count. A
                        // freshly loaded one is put into the cache under cacheKey instead, so it
                        // stays available for a later show.
                        if (competitorSucceed.isCache()) {
                            competitorSucceed.subCacheQuoteCount();
                        }

                        group.logBuffer.append(StringDecoder.decode(""));
                        group.logAndRemove(competitorSucceed, true);
                        group.prependLoader(competitorFallback);
                        if (!competitorSucceed.isCache()) {
                            group.worker.autoPutCache(group.cacheKey, competitorSucceed);
                            group.worker.refreshCacheToAdCachePool(group.cacheKey);
                        }

                        // A request status of 1 is reported only when the load falls within the
                        // load interval.
                        if (AdFrequencyLimiter.isWithinLoadInterval(competitorSucceed)) {
                            AdStatisticsReporter.reportRequestStatus(competitorSucceed.getStatisticsAdBean(), 1);
                        }

                        StringDecoder.decode("");
                        competitorFallback.getEcpm();
                        StringDecoder.decode("");
                        competitorSucceed.getEcpm();
                        StringDecoder.decode("");
                    } else {
                        // No cached material beats this one; within the load interval the show fails.
                        // cache里没有比本次更高的物料, 在加载间隔内展示失败。
                        if (AdFrequencyLimiter.isWithinLoadInterval(competitorSucceed)) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");

                            AdStatisticsReporter.reportRequestStatus(competitorSucceed.getStatisticsAdBean(), 1);
                            if (!competitorSucceed.isCache()) {
                                // Non-cached material is put into the cache.
                                // 对于非cache物料, 放入cache
                                group.logBuffer.append(StringDecoder.decode(""));
                                group.logAndRemove(competitorSucceed, true);
                                group.worker.autoPutCache(group.cacheKey, competitorSucceed);
                                group.worker.refreshCacheToAdCachePool(group.cacheKey);
                            } else {
                                // For the cache material, release the quoted quantity.
                                // 对于cache物料, 释放引用量
                                StringDecoder.decode("");
                                competitorSucceed.subCacheQuoteCount();
                            }

                            // fromCache is reset on every failure exit of doShow.
                            group.fromCache = false;
                            if (group.listener != null) {
                                group.listener.onAdShowFailed(new ErrorInfo(-500,
                                        StringDecoder.decode("")));
                            }

                            return;
                        }

                        StringDecoder.decode("");
                        competitorFallback = competitorSucceed;
                    }

                    // Reports the loader chosen for the show, the original succeeded loader and
                    // the highest competitor.
                    AdLoaderLinker.reportAdShow(competitorFallback, competitorSucceed, highestLoader);
                } else {
                    // Without sortByEcpm, one best cached loader is looked up. The swap works as
                    // above, but no request status is reported on a swap and reportAdShow is not
                    // called.
                    competitorFallback = AdLoaderHelper.getBestCachedLoader(group.sharePoolKey, group.worker, competitorSucceed, hasLimit);
                    if (competitorFallback != null) {
                        group.logBuffer.append(StringDecoder.decode(""));
                        group.logAndRemove(competitorSucceed, true);
                        group.prependLoader(competitorFallback);
                        if (!competitorSucceed.isCache()) {
                            group.worker.autoPutCache(group.cacheKey, competitorSucceed);
                            group.worker.refreshCacheToAdCachePool(group.cacheKey);
                        }

                        StringDecoder.decode("");
                        competitorFallback.getEcpm();
                        StringDecoder.decode("");
                        competitorSucceed.getEcpm();
                        StringDecoder.decode("");
                    } else {
                        // No cached material beats this one; within the load interval the show fails.
                        // cache里没有比本次更高的物料, 在加载间隔内展示失败。
                        if (AdFrequencyLimiter.isWithinLoadInterval(competitorSucceed)) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");

                            AdStatisticsReporter.reportRequestStatus(competitorSucceed.getStatisticsAdBean(), 1);
                            if (!competitorSucceed.isCache()) {
                                // Non-cached material is put into the cache.
                                // 对于非cache物料, 放入cache
                                group.logBuffer.append(StringDecoder.decode(""));
                                group.logAndRemove(competitorSucceed, true);
                                group.worker.autoPutCache(group.cacheKey, competitorSucceed);
                                group.worker.refreshCacheToAdCachePool(group.cacheKey);
                            } else {
                                // For the cache material, release the quoted quantity.
                                // 对于cache物料, 释放引用量
                                StringDecoder.decode("");
                                competitorSucceed.subCacheQuoteCount();
                            }

                            group.fromCache = false;
                            if (group.listener != null) {
                                group.listener.onAdShowFailed(new ErrorInfo(-500,
                                        StringDecoder.decode("")));
                            }

                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }

                            return;
                        }

                        StringDecoder.decode("");
                        competitorFallback = competitorSucceed;
                    }
                }

                // The loader actually shown is built by toEntity from the group's context, worker,
                // params, position and listener. Its parent is set to this group before show,
                // which uses the caller's activity and type.
                AdLoader target = competitorFallback.toEntity(group.context, group.worker, group.params, group.position, group.listener);
                target.setParentAdLoaderStratifyGroup(group);
                target.show(context, type);
            }
        } else if (group.nextGroup != null) {
            StringDecoder.decode("");

            group.nextGroup.showAd(context, type);
        } else {
            StringDecoder.decode("");

            // Cannot find available ad material
            // 找不到可用的广告物料
            group.fromCache = false;
            int showCode;
            String showMsg;
            if (group.worker.hasUploadUnit(group.position)) {
                showCode = 509;
                showMsg = StringDecoder.decode("");
            } else {
                showCode = 500;
                showMsg = StringDecoder.decode("");
            }

            if (group.listener != null) {
                group.listener.onAdShowFailed(new ErrorInfo(showCode, showMsg));
            }
        }
    }

    // Execute display
    // 执行展示
    @Override
    public void showAd(Activity context, int type) {
        // All selection logic lives in the static doShow, which can be run on any group, so
        // recursive retries go through showAd again.
        doShow(this, context, type);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean canShow() {
        // Mirrors doShow's lookup: this group's winner first, then nextGroup, and false at the end
        // of the chain.
        AdLoader winner = findSucceedLoader(true);
        if (winner != null) {
            // A cached loader already handed to a show is replaced by a local cached one
            if ((winner.isCache() || winner.isVADPosIdRequest() || winner.isHighEcpmPoolCache())
                    && winner.isHasTransferShow()) {
                AdLoader localFallback = getLocalCachedLoader(winner.isHighEcpmPoolCache());
                if (localFallback != null) {
                    StringDecoder.decode("");
                    localFallback.getPositionId();

                    logBuffer.append(StringDecoder.decode(""));
                    logAndRemove(winner, true);
                    prependLoader(localFallback);
                    return canShow();
                }
            }

            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            // Any winner makes this true, including an already-transferred one for which no local
            // fallback was found.
            return true;
        } else if (nextGroup != null) {
            // The next group's answer is returned as this group's answer, so the result depends on
            // the rest of the chain.
            boolean canShow = nextGroup.canShow();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return canShow;
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }
}
