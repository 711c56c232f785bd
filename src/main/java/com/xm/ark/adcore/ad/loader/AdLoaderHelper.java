/*
 * Builds the loader chains that serve one ad position, and picks the best already-cached loader to
 * compare against a live request. buildLoaderChain turns a position's bid sources into one bidding
 * group and its other sources into groups linked by priority, with the bidding group observing
 * those groups. prepareLoader and the bid loop both rely on createSourceLoader, which wraps
 * createLoader and adds session, scene and expiry settings. getCachedLoaders and
 * getBestCachedLoader query up to four cache pools, each behind its own switch, and compare the
 * winner with the requesting loader by ecpm, then by getCachePriority on ties.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.cache.AbstractAdCache;
import com.xm.ark.adcore.ad.loader.cache.AdCacheStore;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderCache;
import com.xm.ark.adcore.ad.loader.cache.HighEcpmPoolCache;
import com.xm.ark.adcore.ad.loader.cache.BottomPoolCache;
import com.xm.ark.adcore.ad.loader.cache.CacheOperateExtra;
import com.xm.ark.adcore.ad.loader.cache.LoaderEcpmItem;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderCache2;
import com.xm.ark.adcore.ad.loader.config.AdPositionConfig;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.FixedTypeAdSource;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.AdSourceManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.TreeSet;

import unnamed.AdStatisticsReporter;
import unnamed.ErrorMessageBuilder;
import unnamed.SourceTypeAdLoader;

/**
 * 通用工具类
 */
public class AdLoaderHelper {

    /**
     * Outcome of prepareLoader. loader is set only on success, and message holds the reason text
     * otherwise. blocked is true only when the debug bidding filter rejected the item; the
     * high-ecpm and show-limit rejections leave it false.
     */
    protected static final class LoadResult {
        protected AdLoader loader;
        protected String message;
        protected boolean blocked;
    }

