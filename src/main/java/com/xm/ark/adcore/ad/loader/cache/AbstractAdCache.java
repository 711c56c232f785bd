/*
 * Keeps named pools of cached ad loaders, each a ConcurrentSkipListSet held in cacheMap and walked
 * in the order CachedAdEntry defines. putLoader adds a loader and trims surplus bidding entries to
 * a configured limit. takeLoader, takeTwoLoaders and hasCachedLoader first call
 * evictExpiredEntries, then walk the pool, dropping expired or already-shown entries and skipping
 * entries blocked by frequency or pool rules. selectBestEntry then breaks ties among entries of
 * equal eCPM using the request's source id and label. Removals report a bidding loss through
 * reportDiscard and impression statistics through reportCacheStatistics. Four static accessors
 * return subclass instances built together in a lazy holder class.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.SystemClock;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoaderLinker;
import com.xm.ark.adcore.ad.loader.AdFrequencyLimiter;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.config.AdPositionConfig;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.AdWorker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableSet;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

import unnamed.AdStatisticsReporter;

/**
 * 广告缓存池抽象
 */
public abstract class AbstractAdCache {
    /**
     * The one-argument constructor appends to this starting value, so a subclass built with a
     * prefix carries the longer value.
     */
    protected String keyPrefix = StringDecoder.decode("");
    /**
     * When true, trimExcessCache returns at once and pools can grow past the bid cache limit.
     * Nothing in this class sets it to true.
     */
    protected boolean paused = false;
    /**
     * Maps a pool key to its sorted pool. ConcurrentHashMap rejects null keys, so a null key
     * passed to containsKey or get throws NullPointerException; for that reason several methods
     * below check for a null key first.
     */
    protected final Map<String, NavigableSet<CachedAdEntry>> cacheMap = new ConcurrentHashMap<>();

    /**
     * Returns the shared AdLoaderCache2 instance. Reading any holder field makes the JVM
     * initialize SingletonHolder once, which builds all four cache instances at the same time.
     */
    public static AdCacheOperate getPrimaryStrategy() {
        final AdCacheOperate r = SingletonHolder.strategyInstance;
        if (System.currentTimeMillis() <  0x4000000) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return r;
    }

