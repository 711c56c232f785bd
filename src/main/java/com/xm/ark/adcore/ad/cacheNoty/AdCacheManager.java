/*
 * Collects cached ad entries from two cache stores, keeps the ones that pass a chain of filters,
 * and hands at most one entry per position type to a listener. refresh runs a composite selector
 * over a ready-loader cache and a high-eCPM pool cache. Each sub-selector takes at most one
 * accepted entry from each sorted set. The composite keeps the higher eCPM per position and breaks
 * ties by flag or by cache time. The filters read their thresholds from the global frequency
 * config on every call, and flag state is shared through the cached entry objects themselves,
 * which the merge can mutate.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.cache.AbstractAdCache;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderCache;
import com.xm.ark.adcore.ad.loader.cache.AdCacheStore;
import com.xm.ark.adcore.ad.loader.cache.CachedAdEntry;
import com.xm.ark.adcore.ad.loader.cache.HighEcpmPoolCache;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

/**
 * One instance holds a fixed filter chain and selector built in the constructor, so between
 * refresh calls only the config they read and the cache contents change.
 */
class AdCacheManager {
    private static final String tag = StringDecoder.decode("");
    private final CacheSelector selector;
    private final CacheFilter transferFilter;

    private final CacheAware listener;

    /**
     * The listener may be null; refresh then still selects but delivers nothing.
     */
    public AdCacheManager(@Nullable CacheAware listener) {
        this.listener = listener;
        //保序TreeSet类经过filter、selector的封装，输出到listener
        CacheFilter filter1 = new ExpiryFilter(null);
        // The eCPM filter wraps the expiry filter, so the age check is asked before the eCPM floor
        // is applied.
        CacheFilter filter2 = new EcpmFilter(filter1);
        // This is the outermost filter, and each filter asks its next filter first. The real order
        // is therefore expiry, then eCPM, then transfer-shown, and the first rejection skips the
        // later checks.
        CacheFilter filter3 = new TransferShownFilter(filter2);
        this.transferFilter = filter3;

        // The ready cache is queried first, so in the merge its entries are the existing ones that
        // pool-cache entries must beat on eCPM or on the tie rules.
        this.selector = new CompositeSelector(new CacheSelector[]{
                new ReadyCacheSelector(),
                new ListCacheSelector()
        });
    }