    /**
     * Runs each admission check on one non-bid config item in a fixed order and returns at the
     * first one that fails: debug filter, high-ecpm fill mode, loader creation, preload support,
     * then the per-key show-count cap. Only an item that passes all of them gets a loader, which
     * carries overTime as its best-waiting value.
     */
    protected static com.xm.ark.adcore.ad.loader.AdLoaderHelper.LoadResult prepareLoader(
            com.xm.ark.adcore.ad.loader.AdLoaderHelper.LoaderRequest request,
            com.xm.ark.adcore.ad.data.PositionConfigBean.PositionConfigItem item,
            com.xm.ark.adcore.ad.loader.config.GlobalConfigBean.PositionAdTypeConfig adTypeConfig,
            @Nullable AdLoadMarker bidAutoStatistics) {
        com.xm.ark.adcore.ad.loader.AdLoaderHelper.LoadResult result = new com.xm.ark.adcore.ad.loader.AdLoaderHelper.LoadResult();

        String sessionId = request.sessionId;
        boolean preLoad = request.preLoad;
        Context context = request.context;
        com.xm.ark.adcore.ad.data.PositionConfigBean positionConfig = request.positionConfig;
        AdWorker worker = request.worker;
        String position = worker.getPosition();
        com.xm.ark.adcore.core.IAdListener2 adListener = worker.getADListener();
        AdWorkerParams params = worker.getParams();
        SceneAdRequest sceneRequest = request.sceneRequest;
        long requestTimeCost = request.requestTimeCost;
        // expireTime becomes the loader's cache expiry through createSourceLoader, and overTime is
        // stored as the stratify best-waiting time just before a successful return.
        int expireTime = adTypeConfig.expireTime;
        int overTime = adTypeConfig.overTime;

        // buildLoaderChain passes either its debug-mode BiddingFilter or null here, so the cast
        // holds for that caller. A null marker turns the filter off, and a rejected item is marked
        // blocked so the caller can raise its toast.
        if (null != bidAutoStatistics && ((BiddingFilter) bidAutoStatistics).shouldFilter(item)) {
            result.blocked = true;
            result.message = StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return result;
        }
        Double thirdEcpm = item.getThirdEcpm();
        // In fill-high-ecpm mode an item must beat the worker's lowest ecpm outright. For example,
        // lowest 50 and thirdEcpm 50 or 40 rejects the item, while 60 lets it through. If either
        // value is null, the check is skipped.
        if (worker.isFillHighEcpmMode() && worker.getLowestEcmp() != null && thirdEcpm != null) {
            if (worker.getLowestEcmp() >= thirdEcpm) {
                //只使用高于竞败队列最高ecpm的广告
                result.message = StringDecoder.decode("") + item.getAdId()
                        + StringDecoder.decode("") + thirdEcpm
                        + StringDecoder.decode("") + worker.getLowestEcmp()
                        + StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return result;
            }
        }
        // A null loader means the platform has no registered source or only the fallback
        // StatAdLoader could be built; createSourceLoader has already reported the reason in both
        // cases.
        AdLoader loader = createSourceLoader(sessionId, context, item, adListener, params, sceneRequest, requestTimeCost, position, worker, expireTime);
        if (null == loader) {
            result.message = StringDecoder.decode("") + item.getAdPlatform();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return result;
        }
        loader.setLimitConfig(positionConfig);
        // A preload request cannot use a loader that lacks preload support. Its statistics flag is
        // cleared, code 508 is reported, and the item is dropped without a loader.
        if (preLoad && !loader.isSupportPreLoad()) {
            loader.fixBidAutoStatistics(false);
            AdStatisticsReporter.reportSourceRequest(loader.getStatisticsAdBean(), 508, StringDecoder.decode(""));
            result.message = StringDecoder.decode("") + item.getAdPlatform();
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return result;
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        item.getAdId();

        com.xm.ark.adcore.ad.loader.AdLoaderHelper.PlatformFilter filter = new com.xm.ark.adcore.ad.loader.AdLoaderHelper.PlatformFilter();
        filter.filterByPlatform(item);
        filter.filterItem(item);
        filter.checkDefault();
        // Recording is off by default and turns on only when the item has a show-count key, the
        // position has a real ecpm limit, and thirdEcpm reaches that limit.
        loader.setNeedRecordShowCount(false);
        StringDecoder.decode("");
        StringDecoder.decode("");
        String key = item.getRecordShowCountKey();
        // Without a record key the item has no show cap and falls through to success.
        if (null == key) {
            StringDecoder.decode("");
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
            int ecpmLimit = positionConfig.getEcpmLimit();
            StringDecoder.decode("");
            StringDecoder.decode("");
            // Integer.MAX_VALUE marks a position with no ecpm limit configured, so the cap is not
            // applied.
            if (ecpmLimit == Integer.MAX_VALUE) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                String ecpmInfo = StringDecoder.decode("") + thirdEcpm;
                // A null thirdEcpm cannot be compared with the limit, so the item skips the cap
                // and is kept.
                if (null != thirdEcpm) {
                    // For example, with limit 100, thirdEcpm 120, maxShowCount 3 and a global
                    // count of 3, the item is reported with code 4 and rejected. With a count of 2
                    // it is kept and flagged to record its show.
                    if (thirdEcpm >= ecpmLimit) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        int maxShowCount = item.getMaxShowCount();
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        // The count comes from the process-wide AdLoadCounter keyed by the item's
                        // record key, so every position sharing that key counts toward the same
                        // cap.
                        int globalCount = AdLoadCounter.getInstance().getSourceCount(key);
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        loader.setNeedRecordShowCount(true);
                        if (globalCount >= maxShowCount) {
                            AdStatisticsReporter.reportRequestResult(loader.getStatisticsAdBean(), 4);
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            //达到展现上限
                            result.message = StringDecoder.decode("");
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }
                            return result;
                        }
                    } else {
                        ErrorMessageBuilder.buildMessage("",
                                "",
                                "",
                                "");
                    }
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
            }
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        // On success the loader carries the position type's overTime as its best-waiting value,
        // which matches what the bid loop assigns from group.startTime.
        loader.getStatisticsAdBean().setStratifyBestWaiting(overTime);
        result.loader = loader;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Returns the non-null argument when only one is set, and null when both are. When both are
     * set it returns the higher ecpm, and a tie goes to first; for example, first 12 and second 12
     * return first, while first 10 and second 12 return second.
     */
    private static com.xm.ark.adcore.ad.loader.AdLoader pickHigherEcpm(@Nullable AdLoader first, @Nullable AdLoader second) {
        if (null != second) {
            if (null != first) {
                if (first.getEcpm() >= second.getEcpm()) {
                    for (int i = 0; i < 10; i++) {}
                    return first;
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return second;
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return second;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return first;
    }

    /**
     * Picks the controller for a stratify group. Auto strategy takes precedence over bidFirst, and
     * when neither is set LoadTaskHandler is used. The new controller is bound to the group it
     * will drive.
     */
    private static AdLoadingController createStrategy(BiddingAdLoaderStratifyGroup currentLoaderLinkedPointer, boolean autoStrategy, boolean bidFirst) {
        AdLoadingController callback;
        if (autoStrategy) {
            callback = new BiddingLoadController(currentLoaderLinkedPointer);
        } else if (bidFirst) {
            callback = new AdLoadController(currentLoaderLinkedPointer);
        } else {
            callback = new LoadTaskHandler(currentLoaderLinkedPointer);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return callback;
    }

    /**
     * Tries three builders in turn and returns the first one that produces a loader:
     * SourceTypeAdLoader only for one source type with adType 1, then AdComponentLoaderFactory,
     * then StatAdLoader. This method therefore never returns null, and createSourceLoader treats a
     * StatAdLoader result as failure.
     */
    public static AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem adItemConfig, IAdListener loadListener, AdWorkerParams params, String appId) {
        SourceTypeAdLoader typedLoader;
        String sourceType = source.getSourceType();
        int adType = adItemConfig.getAdType();
        if (sourceType.equals(StringDecoder.decode("")) && adType == 1) {
            typedLoader = new SourceTypeAdLoader(context, source, adItemConfig, loadListener, params, appId);
        } else {
            typedLoader = null;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        if (typedLoader != null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return typedLoader;
        }
        AdLoader sourceLoader = AdComponentLoaderFactory.createLoader(context, source, adItemConfig, loadListener, params, appId);
        if (sourceLoader != null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return sourceLoader;
        }
        StatAdLoader statAdLoader = new StatAdLoader(context, source, adItemConfig, loadListener, params, appId);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return statAdLoader;
    }

    /**
     * Builds the load structure for one request. Eligible bid sources go into a single bidding
     * group, either the preload group or the show group. Non-bid configs become stratify groups
     * linked in config order. The return value is the bidding group, with parentGroup pointing at
     * the chain head, when one was built, otherwise the chain head, which is null if no group was
     * made.
     */
    public static StratifyGroup buildLoaderChain(LoaderRequest request) {
        String sessionId = request.sessionId;
        boolean preLoad = request.preLoad;
        Context context = request.context;
        PositionConfigBean positionConfig = request.positionConfig;
        AdWorker worker = request.worker;
        String position = worker.getPosition();
        String sourceTag = request.sourceTag;
        com.xm.ark.adcore.core.IAdListener2 adListener = worker.getADListener();
        AdWorkerParams params = worker.getParams();
        SceneAdRequest sceneRequest = request.sceneRequest;
        long requestTimeCost = request.requestTimeCost;
        boolean isAutoStrategy = positionConfig.isAutoStrategy();
        boolean bidStrategy = positionConfig.isBidStrategy();

        // bidFirst needs bid strategy on, a non-empty bid list, and a config that was not served
        // from cache. A cached config with bid strategy falls back to the plain path and only logs
        // when logging is on.
        boolean bidFirst = (bidStrategy && (null != positionConfig.getBidConfigs()) && positionConfig.getBidConfigs().size() > 0)
                && !positionConfig.isConfigFromCache();

        if (LogUtils.isLogEnable() && bidStrategy && !bidFirst) {
            if (positionConfig.isConfigFromCache()) {
                ErrorMessageBuilder.logMessage("", "",
                        "");
            } else {
                ErrorMessageBuilder.logMessage("", "",
                        "");
            }
        }

        String autoStrategyId = positionConfig.getAutoStrategyId();
        CsjSequenceTagger csjSequenceTagger = new CsjSequenceTagger(position);
        int adPositionType = positionConfig.getAdPositionType();
        // The position type selects a shared timing config. expireTime sets loader cache expiry,
        // and overTime becomes each group's startTime and each loader's best-waiting value.
        GlobalConfigBean.PositionAdTypeConfig adTypeConfig = AdPositionConfig.getInstance().getConfigById(adPositionType);
        int expireTime = adTypeConfig.expireTime;
        int overTime = adTypeConfig.overTime;

        // 竞价源
        ArrayList<PositionConfigBean.PositionConfigItem> bidAdConfig = positionConfig.getBidConfigs();

        // 非竞价源
        ArrayList<PositionConfigBean.PositionConfigItem> adConfig = positionConfig.getAdConfig();

        // 优先竞价，出错回退末价
        if (bidFirst) {
            // In bidFirst mode the real non-bid list is replaced by one empty placeholder item.
            // strategyMode then skips loader creation for it, so the loop below builds exactly one
            // empty fallback group.
            adConfig = new ArrayList<>();
            PositionConfigBean.PositionConfigItem placeholderItem = new PositionConfigBean.PositionConfigItem();
            adConfig.add(placeholderItem);
        }

        // Filtering runs only in debug mode; otherwise the filter is null and every bid item is
        // considered.
        BiddingFilter filter = AdCoreManager.isDebugMode() ? new BiddingFilter() : null;

        // One SceneInfo instance is shared by the bidding group and every non-bid group, carrying
        // the scene request and requestTimeCost as its timestamp.
        StratifyConfig.SceneInfo sceneInfo = new StratifyConfig.SceneInfo();
        sceneInfo.setRequest(sceneRequest);
        sceneInfo.setTimestamp(requestTimeCost);

        // 竞价源 赛马顺序
        ShowStratifyGroup showStratifyGroup = null;

        // Because preLoad is fixed for the call, at most one of preloadBiddingGroup and
        // showStratifyGroup is ever created.
        CacheAdLoader2 preloadBiddingGroup = null;

        // Set when the debug filter skips any bid item or prepareLoader reports blocked; it drives
        // the toast after both loops.
        boolean hasFiltedBid = false;
        for (PositionConfigBean.PositionConfigItem bidItem : bidAdConfig) {
            if (null != filter && filter.shouldFilter(bidItem)) {
                hasFiltedBid = true;
                continue;
            }

            // A bid source whose platform cannot produce a real loader is skipped without joining
            // any group.
            AdLoader sourceLoader = createSourceLoader(sessionId, context, bidItem, adListener, params, sceneRequest, requestTimeCost, position, worker, expireTime);
            if (null == sourceLoader) {
                bidItem.getAdPlatform();
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                sourceLoader.setLimitConfig(positionConfig);
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                bidItem.getAdId();

                com.xm.ark.adcore.ad.loader.AdLoaderHelper.PlatformFilter filter1 = new com.xm.ark.adcore.ad.loader.AdLoaderHelper.PlatformFilter();
                filter1.filterByPlatform(bidItem);
                filter1.filterItem(bidItem);
                filter1.checkDefault();
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");

                // 只有支持计算ecpm的源参与竞价
                if (sourceLoader.isSupportCalculateECPM()) {
                    // The bidding group's config uses scene type 0, whereas non-bid groups use
                    // their priority value as scene type.
                    StratifyConfig adLoadInfo = new StratifyConfig();
                    adLoadInfo.setWorker(worker);
                    adLoadInfo.setSceneType(0);
                    adLoadInfo.setAppId(position);
                    adLoadInfo.setAdUnitId(sourceTag);
                    adLoadInfo.setListener(adListener);
                    adLoadInfo.setContext(context);
                    adLoadInfo.setParams(params);
                    adLoadInfo.setLoadKey(positionConfig.getStgId());
                    adLoadInfo.setPriority(adPositionType);
                    adLoadInfo.setPlacement(sessionId);
                    adLoadInfo.setSceneInfo(sceneInfo);
                    adLoadInfo.setEnabled(isAutoStrategy);
                    adLoadInfo.setTag(autoStrategyId);
                    adLoadInfo.setLoading(bidStrategy);
                    // With preLoad set, a loader lacking preload support is reported with code 508
                    // and dropped, the same as in prepareLoader.
                    if (preLoad) {
                        if (!sourceLoader.isSupportPreLoad()) {
                            sourceLoader.fixBidAutoStatistics(false);
                            AdStatisticsReporter.reportSourceRequest(sourceLoader.getStatisticsAdBean(), 508,
                                    StringDecoder.decode(""));
                            StringDecoder.decode("");
                            bidItem.getAdPlatform();
                        } else {
                            // The group is created lazily on the first eligible loader, so a
                            // position with no eligible bid loader gets no bidding group and the
                            // method returns the chain head instead.
                            if (null == preloadBiddingGroup) {
                                preloadBiddingGroup = new CacheAdLoader2(adLoadInfo);
                                preloadBiddingGroup.startTime = overTime;
                                preloadBiddingGroup.setCallback(createStrategy(preloadBiddingGroup, isAutoStrategy, bidFirst));
                            }
                            preloadBiddingGroup.appendLoader(sourceLoader);
                            // Every loader in the group waits the same best-waiting time, taken
                            // from the group's startTime, which is overTime.
                            sourceLoader.getStatisticsAdBean().setStratifyBestWaiting(preloadBiddingGroup.startTime);
                        }
                    } else {
                        if (null == showStratifyGroup) {
                            showStratifyGroup = new ShowStratifyGroup(adLoadInfo);
                            showStratifyGroup.startTime = overTime;
                            showStratifyGroup.setCallback(createStrategy(showStratifyGroup, isAutoStrategy, bidFirst));
                        }
                        showStratifyGroup.appendLoader(sourceLoader);
                        sourceLoader.getStatisticsAdBean().setStratifyBestWaiting(showStratifyGroup.startTime);
                    }
                }
            }
        }

        // Starts at -1 so that a first config whose priority differs from -1 opens a group.
        int priority = -1;
        // 末价源 赛马顺序
        StratifyGroup firstGroup = null;
        StratifyGroup group = null;
        // 末价源拼装到AdLoaderGroup对象
        for (PositionConfigBean.PositionConfigItem config : adConfig) {
            // In auto or bidFirst mode no loaders are created here and every config maps to
            // priority 1, so one empty group is built for the controller to fill.
            boolean strategyMode = isAutoStrategy || bidFirst;
            AdLoader sourceLoader = null;
            if (!strategyMode) {
                // A blocked result can only turn hasFiltedBid on and never resets it. A rejected
                // config is skipped before it can open a group.
                LoadResult preload = prepareLoader(request, config, adTypeConfig, filter);
                if (!hasFiltedBid) {
                    hasFiltedBid = preload.blocked;
                }
                sourceLoader = preload.loader;
                if (null == sourceLoader) {
                    continue;
                }

                csjSequenceTagger.tagLoader(sourceLoader);
            }
            int cachePriority = config.getPriorityS();
            if (strategyMode) {
                cachePriority = 1;
            }
            //新组或者获取了广告源
            if (priority != cachePriority) {
                StratifyConfig adLoadInfo = new StratifyConfig();
                adLoadInfo.setWorker(worker);
                adLoadInfo.setSceneType(cachePriority);
                adLoadInfo.setAppId(position);
                adLoadInfo.setAdUnitId(sourceTag);
                adLoadInfo.setListener(adListener);
                adLoadInfo.setContext(context);
                adLoadInfo.setParams(params);
                adLoadInfo.setLoadKey(positionConfig.getStgId());
                adLoadInfo.setPlacement(sessionId);
                adLoadInfo.setSceneInfo(sceneInfo);
                adLoadInfo.setPriority(adPositionType);
                adLoadInfo.setEnabled(isAutoStrategy);
                adLoadInfo.setTag(autoStrategyId);
                adLoadInfo.setLoading(bidStrategy);

                priority = cachePriority;
                AbstractChainAdLoader linkedPointer;
                // The group class depends on the strategy and on preLoad. Auto uses SplashAdLoader
                // or BeanShowLoader with the position config, bidFirst uses CacheSupportAdLoader
                // or CacheShowLoader, and the default uses CacheAdLoader or AdShowGroup, with the
                // first of each pair used for preload.
                if (isAutoStrategy) {
                    if (preLoad) {
                        linkedPointer = new SplashAdLoader(adLoadInfo, positionConfig);
                    } else {
                        linkedPointer = new BeanShowLoader(adLoadInfo, positionConfig);
                    }
                } else if (bidFirst) {
                    if (preLoad) {
                        linkedPointer = new CacheSupportAdLoader(adLoadInfo);
                    } else {
                        linkedPointer = new CacheShowLoader(adLoadInfo);
                    }
                } else {
                    if (preLoad) {
                        linkedPointer = new CacheAdLoader(adLoadInfo);
                    } else {
                        linkedPointer = new AdShowGroup(adLoadInfo);
                    }
                }
                // The bidding group is added as an observer to each non-bid group, and the
                // observable is created on first use, so every group in the chain notifies the
                // same bidding group.
                BiddingAdLoaderStratifyGroup doubleBiddingLoader = preLoad ? preloadBiddingGroup : showStratifyGroup;

                if (null != doubleBiddingLoader) {
                    if (null == linkedPointer.chainObservable) {
                        linkedPointer.chainObservable = new ObserverRegistry();
                    }
                    linkedPointer.chainObservable.addObserver(doubleBiddingLoader);
                }

                linkedPointer.startTime = overTime;

                // The first group becomes the chain head, and each later group is linked from the
                // previous one through setNextGroup, keeping config order.
                if (null == firstGroup) {
                    firstGroup = linkedPointer;
                } else {
                    group.setNextGroup(linkedPointer);
                }
                group = linkedPointer;
            }
            // group is always non-null here when a loader exists, because a group was opened on
            // this iteration or an earlier one.
            if (!strategyMode && null != sourceLoader) {
                group.appendLoader(sourceLoader);
            }
        }
        // Raises the debug toast once for the whole request, after both loops.
        if (hasFiltedBid) {
            Toast.makeText(AdCoreManager.getAppContext(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
        }
        BiddingAdLoaderStratifyGroup targetNode = preLoad ? preloadBiddingGroup : showStratifyGroup;
        // Sequence tagging of the returned bidding group is skipped under auto strategy. It is
        // still called when no bidding group exists, with a null node.
        if (!isAutoStrategy) {
            csjSequenceTagger.tagLoaderChain(targetNode, position);
        }

        // When both structures exist, the bidding group is returned and the non-bid chain is
        // reached through its parentGroup.
        if (null != targetNode) {
            if (null != firstGroup) {
                targetNode.parentGroup = firstGroup;
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return targetNode;
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return firstGroup;
    }

    /**
     * 获取缓存优先级
     *
     * @param loader
     * @return
     */
    private static int getCachePriority(@Nullable AdLoader loader) {
        // Ranks a loader for breaking ecpm ties: -1 for null, 10 for a fresh loader, 9 for a plain
        // cached one, then 8 for the high-ecpm pool, 7 for the bottom pool and 6 for the share
        // pool. When several pool flags are set, the earlier one in that order wins.
        if (null == loader) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return -1;
        }

        boolean highEcpmPoolCache = loader.isHighEcpmPoolCache();
        boolean bottomAdPoolCache = loader.isBottomAdPoolCache();
        boolean adCodeSharePoolCache = loader.isAdCodeSharePoolCache();
        boolean cache = loader.isCache();
        int priority = 0;
        boolean cacheOnly = cache && !highEcpmPoolCache && !bottomAdPoolCache && !adCodeSharePoolCache;

        // A non-cached loader ranks 10 even if it carries pool flags, so a fresh request wins ties
        // against any cached loader.
        if (!loader.isCache()) {
            priority = 10;
        } else if (cacheOnly) {
            priority = 9;
        } else if (highEcpmPoolCache) {
            priority = 8;
        } else if (bottomAdPoolCache) {
            priority = 7;
        } else if (adCodeSharePoolCache) {
            priority = 6;
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return priority;
    }

    /**
     * Returns a two-slot array. Slot 0 holds a cached loader to use instead of requestLoader, or
     * null. Slot 1 holds a fallback, normally the entry ranked just after the best cached one once
     * requestLoader is included. When the cached best loses on ecpm, slot 1 holds that loser.
     */
    public static AdLoader[] getCachedLoaders(
            String positionId,
            AdWorker worker,
            AdLoader requestLoader,
            boolean rotateStrategy,
            boolean skipUsedLoader) {

        // With no request loader the baseline is -1.0, so a cached loader with ecpm above -1.0
        // passes the ecpm comparison.
        double targetEcpm = requestLoader != null ? requestLoader.getEcpm() : -1.0;
        PositionConfigBean loadPositionConfig = AdCacheStore.loadPositionConfig(positionId);
        String basicPoolCacheKey = worker.getNormalCacheKey();
        String highEcpmPoolCacheKey = worker.getHighEcpmPoolCacheKey();
        String shareCodePoolCacheKey = worker.getAdCodeSharePoolCacheKey();
        String bottomPoolCacheKey = worker.getBottomAdPoolCacheKey();
        worker.getAdWorkerLog();
        AdLoader[] resultHolder = new AdLoader[2];
        AdLoader[] highEcpmLoaders;
        // Each pool is queried only behind its own switch: the high-ecpm pool when isFilteredOut
        // returns true, the share pool when frequency is open, the normal pool when the position
        // config exists and enables cache, and the bottom pool when the scene is allowed. A
        // skipped pool contributes null.
        if (HighEcpmPoolLoader.getInstance().isFilteredOut(positionId, loadPositionConfig)) {
            StringDecoder.decode("");
            highEcpmLoaders = ((HighEcpmPoolCache) AbstractAdCache.getCacheSwitch())
                    .requestLoaders(highEcpmPoolCacheKey, requestLoader, rotateStrategy);
            if (highEcpmLoaders[0] != null) {
                AdLoader highEcpmLoader = highEcpmLoaders[0];
                StringDecoder.decode("");
                highEcpmLoader.getPositionId();
                StringDecoder.decode("");
                highEcpmLoader.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
            highEcpmLoaders = null;
        }
        AdLoader[] shareCodeLoaders;
        if (AdPositionConfig.isFrequencyOpen()) {
            StringDecoder.decode("");
            CacheOperateExtra cacheControl = AbstractAdCache.getCacheControl();
            String vAdPosId = worker.getVAdPosId();
            // The share-code pool is keyed by the share cache key, position id and the worker's
            // virtual position id. The other pools take only their cache key.
            shareCodeLoaders = ((AdLoaderCache) cacheControl).createLoaders(shareCodePoolCacheKey, positionId, vAdPosId, requestLoader, rotateStrategy);
            if (shareCodeLoaders[0] != null) {
                AdLoader shareCodeLoader = shareCodeLoaders[0];
                StringDecoder.decode("");
                shareCodeLoader.getPositionId();
                StringDecoder.decode("");
                shareCodeLoader.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
            shareCodeLoaders = null;
        }
        AdLoader[] normalLoaders;
        if (null != loadPositionConfig && loadPositionConfig.isEnableCache()) {
            StringDecoder.decode("");
            normalLoaders = ((AdLoaderCache2) AbstractAdCache.getPrimaryStrategy())
                    .loadAll(basicPoolCacheKey, requestLoader, rotateStrategy);
            if (normalLoaders[0] != null) {
                AdLoader normalLoader = normalLoaders[0];
                StringDecoder.decode("");
                normalLoader.getPositionId();
                StringDecoder.decode("");
                normalLoader.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
            normalLoaders = null;
        }
        AdLoader[] bottomLoaders;
        if (BottomAdPoolManager.getInstance().isSceneAllowed(positionId, loadPositionConfig)) {
            StringDecoder.decode("");
            bottomLoaders = ((BottomPoolCache) AbstractAdCache.getRequestBuilder())
                    .requestLoaders(bottomPoolCacheKey, requestLoader, rotateStrategy);
            if (bottomLoaders[0] != null) {
                AdLoader bottomLoader = bottomLoaders[0];
                StringDecoder.decode("");
                bottomLoader.getPositionId();
                StringDecoder.decode("");
                bottomLoader.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
            bottomLoaders = null;
        }
        // All non-null loaders from every pool go into one TreeSet ordered by LoaderEcpmItem.
        // Items that compare equal under that ordering are stored once.
        TreeSet<LoaderEcpmItem> queue = new TreeSet<>();
        addNonNull(queue, normalLoaders);
        addNonNull(queue, highEcpmLoaders);
        addNonNull(queue, bottomLoaders);
        addNonNull(queue, shareCodeLoaders);
        // The best item is taken before requestLoader is added, so it is chosen only among cached
        // loaders.
        LoaderEcpmItem bestItem = queue.isEmpty() ? null : queue.first();
        AdLoader target = null == bestItem ? null : bestItem.loader;
        addNonNull(queue, requestLoader);
        // After requestLoader joins the set, the item just after the best becomes the fallback.
        // For cached loaders A and B with requestLoader R ordered A, R, B, the best is A and the
        // fallback is R.
        LoaderEcpmItem nextItem = null == bestItem || queue.isEmpty() ? null : queue.higher(bestItem);
        AdLoader fallbackLoader = nextItem == null ? null : nextItem.loader;
        resultHolder[0] = null;
        resultHolder[1] = fallbackLoader;
        if (null != target) {
            // If the best cached entry is requestLoader itself, nothing replaces it and the caller
            // gets [null, fallback].
            if (target == requestLoader) {
                StringDecoder.decode("");
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return resultHolder;
            }
            double ecpm = target.getEcpm();
            StringDecoder.decode("");
            target.getSceneAdId();
            StringDecoder.decode("");
            target.getPositionId();
            StringDecoder.decode("");
            // 轮询策略且当前广告处于频次控制展示间隔内时，不比较ecpm
            if (rotateStrategy && null != requestLoader && AdFrequencyLimiter.isWithinLoadInterval(requestLoader)) {
                StringDecoder.decode("");
            } else {
                // A cheaper cached loader cannot replace the request. For example, with request 30
                // and cached 20, the result is [null, cached], so the cached loader is offered
                // only as the fallback.
                if (ecpm < targetEcpm) {
                    ErrorMessageBuilder.logMessage("",
                            "", "");
                    resultHolder[1] = target;
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return resultHolder;
                }
                // On equal ecpm the request keeps its place when its cache priority is at least
                // the target's. For example, a fresh request (10) against a high-ecpm pool loader
                // (8) returns [null, fallback].
                if (ecpm == targetEcpm) {
                    int targetPriority = getCachePriority(target);
                    if (getCachePriority(requestLoader) >= targetPriority) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        target.getPositionId();
                        StringDecoder.decode("");
                        requestLoader.getPositionId();
                        StringDecoder.decode("");
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        return resultHolder;
                    }
                }
            }
            // Quote counting can be suppressed by the caller. The chosen loader lands in slot 0
            // whether or not it is counted.
            if (!skipUsedLoader) {
                target.addCacheQuoteCount();
            }
            resultHolder[0] = target;
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return resultHolder;
    }

    /**
     * Turns one config item into a configured loader, or returns null. An unregistered platform is
     * reported with code 501 through a throwaway StatAdLoader over a FixedTypeAdSource. Otherwise
     * createLoader builds the loader, and scene request, request time cost, worker, session and
     * cache expiry are set. A result that is only the StatAdLoader fallback is reported with code
     * 502 and discarded.
     */
    private static AdLoader createSourceLoader(String sessionId, Context context, PositionConfigBean.PositionConfigItem adItemConfig, com.xm.ark.adcore.core.IAdListener2 adListener, AdWorkerParams params, SceneAdRequest sceneRequest, long requestTimeCost, String position, AdWorker worker, int cacheExpireTime) {

        String adPlatform = adItemConfig.getAdPlatform();

        AdSource source = AdSourceManager.getInstance().getSource(adPlatform);
        if (null == source) {
            StringDecoder.decode("");
            FixedTypeAdSource fixedSource = new FixedTypeAdSource(adPlatform);
            AdStatisticsReporter.reportSourceRequest(
                    new StatAdLoader(context, fixedSource, adItemConfig, adListener, params, position).getStatisticsAdBean(),
                    501, StringDecoder.decode(""));
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return null;
        }

        AdLoader realLoader = createLoader(context, source, adItemConfig, adListener, params, position);
        realLoader.setSceneAdRequest(sceneRequest);

        realLoader.setRequestConfigTimeCost(requestTimeCost);
        realLoader.setTargetWorker(worker, sessionId);

        realLoader.setSessionId(sessionId);

        realLoader.setCacheExpireTime(cacheExpireTime);

        // The statistics bean gets the session id too, so the 502 report below and any later
        // report carry it.
        realLoader.getStatisticsAdBean().setSessionId(sessionId);

        if (realLoader instanceof StatAdLoader) {
            AdStatisticsReporter.reportSourceRequest(realLoader.getStatisticsAdBean(), 502,
                    StringDecoder.decode(""));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
        for (int i = 0; i < 10; i++) {}
        return realLoader;
    }

    /**
     * Single-loader form of getCachedLoaders: each enabled pool yields at most one loader, and the
     * best replaces the passed loader only if it beats it. Unlike getCachedLoaders, a winner is
     * always quote-counted, and null means keep the current loader.
     */
    public static AdLoader getBestCachedLoader(
            String positionId,
            AdWorker worker,
            AdLoader loader,
            boolean rotationStrategy) {

        double targetEcpm = loader != null ? loader.getEcpm() : -1.0;
        PositionConfigBean config = AdCacheStore.loadPositionConfig(positionId);
        String basicPoolCacheKey = worker.getNormalCacheKey();
        String highEcpmPoolCacheKey = worker.getHighEcpmPoolCacheKey();
        String shareCodePoolCacheKey = worker.getAdCodeSharePoolCacheKey();
        String bottomPoolCacheKey = worker.getBottomAdPoolCacheKey();
        worker.getAdWorkerLog();

        AdLoader highEcpmPoolLoader;
        if (HighEcpmPoolLoader.getInstance().isFilteredOut(positionId, config)) {
            StringDecoder.decode("");
            highEcpmPoolLoader = ((HighEcpmPoolCache) AbstractAdCache.getCacheSwitch())
                    .requestLoaderWithFlags(highEcpmPoolCacheKey, loader, rotationStrategy, true);
            if (null != highEcpmPoolLoader) {
                StringDecoder.decode("");
                highEcpmPoolLoader.getPositionId();
                StringDecoder.decode("");
                highEcpmPoolLoader.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
            highEcpmPoolLoader = null;
        }

        AdLoader sharePoolLoader;
        if (AdPositionConfig.isFrequencyOpen()) {
            StringDecoder.decode("");
            CacheOperateExtra cacheControl = AbstractAdCache.getCacheControl();
            String vAdPosId = worker.getVAdPosId();
            sharePoolLoader = ((AdLoaderCache) cacheControl).createLoader(shareCodePoolCacheKey, positionId, vAdPosId, loader, rotationStrategy, true);
            if (null != sharePoolLoader) {
                StringDecoder.decode("");
                sharePoolLoader.getPositionId();
                StringDecoder.decode("");
                sharePoolLoader.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
            sharePoolLoader = null;
        }

        AdLoader normalPoolLoader;
        if (null != config && config.isEnableCache()) {
            StringDecoder.decode("");
            normalPoolLoader = ((AdLoaderCache2) AbstractAdCache.getPrimaryStrategy())
                    .buildLoader(basicPoolCacheKey, loader, rotationStrategy, true);
            if (null != normalPoolLoader) {
                StringDecoder.decode("");
                normalPoolLoader.getPositionId();
                StringDecoder.decode("");
                normalPoolLoader.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
            normalPoolLoader = null;
        }

        AdLoader bottomPoolLoader;
        if (BottomAdPoolManager.getInstance().isSceneAllowed(positionId, config)) {
            StringDecoder.decode("");
            // 获取底价广告
            bottomPoolLoader = ((BottomPoolCache) AbstractAdCache.getRequestBuilder())
                    .requestLoaderWithFlags(bottomPoolCacheKey, loader, rotationStrategy, true);
            if (null != bottomPoolLoader) {
                StringDecoder.decode("");
                bottomPoolLoader.getPositionId();
                StringDecoder.decode("");
                bottomPoolLoader.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
            bottomPoolLoader = null;
        }

        // 选出各缓存池中ecpm最高的广告
        AdLoader targetLoader = pickHigherEcpm(normalPoolLoader, pickHigherEcpm(highEcpmPoolLoader, pickHigherEcpm(bottomPoolLoader, sharePoolLoader)));
        int i = 0;
        // Every rejection breaks out of this block with targetLoader set to null. Falling through
        // the end means the cached loader won and has been counted.
        selection:
        {
            if (null == targetLoader) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                break selection;
            }
            // A pool that hands back the caller's own loader offers nothing new, so the result is
            // null.
            if (targetLoader == loader) {
                StringDecoder.decode("");
                for (int i1 = 0; i1 < 10; i1++) {}
                targetLoader = null;
                break selection;
            }
            double ecpm = targetLoader.getEcpm();
            StringDecoder.decode("");
            targetLoader.getSceneAdId();
            StringDecoder.decode("");
            targetLoader.getPositionId();
            StringDecoder.decode("");
            // 轮询策略且当前广告处于频次控制展示间隔内时，不比较ecpm
            if (rotationStrategy && null != loader && AdFrequencyLimiter.isWithinLoadInterval(loader)) {
                StringDecoder.decode("");
            } else {
                //优先取就近去缓存 和 当前请求的广告池 进行比较
                if (ecpm < targetEcpm) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    targetLoader = null;
                    break selection;
                }
                // On a tie the current loader stays when its cache priority is at least the cached
                // one's, using the same ranking as getCachedLoaders.
                if (ecpm == targetEcpm) {
                    int targetPriority = getCachePriority(targetLoader);
                    if (getCachePriority(loader) >= targetPriority) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        targetLoader.getPositionId();
                        StringDecoder.decode("");
                        loader.getPositionId();
                        StringDecoder.decode("");
                        for (int i1 = 0; i1 < 10; i1++) {}
                        targetLoader = null;
                        break selection;
                    }
                }
            }
            // The quote count is raised only on the winning path, just before the block exits with
            // the loader.
            targetLoader.addCacheQuoteCount();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        for (; i < 10; i++) {}
        return targetLoader;
    }

    /**
     * 将非空的广告加入集合
     *
     * @param treeSet
     * @param loaders
     */
    private static void addNonNull(Collection<LoaderEcpmItem> treeSet, AdLoader... loaders) {
        int i = 0;
        // A null array is ignored and null entries are skipped. A single AdLoader argument is
        // wrapped into a one-element array by varargs, so a null requestLoader adds nothing.
        if (null != loaders) {
            for (AdLoader loader : loaders) {
                if (null != loader) {
                    LoaderEcpmItem item = new LoaderEcpmItem(loader);
                    treeSet.add(item);
                }
            }
        }
        for (; i < 10; i++) {}
    }

    /**
     * 广告源参数封装
     */
    public static final class LoaderRequest {
        /**
         * Copied into each loader and group config as the placement, so every part of one request
         * shares it.
         */
        public String sessionId;

        /**
         * Chooses the preload group classes and the preload bidding group, and makes loaders
         * without preload support drop out.
         */
        public boolean preLoad;

        public Context context;

        /**
         * Supplies the strategy flags, bid and non-bid config lists, stgId and ecpm limit that
         * drive how the chain is built.
         */
        public PositionConfigBean positionConfig;

        public com.xm.ark.adcore.core.AdWorker worker;

        /**
         * Set as the ad unit id on every stratify config built for this request.
         */
        public String sourceTag;

        public SceneAdRequest sceneRequest;

        /**
         * Used both as the shared scene timestamp and as each loader's request-config time cost.
         */
        public long requestTimeCost;

        public LoaderRequest() {
        }
    }

    /**
     * Per-item checks run on each accepted config in prepareLoader and in the bid loop. Every path
     * through checkDefault, filterByPlatform and filterItem returns false.
     */
    private static final class PlatformFilter {
        private PlatformFilter() {
        }

        public boolean checkDefault() {
            if (ErrorMessageBuilder.resolveValue("",
                    "") < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return false;
        }

        public boolean filterByPlatform(PositionConfigBean.PositionConfigItem item) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (item.getAdPlatform().equals(StringDecoder.decode(""))) {
                if (67108864L > ErrorMessageBuilder.resolveValue("",
                        "")) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return false;
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }

        public boolean filterItem(PositionConfigBean.PositionConfigItem item) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            String adPlatform = item.getAdPlatform();
            item.getAdPositionType();
            if (adPlatform.equals(StringDecoder.decode(""))) {
                if (67108864L > ErrorMessageBuilder.resolveValue("",
                        "")) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return false;
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
    }

}