    /**
     * Reports an evicted loader as a bidding loss against source, which may be null. Nothing is
     * reported when the forced config flag is off. When the flag is on, only loaders with
     * priorityS 0 and a target worker reach AdLoaderLinker. expired must not be null, because both
     * the early-return path and the final path call its getters before any null check.
     */
    private void reportDiscard(AdLoader expired, AdLoader source) {
        if (!AdPositionConfig.getInstance().isForceEnabled()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            expired.getSource().getSourceType();
            StringDecoder.decode("");
            expired.getSceneAdId();
            expired.getPositionId();
            expired.getEcpmByProperty();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            expired.getSceneAdId();
            expired.getPositionId();
            StringDecoder.decode("");
            return;
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        // Only ordinary entries, those with priorityS 0, go through the loss report.
        // Higher-priority pool entries fall through to the end and are not reported.
        if (expired != null && expired.getPriorityS() == 0) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            expired.getSource().getSourceType();
            StringDecoder.decode("");
            expired.getSceneAdId();
            expired.getPositionId();
            expired.getEcpmByProperty();
            StringDecoder.decode("");
            // 上报竞价丢弃（本地比价方式）
            if (expired.getTargetWorker() != null) {
                AdLoaderLinker.reportBiddingLoss(expired, source);
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
            expired.getSource().getSourceType();
            StringDecoder.decode("");
            expired.getSceneAdId();
            expired.getPositionId();
            expired.getEcpmByProperty();
            StringDecoder.decode("");
            return;
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        expired.getSource().getSourceType();
        StringDecoder.decode("");
        expired.getSceneAdId();
        expired.getPositionId();
        expired.getEcpmByProperty();
        StringDecoder.decode("");
    }

    /**
     * Returns the shared HighEcpmPoolCache instance from the lazy holder.
     */
    public static CacheOperateInit getCacheSwitch() {
        final CacheOperateInit r = SingletonHolder.switchInstance;
        if (System.currentTimeMillis() <  0x4000000) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return r;
    }

    /**
     * Sends impression statistics for a loader that leaves the cache. Callers pass abandonType 1
     * when the entry expired and 2 when it had already been shown. The pool key comes from the
     * target worker's getCacheKey and may be null. A pool description is attached to the bean only
     * when the key is non-empty.
     */
    private void reportCacheStatistics(AdLoader loader, int abandonType) {
        final StatisticsAdBean adBean = loader.getStatisticsAdBean();
        String cachePoolKey = null;
        if (loader.getTargetWorker() != null) {
            cachePoolKey = loader.getTargetWorker().getCacheKey();
        }
        if (!TextUtils.isEmpty(cachePoolKey)) {
            adBean.setCachePoolStrWhenAdShow(describeCache(cachePoolKey));// 缓存池
        }
        AdStatisticsReporter.reportAdImpression(adBean, cachePoolKey, abandonType, loader.getPositionId());
    }

    /**
     * Caps the number of ordinary bidding entries in a pool at the configured limit. Expired
     * cached entries are removed and reported on the way. Entries that are not cache copies, have
     * a nonzero priority or were already shown are kept unchanged. Bidding entries beyond the
     * limit survive only while they are in use or still quoted, so the pool can stay above the
     * limit.
     */
    private void trimExcessCache(NavigableSet<CachedAdEntry> cachePool, AdLoader currentLoader) {
        if (paused) {
            return;
        }
        final int cachedCount = cachePool.size();
        if (cachedCount < 1) {
            return;
        }
        // With no loader from the caller, the first pool entry's loader stands in for the in-use
        // checks further down.
        if (currentLoader == null) {
            currentLoader = cachePool.first().loader;
        }
        int bidCacheLimit = AdPositionConfig.getInstance().bidCacheLimit;
        // A missing or non-positive configured limit falls back to 3. For example, a config value
        // of 0 gives a limit of 3.
        if (bidCacheLimit < 1) {
            bidCacheLimit = 3;
            if (System.currentTimeMillis() <  0x4000000) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            if (System.currentTimeMillis() <  0x4000000) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        // With a limit of 3, a pool of 3 or fewer entries is never trimmed, whatever the entries
        // are.
        if (cachedCount <= bidCacheLimit) {
            return;
        }
        // Survivors are gathered here so the pool can be rebuilt from them after the scan.
        final NavigableSet<CachedAdEntry> newCache = new ConcurrentSkipListSet<>();
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        cachePool.size();
        // The first entry is captured before any removal, and its loader is the comparison side in
        // every loss reported during this trim.
        CachedAdEntry ce0 = cachePool.first();
        final ArrayList<CachedAdEntry> validBiddingAdList = new ArrayList<>();
        // Removing from cachePool inside this for-each does not throw, because a
        // ConcurrentSkipListSet iterator is weakly consistent.
        for (CachedAdEntry ce : cachePool) {
            AdLoader al = ce.loader;
            // Loaders not marked as cache copies are kept and never counted against the limit.
            if (!al.isCache()) {
                newCache.add(ce);
                continue;
            }
            if (ce.isExpired()) {
                cachePool.remove(ce);
                StringDecoder.decode("");
                StringDecoder.decode("");
                al.getSceneAdId();
                StringDecoder.decode("");
                al.getPositionId();
                StringDecoder.decode("");
                al.getEcpmByProperty();
                StringDecoder.decode("");
                StringDecoder.decode("");
                Integer.toHexString(ce.hashCode());
                reportDiscard(al, ce0.loader);
            } else if (al.getPriorityS() == 0 && !al.isHasTransferShow()) {
                validBiddingAdList.add(ce);
            } else {
                newCache.add(ce);
            }
        }
        // The candidates are ordered by EcpmComparator, and the first bidCacheLimit of that order
        // are kept.
        Collections.sort(validBiddingAdList, EcpmComparator.INSTANCE);
        StringDecoder.decode("");
        StringDecoder.decode("");
        validBiddingAdList.size();
        final int validBiddingAdCount = validBiddingAdList.size();
        if (validBiddingAdCount > bidCacheLimit) {
            int idx = 0;
            // Example with a limit of 3 and 5 candidates: idx 1 to 3 are kept, and idx 4 and 5 are
            // removed unless the checks below keep them.
            for (CachedAdEntry ce : validBiddingAdList) {
                idx++;
                if (idx <= bidCacheLimit) {
                    newCache.add(ce);
                    continue;
                }
                AdLoader al = ce.loader;
                boolean isUsing = false;
                // An entry counts as in use when the current loader's worker, or the entry's own
                // show-cache worker, lists it as a success loader.
                if (currentLoader.getTargetWorker() != null && currentLoader.getTargetWorker().isSuccessLoader(al)) {
                    isUsing = true;
                }
                if (al.getShowCacheAdWorker() != null && al.getShowCacheAdWorker().isSuccessLoader(al)) {
                    isUsing = true;
                }
                // A positive cache quote count, raised by takeLoader and takeTwoLoaders on
                // non-preload takes, also keeps an entry past the limit.
                if (!isUsing && al.getCacheQuoteCount() <= 0) {
                    cachePool.remove(ce);
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    al.getSceneAdId();
                    StringDecoder.decode("");
                    al.getPositionId();
                    StringDecoder.decode("");
                    al.getEcpmByProperty();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    Integer.toHexString(ce.hashCode());
                    reportDiscard(al, ce0.loader);
                    continue;
                }
                newCache.add(ce);
                StringDecoder.decode("");
                StringDecoder.decode("");
                al.getSceneAdId();
                StringDecoder.decode("");
                al.getPositionId();
                StringDecoder.decode("");
                al.getEcpmByProperty();
                StringDecoder.decode("");
                Integer.toHexString(ce.hashCode());
            }
        } else {
            newCache.addAll(validBiddingAdList);
        }
        // The pool is rebuilt only when the survivor set differs in size and is not empty, so an
        // empty survivor set never wipes the pool.
        if (newCache.size() > 0 && newCache.size() != cachePool.size()) {
            cachePool.clear();
            cachePool.addAll(newCache);
        }
        if (AdCoreManager.isDebugMode()) {
            for (CachedAdEntry item : cachePool) {
                AdLoader l = item.loader;
                StringDecoder.decode("");
                StringDecoder.decode("");
                l.getSceneAdId();
                StringDecoder.decode("");
                l.getPositionId();
                StringDecoder.decode("");
                Integer.toHexString(item.hashCode());
                StringDecoder.decode("");
                l.getPriorityS();
                StringDecoder.decode("");
                // Integer division gives the entry's age in whole seconds. For example, a
                // difference of 125400 ms gives 125.
                long passTime = (SystemClock.elapsedRealtime() - item.getCacheTime()) / 1000;
                StringDecoder.decode("");
                l.getEcpm();
            }
        }
    }

    /**
     * Returns the shared AdLoaderCache instance from the lazy holder.
     */
    public static CacheOperateExtra getCacheControl() {
        final CacheOperateExtra r = SingletonHolder.controlInstance;
        if (System.currentTimeMillis() <  0x4000000) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return r;
    }

    /**
     * Returns the shared BottomPoolCache instance from the lazy holder.
     */
    public static CacheOperateVariant getRequestBuilder() {
        final CacheOperateVariant r = SingletonHolder.requestInstance;
        if (System.currentTimeMillis() <  0x4000000) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return r;
    }

    /**
     * Starts from the chosen entry ae and gathers every later usable entry with exactly the same
     * eCPM, then returns the first of them under SceneAdComparator. When the request has neither a
     * source id nor a label, ae is returned unchanged. For example, with ae and B both at eCPM 50
     * followed by C at 40, the candidates are ae and B, and C stops the scan.
     */
    private CachedAdEntry selectBestEntry(CacheRequest adRequest, CachedAdEntry ae, NavigableSet<CachedAdEntry> cachePool) {
        adRequest.getPoolKey();
        String adUnitId = adRequest.getSourceId();
        String adPositionId = adRequest.getLabel();
        boolean isHighEcpmPool = adRequest.isPersistent();
        boolean isAutoSelection = adRequest.isShared();
        if (TextUtils.isEmpty(adUnitId) && TextUtils.isEmpty(adPositionId)) {
            return ae;
        }
        ArrayList<CachedAdEntry> filterResult = new ArrayList<>();
        // Later entries are compared with this value by exact double equality.
        double topEcpm = ae.loader.getEcpmByProperty();
        for (CachedAdEntry item : cachePool) {
            AdLoader adLoader = item.loader;
            if (item.isExpired()) {
                // 跳过已过期的缓存
                continue;
            }
            if (adLoader != null && adLoader.isHasTransferShow()) {
                continue;
            }
            // ae is skipped here so it is not added twice, because it is placed at the head of the
            // list when the first equal entry is found.
            if (item == ae) {
                continue;
            }
            if (!isHighEcpmPool && isSmartCacheEnabled() && adLoader != null && adLoader.getPriorityS() == 0) {
                // 如果不是高价池，跳过普通广告缓存
                StringDecoder.decode("");
                StringDecoder.decode("");
                adLoader.getPositionId();
                StringDecoder.decode("");
                if (adLoader.getTargetWorker() != null) {
                    adLoader.getTargetWorker().getNormalCacheKey();
                }
                StringDecoder.decode("");
                continue;
            }
            if (isAutoSelection && AdFrequencyLimiter.isWithinLoadInterval(adLoader)) {
                // 跳过受展示间隔限制的广告源
                continue;
            }
            // A null loader counts as eCPM 0.
            double adEcpm = adLoader != null ? adLoader.getEcpmByProperty() : 0D;
            // 只比较与首选广告ecpm相同的缓存
            if (topEcpm != adEcpm) {
                // The scan stops at the first differing eCPM, so it relies on equal-eCPM entries
                // sitting next to each other in the set's order.
                break;
            }
            // ae joins the list only once some other entry ties with it. With no tie the list
            // stays empty and ae is returned as is.
            if (filterResult.size() == 0) {
                filterResult.add(ae);
            }
            filterResult.add(item);
        }
        if (filterResult.size() > 0) {
            // SceneAdComparator is built from the request's source id and label, and the head of
            // the sorted list becomes the result.
            Collections.sort(filterResult, new SceneAdComparator(adUnitId, adPositionId));
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            new SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA);
            for (CachedAdEntry item : filterResult) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                item.loader.getSceneAdId();
                StringDecoder.decode("");
                item.loader.getAdPosId();
                StringDecoder.decode("");
                item.loader.getPositionId();
                StringDecoder.decode("");
                item.loader.getSource().getSourceType();
                StringDecoder.decode("");
                item.loader.getEcpm();
                StringDecoder.decode("");
                item.getCacheTime();
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            StringDecoder.decode("");
            ae = filterResult.get(0);
            StringDecoder.decode("");
            StringDecoder.decode("");
            ae.loader.getSceneAdId();
            StringDecoder.decode("");
            ae.loader.getPositionId();
            return ae;
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        ae.loader.getPositionId();
        return ae;
    }

    /**
     * 从缓存池删除指定对象
     */
    protected void removeLoader(String cachePoolKey, AdLoader adLoader) {
        // A null key is ignored. The entry is first removed by value through a fresh
        // CachedAdEntry. If that finds nothing, the pool is searched for the same loader reference
        // and rebuilt without it. A missing or empty pool leaves everything unchanged.
        StringDecoder.decode("");
        if (cachePoolKey == null) {
            return;
        }
        if (cacheMap.containsKey(cachePoolKey)) {
            NavigableSet<CachedAdEntry> cachePool = cacheMap.get(cachePoolKey);
            if (AdCoreManager.isDebugMode()) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                cachePool.toString();
            }
            if (!cachePool.isEmpty()) {
                // ConcurrentSkipListSet.remove finds an element by its compareTo order, not by
                // equals, so this works only if the new entry compares equal to the stored one.
                CachedAdEntry thisEntry = CachedAdEntry.create(adLoader);
                boolean isRemoved = cachePool.remove(thisEntry);
                StringDecoder.decode("");

                if (!isRemoved) {
                    StringDecoder.decode("");
                    thisEntry.loader.getPositionId();
                    // The fallback matches on loader identity, which is how the stored entry is
                    // found when the comparison lookup misses it.
                    ArrayList<CachedAdEntry> cacheEntries2 = new ArrayList<>(cachePool);
                    CachedAdEntry thisEntryTemp = null;
                    for (CachedAdEntry cet : cacheEntries2) {
                        if (cet.loader == thisEntry.loader) {
                            thisEntryTemp = cet;
                            break;
                        }
                    }
                    if (thisEntryTemp != null) {
                        cacheEntries2.remove(thisEntryTemp);
                    }
                    // A new set replaces the old one in cacheMap, so any caller still holding the
                    // old set from getEntries no longer sees later changes.
                    cachePool = new ConcurrentSkipListSet<>(cacheEntries2);
                    cacheMap.put(cachePoolKey, cachePool);

                    if (AdCoreManager.isDebugMode()) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        cacheMap.get(cachePoolKey).toString();
                    }
                    return;
                }
                StringDecoder.decode("");
                StringDecoder.decode("");
                adLoader.getPositionId();
                StringDecoder.decode("");
                if (adLoader.getTargetWorker() != null) {
                    adLoader.getTargetWorker().getNormalCacheKey();
                }
                StringDecoder.decode("");
                if (AdCoreManager.isDebugMode()) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    cachePool.toString();
                }
            }
        }
    }