    /**
     * Walks the merged map, skipping entries whose value or loader is null; the map itself is
     * never changed here.
     */
    static void logPool(HashMap<Integer, CachedAdEntry> visibleCandidates) {
        if (visibleCandidates.size() > 0) {
            for (Integer key : visibleCandidates.keySet()) {
                CachedAdEntry values = visibleCandidates.get(key);
                AdLoader loader = (values != null ? values.loader : null);
                if (loader != null) {
                    String share = StringDecoder.decode(loader.isAdCodeSharePoolCache() ? "" : loader.isHighEcpmPoolCache() ? "" : "");
                    StringBuilder sb = new StringBuilder();
                    sb.append(StringDecoder.decode("")).append(share)
                            .append(StringDecoder.decode("")).append(key)
                            .append(StringDecoder.decode("")).append(loader.getSceneAdId())
                            .append(StringDecoder.decode("")).append(loader.getPositionId())
                            .append(StringDecoder.decode("")).append(loader.getEcpm());

                }
            }
        } else {
            StringDecoder.decode("");
        }
        int i = 12;
        int b = 10;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        if (Math.floorDiv(i, b) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Runs on a worker thread and always selects in flag mode (true). A position whose winning
     * entry is flagged is dropped from the result instead of being offered to the listener.
     */
    @WorkerThread
    void refresh() {
        //过滤器、选择器
        HashMap<Integer, CachedAdEntry> visibleCandidates = this.selector.select(this.transferFilter, true);
        // Without a listener the selection still runs, including flags copied onto cached entries
        // during ties, but nothing is delivered.
        if (this.listener != null) {
            // The composite selector returns a new map, but this guard means the listener never
            // receives null; an empty map means no position qualified.
            if (visibleCandidates == null) {
                visibleCandidates = new HashMap<>();
            }
            this.listener.dispatchCachedAds(visibleCandidates);
        }
        String brand = Build.BRAND;
        if (brand.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * 复合型选择器：缓存池合并两个 ，每个缓存位合并时 存在以下几种结果：包含关系、相等、无包含关系进行对比
     */
    private static final class CompositeSelector implements CacheSelector {
        /**
         * The order of this list is the merge order: earlier selectors claim positions first.
         */
        private final List<CacheSelector> selectors;

        CompositeSelector(CacheSelector[] selectors) {
            this.selectors = Arrays.asList(selectors);
        }

        @Override
        public HashMap<Integer, CachedAdEntry> select(CacheFilter filter, boolean selected) {
            HashMap<Integer, CachedAdEntry> cachedAds = new HashMap<>();

            for (CacheSelector selector : this.selectors) {
                HashMap<Integer, CachedAdEntry> subSelected = selector.select(filter, selected);
                if (subSelected != null) {
                    for (Map.Entry<Integer, CachedAdEntry> entry : subSelected.entrySet()) {
                        Integer position = entry.getKey();
                        CachedAdEntry visibleCandidate = entry.getValue();
                        // The first selector that supplies a position claims it; later ones must
                        // win the comparison below to replace it.
                        if (!cachedAds.containsKey(position)) {
                            cachedAds.put(position, visibleCandidate);
                        } else {
                            CachedAdEntry existCandidate = cachedAds.get(position);
                            //Double.compare(marchUpdateEcpm, ecpm)
                            // 1 表示marchUpdateEcpm大
                            // -1 表示marchUpdateEcpm小
                            // 0 表示相等
                            double ecpm = (existCandidate != null && existCandidate.loader != null ? existCandidate.loader.getEcpm() : (double) 0);
                            // The new entry's loader is read without a null check, so selectors
                            // must only return entries that have a loader. For example, existing
                            // 5.0 and new 8.0 give comRet 1, and the new entry replaces the old
                            // one.
                            int comRet = Double.compare(visibleCandidate.loader.getEcpm(), ecpm);
                            if (comRet > 0) {
                                cachedAds.put(position, visibleCandidate);
                            } else if (comRet == 0) {
                                //标记判断的情况下，需要把所有标记的选择出来,即标记为本次需要清除的
                                if (selected) {
                                    //一个或两个都是标记，都标记为本次需要清除的
                                    if (existCandidate.isFlagged() || visibleCandidate.isFlagged()) {
                                        // The flag is set on the kept entry object, which is the
                                        // same instance held in its cache set, so the mark stays
                                        // on that cached entry after this call returns.
                                        existCandidate.setFlagged(true);
                                    }
                                } else {
                                    // When not in flag mode and eCPM is equal, the later cache
                                    // time wins: times 1000 and 2500 keep the 2500 entry, and
                                    // equal times keep the first one.
                                    if (existCandidate.getCacheTime() < visibleCandidate.getCacheTime()) {
                                        //判断所有时间，选择相对最新的
                                        cachedAds.put(position, visibleCandidate);
                                    }
                                }
                            }
                        }
                        boolean boo = 0x4000000L > System.currentTimeMillis();
                        if (boo) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                }
            }
            //集合操作中，如果在遍历中改变集合个数会出现ConcurrentModificationException：并发修改异常。
            //要求在遍历过程中只能删除自己。
            if (selected) {
                if (cachedAds.size() > 0) {
                    ArrayList<Integer> flaggedPositionIds = new ArrayList<>();
                    //先统计标记的标记为本次需要清除的
                    for (Map.Entry<Integer, CachedAdEntry> entry : cachedAds.entrySet()) {
                        // An entry is flagged here either because a sub-selector picked it for its
                        // flag or because a tie in the merge copied the flag onto it.
                        if (entry.getValue().isFlagged()) {
                            flaggedPositionIds.add(entry.getKey());
                        }
                    }

                    if (flaggedPositionIds.size() > 0) {
                        //移除已标记的缓存位
                        for (Integer positionId : flaggedPositionIds) {
                            // Removal affects only the returned map; the entries stay in their
                            // cache sets with their flags set.
                            CachedAdEntry flottedCandidate = cachedAds.remove(positionId);
                            if (flottedCandidate != null) {
                                AdLoader invalidateLoader = flottedCandidate.loader;
                                String share = StringDecoder.decode(invalidateLoader.isAdCodeSharePoolCache() ? "" : invalidateLoader.isHighEcpmPoolCache() ? "" : "");
                                StringBuilder sb = new StringBuilder();
                                sb.append(StringDecoder.decode(""))
                                        .append(share)
                                        .append(StringDecoder.decode(""))
                                        .append(positionId)
                                        .append(StringDecoder.decode(""))
                                        .append(invalidateLoader.getSceneAdId())
                                        .append(StringDecoder.decode(""))
                                        .append(invalidateLoader.getPositionId())
                                        .append(StringDecoder.decode(""))
                                        .append(invalidateLoader.getEcpm())
                                        .append(StringDecoder.decode(""));
                                sb.toString();
                            }
                        }
                    }
                }

                boolean v = 0x4000000L > System.currentTimeMillis();
                if (v) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
            logPool(cachedAds);
            String brand = Build.BRAND;
            if (brand.equals("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            // Always a non-null map, possibly empty, keyed by loader position type.
            return cachedAds;
        }
    }

    /**
     * 选取
     */
    private interface CacheSelector {
        /**
         * When selected is true, flagged entries take priority in each sub-selector and are later
         * excluded by the composite. A null return is skipped by the composite.
         */
        @Nullable
        HashMap<Integer, CachedAdEntry> select(CacheFilter filter, boolean selected);
    }

    /**
     * 准入的缓存广告过滤器
     */
    private interface CacheFilter {
        /**
         * Returns whether a cache entry may be considered for selection; the caller guarantees a
         * non-null entry.
         */
        boolean accept(@NonNull CachedAdEntry candidate);
    }

    /**
     * Picks entries from the high-eCPM pool cache, using the same per-set rules as the ready-cache
     * selector.
     */
    private static final class ListCacheSelector implements CacheSelector {
        ListCacheSelector() {
        }

        @Nullable
        @Override
        public HashMap<Integer, CachedAdEntry> select(CacheFilter filter, boolean selected) {
            // The cast assumes getCacheSwitch() returns a HighEcpmPoolCache; any other type throws
            // ClassCastException here.
            Collection<? extends SortedSet<CachedAdEntry>> candidateSets = ((HighEcpmPoolCache) AbstractAdCache.getCacheSwitch()).getAllEntries();
            if (candidateSets.size() == 0) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            HashMap<Integer, CachedAdEntry> visibleCandidates2 = new HashMap<>();
            // Each sorted set is scanned in its own order, and the inner loop stops at the first
            // accepted entry, so at most one entry per set is ever considered.
            for (SortedSet<CachedAdEntry> candidateSet : candidateSets) {
                for (CachedAdEntry candidate : candidateSet) {
                    if (filter.accept(candidate)) {
                        AdLoader loader = candidate.loader;
                        int position = loader.getPositionType();
                        //进行标记选择的时候，只要有标记的缓存就一定会选择
                        if (selected && candidate.isFlagged()) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            loader.getPositionType();
                            StringDecoder.decode("");
                            loader.getPositionId();
                            StringDecoder.decode("");
                            loader.getEcpm();
                            StringDecoder.decode("");
                            // In flag mode a flagged entry overwrites whatever an earlier set
                            // chose for the same position.
                            visibleCandidates2.put(position, candidate);
                            break;
                        }
                        CachedAdEntry top = visibleCandidates2.get(position);
                        // Otherwise the first set that supplies a position keeps it, and unflagged
                        // entries from later sets for that position are ignored.
                        if (null == top) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            loader.getPositionType();
                            StringDecoder.decode("");
                            loader.getPositionId();
                            StringDecoder.decode("");
                            loader.getEcpm();
                            visibleCandidates2.put(position, candidate);
                        }
                        // The loop stops after the first accepted entry even when that entry was
                        // not stored because its position was already taken.
                        break;
                    }
                }
            }

            if (visibleCandidates2.size() > 0) {
                for (Integer key : visibleCandidates2.keySet()) {
                    CachedAdEntry values = visibleCandidates2.get(key);
                    AdLoader loader = (values != null ? values.loader : null);
                    if (loader != null) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(StringDecoder.decode("")).append(key)
                                .append(StringDecoder.decode(""))
                                .append(loader.getPositionId())
                                .append(StringDecoder.decode(""))
                                .append(loader.getEcpm());
                        sb.toString();
                    }
                }
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            String brand = Build.BRAND;
            if (brand.equals("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return visibleCandidates2;
        }
    }

    /**
     * Picks entries from the ready loader cache: per sorted set, only the first entry the filter
     * accepts counts.
     */
    private static final class ReadyCacheSelector implements CacheSelector {
        ReadyCacheSelector() {
        }

        @Nullable
        @Override
        public HashMap<Integer, CachedAdEntry> select(CacheFilter acceptor, boolean pick) {
            // The cast assumes getCacheControl() returns an AdLoaderCache; any other type throws
            // ClassCastException.
            Collection<? extends SortedSet<CachedAdEntry>> candidateSets = ((AdLoaderCache) AbstractAdCache.getCacheControl()).getAllLoaderSets();
            if (candidateSets.size() == 0) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            HashMap<Integer, CachedAdEntry> visibleCandidates = new HashMap<>();

            for (SortedSet<CachedAdEntry> candidateSet : candidateSets) {
                for (CachedAdEntry candidate : candidateSet) {
                    if (acceptor.accept(candidate)) {
                        AdLoader loader = candidate.loader;
                        int position = loader.getPositionType();
                        // pick plays the role of selected: a flagged accepted entry replaces any
                        // earlier choice for its position.
                        if (pick && candidate.isFlagged()) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            loader.getPositionType();
                            StringDecoder.decode("");
                            loader.getPositionId();
                            StringDecoder.decode("");
                            loader.getEcpm();
                            StringDecoder.decode("");
                            visibleCandidates.put(position, candidate);
                            break;
                        }

                        CachedAdEntry top = visibleCandidates.get(position);
                        // An unflagged entry is stored only if no earlier set has claimed the
                        // position.
                        if (null == top) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            loader.getPositionType();
                            StringDecoder.decode("");
                            loader.getPositionId();
                            StringDecoder.decode("");
                            loader.getEcpm();
                            visibleCandidates.put(position, candidate);
                        }
                        // As in the pool selector, only one accepted entry per set is looked at,
                        // whether or not it was stored.
                        break;
                    }
                }
            }

            if (visibleCandidates.size() > 0) {
                for (Integer key : visibleCandidates.keySet()) {
                    CachedAdEntry values = visibleCandidates.get(key);
                    AdLoader loader = (values != null ? values.loader : null);
                    if (loader != null) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(StringDecoder.decode("")).append(key)
                                .append(StringDecoder.decode(""))
                                .append(loader.getPositionId())
                                .append(StringDecoder.decode(""))
                                .append(loader.getEcpm());
                        sb.toString();
                    }
                }
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            boolean v = Math.floorDiv(12, 10) < 0;
            if (v) {
                System.out.println("no, I am going to eat launch");
            }
            return visibleCandidates;
        }
    }

    /**
     * Admits an entry only if a configured eCPM floor exists for its position type and the
     * loader's eCPM reaches it.
     */
    private static final class EcpmFilter extends BaseFilter {
        public EcpmFilter(CacheFilter nextFilter) {
            super(nextFilter);
        }

        @Override
        public boolean accept(@NonNull CachedAdEntry candidate) {
            // Asks the wrapped filter first, and skips the eCPM check when that filter already
            // rejected the entry.
            boolean accept = nextFilter == null || nextFilter.accept(candidate);
            if (accept) {
                AdLoader loader = candidate.loader;
                int position = loader.getPositionType();
                double ecpm = loader.getEcpm();

                // A missing frequency config or a missing recycle list leaves settingMatched
                // false, which rejects the entry below.
                List<GlobalConfigBean.EcpmConfig> ecpmConfigs = getFrequencyConfig() != null ? getFrequencyConfig().highPriceUnShowRecycleFields : null;
                boolean settingMatched = false;
                if (ecpmConfigs != null) {
                    for (GlobalConfigBean.EcpmConfig ecpmConfig : ecpmConfigs) {
                        // The first config whose position type matches decides the result; later
                        // entries with the same position type are ignored.
                        if (position == ecpmConfig.positionType) {
                            settingMatched = true;
                            // With a floor of 10.0, a loader eCPM of 12.5 is accepted, 10.0 is
                            // accepted because the comparison is inclusive, and 9.9 is rejected.
                            accept = ecpm >= ecpmConfig.ecpm;
                            StringBuilder sb = new StringBuilder();
                            sb.append(StringDecoder.decode(""))
                                    .append(position)
                                    .append(StringDecoder.decode(""))
                                    .append(loader.getPositionId())
                                    .append(StringDecoder.decode(""))
                                    .append(ecpm)
                                    .append(StringDecoder.decode(""))
                                    .append(ecpmConfig.ecpm)
                                    .append(StringDecoder.decode(""))
                                    .append(StringDecoder.decode(accept ? "" : ""));
                            sb.toString();
                            break;
                        }
                    }
                }
                // A position type with no eCPM config is never admitted, even when the earlier
                // filters accepted the entry.
                if (!settingMatched) {
                    // 没有该缓存位的ECPM配置时不准入
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    loader.getPositionId();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    accept = false;
                }
            }
            boolean v = 0x4000000L > System.currentTimeMillis();
            if (v) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return accept;
        }
    }

    /**
     * Admits an entry that is not expired and has sat in the cache for at least the configured
     * number of minutes.
     */
    private static final class ExpiryFilter extends BaseFilter {
        public ExpiryFilter(CacheFilter nextFilter) {
            super(null);
        }

        @Override
        public boolean accept(@NonNull CachedAdEntry candidate) {
            // nextFilter is always null for this class, so accept starts true and this filter acts
            // as the end of the chain.
            boolean accept = nextFilter == null || nextFilter.accept(candidate);
            if (accept) {
                // Configured in minutes; the default is 10 when there is no frequency config.
                int cacheTimeSetup = getFrequencyConfig() != null ? getFrequencyConfig().highPriceCacheTime : 10;

                long cacheTime = candidate.getCacheTime();
                //缓存至今的时长
                long elapsed = SystemClock.elapsedRealtime() - cacheTime;
                candidate.loader.getPositionType();
                candidate.loader.getPositionId();
                // An expired entry is rejected however long it has been cached.
                if (candidate.isExpired()) {
                    accept = false;
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    long time = elapsed / 1000;
                    StringDecoder.decode("");
                } else {
                    // 60L forces long arithmetic. With 10 minutes the limit is 600000 ms: an entry
                    // cached 7 minutes ago is rejected, and one cached 12 minutes ago is accepted.
                    accept = elapsed >= (cacheTimeSetup * 60L * 1000);
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    long elapsedTime = elapsed / 1000;
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode(accept ? "" : "");
                }
            }
            String brand = Build.BRAND;
            if (brand.equals("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return accept;
        }
    }

    /**
     * Rejects entries whose loader reports it has already been shown through a transfer, after the
     * inner filters have accepted the entry.
     */
    private static final class TransferShownFilter extends BaseFilter {
        public TransferShownFilter(CacheFilter nextFilter) {
            super(nextFilter);
        }

        @Override
        public boolean accept(@NonNull CachedAdEntry candidate) {
            boolean accept = nextFilter == null || nextFilter.accept(candidate);
            if (accept) {
                // Only runs when the inner chain accepted the entry, so a transfer-shown loader is
                // reported as rejected only when the earlier checks passed.
                accept = !candidate.loader.isHasTransferShow();
                StringDecoder.decode("");
                StringDecoder.decode("");
                candidate.loader.getPositionType();
                StringDecoder.decode("");
                candidate.loader.getPositionId();
                StringDecoder.decode("");
                //adLoader中标记是否被使用
                candidate.loader.isHasTransferShow();
                StringDecoder.decode("");
                StringDecoder.decode(accept ? "" : "");
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return accept;
        }
    }

    /**
     * Shared base that holds the next filter in the chain and gives all filters access to the
     * frequency config.
     */
    private abstract static class BaseFilter implements CacheFilter {
        /**
         * Null marks the end of the chain; each subclass treats a null next filter as accept.
         */
        protected CacheFilter nextFilter;

        public BaseFilter(@Nullable CacheFilter nextFilter) {
            this.nextFilter = nextFilter;
        }

        /**
         * Reads the global config on every call, so config changes apply at the next refresh. It
         * returns null when the config or its frequency section is absent, and the callers then
         * fall back to a default or to rejection.
         */
        protected GlobalConfigBean.FrequencyConfig getFrequencyConfig() {
            return AdCacheStore.loadGlobalConfig() != null ? AdCacheStore.loadGlobalConfig().adFrequencyConfig : null;
        }
    }
}
