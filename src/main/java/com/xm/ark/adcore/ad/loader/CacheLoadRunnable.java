/*
 * Resolves an ad for the wrapped chain loader from cache when run. It first asks the worker for a
 * cached loader under the group's cache key and position; on a hit it prepends that loader, marks
 * fromCache, reports success and continues with doLoad. On a miss, and only when the group has no
 * next group, it walks the worker's stratify groups for the best already-loaded loader not flagged
 * for transfer show. The first group holding one supplies the fallback. fallbackToCache then runs
 * on every miss.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;

import java.util.List;

public final class CacheLoadRunnable implements Runnable {
    public final AbstractChainAdLoader stratifyGroup;

    public CacheLoadRunnable(AbstractChainAdLoader stratifyGroup) {
        this.stratifyGroup = stratifyGroup;
    }

    @Override
    public final void run() {
        final AbstractChainAdLoader $this = this.stratifyGroup;
        // stopped is set and fromCache reset before the lookup, so a miss that finds no fallback
        // leaves fromCache false.
        $this.stopped = true;
        $this.fromCache = false;

        String cacheKey = $this.cacheKey;

        AdLoader cache = $this.worker.getCache(cacheKey, $this.position, 0);

        if (cache != null) {
            StringDecoder.decode("");
            cache.getPositionId();
            $this.prependLoader(cache);

            // fromCache is set after the prepend and before onLoadSucceed2, so success is reported
            // with the flag already true.
            $this.fromCache = true ;
            $this.onLoadSucceed2(cache);
            StringDecoder.decode("");
            $this.doLoad();
        } else {
            StringDecoder.decode("");
            //策略组做缓存兜底
            if ($this.nextGroup == null) {
                StratifyGroup curStratifyGroup = $this.worker.getAdLoaderStratifyGroup();

                //没有可用的缓存的时候，遍历其他分层兜底。
                while (curStratifyGroup != null) {
                    if (curStratifyGroup.loaders.size() > 0) {
                        AdLoader fallback = null;
                        List<AdLoader> availableLoaders = curStratifyGroup.loaders;
                        if (availableLoaders == null || availableLoaders.size() == 0) {
                            //ignore
                        } else {
                            for (AdLoader loader : availableLoaders) {
                                if (!loader.isHasTransferShow()) {
                                    boolean cachePrevious = loader.loadSucceed;
                                    if (cachePrevious) {
                                        // Ranks by ecpm, then priority, then weight, each strictly
                                        // greater. Example: ecpm 12 beats 10; at equal ecpm 10,
                                        // priority 3 beats 2; on a full tie the earlier loader
                                        // stays.
                                        if (fallback == null
                                                || fallback.getEcpm() < loader.getEcpm()
                                                || (fallback.getEcpm() == loader.getEcpm()
                                                && (fallback.getPriorityS() < loader.getPriorityS() || (fallback.getPriorityS() == loader.getPriorityS() && fallback.getWeightL() < loader.getWeightL())))) {
                                            fallback = loader;
                                        }
                                    }
                                }
                            }
                        }

                        if (fallback != null) {
                            StringDecoder.decode("");
                            fallback.getPositionId();
                            $this.prependLoader(fallback);
                            $this.fromCache = true ;
                            // The group's loaders are cleared after the winner is prepended,
                            // before success is reported.
                            $this.loaders.clear();
                            $this.onLoadSucceed2(fallback);
                            // The walk stops at the first group that yields a fallback; later
                            // groups are not examined.
                            break;
                        }
                    }
                    curStratifyGroup = curStratifyGroup.nextGroup;
                }

                StringDecoder.decode("");
                // doLoad runs after the walk whether or not a fallback was found.
                $this.doLoad();

            }
            $this.fallbackToCache();
        }
    }

}