    /**
     * 从缓存池查询指定标识符的AdLoader
     */
    protected AdLoader findLoaderBySession(String cachePoolKey, String renderId, int positionType) {
        // Returns the first unexpired, not-yet-shown loader in set order whose session id equals
        // renderId and whose mode fits positionType. A null renderId or a missing pool gives null.
        if (renderId == null) {
            return null;
        }
        if (!cacheMap.containsKey(cachePoolKey)) {
            return null;
        }
        NavigableSet<CachedAdEntry> cachePool = cacheMap.get(cachePoolKey);
        if (cachePool == null) {
            return null;
        }
        for (CachedAdEntry entry : cachePool) {
            if (entry.isExpired()) {
                continue;
            }
            AdLoader adTemp = entry.loader;
            if (adTemp == null || adTemp.isHasTransferShow()) {
                continue;
            }
            if (renderId.equals(adTemp.getSessionId())) {
                boolean isSelected = false;
                // positionType 1 accepts only bidding or multilevel loaders. Any other value
                // accepts only loaders in neither mode, so a matching session in the wrong mode is
                // skipped and the search continues.
                if (positionType == 1) {
                    if (adTemp.isBiddingMode() || adTemp.isMultilevelMode()) {
                        isSelected = true;
                    }
                } else {
                    if (!adTemp.isBiddingMode() && !adTemp.isMultilevelMode()) {
                        isSelected = true;
                    }
                }
                if (isSelected) {
                    return adTemp;
                }
            }
        }
        return null;
    }

    /**
     * 移除缓存池中过期的广告
     */
    protected void evictExpiredEntries(NavigableSet<CachedAdEntry> cachePool) {
        // Removes expired entries and entries that were already shown. Each expired entry is
        // reported as a loss against the best head of its related pools and gets statistics type
        // 1, and each shown entry gets type 2. onCacheEmpty fires only when this pass removed
        // something and left the pool empty.
        boolean isChanged = false;
        int positionType = -1;
        for (CachedAdEntry ce : cachePool) {
            AdLoader adTemp = ce.loader;
            // The value kept is the position type of the last entry visited, and that value is the
            // one passed to onCacheEmpty.
            positionType = adTemp.getPositionType();
            if (ce.isExpired()) {
                boolean isRemoved = cachePool.remove(ce);
                StringDecoder.decode("");
                StringDecoder.decode("");
                adTemp.getSceneAdId();
                StringDecoder.decode("");
                adTemp.getPositionId();
                StringDecoder.decode("");
                adTemp.getEcpmByProperty();
                StringDecoder.decode("");
                // Reporting depends on the remove succeeding, so an entry already taken out by
                // another thread is not reported twice.
                if (isRemoved) {
                    // 在相关缓存池中找出ecpm最高的广告，作为本次竞价丢弃的对比方
                    AdWorker targetWorker = ce.loader.getTargetWorker();
                    String spKey3 = "";
                    // When the loader has no target worker, all three keys stay empty and the key
                    // comparisons below rely on that.
                    String spKey1 = targetWorker != null
                            ? StringDecoder.decode("") + ce.loader.getTargetWorker().getAdCodeSharePoolCacheKey() : "";
                    String spKeyTop2 = ce.loader.getTargetWorker() != null
                            ? StringDecoder.decode("") + ce.loader.getTargetWorker().getHighEcpmPoolCacheKey() : "";
                    if (ce.loader.getTargetWorker() != null) {
                        spKey3 = ce.loader.getTargetWorker().getNormalCacheKey();
                    }
                    AdLoader abandonLoader = null;
                    // 只遍历这三个相关的缓存池
                    try {
                        // Among the related pools, the head entry with the highest getEcpm becomes
                        // the comparison. For example, heads at 30 and 45 give the loader at 45.
                        // On a tie the pool met first in keySet order wins.
                        for (String ck : cacheMap.keySet()) {
                            if (!ck.equals(spKey1) && !ck.equals(spKeyTop2) && !ck.equals(spKey3)) {
                                continue;
                            }
                            NavigableSet<CachedAdEntry> cp = cacheMap.get(ck);
                            if (cp == null || cp.size() == 0) {
                                continue;
                            }
                            CachedAdEntry newCe = cp.first();
                            if (abandonLoader == null) {
                                abandonLoader = newCe.loader;
                                continue;
                            }
                            if (abandonLoader.getEcpm() < newCe.loader.getEcpm()) {
                                abandonLoader = newCe.loader;
                            }
                        }
                    } catch (NoSuchElementException e) {
                        // 缓存池在遍历期间被清空，保留已找到的结果
                    }
                    // abandonLoader stays null when every related pool is missing or empty, and
                    // the loss is then reported against null.
                    reportDiscard(ce.loader, abandonLoader);
                    reportCacheStatistics(adTemp, 1);// 过期时上报
                    isChanged = true;
                }
            } else if (adTemp.isHasTransferShow()) {
                if (cachePool.remove(ce)) {
                    isChanged = true;
                    reportCacheStatistics(adTemp, 2);// 已被曝光时上报
                }
            }
        }
        if (isChanged && cachePool.size() == 0) {
            onCacheEmpty(positionType);
        }
    }

    /**
     * 将广告源缓存到缓存池
     */
    protected void putLoader(String cacheKey, AdLoader adLoader) {
        // Adds a loader to the pool under cacheKey, creating the pool if needed. cacheKey must not
        // be null, because the map lookup would throw. Null loaders, loaders that do not support
        // caching and loaders already shown are rejected. Pool membership is then tagged from the
        // worker's mode, and impression order is renumbered afterwards.
        if (adLoader == null) {
            return;
        }
        if (!adLoader.isSupportCache()) {
            if (AdCoreManager.isDebugMode()) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                adLoader.getPositionId();
                StringDecoder.decode("");
                if (adLoader.getTargetWorker() != null) {
                    adLoader.getTargetWorker().getNormalCacheKey();
                }
                StringDecoder.decode("");
            }
            return;
        }
        AdLoader adLoaderTemp = adLoader;
        if (adLoaderTemp.isHasTransferShow()) {
            if (AdCoreManager.isDebugMode()) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                adLoader.getPositionId();
                StringDecoder.decode("");
                if (adLoader.getTargetWorker() != null) {
                    adLoader.getTargetWorker().getNormalCacheKey();
                }
                StringDecoder.decode("");
            }
            return;
        }
        AdWorker adWorker = adLoaderTemp.getTargetWorker();
        boolean toTrimCache = true;
        // 高价池与底价池的缓存不做Trim处理
        if (adWorker != null) {
            // Entries in the outbound price pool are tagged but still trimmed. Entries in the
            // high-eCPM and bottom pools turn trimming off.
            if (adWorker.isFillVAdPosIdCacheMode() || adWorker.isLoadVAdPosIdHostRequest()) { // 外投价格池逻辑
                adLoaderTemp.setVADPosIdRequest();
            } else if (adWorker.isFillHighEcpmPoolMode()) { // 高价池
                adLoaderTemp.setHighEcpmPoolCache();
                toTrimCache = false;
            } else if (adWorker.isFillBottomAdPoolMode()) { // 底价池
                adLoaderTemp.setBottomAdPoolCache();
                toTrimCache = false;
            }
        }
        // From here on the pool stores whatever toCache returns. trimExcessCache and the
        // succeed-loader check below still use the original adLoader.
        adLoaderTemp = adLoaderTemp.toCache();
        NavigableSet<CachedAdEntry> cachePool;
        if (cacheMap.containsKey(cacheKey)) {
            cachePool = cacheMap.get(cacheKey);
            if (cachePool == null) {
                cachePool = new ConcurrentSkipListSet<>();
            }
        } else {
            cachePool = new ConcurrentSkipListSet<>();
            cacheMap.put(cacheKey, cachePool);
        }
        CachedAdEntry newEntry = CachedAdEntry.create(adLoaderTemp);
        cachePool.add(newEntry);

        if (AdCoreManager.isDebugMode()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            adLoaderTemp.getPositionId();
            StringDecoder.decode("");
            if (adLoaderTemp.getTargetWorker() != null) {
                adLoaderTemp.getTargetWorker().getNormalCacheKey();
            }
            StringDecoder.decode("");
        }
        if (toTrimCache) {
            trimExcessCache(cachePool, adLoader);
        }
        // 设置缓存池中广告的曝光次序
        int preCount = 0;
        // Numbering starts at 1 when the worker is in normal mode and the loader has a succeed
        // loader, otherwise at 0. For example, three entries give 1, 2, 3 in the first case and 0,
        // 1, 2 in the second.
        if (adWorker != null && adWorker.isNormalMode()) {
            if (adLoader.getSucceedLoader() != null) {
                preCount = 1;
            }
        }
        for (CachedAdEntry item : cachePool) {
            item.loader.setImpressionOrder(preCount);
            preCount++;
        }

        if (AdCoreManager.isDebugMode()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            adLoaderTemp.getPositionId();
            StringDecoder.decode("");
            if (adLoaderTemp.getTargetWorker() != null) {
                adLoaderTemp.getTargetWorker().getNormalCacheKey();
            }
            StringDecoder.decode("");
        }

        // Putting the pool back registers a set that was newly created at the null-value branch,
        // which was never stored in the map.
        cacheMap.put(cacheKey, cachePool);

        if (AdCoreManager.isDebugMode()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            cachePool.toString();
        }
    }

    /**
     * 获取缓存池
     */
    protected Set<CachedAdEntry> getEntries(String cacheKey) {
        // Returns the live set stored in cacheMap, so callers that change it change the cache
        // itself. A null key or a missing pool gives null.
        if (cacheKey == null) {
            return null;
        }
        if (cacheMap.containsKey(cacheKey)) {
            return cacheMap.get(cacheKey);
        }
        return null;
    }

    /**
     * 从缓存池获取广告源
     */
    protected AdLoader takeLoader(CacheRequest adRequest) {
        // Returns one loader for the request, or null. Expired entries are evicted first. The pool
        // is then walked in order and entries that are filtered out, expired, shown or blocked are
        // dropped or skipped. The first eligible entry is passed through selectBestEntry to break
        // eCPM ties. On a non-preload take the quote count is raised, which protects the entry
        // from trimExcessCache. poolKey must not be null, because containsKey would throw.
        final String poolKey = adRequest.getPoolKey();
        final boolean isPreload = adRequest.isPreloaded();
        final String adUnitId = adRequest.getSourceId();
        final String adPositionId = adRequest.getLabel();
        final AdLoader mainSelection = adRequest.getLoader();
        final boolean isAutoSelect = adRequest.isShared();
        final boolean isHighEcpmPool = adRequest.isPersistent();
        NavigableSet<CachedAdEntry> cachePool;
        if (!cacheMap.containsKey(poolKey)) {
            return null;
        }
        cachePool = cacheMap.get(poolKey);
        if (cachePool == null || cachePool.isEmpty()) {
            return null;
        }
        // The size before eviction is kept so that entries removed by evictExpiredEntries still
        // count toward calling onCacheEmpty later.
        int oldCachePoolSize = cachePool.size();
        // 先移除已过期的广告，否则后续比较时可能得到已过期的广告
        evictExpiredEntries(cachePool);
        // evictExpiredEntries方法内部可能清空cachePool，再次判断
        if (cachePool.isEmpty()) {
            return null;
        }

        CachedAdEntry ce0 = null; // 优先选择的首选广告
        // 在已有选择/设置条件时，才进行限制
        boolean isFound = false;
        // For pool keys that pass this prefix test, the position config decides through
        // isFilteredPosition whether only entries matching the request's source id or label are
        // eligible.
        if (poolKey.startsWith(StringDecoder.decode(""))) {
            isFound = AdPositionConfig.getInstance().isFilteredPosition(adUnitId);
        }
        int newCachePoolSize = cachePool.size();
        boolean isChanged = newCachePoolSize < oldCachePoolSize;
        int posType = -1;
        boolean hasRepeatInterval = false; // 首选广告是否因播放间隔设置而被过滤
        for (CachedAdEntry item : cachePool) {
            AdLoader adLoader = item.loader;
            if (isFound) {
                boolean isSelected = false;
                // An entry matches on its scene ad id against the source id, or failing that on
                // its ad position id against the label.
                if (!TextUtils.isEmpty(adLoader.getSceneAdId()) && adLoader.getSceneAdId().equals(adUnitId)) {
                    isSelected = true;
                } else if (!TextUtils.isEmpty(adLoader.getAdPosId()) && adLoader.getAdPosId().equals(adPositionId)) {
                    isSelected = true;
                }
                if (!isSelected) {
                    continue;
                }
            }
            posType = adLoader.getPositionType();
            // Entries that expired after the eviction pass are caught here. Each is reported with
            // statistics type 1 and then as a loss against a null comparison.
            if (item.isExpired()) {
                if (AdCoreManager.isDebugMode()) {
                    if (isPreload) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        adLoader.getPositionId();
                        StringDecoder.decode("");
                        if (adLoader.getTargetWorker() != null) {
                            adLoader.getTargetWorker().getNormalCacheKey();
                        }
                        StringDecoder.decode("");
                    } else {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        adLoader.getPositionId();
                        StringDecoder.decode("");
                        if (adLoader.getTargetWorker() != null) {
                            adLoader.getTargetWorker().getNormalCacheKey();
                        }
                        StringDecoder.decode("");
                    }
                }
                reportCacheStatistics(adLoader, 1);// 过期时上报
                cachePool.remove(item);
                isChanged = true;
                reportDiscard(adLoader, null);
                continue;
            }
            if (adLoader.isHasTransferShow()) {
                if (AdCoreManager.isDebugMode()) {
                    if (isPreload) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        adLoader.getPositionId();
                        StringDecoder.decode("");
                        if (adLoader.getTargetWorker() != null) {
                            adLoader.getTargetWorker().getNormalCacheKey();
                        }
                        StringDecoder.decode("");
                    } else {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        adLoader.getPositionId();
                        StringDecoder.decode("");
                        if (adLoader.getTargetWorker() != null) {
                            adLoader.getTargetWorker().getNormalCacheKey();
                        }
                        StringDecoder.decode("");
                    }
                }
                reportCacheStatistics(adLoader, 2);// 已被曝光时上报
                cachePool.remove(item);
                isChanged = true;
                continue;
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (!isHighEcpmPool && isSmartCacheEnabled() && adLoader.getPriorityS() == 0) {
                // 如果不是高价池，跳过普通广告缓存
                StringDecoder.decode("");
                StringDecoder.decode("");
                adLoader.getPositionId();
                StringDecoder.decode("");
                if (adLoader.getTargetWorker() != null) {
                    adLoader.getTargetWorker().getNormalCacheKey();
                }
                StringDecoder.decode("");
                continue;
            }
            // The returned loader can belong to a different entry from item, when a tied entry
            // ranks higher under SceneAdComparator.
            ce0 = selectBestEntry(adRequest, item, cachePool);
            adLoader = ce0.loader;
            if (isAutoSelect && AdFrequencyLimiter.isWithinLoadInterval(adLoader)) {
                // 跳过受展示间隔限制的广告源
                StringDecoder.decode("");
                StringDecoder.decode("");
                adLoader.getPositionId();
                StringDecoder.decode("");
                adLoader.getPositionType();
                StringDecoder.decode("");
                adLoader.getSessionId();
                StringDecoder.decode("");
                // When the caller's own preferred loader is blocked, only a flag is set. Every
                // other blocked loader is reported once as a failed request with status 1.
                if (mainSelection != null && adLoader == mainSelection) {
                    hasRepeatInterval = true;
                } else {
                    // 因为播放间隔被排除的广告源上报一次请求失败
                    AdStatisticsReporter.reportRequestStatus(adLoader.getStatisticsAdBean(), 1);
                }
                continue;
            } else if (hasRepeatInterval && adLoader != mainSelection) {
                AdStatisticsReporter.reportRequestStatus(mainSelection.getStatisticsAdBean(), 1);
            }
            if (AdCoreManager.isDebugMode()) {
                if (isPreload) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    adLoader.getPositionId();
                    StringDecoder.decode("");
                    if (adLoader.getTargetWorker() != null) {
                        adLoader.getTargetWorker().getNormalCacheKey();
                    }
                    StringDecoder.decode("");
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    adLoader.getPositionId();
                    StringDecoder.decode("");
                    if (adLoader.getTargetWorker() != null) {
                        adLoader.getTargetWorker().getNormalCacheKey();
                    }
                    StringDecoder.decode("");
                }
            }

            if (AdCoreManager.isDebugMode()) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                cachePool.toString();
            }
            if (!isPreload) {
                adLoader.addCacheQuoteCount();
            }
            // 设置广告命中缓存时的Ecpm为负数，与填充策略进行区分
            adLoader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(-1D);
            return adLoader;
        }
        // posType is the position type of the last entry visited, or -1 when no entry passed the
        // source filter.
        if (isChanged && cachePool.size() == 0) {
            onCacheEmpty(posType);
        }
        return null;
    }

    /**
     * 当广告缓存为空
     * 暂时为空方法，如有需要在添加子类时进行override
     */
    protected void onCacheEmpty(int posType) {
    }

    /**
     * Reads the same forced config flag that reportDiscard checks. When it is true, requests not
     * marked persistent skip entries with priorityS 0.
     */
    protected boolean isSmartCacheEnabled() {
        return AdPositionConfig.getInstance().isForceEnabled();
    }

    /**
     * Builds a text snapshot of a pool's key and its entries' position ids in set order. A missing
     * pool yields only the initial text.
     */
    public String describeCache(String poolKey) {
        StringBuilder sb = new StringBuilder(StringDecoder.decode(""));
        NavigableSet<CachedAdEntry> cachePool = cacheMap.get(poolKey);
        if (cachePool != null) {
            sb.append(StringDecoder.decode(""));
            sb.append(poolKey);
            sb.append(StringDecoder.decode(""));
            for (CachedAdEntry ce : cachePool) {
                sb.append(ce.loader.getPositionId());
                sb.append(StringDecoder.decode(""));
            }
        }
        return sb.toString();
    }

    /**
     * 是否存在缓存广告源
     */
    protected boolean hasCachedLoader(String cachePoolKey, String adCode, String adPosSid, boolean isSharedPolicy) {
        // Tells whether a pool holds a loader that fits the request. Expired and shown entries are
        // evicted first, which can trigger onCacheEmpty. A null key gives false.
        if (cachePoolKey == null) {
            return false;
        }
        if (cacheMap.containsKey(cachePoolKey)) {
            NavigableSet<CachedAdEntry> cachePool = cacheMap.get(cachePoolKey);
            if (cachePool != null && !cachePool.isEmpty()) {
                evictExpiredEntries(cachePool);
            }
            if (cachePool != null && !cachePool.isEmpty()) {
                boolean isFound = false;
                if (cachePoolKey.startsWith(StringDecoder.decode(""))) {
                    isFound = AdPositionConfig.getInstance().isFilteredPosition(adCode);
                }
                if (isFound) {
                    // 缓存池是否存在当前广告源检测
                    for (CachedAdEntry item : cachePool) {
                        AdLoader adLoader = item.loader;
                        // In filtered mode an entry counts only under the shared policy or when
                        // its priorityS is nonzero, and it must also match adCode or adPosSid.
                        if (isSharedPolicy || adLoader.getPriorityS() != 0) {
                            boolean targetEquals = false;
                            if (!TextUtils.isEmpty(adLoader.getSceneAdId()) && adLoader.getSceneAdId().equals(adCode)) {
                                targetEquals = true;
                            } else if (!TextUtils.isEmpty(adLoader.getAdPosId()) && adLoader.getAdPosId().equals(adPosSid)) {
                                targetEquals = true;
                            }
                            if (targetEquals) {
                                return true;
                            }
                        }
                    }
                } else {
                    // Outside filtered mode the shared policy accepts any non-empty pool.
                    // Otherwise only an entry with priorityS above 0 counts, so a pool holding
                    // only priority-0 entries gives false.
                    if (isSharedPolicy) {
                        return true;
                    }
                    // 高于普通广告的高价缓存存在，直接返回TRUE
                    for (CachedAdEntry cec : cachePool) {
                        AdLoader lad = cec.loader;
                        if (lad.getPriorityS() > 0) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 获取缓存广告对象,数组长度为2
     */
    protected AdLoader[] takeTwoLoaders(CacheRequest cacheKeyAndMore) {
        // Always returns an array of length 2, whose slots may be null. Up to two usable loaders
        // are taken in pool order. When the request names a source id or label, the result is then
        // adjusted using selectBestEntry.
        final String poolKey = cacheKeyAndMore.getPoolKey();
        final boolean isPreload = cacheKeyAndMore.isPreloaded();
        final String adUnitId = cacheKeyAndMore.getSourceId();
        final String adPositionId = cacheKeyAndMore.getLabel();
        final AdLoader mainSelection = cacheKeyAndMore.getLoader();
        final boolean isAutoSelect = cacheKeyAndMore.isShared();
        AdLoader[] mArray = new AdLoader[2];// 长度为2
        NavigableSet<CachedAdEntry> cachePool;
        if (!cacheMap.containsKey(poolKey)) {
            return mArray;
        }
        cachePool = cacheMap.get(poolKey);
        if (cachePool == null || cachePool.isEmpty()) {
            return mArray;
        }
        evictExpiredEntries(cachePool);
        // evictExpiredEntries方法内部可能清空cachePool，再次判断
        if (cachePool.isEmpty()) {
            return mArray;
        }
        CachedAdEntry ce0 = null; // 最后一个被取出的缓存
        AdLoader adLoader;
        int retCount = 0; // 已取出的广告数量
        // iterator.remove is supported by the skip-list set's iterator and takes expired and shown
        // entries out of the pool during the walk.
        final Iterator<CachedAdEntry> iterator = cachePool.iterator();
        StringDecoder.decode("");
        // 取前两个
        while (iterator.hasNext() && retCount < 2) {
            StringDecoder.decode("");
            CachedAdEntry item = iterator.next();
            adLoader = item.loader;
            if (item.isExpired()) {
                if (AdCoreManager.isDebugMode()) {
                    if (isPreload) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        adLoader.getPositionId();
                        StringDecoder.decode("");
                        if (adLoader.getTargetWorker() != null) {
                            adLoader.getTargetWorker().getNormalCacheKey();
                        }
                        StringDecoder.decode("");
                    } else {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        adLoader.getPositionId();
                        StringDecoder.decode("");
                        if (adLoader.getTargetWorker() != null) {
                            adLoader.getTargetWorker().getNormalCacheKey();
                        }
                        StringDecoder.decode("");
                    }
                }
                iterator.remove();
                reportDiscard(adLoader, null);
                continue;
            }
            if (adLoader.isHasTransferShow()) {
                if (AdCoreManager.isDebugMode()) {
                    if (isPreload) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        adLoader.getPositionId();
                        StringDecoder.decode("");
                        if (adLoader.getTargetWorker() != null) {
                            adLoader.getTargetWorker().getNormalCacheKey();
                        }
                        StringDecoder.decode("");
                    } else {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        adLoader.getPositionId();
                        StringDecoder.decode("");
                        if (adLoader.getTargetWorker() != null) {
                            adLoader.getTargetWorker().getNormalCacheKey();
                        }
                        StringDecoder.decode("");
                    }
                }
                iterator.remove();
                continue;
            }
            if (isAutoSelect && AdFrequencyLimiter.isWithinLoadInterval(adLoader)) {
                // 跳过受展示间隔限制的广告源
                StringDecoder.decode("");
                StringDecoder.decode("");
                adLoader.getPositionId();
                StringDecoder.decode("");
                adLoader.getPositionType();
                StringDecoder.decode("");
                adLoader.getSessionId();
                StringDecoder.decode("");
                // The caller's own preferred loader is skipped without a failed-request report,
                // and every other blocked loader is reported with status 1.
                if (adLoader == mainSelection) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    adLoader.getSceneAdId();
                    StringDecoder.decode("");
                    adLoader.getPositionId();
                    StringDecoder.decode("");
                    continue;
                }
                AdStatisticsReporter.reportRequestStatus(adLoader.getStatisticsAdBean(), 1);
                continue;
            }
            if (AdCoreManager.isDebugMode()) {
                if (isPreload) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    adLoader.getPositionId();
                    StringDecoder.decode("");
                    if (adLoader.getTargetWorker() != null) {
                        adLoader.getTargetWorker().getNormalCacheKey();
                    }
                    StringDecoder.decode("");
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    adLoader.getPositionId();
                    StringDecoder.decode("");
                    if (adLoader.getTargetWorker() != null) {
                        adLoader.getTargetWorker().getNormalCacheKey();
                    }
                    StringDecoder.decode("");
                }
            }

            if (AdCoreManager.isDebugMode()) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                cachePool.toString();
            }
            // 设置广告命中缓存时的Ecpm为负数，与填充策略进行区分
            adLoader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(-1D);
            retCount++;
            mArray[retCount - 1] = adLoader;
            // ce0 ends up as the last entry taken, and that entry is the starting point passed to
            // selectBestEntry.
            ce0 = item;
        }

        // 是否在已有选择/设置条件
        boolean isFound = retCount > 0 && (!TextUtils.isEmpty(adUnitId) || !TextUtils.isEmpty(adPositionId));
        if (isFound) {
            // A tie-break winner that was not taken has its placement eCPM left unset here, unlike
            // the taken loaders.
            ce0 = selectBestEntry(cacheKeyAndMore, ce0, cachePool);
            adLoader = ce0.loader;
            if (retCount == 2) {
                // 找到了两个对象广告对象
                AdLoader oldAd0 = mArray[0];
                AdLoader oldAd1 = mArray[1];
                boolean isChanged = adLoader != oldAd0 && adLoader != oldAd1;
                if (isChanged) {
                    // 从对象0和1中替换掉低价的
                    if (oldAd0.getEcpmByProperty() == oldAd1.getEcpmByProperty()) {
                        mArray[0] = adLoader;
                        mArray[1] = oldAd0;// 交换一下位置
                    } else {
                        mArray[1] = adLoader;// 替换掉低价的
                    }
                } else if (oldAd0.getEcpmByProperty() == oldAd1.getEcpmByProperty() && oldAd1 == adLoader) {
                    // 交换位置
                    AdLoader temp = mArray[0];
                    mArray[0] = mArray[1];
                    mArray[1] = temp;
                }
            } else {
                // 仅取出一个缓存对象时，用首选的数据替换0的位置
                mArray[0] = adLoader;
            }
        }
        // 非预加载时增加缓存引用计数
        if (!isPreload) {
            // Each non-null slot gets one quote, and that quote keeps it from being trimmed while
            // it is in use.
            for (int i = 0; i < 2; i++) {
                if (mArray[i] != null) {
                    mArray[i].addCacheQuoteCount();
                }
            }
        }
        return mArray;
    }

    /**
     * Moves the entries of inCache into the pool under poolKey, creating the pool if needed and
     * skipping entries that existingCache already contains. The pool is then trimmed, using the
     * first incoming loader as the current one, and inCache is cleared, so the caller's set ends
     * empty. A null or empty inCache leaves everything untouched.
     */
    protected void mergeEntries(String poolKey, Set<CachedAdEntry> inCache, Set<CachedAdEntry> existingCache) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (inCache == null || inCache.isEmpty()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        inCache.toString();
        NavigableSet<CachedAdEntry> cachePool = cacheMap.get(poolKey);
        // 作为目的对象，若果没有池，则创建这个池
        if (cachePool == null) {
            cachePool = new ConcurrentSkipListSet<>();
            cacheMap.put(poolKey, cachePool);
        }
        // 跳过已存在于existingCache中的广告
        if (existingCache != null && existingCache.size() != 0) {
            for (CachedAdEntry ce1 : inCache) {
                if (!existingCache.contains(ce1)) {
                    cachePool.add(ce1);
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    ce1.loader.getPositionId();
                    StringDecoder.decode("");
                }
            }
        } else {
            cachePool.addAll(inCache);
        }

        // Trimming happens before inCache is cleared, so iterator().next() still finds the element
        // that the emptiness check at the start guaranteed.
        trimExcessCache(cachePool, inCache.iterator().next().loader);

        StringDecoder.decode("");
        StringDecoder.decode("");
        cachePool.toString();
        inCache.clear();
        StringDecoder.decode("");
        StringDecoder.decode("");
        inCache.toString();
    }

    /**
     * Leaves keyPrefix at its field initializer value.
     */
    protected AbstractAdCache() {

    }

    /**
     * Appends a decoded separator and the prefix. String concatenation turns a null prefix into
     * the text "null".
     */
    protected AbstractAdCache(String prefix) {
        this.keyPrefix += StringDecoder.decode("") + prefix;
    }

    /**
     * A lazy holder: the JVM runs this class's static initialization once, on first field access,
     * and builds all four cache subclasses together.
     */
    private static class SingletonHolder {
        private static final CacheOperateInit switchInstance = new HighEcpmPoolCache();
        private static final AdCacheOperate strategyInstance = new AdLoaderCache2();
        static final CacheOperateExtra controlInstance = new AdLoaderCache();
        private static final CacheOperateVariant requestInstance = new BottomPoolCache();
    }
}
