/*
 * Drives one ad request flow for a single ad position and hands the resulting loader to callers
 * for showing. Each public load entry clears a bitmask of load modes, sets its own bits and calls
 * loadAd. loadAd checks initialization, destruction, global config and closed positions. It then
 * either feeds a caller-supplied pool config straight into a RequestCallback, answers from a
 * registry or cache pool, or asks AdConfigController for the position config with a
 * RequestCallback attached. The callback builds a chain of StratifyGroup loaders, starts it and
 * arms a main-thread timeout. The AdListenerProxy made in setAdListener clears that timeout and
 * the loading flag when results arrive. Per-session statistics live in a concurrent map keyed by
 * sessionId, and uploadAdUnitRequestEvent reports them once per session before moving loaded ads
 * into a shared cache pool.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.AdConfigController;
import com.xm.ark.adcore.ad.controller.AdRequestParams;
import com.xm.ark.adcore.ad.data.AdIdsData;
import com.xm.ark.adcore.ad.data.AdInfo;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdListenerProxy;
import com.xm.ark.adcore.ad.listener.AdLoadListener2;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.StratifyGroup;
import com.xm.ark.adcore.ad.loader.AdLoaderHelper;
import com.xm.ark.adcore.ad.loader.StratifyConfig;
import com.xm.ark.adcore.ad.loader.BiddingAdLoaderStratifyGroup;
import com.xm.ark.adcore.ad.loader.BottomAdPoolManager;
import com.xm.ark.adcore.ad.loader.HighEcpmPoolLoader;
import com.xm.ark.adcore.ad.loader.StratifyGroupAdLoader;
import com.xm.ark.adcore.ad.loader.cache.AbstractAdCache;
import com.xm.ark.adcore.ad.loader.cache.AdCacheStore;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderCache;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderCache2;
import com.xm.ark.adcore.ad.loader.cache.BottomPoolCache;
import com.xm.ark.adcore.ad.loader.cache.HighEcpmPoolCache;
import com.xm.ark.adcore.ad.loader.cache.ICacheOperate;
import com.xm.ark.adcore.ad.loader.config.AdPositionConfig;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.loader.manager.AutoStrategyMatcher;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.statistics.bean.AdStatisticsRecord;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.ad.statistics.bean.AdDetailBean;
import com.xm.ark.adcore.core.bean.AdBidInfo;
import com.xm.ark.adcore.core.bean.BottomAdPoolItemHolder;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.managers.BidRecordManager;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.statistics.AdStatsReporter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdStatisticsReporter;
import unnamed.EcpmComparator;
import unnamed.ErrorMessageBuilder;

/**
 * 传入参数:
 *
 * 1. 广告位ID，每一处广告都需要单独配置
 *
 * 广告加载接口
 */
public class AdWorker {
    /**
     * 正常请求模式
     */
    private static final int LOAD_MODE_NORMAL = 1;

    /**
     * 提前设置广告请求
     */
    private static final int LOAD_MODE_PUSH_CACHE_MODE = 2;

    /**
     * Each load-mode constant is a distinct power of two, so several modes can be combined in
     * loadMode; for example loadPushCacheSafe sets 2 | 128 = 130, and both isPushCacheMode and
     * isPushCacheSafeMode then report true.
     */
    private static final int LOAD_MODE_FILL_HIGH_ECPM = 4;

    /**
     * Set by loadVAdPosIdRequest; in this mode the worker reuses a loader that another worker
     * already loaded, instead of building its own strategy chain.
     */
    private static final int LOAD_VAD_POS_ID_REQUEST = 8;

    /**
     * Only setLoadVAdPosIdHostRequest adds this bit, and it does so without resetting the other
     * bits.
     */
    private static final int LOAD_MODE_VAD_POS_ID_HOST_REQUEST = 16;

    /**
     * Counts as a preloading mode in build, so the loader request is marked preLoad;
     * addParameterToUnit maps it like push-cache mode.
     */
    private static final int LOAD_MODE_FILL_VAD_POS_ID_CACHE = 32;

    /**
     * When this bit is set, loadAd skips the config request and runs startFillHighEcpmPoolMode
     * with the config item the caller supplied; cacheKey becomes the position type.
     */
    private static final int LOAD_MODE_FILL_HIGH_ECPM_POOL = 64;

    /**
     * Always set together with LOAD_MODE_PUSH_CACHE_MODE; it makes loading stop early when the
     * primary cache already holds a loader for the normal cache key.
     */
    private static final int LOAD_MODE_PUSH_CACHE_SAFE_MODE = 128;
    /**
     * 开屏广告请求尽量快
     */
    private static final int LOAD_MODE_START_PRE_LOAD_MODE = 256;
    /**
     * 广告展示后再请求就的情况
     */
    private static final int LOAD_MODE_PRELOAD_AFTER_IMPRESSION_MODE = 512;

    /**
     * Like the high-ecpm-pool bit, this diverts loadAd to startFillBottomAdPoolMode with a
     * caller-supplied config holder, and it keys the cache by position type.
     */
    private static final int LOAD_MODE_FILL_BOTTOM_AD_POOL = 1024;

    @Deprecated
    public static final String AD_LOG_TAG = StringDecoder.decode("");

    /**
     * Optional per-request parameters; may be null. show(...) replaces it only with a non-null
     * value, newCacheAdWorker shares it with the new worker, and destroy sets it to null.
     */
    private AdWorkerParams params;
    /**
     * Bound to the main looper and used only for the max-waiting-time timeout; onConfigLoaded
     * clears every pending message before arming a new one, and setIsHasLoad clears it when a
     * result arrives.
     */
    private final Handler maxWaitingTimeTriggerHandler;
    /**
     * Head of the loader chain for the current load. build, loadCacheAdLoader and
     * loadVAdPosIdHostSucceedLoader replace it, and isReady, show, getSucceedLoader and the
     * statistics all read through it.
     */
    private StratifyGroup adLoaderStratifyGroup;

    /**
     * Built in setAdListener even when the user listener is null, so after construction the null
     * checks on it pass; it forwards to the user listener and to the listeners list.
     */
    private AdListenerProxy listener;
    /**
     * Created lazily; appendDebugMessage only adds text when AdCoreManager is in debug mode.
     */
    private StringBuilder debugMessage;
    /**
     * Pool key for this worker's ads. In the pool-fill modes it is the position type as a string;
     * otherwise it is vAdPosId when non-empty, else the position id.
     * judgmentCacheAdLoaderFromAdPool may switch it to the key of the pool the winning loader came
     * from.
     */
    protected String cacheKey;

    /**
     * Copy-on-write list so addAdListener can run while the proxy iterates over it during a
     * callback.
     */
    private List<IAdListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Null when the request's product id is not a known position key in AdPositionConfig; the
     * constructor then uses the raw id as adPositionID.
     */
    private final String adProductID;
    private final String adPositionID;

    /**
     * Set to null by destroy; newCacheAdWorker falls back to the application context when it finds
     * null here.
     */
    private Context mContext;

    /**
     * Set once by destroy; loadAd, both RequestCallback methods and show check it and stop when it
     * is true.
     */
    private final AtomicBoolean mIsDestroy = new AtomicBoolean();
    /**
     * Bitmask of LOAD_MODE_* values; every public load entry starts with resetLoadMode, so modes
     * never carry over from one load to the next.
     */
    private int loadMode = 0;
    private String vAdPosId;
    /**
     * Config holder supplied to loadFillBottomAdPool; startFillBottomAdPoolMode fails the load
     * when it or its item is null.
     */
    private BottomAdPoolItemHolder bottomAdRequest;
    private int adPositionType;
    private String adPositionTypeName;

    /**
     * Created lazily by getAdCachePool on first use and kept for the worker's lifetime; its kind
     * depends on the load mode at that first call.
     */
    private ICacheOperate adCachePool;
    private SceneAdRequest mSceneAdRequest;
    /**
     * Bid info passed to loadFillHighEcpm; its price becomes the lowest ecpm of the config
     * request, and its name, id, price, token and timestamp are copied into the unit statistics.
     */
    private AdBidInfo fillHighEcpmCacheAdLoader;
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmPositionConfigItem;

    /**
     * Loader from a host worker, reused by loadVAdPosIdHostSucceedLoader when this worker runs in
     * vAdPosId-request mode.
     */
    private AdLoader vAdPosIdHostSucceedLoader;

    /**
     * key:sessionId
     */
    private final Map<String, AdStatisticsRecord> sessionIdAdUnitRequestBean = new ConcurrentHashMap<>();

    /**
     * Starts as a decoded prefix plus the position id; callers can overwrite it through
     * setAdWorkerLog.
     */
    private String adWorkerLog;
    /**
     * Guards normal-mode loads: loadAd flips it from false to true and drops the request if it was
     * already true. setIsHasLoad and the timeout flip it back.
     */
    private final AtomicBoolean isLoading;

    /**
     * Tracks scene, load start, load duration and show outcome for this position, and supplies the
     * AdDetailBean used in unit statistics.
     */
    private final AdStatisticsTracker mShowHelper;
    /**
     * Cleared just before a loader chain starts and set by setIsHasLoad on any load result. The
     * timeout releases the registry slot only while it is still false.
     */
    private boolean hasDealCallBack;
    /**
     * Set by loadCacheAdLoader on this worker and on the worker that produced the cached loader.
     */
    private boolean isCacheMode;
    /**
     * Set when the ad is closed and reset by build; build only shows its debug toast when the
     * previous ad was neither shown nor closed.
     */
    private boolean hasDealOnAdClosed;
    /**
     * Written from listener callbacks that may run on other threads, hence volatile; it becomes
     * true when a failure message equals a fixed decoded marker.
     */
    private volatile boolean isAllAdFailed;
    private long mStartLoadTime;
    /**
     * Taken in loadAd before the config request; build subtracts it from the current uptime to
     * fill requestTimeCost.
     */
    private long mStartLoadTimeStamp;
    /**
     * Uptime values supplied by the caller of loadFillHighEcpmPool. The start becomes the session
     * load time and the finish is reported as the config finish time, because that config was
     * fetched outside this worker.
     */
    private long fillHighEcpmPoolPositionConfigBeanStartRequestTimeMillis;
    private long fillHighEcpmPoolPositionConfigBeanFinishRequestTimeMillis;

    /**
     * Convenience constructor with no params and no listener.
     */
    public AdWorker(Context context, @NonNull SceneAdRequest sceneAdRequest) {
        this(context, sceneAdRequest, null, null);
    }

    /**
     * Convenience constructor with params but no listener.
     */
    public AdWorker(Context context, @NonNull SceneAdRequest sceneAdRequest, AdWorkerParams params) {
        this(context, sceneAdRequest, params, null);
    }

    /**
     * Resolves the two ids. If the request's product id is a key known to AdPositionConfig, that
     * id is kept as adProductID and the mapped position id is used. Otherwise adProductID is null
     * and the request id itself is the position id.
     */
    public AdWorker(Context context,
                    @NonNull SceneAdRequest sceneAdRequest, AdWorkerParams params, IAdListener listener) {
        mContext = context;
        // The timeout must run on the main thread, where the listener callbacks and loader chains
        // are handled.
        maxWaitingTimeTriggerHandler = new Handler(Looper.getMainLooper());
        if (AdPositionConfig.getInstance().containsPosition(sceneAdRequest.getAdProductId())) {
            adProductID = sceneAdRequest.getAdProductId();
            adPositionID = AdPositionConfig.getInstance().getPositionId(adProductID);
        } else {
            adProductID = null;
            adPositionID = sceneAdRequest.getAdProductId();
        }
        this.params = params;
        // The proxy is created before mSceneAdRequest is assigned; the listeners list is already
        // initialized by its field initializer.
        setAdListener(listener);
        mSceneAdRequest = sceneAdRequest;
        adWorkerLog = StringDecoder.decode("") + adPositionID;
        isLoading = new AtomicBoolean(false);
        // Statistics helper keyed by the resolved position id, not by the product id.
        mShowHelper = new AdStatisticsTracker(adPositionID);
        isAllAdFailed = false;
    }

    /**
     * Clears only the given bits; for example 130 & ~128 leaves 2.
     */
    private void removeLoadMode(int type) {
        loadMode = loadMode & (~type);
    }

    /**
     * Clears every mode bit; each public load entry calls this first.
     */
    private void resetLoadMode() {
        loadMode = 0;
    }

    /**
     * ORs bits in; for example 256 | 2 = 258 for the start-preload push path.
     */
    private void addLoadMode(int type) {
        loadMode = loadMode | type;
    }

    /**
     * True only when every bit of type is set; with loadMode 130, hasLoadMode(2) is true because
     * 130 & 2 == 2.
     */
    private boolean hasLoadMode(int type) {
        return (loadMode & type) == type;
    }

    /**
     * Extra listeners share the list captured by the proxy in setAdListener, so they also receive
     * proxy callbacks.
     */
    void addAdListener(IAdListener listener) {
        listeners.add(listener);
    }

    /**
     * Receives the position-config result for one session. It keeps the sessionId so every
     * statistic it writes lands in that session's AdStatisticsRecord. It is also invoked directly
     * by the pool-fill paths with a config the caller already fetched.
     */
    private static class RequestCallback implements AdLoadListener2 {
        private final String sessionId;
        private final AdWorker worker;

        public RequestCallback(AdWorker worker, String sessionId) {
            this.sessionId = sessionId;
            this.worker = worker;
        }

        /**
         * Records the message in the debug log before forwarding the failure.
         */
        private void notifyAdFailed(String msg) {
            worker.appendDebugMessage(msg);
            if (worker.listener != null) {
                worker.listener.onAdFailed(msg);
            }
        }

        /**
         * Used when build produced no loader chain. In fill-high-ecpm mode the session's unit
         * statistics are uploaded first, so that session still gets reported; then the listener
         * gets a message built from the product and position ids.
         */
        private void reportAndNotifyFailure() {
            if (worker.isFillHighEcpmMode()) {
                StringDecoder.decode("");
                // 高价预缓存比价失败
                worker.uploadAdUnitRequestEvent(sessionId);
            }

            if (worker.listener != null) {
                AdListenerProxy failListener = worker.listener;
                StringBuilder builder = new StringBuilder();
                builder.append(StringDecoder.decode(""));
                ErrorMessageBuilder.append(builder, worker.adProductID, "");
                failListener.onAdFailed(builder.append(worker.adPositionID)
                        .append(StringDecoder.decode("")).toString());
            }
        }

        @Override
        public void onConfigLoaded(final PositionConfigBean positionBean) {
            // A callback can arrive after destroy; nothing is touched in that case.
            if (worker == null || worker.isDestroy()) {
                return;
            }
            // The worker's position fields are refreshed from the config actually delivered, which
            // may differ from the locally cached one read in loadAd.
            worker.vAdPosId = positionBean.getVAdPosId();
            worker.adPositionType = positionBean.getAdPositionType();
            worker.adPositionTypeName = positionBean.getAdPositionTypeName();
            worker.mShowHelper.fillPositionConfig(positionBean, sessionId);
            // Pool-fill modes key by position type, so a type of 3 gives cacheKey "3"; other modes
            // use getNormalCacheKey.
            if (worker.isFillHighEcpmPoolMode() || worker.isFillBottomAdPoolMode()) {
                worker.cacheKey = String.valueOf(positionBean.getAdPositionType());
            } else {
                worker.cacheKey = worker.getNormalCacheKey();
            }
            // For auto or bid strategies the position config is force-enabled through
            // AdPositionConfig before loading continues.
            if (positionBean.isAutoStrategy() || positionBean.isBidStrategy()) {
                String tag = AdStatisticsReporter.defaultTag;
                worker.getPosition();
                StringDecoder.decode("");
                AdPositionConfig.getInstance().forceEnable();
            }
            //占坑成功，开始加载缓存
            if (worker.isNormalMode()) {
                // Normal mode with a virtual position id: when the registry's tryOccupy returns
                // true this callback stops and loads nothing; otherwise it goes on to the cache
                // lookup.
                if (!TextUtils.isEmpty(worker.vAdPosId)) {
                    if (AdWorkerRegistry.getInstance().tryOccupy(worker.vAdPosId, worker)) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        return;
                    } else {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }
                }
                //先直接从缓存池获取缓存然后自动填充，
                AdLoader cachedAdLoader = worker.judgmentCacheAdLoaderFromAdPool(positionBean);
                if (cachedAdLoader != null) {
                    worker.loadCacheAdLoader(positionBean, cachedAdLoader, sessionId);
                    return;
                }
            }

            // In vAdPosId-request mode the host worker's loaded ad is reused instead of building a
            // chain from the config.
            if (worker.isVAdPosIdRequestMode() && worker.vAdPosIdHostSucceedLoader != null) {
                worker.loadVAdPosIdHostSucceedLoader(positionBean, worker.vAdPosIdHostSucceedLoader);
                StringDecoder.decode("");
                return;
            }

            // With the 128 bit set, an existing primary-cache loader for cacheKey counts as
            // loaded: the listener is told so and nothing new is requested.
            if (worker.isPushCacheSafeMode()) {
                String cacheKey = worker.cacheKey;
                // 如果包含数据就加载广告，如果没有数据直接请求广告
                if (((AdLoaderCache2) AbstractAdCache.getPrimaryStrategy()).getOrCreateLoader(cacheKey) != null) {
                    StringDecoder.decode("");
                    if (worker.listener != null) {
                        worker.listener.onAdLoaded();
                    }
                    return;
                }
            }

            // 广告配置
            int adPosId = positionBean.getAdPositionType();
            // The position type's overTime is only recorded as stratifyBestWaiting in the
            // statistics; the actual timeout below is computed from the loader chain.
            int bestWaiting = AdPositionConfig.getInstance().getConfigById(adPosId).overTime;

            // Same per-session record that loadAd or a pool-fill starter created; its load time
            // marks when the config request began.
            AdStatisticsRecord statisticsAdBeanHolder = worker.getCurrentAdWorkerStatisticsAdBean(sessionId);
            final long adFetchRequestStartTime = statisticsAdBeanHolder.getLoadTime();

            // A strategy id with no ads is a valid config that yields nothing to load: the config
            // result is reported and the listener gets a failure on the UI thread, with no loader
            // chain built.
            if (positionBean.isEmpty() && !TextUtils.isEmpty(positionBean.getStgId())) { // 没有广告的策略

                StatisticsAdBean cur = StatisticsAdBean.makeCommonStatisticsAdBean(positionBean);
                cur.setTargetAdWorkerHashCode(worker.hashCode());
                AdStatisticsReporter.applyLimitConfig(cur, positionBean);
                cur.setSessionId(sessionId);
                cur.setAdPosId(worker.adPositionID);
                cur.setStartRequestTime(SystemClock.uptimeMillis());

                // The strategy type depends on the first matching mode in this fixed order: high
                // ecpm, high-ecpm pool, bottom pool, start preload, preload after impression;
                // otherwise it depends on whether the config came from the local cache.
                if (worker.isFillHighEcpmMode()) {
                    cur.setStgType(StringDecoder.decode(""));
                } else if (worker.isFillHighEcpmPoolMode()) {
                    cur.setStgType(StringDecoder.decode(""));
                } else if (worker.isFillBottomAdPoolMode()) {
                    cur.setStgType(StringDecoder.decode(""));
                } else if (worker.isStartPreLoadMode()) {
                    cur.setStgType(StringDecoder.decode(""));
                } else if (worker.isPreloadAfterImpressionMode()) {
                    cur.setStgType(StringDecoder.decode(""));
                } else {
                    cur.setStgType(positionBean.isConfigFromCache() ? StringDecoder.decode("") : StringDecoder.decode(""));
                }
                cur.setUseLocalStg(positionBean.isConfigFromCache());

                if (worker.isFillHighEcpmPoolMode()) {
                    cur.setFinishRequestTime(worker.fillHighEcpmPoolPositionConfigBeanFinishRequestTimeMillis);
                } else {
                    cur.setFinishRequestTime(SystemClock.uptimeMillis());
                }

                cur.setFinishRequestTime(SystemClock.uptimeMillis());
                cur.setConfigResultCode(0);
                cur.setStratifyBestWaiting(bestWaiting);
                cur.setLoadMode(worker.getLoadMode());
                if (worker.params != null) {
                    cur.setEventDataJsonObject(worker.params.getEventDataJsonObject());
                }
                AdStatisticsReporter.reportConfigResult(cur);

                StringDecoder.decode("");
                // Listener callbacks are posted to the UI thread, because this callback may run on
                // a config-loading thread.
                ThreadUtils.runInUIThread(() -> {
                    worker.appendDebugMessage(positionBean.getAdPosName());
                    if (worker.listener != null) {
                        worker.listener.onAdFailed(positionBean.getAdPosName() + StringDecoder.decode(""));
                    }
                });
                return;
            }


            // Marks the start of ad loading; uploadAdUnitRequestEvent later subtracts this cache
            // time from its current time to get requestTime.
            final long currentTime = SystemClock.uptimeMillis();

            statisticsAdBeanHolder.setCacheTime(currentTime);

            // This bean is kept in the session record and becomes the base of the unit report sent
            // after loading finishes.
            StatisticsAdBean cur = StatisticsAdBean.makeCommonStatisticsAdBean(positionBean);
            cur.setSessionId(sessionId);
            cur.setAdPosId(worker.adPositionID);
            cur.setStartRequestTime(currentTime);
            if (worker.isFillHighEcpmMode()) {
                cur.setStgType(StringDecoder.decode(""));
            } else if (worker.isFillHighEcpmPoolMode()) {
                cur.setStgType(StringDecoder.decode(""));
            } else if (worker.isFillBottomAdPoolMode()) {
                cur.setStgType(StringDecoder.decode(""));
            } else if (worker.isStartPreLoadMode()) {
                cur.setStgType(StringDecoder.decode(""));
            } else if (worker.isPreloadAfterImpressionMode()) {
                cur.setStgType(StringDecoder.decode(""));
            } else {
                cur.setStgType(positionBean.isConfigFromCache() ? StringDecoder.decode("") : StringDecoder.decode(""));
            }
            cur.setStratifyBestWaiting(bestWaiting);
            cur.setUseLocalStg(positionBean.isConfigFromCache());
            cur.setFetchLocalStgReason(positionBean.getUseLocalStgReason());
            cur.setLoadMode(worker.getLoadMode());
            if (worker.params != null) {
                cur.setEventDataJsonObject(worker.params.getEventDataJsonObject());
            }
            //填充请求最低ecmp
            cur.setCachePrice(worker.getLowestEcmp());

            // Limit settings from the position config are copied into the bean before it is
            // stored.
            AdStatisticsReporter.applyLimitConfig(cur, positionBean);

            statisticsAdBeanHolder.setStatisticsAdBean(cur);

            // A second bean is reported right away as the config result. Its start time is the
            // session load time, so the reported span covers only the config fetch.
            StatisticsAdBean configResultMessage = StatisticsAdBean.makeCommonStatisticsAdBean(positionBean);
            AdStatisticsReporter.applyLimitConfig(configResultMessage, positionBean);
            configResultMessage.setSessionId(sessionId);
            configResultMessage.setTargetAdWorkerHashCode(worker.hashCode());

            configResultMessage.setAdPosId(worker.adPositionID);
            configResultMessage.setStartRequestTime(adFetchRequestStartTime);

            if (worker.isFillHighEcpmMode()) {
                configResultMessage.setStgType(StringDecoder.decode(""));
            } else if (worker.isFillHighEcpmPoolMode()) {
                configResultMessage.setStgType(StringDecoder.decode(""));
            } else if (worker.isFillBottomAdPoolMode()) {
                configResultMessage.setStgType(StringDecoder.decode(""));
            } else if (worker.isStartPreLoadMode()) {
                configResultMessage.setStgType(StringDecoder.decode(""));
            } else if (worker.isPreloadAfterImpressionMode()) {
                configResultMessage.setStgType(StringDecoder.decode(""));
            } else {
                configResultMessage.setStgType(positionBean.isConfigFromCache() ? StringDecoder.decode("") : StringDecoder.decode(""));
            }
            configResultMessage.setUseLocalStg(positionBean.isConfigFromCache());
            configResultMessage.setFetchLocalStgReason(positionBean.getUseLocalStgReason());

            // For the high-ecpm pool the config finish time is the caller-supplied value, because
            // the config was fetched outside this worker.
            if (worker.isFillHighEcpmPoolMode()) {
                configResultMessage.setFinishRequestTime(worker.fillHighEcpmPoolPositionConfigBeanFinishRequestTimeMillis);
            } else {
                configResultMessage.setFinishRequestTime(SystemClock.uptimeMillis());
            }
            configResultMessage.setConfigResultCode(0);
            configResultMessage.setStratifyBestWaiting(bestWaiting);
            configResultMessage.setLoadMode(worker.getLoadMode());
            if (worker.params != null) {
                configResultMessage.setEventDataJsonObject(worker.params.getEventDataJsonObject());
            }
            AdStatisticsReporter.reportConfigResult(configResultMessage);

            // These lines only reach debugMessage when debug mode is on; appendDebugMessage
            // discards them otherwise.
            worker.appendDebugMessage(StringDecoder.decode("") + worker.adProductID);
            worker.appendDebugMessage(StringDecoder.decode("") + worker.adPositionID);
            worker.appendDebugMessage(StringDecoder.decode("") + positionBean.getCpAdPosId());
            worker.appendDebugMessage(StringDecoder.decode("") + positionBean.getVAdPosId());
            worker.appendDebugMessage(StringDecoder.decode("") + positionBean.getAdPosName());
            worker.appendDebugMessage(StringDecoder.decode("") + positionBean.getStgId());

            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            positionBean.getVAdPosId();

            // Replaces any previous chain; build destroys the old one before creating the new one.
            worker.build(sessionId, positionBean);

            // A null chain after build means no loader chain exists to start; failure reporting is
            // posted to the UI thread.
            if (worker.adLoaderStratifyGroup == null) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                ThreadUtils.runInUIThread(() -> reportAndNotifyFailure());
                return;
            }

            // Must run after build, because it walks the new chain to classify the unit request.
            worker.initUnitRequestType(sessionId);
            StringDecoder.decode("");
            // Reset before starting, so the timeout can tell whether any result came back for this
            // chain.
            worker.hasDealCallBack = false;
            worker.adLoaderStratifyGroup.startLoad();

            // Timeout = first group's start time multiplied by the group count; a start time of
            // 3000 with 3 groups posts the trigger after 9000 ms. Earlier pending triggers are
            // removed first, so only one stays armed.
            int realStagePathTtl = worker.getAdLoaderStratifyGroupCount();
            worker.maxWaitingTimeTriggerHandler.removeCallbacksAndMessages(null);
            worker.maxWaitingTimeTriggerHandler.postDelayed(worker::maxWaitingTimeTrigger,
                    worker.adLoaderStratifyGroup.getStartTime() * realStagePathTtl);
        }

        @Override
        public void onConfigFailed(int errorCode, String errorMessage) {
            if (worker == null || worker.isDestroy()) {
                return;
            }

            AdStatisticsRecord statisticsAdBeanHolder = worker.getCurrentAdWorkerStatisticsAdBean(sessionId);
            final long adFetchRequestStartTime = statisticsAdBeanHolder.getLoadTime();

            // The -2 branch and the other branch differ only in logging; the reporting below is
            // the same for every error code.
            if (errorCode == -2) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
            }
            SystemClock.uptimeMillis();
            StringDecoder.decode("");
            StringDecoder.decode("");

            // A fresh bean is built here because there is no position config to copy common fields
            // from.
            StatisticsAdBean cur = new StatisticsAdBean();
            cur.setTargetAdWorkerHashCode(worker.hashCode());
            cur.setSessionId(sessionId);
            cur.setAdPosId(worker.adPositionID);
            cur.setStartRequestTime(adFetchRequestStartTime);

            if (worker.isFillHighEcpmPoolMode()) {
                cur.setFinishRequestTime(worker.fillHighEcpmPoolPositionConfigBeanFinishRequestTimeMillis);
            } else {
                cur.setFinishRequestTime(SystemClock.uptimeMillis());
            }

            if (worker.isFillHighEcpmMode()) {
                cur.setStgType(StringDecoder.decode(""));
            } else if (worker.isFillHighEcpmPoolMode()) {
                cur.setStgType(StringDecoder.decode(""));
            } else if (worker.isFillBottomAdPoolMode()) {
                cur.setStgType(StringDecoder.decode(""));
            } else if (worker.isStartPreLoadMode()) {
                cur.setStgType(StringDecoder.decode(""));
            } else if (worker.isPreloadAfterImpressionMode()) {
                cur.setStgType(StringDecoder.decode(""));
            } else {
                cur.setStgType(StringDecoder.decode(""));
            }
            cur.setConfigResultCode(errorCode);
            cur.setConfigResultMessage(errorMessage);
            cur.setLoadMode(worker.getLoadMode());
            if (worker.params != null) {
                cur.setEventDataJsonObject(worker.params.getEventDataJsonObject());
            }
            AdStatisticsReporter.reportConfigResult(cur);

            AdStatsReporter.getInstance(worker.mContext).reportAdRecord(3,
                    worker.adPositionID, "", "", errorMessage);
            // Failure goes through notifyAdFailed, which also appends the message to the debug
            // log.
            ThreadUtils.runInUIThread(() -> notifyAdFailed(errorMessage));
        }
    }

    /**
     * Posted by onConfigLoaded and run on the main looper. It always clears the loading flag; the
     * registry slot is released only when no load callback arrived in time, so another worker can
     * take the virtual position.
     */
    final void maxWaitingTimeTrigger() {
        isLoading.compareAndSet(true, false);
        if (!hasDealCallBack) {
            // 超时，从正在运行的广告队列中去掉
            AdWorkerRegistry.getInstance().release(this);
        }
    }


    /**
     * Creates the loader chain for a session from the position config. It leaves everything
     * untouched when there is neither an ad config nor a bid strategy. Otherwise it first destroys
     * the previous chain; in debug mode it toasts when that chain held a succeeded loader that was
     * never shown and whose ad was not closed.
     */
    private void build(String sessionId, PositionConfigBean positionBean) {
        if (positionBean.getAdConfig() == null && !positionBean.isBidStrategy()) {
            return;
        }
        // 释放上次请求的结果
        if (adLoaderStratifyGroup != null) {
            if (AdCoreManager.isDebugMode()) {
                AdLoader succeedLoader = getSucceedLoader();
                if (succeedLoader != null && !succeedLoader.isHasTransferShow() && !hasDealOnAdClosed) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    ToastUtils.showShort(StringDecoder.decode(""));
                }
            }
            // Reset so the close state of the old ad does not affect the new chain.
            hasDealOnAdClosed = false;
            adLoaderStratifyGroup.destroy();
        }
        long currentTime = SystemClock.uptimeMillis();

        // Time from the start of loadAd to chain building, passed on as requestTimeCost.
        long cost = currentTime - mStartLoadTimeStamp;
        // Push-cache and every pool-fill mode build the chain as a preload.
        boolean autoPush = isPushCacheMode() || isFillHighEcpmMode()
                || isFillVAdPosIdCacheMode() || isFillHighEcpmPoolMode()
                || isFillBottomAdPoolMode();
        AdLoaderHelper.LoaderRequest request = new AdLoaderHelper.LoaderRequest();
        request.sessionId = sessionId;
        request.sourceTag = adProductID;
        request.preLoad = autoPush;
        request.context = mContext;
        request.worker = this;
        request.positionConfig = positionBean;
        request.sceneRequest = mSceneAdRequest;
        request.requestTimeCost = cost;
        adLoaderStratifyGroup = AdLoaderHelper.buildLoaderChain(request);
    }

    // 根据分层中是否存在多个广告源以及是否为竞价分层，记录单元请求类型
    private void initUnitRequestType(String sessionId) {
        // Walks the chain: a group with fewer than 2 loaders counts as single and one with 2 or
        // more as multi, and the walk stops once both kinds are seen. Only the head group is
        // tested for bidding. For groups with 1 and 3 loaders, hasMultiLoader is true, which picks
        // the multi label, bidding or not.
        StratifyGroup group = adLoaderStratifyGroup;
        boolean isBidding = group instanceof BiddingAdLoaderStratifyGroup;
        boolean hasMultiLoader = false;
        boolean hasSingleLoader = false;
        for (; group != null; group = group.getNextGroup()) {
            if (group.countLoaders() < 2) {
                hasSingleLoader = true;
            } else {
                hasMultiLoader = true;
            }
            if (hasSingleLoader && hasMultiLoader) {
                break;
            }
        }
        String unitRequestType = hasMultiLoader
                ? (isBidding ? StringDecoder.decode("") : StringDecoder.decode(""))
                : (isBidding ? StringDecoder.decode("") : StringDecoder.decode(""));
        // The label is stored as the record's name and read back by uploadAdUnitRequestEvent and
        // getUnitRequestType.
        getCurrentAdWorkerStatisticsAdBean(sessionId).setName(unitRequestType);
    }

    public String getAdWorkerLog() {
        return adWorkerLog;
    }

    public void setAdWorkerLog(String adWorkerLog) {
        this.adWorkerLog = adWorkerLog;
    }

    /**
     * Makes a fresh worker for the same scene request and shared params object, whose event data
     * is reset first. No listener is passed, so the new worker's proxy wraps a null user listener.
     */
    public static AdWorker newCacheAdWorker(AdWorker oldWorker) {
        Context context = oldWorker.mContext;
        // A destroyed worker has a null context, so the application context is used instead.
        if (context == null) {
            context = AdCoreManager.getAppContext();
        }
        AdWorkerParams params = oldWorker.params;
        if (params != null) {
            params.resetEventDataJsonObject();
        }

        return new AdWorker(context, oldWorker.mSceneAdRequest, oldWorker.params);
    }

    /**
     * Collects up to three cached candidates. The high-ecpm pool is used only when
     * HighEcpmPoolLoader reports the position as filtered out; the ad-code share pool is always
     * queried; the worker's own primary cache is used only when the config enables caching. The
     * highest ecpm wins, and cacheKey is set to the key of its pool.
     */
    private AdLoader judgmentCacheAdLoaderFromAdPool(PositionConfigBean positionBean) {

        final String myCacheKey = getNormalCacheKey();
        final String cachedLoaderKey = getHighEcpmPoolCacheKey();
        final String adCodeSharePoolCacheKey = getAdCodeSharePoolCacheKey();

        // When this returns false the high-ecpm pool is skipped entirely.
        boolean filteredOut = HighEcpmPoolLoader.getInstance()
                .isFilteredOut(adPositionID, positionBean);
        AdLoader cachedLoader = null;
        if (filteredOut) {
            StringDecoder.decode("");
            cachedLoader = ((HighEcpmPoolCache) AbstractAdCache.getCacheSwitch()).requestLoader(cachedLoaderKey, false); //从全局缓存池获取
            if (cachedLoader != null) {
                StringDecoder.decode("");
                cachedLoader.getPositionId();
                StringDecoder.decode("");
                cachedLoader.getEcpm();
            } else {
                StringDecoder.decode("");
                // An empty high-ecpm pool asks HighEcpmPoolLoader to request that position type so
                // the pool can refill.
                HighEcpmPoolLoader.getInstance().requestPosition(cachedLoaderKey);
            }
        } else {
            StringDecoder.decode("");
        }


        AdLoader adCodeSharePoolCacheLoader = ((AdLoaderCache) AbstractAdCache.getCacheControl()).obtainLoader(adCodeSharePoolCacheKey, getPosition(), getVAdPosId(), false); //从全局缓存池获取
        // Whether the share-pool cache has a worker for these keys; used below to decide whether a
        // share-pool candidate may be returned alone.
        boolean b = ((AdLoaderCache) AbstractAdCache.getCacheControl()).hasCachedWorker(myCacheKey, adCodeSharePoolCacheKey);
        if (adCodeSharePoolCacheLoader != null) {
            StringDecoder.decode("");
            adCodeSharePoolCacheLoader.getPositionId();
            StringDecoder.decode("");
            adCodeSharePoolCacheLoader.getEcpm();
        } else {
            StringDecoder.decode("");
        }

        AdLoader myCacheLoader = null;
        if (positionBean.isEnableCache()) {
            StringDecoder.decode("");
            myCacheLoader = ((AdLoaderCache2) AbstractAdCache.getPrimaryStrategy()).getOrCreateLoader(myCacheKey); //从本地缓存获取
            if (myCacheLoader != null) {
                StringDecoder.decode("");
                myCacheLoader.getPositionId();
                StringDecoder.decode("");
                myCacheLoader.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }


        // Ties go to the left argument, so the own cache beats an equal-ecpm pool loader, and the
        // high-ecpm pool beats an equal share-pool loader. For example own 5.0, high 8.0 and share
        // null returns the high-ecpm loader.
        AdLoader bestLoader = compare(myCacheLoader, compare(cachedLoader, adCodeSharePoolCacheLoader));
        // Unless the high pool or own cache produced a loader, a share-pool loader is returned
        // only when the b check above was true.
        if (cachedLoader == null && myCacheLoader == null && !b) {
            bestLoader = null;
        }

        if (bestLoader != null) {
            // When the high-ecpm candidate lost, its statistics record its own ecpm and the
            // winner's ecpm.
            if (cachedLoader != null && bestLoader != cachedLoader) { // 如果新获取的Loader和旧的Loader不为同一个
                //缓存广告ecpm
                cachedLoader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(cachedLoader.getEcpm());
                //胜出广告ecpm
                cachedLoader.getStatisticsAdBean().setWinAdPoolCachePlacementEcpm(bestLoader.getEcpm());
            }

            StringDecoder.decode("");
            bestLoader.getPositionId();
            // The winner's quote count is raised so the pool can track how often it was offered.
            bestLoader.addCacheQuoteCount();
            // The high-ecpm and share-pool keys are both the position type as a string, so only
            // the own-cache case can give a different key.
            if (bestLoader.isHighEcpmPoolCache()) {
                cacheKey = cachedLoaderKey;
            } else if (bestLoader.isAdCodeSharePoolCache()) {
                cacheKey = adCodeSharePoolCacheKey;
            } else {
                cacheKey = myCacheKey;
            }
            return bestLoader;
        } else {
            return null;
        }
    }

    /**
     * Null-tolerant max by ecpm: returns the non-null one when the other is null, null when both
     * are, and loader1 on ties.
     */
    private AdLoader compare(AdLoader loader1, AdLoader loader2) {
        if (loader2 == null) {
            return loader1;
        }
        if (loader1 == null) {
            return loader2;
        }

        if (loader1.getEcpm() >= loader2.getEcpm()) {
            return loader1;
        }
        return loader2;
    }


    public String getVAdPosId() {
        return vAdPosId;
    }

    /**
     * Only the current chain decides readiness; false before any chain exists.
     */
    @Keep
    public boolean isReady() {
        if (adLoaderStratifyGroup != null) {
            return adLoaderStratifyGroup.canShow();
        }
        return false;
    }

    /**
     * Shows a toast only in debug mode, then passes the scene from params, or null when params is
     * null, to the statistics helper.
     */
    @Deprecated
    @Keep
    public void trackMPrepare() {
        if (AdCoreManager.isDebugMode()) {
            Toast.makeText(mContext, StringDecoder.decode(""), Toast.LENGTH_SHORT)
                    .show();
        }
        mShowHelper.onSceneRequest(params != null ? params.getAdScene() : null);
    }

    @Keep
    public void trackMGet() {
        mShowHelper.onLoadStarted(getSucceedLoader(), getParams());
        if (isLoading.get()) {
            onAdFailAndCallMShow(new ErrorInfo(500, StringDecoder.decode("")));
        }
    }

    /**
     * Wraps the user listener so each callback first updates worker state: the timeout and loading
     * flags on load results, the close flag and show statistics, and pool return when a load
     * finishes after destroy.
     */
    public void setAdListener(IAdListener listener) {
        this.listener = new AdListenerProxy(listener, this.listeners) {
            @Override
            public void onAdFailed(String errorMessage) {
                // setIsHasLoad runs before forwarding, so the timeout and loading flag are cleared
                // even if the user listener throws.
                String message = AdWorker.this + StringDecoder.decode("");
                setIsHasLoad();
                // isAllAdFailed is set only when the message equals this fixed decoded marker;
                // other failures leave it as it is.
                if (StringDecoder.decode("").equals(errorMessage)) {
                    isAllAdFailed = true;
                }
                super.onAdFailed(errorMessage);
            }

            @Override
            public void onAdShowed() {
                // Show statistics are posted to the UI thread, then the event is forwarded.
                ThreadUtils.runInUIThread(() -> onShowSucceeded());
                super.onAdShowed();
            }

            @Override
            public void onAdClosed() {
                hasDealOnAdClosed = true;
                super.onAdClosed();
            }

            @Override
            public void onAdLoaded() {
                // If the worker was destroyed before the load finished, the loaded ad is returned
                // to a pool keyed by cacheKey instead of being dropped. This happens only when it
                // was never shown, is not itself a cached loader and has a non-zero priority.
                // High-ecpm-pool mode adds it to the high-ecpm pool, and every other mode adds it
                // to the primary cache.
                String message = AdWorker.this + StringDecoder.decode("");
                setIsHasLoad();
                super.onAdLoaded();
                if (isDestroy()) {
                    AdLoader bottomAdLoader = getSucceedLoader();
                    if (bottomAdLoader != null && !bottomAdLoader.isHasTransferShow() && !bottomAdLoader.isCache()
                            && bottomAdLoader.getPriorityS() != 0) {
                        if (isFillHighEcpmPoolMode()) {
                            ((HighEcpmPoolCache) AbstractAdCache.getCacheSwitch())
                                    .addToHighEcpmPool(cacheKey, bottomAdLoader);
                        } else {
                            ((AdLoaderCache2) AbstractAdCache.getPrimaryStrategy()).addLoader2(cacheKey, bottomAdLoader);
                        }
                    }
                }
            }

            @Override
            public void onAdShowFailed(ErrorInfo errorInfo) {
                // Show failures go to the statistics helper before reaching listeners.
                onAdFailAndCallMShow(errorInfo);
                super.onAdShowFailed(errorInfo);
            }

            private void onShowSucceeded() {
                mShowHelper.onAdSucceeded(AdWorker.this, getSucceedLoader());
            }
        };
    }

    /**
     * Returns an empty string until something was appended.
     */
    public String getDebugMessage() {
        if (debugMessage == null) {
            debugMessage = new StringBuilder("");
        }
        return debugMessage.toString();
    }

    /**
     * Outside debug mode nothing is stored and a decoded constant is returned instead of the log.
     */
    public String appendDebugMessage(String message) {
        if (!AdCoreManager.isDebugMode()) {
            return StringDecoder.decode("");
        }
        if (debugMessage == null) {
            debugMessage = new StringBuilder("");
        }
        debugMessage.append(message);
        debugMessage.append("\n");
        return debugMessage.toString();
    }

    /**
     * Normal load: the only mode that uses the registry, the loading guard, reuse of an unshown
     * loaded ad and the cache-pool lookup in loadAd.
     */
    public void load() {
        String message = this + StringDecoder.decode("");
        resetLoadMode();
        addLoadMode(LOAD_MODE_NORMAL);
        loadAd();
    }

    /**
     * Preload into the cache: the chain is built as preLoad, and the normal-mode shortcuts are
     * skipped.
     */
    public void loadPushCache() {
        resetLoadMode();
        addLoadMode(LOAD_MODE_PUSH_CACHE_MODE);
        loadAd();
    }

    @Keep
    public void loadPushCacheSafe() {
        // Mask 2 | 128: preload as above, but it stops as loaded if the primary cache already
        // holds an ad for the normal key.
        resetLoadMode();
        addLoadMode(LOAD_MODE_PUSH_CACHE_MODE);
        addLoadMode(LOAD_MODE_PUSH_CACHE_SAFE_MODE);
        loadAd();
    }

    public void loadPushCacheForStartPreLoad() {
        // Mask 256 | 2; getRequestStgType returns 4 and addParameterToUnit sets preload type 1 for
        // this mask.
        resetLoadMode();
        addLoadMode(LOAD_MODE_START_PRE_LOAD_MODE);
        addLoadMode(LOAD_MODE_PUSH_CACHE_MODE);
        loadAd();
    }

    public void loadPushCacheCheckCacheEmptyAutoPush() {
        // Mask 512 | 2; addParameterToUnit sets preload type 2 for this mask.
        resetLoadMode();
        addLoadMode(LOAD_MODE_PRELOAD_AFTER_IMPRESSION_MODE);
        addLoadMode(LOAD_MODE_PUSH_CACHE_MODE);
        loadAd();
    }

    /**
     * The bid info must be set before loadAd, because the config request reads its price through
     * getLowestEcmp.
     */
    public void loadFillHighEcpm(AdBidInfo bidInfo) {
        resetLoadMode();
        addLoadMode(LOAD_MODE_FILL_HIGH_ECPM);
        fillHighEcpmCacheAdLoader = bidInfo;
        loadAd();
    }

    /**
     * The config item and both timestamps are stored before loadAd, which hands off to
     * startFillHighEcpmPoolMode instead of requesting a config.
     */
    public void loadFillHighEcpmPool(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmPositionConfigItem, long startRequestTime, long finishRequestTime) {
        resetLoadMode();
        addLoadMode(LOAD_MODE_FILL_HIGH_ECPM_POOL);
        this.highEcpmPositionConfigItem = highEcpmPositionConfigItem;

        fillHighEcpmPoolPositionConfigBeanStartRequestTimeMillis = startRequestTime;
        fillHighEcpmPoolPositionConfigBeanFinishRequestTimeMillis = finishRequestTime;

        loadAd();
    }

    /**
     * Fills the cache for a virtual position id; treated as preload in build and like push cache
     * in addParameterToUnit.
     */
    public void loadFillVADPosIdCache() {
        resetLoadMode();
        addLoadMode(LOAD_MODE_FILL_VAD_POS_ID_CACHE);
        loadAd();
    }

    /**
     * The holder is stored before the mode bit; loadAd then diverts to startFillBottomAdPoolMode.
     */
    public void loadFillBottomAdPool(BottomAdPoolItemHolder bottomAdPoolItemHolder) {
        resetLoadMode();
        bottomAdRequest = bottomAdPoolItemHolder;
        addLoadMode(LOAD_MODE_FILL_BOTTOM_AD_POOL);
        loadAd();
    }

    /**
     * Mask 512 | 32; same preload type as the push-cache variant after impression.
     */
    public void loadFillVADPosIdCacheEmptyAutoPush() {
        resetLoadMode();
        addLoadMode(LOAD_MODE_PRELOAD_AFTER_IMPRESSION_MODE);
        addLoadMode(LOAD_MODE_FILL_VAD_POS_ID_CACHE);
        loadAd();
    }

    /**
     * Mask 256 | 32; same preload type as the push-cache start-preload variant.
     */
    public void loadFillVADPosIdCacheForStartPreLoad() {
        resetLoadMode();
        addLoadMode(LOAD_MODE_START_PRE_LOAD_MODE);
        addLoadMode(LOAD_MODE_FILL_VAD_POS_ID_CACHE);
        loadAd();
    }

    public boolean isVAdPosIdRequestMode() {
        return hasLoadMode(LOAD_VAD_POS_ID_REQUEST);
    }

    public boolean isLoadVAdPosIdHostRequest() {
        return hasLoadMode(LOAD_MODE_VAD_POS_ID_HOST_REQUEST);
    }

    public boolean isFillVAdPosIdCacheMode() {
        return hasLoadMode(LOAD_MODE_FILL_VAD_POS_ID_CACHE);
    }

    /**
     * Adds its bit on top of the current mask; any load entry clears it again, because each one
     * starts with resetLoadMode.
     */
    public void setLoadVAdPosIdHostRequest() {
        addLoadMode(LOAD_MODE_VAD_POS_ID_HOST_REQUEST);
    }

    /**
     * The host loader is stored before loadAd, which reuses it on the locally cached config path
     * or in onConfigLoaded.
     */
    public void loadVAdPosIdRequest(AdLoader vAdPosIdHostSucceedLoader) {
        resetLoadMode();
        addLoadMode(LOAD_VAD_POS_ID_REQUEST);
        this.vAdPosIdHostSucceedLoader = vAdPosIdHostSucceedLoader;
        loadAd();
    }

    /**
     * Central load path after the mode bits are set. Failures before a session exists go straight
     * to the listener; destruction ends it silently. Pool-fill modes hand off to a background
     * executor, and the remaining modes try shortcuts before asking AdConfigController for the
     * position config.
     */
    private void loadAd() {
        if (!AdCoreManager.isInitialized()) {
            if (listener != null) {
                listener.onAdFailed(StringDecoder.decode(""));
            }
            return;
        }

        if (isDestroy()) {
            StringDecoder.decode("");
            return;
        }

        // A missing or expired global config only triggers a background fetch; loading goes on
        // with whatever config is stored now.
        final boolean b = AdPositionConfig.getInstance().isFrequencyLoaded();
        final boolean globalConfigExpired = AdCacheStore.isGlobalConfigExpired();
        if (!b || globalConfigExpired) {

            if (!b) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            // No second fetch is started while one is already running.
            if (!AdPositionConfig.getInstance().isConfigLoading()) {
                AdPositionConfig.getInstance().fetchGlobalConfig();

            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        }


        //检测开关
        GlobalConfigBean globalConfigBean = AdCacheStore.loadGlobalConfig();
        // A position listed in the stored global config's close list fails immediately; with no
        // stored config nothing is closed.
        List<String> closePositionList = null;
        if (globalConfigBean != null) {
            closePositionList = globalConfigBean.closePositionList;
        }

        StringDecoder.decode("");
        GlobalConfigBean.listToString(closePositionList);
        if (closePositionList != null && closePositionList.size() > 0
                && closePositionList.contains(adPositionID)) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (listener != null) {
                listener.onAdFailed(StringDecoder.decode(""));
            }
            return;
        }

        // Resets the helper's start time before any branch, pool-fill ones included.
        mShowHelper.resetStartTime();

        // Pool-fill modes run on the executor, which then posts to the UI thread with the
        // caller-supplied config; no config request or session statistics are made here.
        if (isFillHighEcpmPoolMode()) {
            StringDecoder.decode("");
            CommonCachedExecutors.getInstance().execute(this::startFillHighEcpmPoolMode);
            return;
        }

        if (isFillBottomAdPoolMode()) {
            StringDecoder.decode("");
            CommonCachedExecutors.getInstance().execute(this::startFillBottomAdPoolMode);
            return;
        }

        mStartLoadTimeStamp = SystemClock.uptimeMillis();

        //获取广告位配置
        PositionConfigBean positionBean = AdCacheStore.loadPositionConfig(adPositionID);
        int bidStrategyType = positionBean != null ? positionBean.getBidStrategyType() : 0;

        StringDecoder.decode("");
        getPosition();
        StringDecoder.decode("");

        // 流程开始，正式请求广告
        String sessionId = AdStatisticsReporter.newSessionId();
        // Normal mode only: reports the request, tries the virtual-position registry, refuses
        // overlapping loads, reuses an already loaded unshown ad, then tries the cache pools
        // before any config request.
        if (isNormalMode()) {
            StatisticsAdBean loadStartBean = new StatisticsAdBean();
            loadStartBean.setAdPosId(adPositionID);
            loadStartBean.setSessionId(sessionId);

            AdStatisticsReporter.reportAdRequest(loadStartBean);

            if (positionBean != null) {
                vAdPosId = positionBean.getVAdPosId();
                adPositionType = positionBean.getAdPositionType();
                adPositionTypeName = positionBean.getAdPositionTypeName();
                mShowHelper.fillPositionConfig(positionBean, sessionId);
                cacheKey = getNormalCacheKey();
                //占坑成功，开始加载缓存
                if (!TextUtils.isEmpty(vAdPosId)) {

                    // As in onConfigLoaded, a true result from tryOccupy ends the load here.
                    if (AdWorkerRegistry.getInstance().tryOccupy(vAdPosId, this)) {
                        StringDecoder.decode("");
                        return;
                    } else {
                        StringDecoder.decode("");
                    }
                }
            }

            // A second load() while one is in flight returns here without any callback.
            if (!isLoading.compareAndSet(false, true)) {
                StringDecoder.decode("");
                return;
            }
            // If some group has not entirely failed and its succeeded loader was never shown, that
            // ad is reported as loaded again instead of loading a new one.
            if (!allAdLoaderLoadError()) {
                AdLoader tmpLoader = getSucceedLoader();
                if (tmpLoader != null && !tmpLoader.isHasTransferShow()) {
                    StringDecoder.decode("");
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                    return;
                }
            }

            String adSceneStr = getParams() != null ? getParams().getAdScene() : null;

            mShowHelper.recordStart(adSceneStr);
            if (positionBean != null) {
                vAdPosId = positionBean.getVAdPosId();
                adPositionType = positionBean.getAdPositionType();
                adPositionTypeName = positionBean.getAdPositionTypeName();
                // A cached ad found in the pools is shown through a single-loader chain for this
                // session.
                AdLoader cachedAdLoader = judgmentCacheAdLoaderFromAdPool(positionBean); //判断加载缓存

                if (cachedAdLoader != null) {
                    loadCacheAdLoader(positionBean, cachedAdLoader, sessionId);
                    // With a cached ad in use, an unsupported bid strategy type still triggers a
                    // config request, but without a listener, so its result reaches no
                    // RequestCallback from here.
                    boolean supportedStrategy = AdRequestParams.isSupportedStrategy(bidStrategyType);
                    if (!supportedStrategy) {
                        AdRequestParams.Builder newBuilder = AdRequestParams.newBuilder();
                        newBuilder.setAdProductId(adProductID);
                        newBuilder.setAdPositionId(adPositionID);
                        newBuilder.setSessionId(sessionId);
                        newBuilder.setLowestEcpm(getLowestEcmp());
                        newBuilder.setRequestStgType(getRequestStgType());
                        newBuilder.setBidStrategyType(bidStrategyType);
                        AdRequestParams configRequest = newBuilder.build();
                        AdConfigController.getInstance(mContext).loadPositionConfig(configRequest);
                    }
                    return;
                }
            }
        }


        // vAdPosId-request mode with a local config sets the keys and reuses the host loader when
        // there is one; either way it returns without a config request.
        if (isVAdPosIdRequestMode() && positionBean != null) {

            vAdPosId = positionBean.getVAdPosId();
            adPositionType = positionBean.getAdPositionType();
            adPositionTypeName = positionBean.getAdPositionTypeName();

            cacheKey = getNormalCacheKey();

            if (vAdPosIdHostSucceedLoader != null) {
                loadVAdPosIdHostSucceedLoader(positionBean, vAdPosIdHostSucceedLoader);
                StringDecoder.decode("");
            }
            return;
        }

        // Same primary-cache check as in onConfigLoaded, done early with the local config so a
        // cached ad skips the config request.
        if (isPushCacheSafeMode() && positionBean != null) {
            vAdPosId = positionBean.getVAdPosId();
            String cacheKey = getNormalCacheKey();
            // 如果包含数据就加载广告，如果没有数据直接请求广告
            if (((AdLoaderCache2) AbstractAdCache.getPrimaryStrategy()).getOrCreateLoader(cacheKey) != null) {
                StringDecoder.decode("");
                if (listener != null) {
                    listener.onAdLoaded();
                }
                return;
            }
        }

        StringDecoder.decode("");
        StringDecoder.decode("");

        // The session's load time is the config-request start; onConfigLoaded reports it as the
        // config result's start time.
        AdStatisticsRecord statisticsAdBeanHolder = getCurrentAdWorkerStatisticsAdBean(sessionId);

        statisticsAdBeanHolder.setLoadTime(SystemClock.uptimeMillis());
        AdRequestParams.Builder newBuilder = AdRequestParams.newBuilder();
        newBuilder.setAdProductId(adProductID);
        newBuilder.setAdPositionId(adPositionID);
        newBuilder.setSessionId(sessionId);
        newBuilder.setLowestEcpm(getLowestEcmp());
        newBuilder.setRequestStgType(getRequestStgType());
        newBuilder.setBidStrategyType(bidStrategyType);
        // The callback ties the config result to this worker and this session.
        newBuilder.setListener(new RequestCallback(this, sessionId));
        AdRequestParams configRequest = newBuilder.build();
        AdConfigController.getInstance(mContext).loadPositionConfig(configRequest);
    }

    /**
     * Returns the code of the first matching mode in this order; for example mask 258 from
     * loadPushCacheForStartPreLoad gives 4, and a plain normal load gives -1.
     */
    public int getRequestStgType() {
        if (isCacheHighEcpmMode()) {
            return 2;
        }
        if (isFillHighEcpmMode()) {
            return 3;
        }
        if (isStartPreLoadMode()) {
            return 4;
        }

        if (isPreloadAfterImpressionMode()) {
            return 5;
        }
        if (isFillBottomAdPoolMode()) {
            return 6;
        }
        return -1;
    }

    public boolean isCacheHighEcpmMode() {
        return hasLoadMode(LOAD_MODE_FILL_HIGH_ECPM);
    }

    public boolean isFillHighEcpmMode() {
        return hasLoadMode(LOAD_MODE_FILL_HIGH_ECPM);
    }

    public boolean isPushCacheSafeMode() {
        return hasLoadMode(LOAD_MODE_PUSH_CACHE_SAFE_MODE);
    }

    /**
     * 开屏广告请求尽量快
     */
    public boolean isStartPreLoadMode() {
        return hasLoadMode(LOAD_MODE_START_PRE_LOAD_MODE);
    }

    /**
     * 广告展示后再请求就的情况
     */
    public boolean isPreloadAfterImpressionMode() {
        return hasLoadMode(LOAD_MODE_PRELOAD_AFTER_IMPRESSION_MODE);
    }

    /**
     * 是否是填充高价池子
     */
    public boolean isFillHighEcpmPoolMode() {
        return hasLoadMode(LOAD_MODE_FILL_HIGH_ECPM_POOL);
    }

    /**
     * 是否是填充底价广告池子
     */
    public boolean isFillBottomAdPoolMode() {
        return hasLoadMode(LOAD_MODE_FILL_BOTTOM_AD_POOL);
    }

    /**
     * The pool kind is chosen on the first call only, from the mode and cacheKey at that moment;
     * later mode changes keep the same pool.
     */
    public ICacheOperate getAdCachePool() {
        if (adCachePool != null) {
            return adCachePool;
        }
        if (isFillHighEcpmPoolMode()) {
            adCachePool = new HighEcpmPoolCache(ErrorMessageBuilder.concat("", new StringBuilder(), this.cacheKey));
        } else if (isFillBottomAdPoolMode()) {
            adCachePool = new BottomPoolCache(ErrorMessageBuilder.concat("", new StringBuilder(), this.cacheKey));
        } else {
            adCachePool = new AdLoaderCache2(cacheKey, true);
        }
        return adCachePool;
    }

    /**
     * Moves this worker's pool contents into the global pool that matches the current mode, using
     * the given key; uploadAdUnitRequestEvent calls it with cacheKey.
     */
    public void refreshCacheToAdCachePool(String sessionId) {
        ICacheOperate cacheOperate = getAdCachePool();
        // 加入到缓存池里面
        if (isFillHighEcpmPoolMode()) {
            ((HighEcpmPoolCache) AbstractAdCache.getCacheSwitch()).fillFrom(sessionId, cacheOperate);
        } else if (isFillBottomAdPoolMode()) {
            ((BottomPoolCache) AbstractAdCache.getRequestBuilder()).fillFrom(sessionId, cacheOperate);
        } else {
            ((AdLoaderCache2) AbstractAdCache.getPrimaryStrategy()).moveToSharePool(sessionId, cacheOperate);
        }
    }

    private void startFillBottomAdPoolMode() {
        // Runs the config callback on the UI thread with a new session whose load time is now; a
        // holder that reports failure goes to onConfigFailed with code -1.
        ThreadUtils.runInUIThread(() -> {
            StringDecoder.decode("");
            if (bottomAdRequest != null && bottomAdRequest.getItem() != null) {
                String sessionId = AdStatisticsReporter.newSessionId();
                AdStatisticsRecord statisticsAdBeanHolder = getCurrentAdWorkerStatisticsAdBean(sessionId);
                statisticsAdBeanHolder.setLoadTime(SystemClock.uptimeMillis());
                if (bottomAdRequest.getItem().isSuccess()) {
                    new RequestCallback(AdWorker.this, sessionId).onConfigLoaded(bottomAdRequest.getItem());
                } else {
                    new RequestCallback(AdWorker.this, sessionId).onConfigFailed(-1, bottomAdRequest.getItem().errorMsg);
                }
            } else {
                if (listener != null) {
                    listener.onAdFailed(StringDecoder.decode(""));
                }
            }
        });
    }

    private void startFillHighEcpmPoolMode() {
        // Same as the bottom-pool starter, except the session load time is the caller's start
        // time, so config spans cover the external fetch.
        ThreadUtils.runInUIThread(() -> {
            if (highEcpmPositionConfigItem != null) {
                String sessionId = AdStatisticsReporter.newSessionId();
                AdStatisticsRecord statisticsAdBeanHolder = getCurrentAdWorkerStatisticsAdBean(sessionId);
                statisticsAdBeanHolder.setLoadTime(fillHighEcpmPoolPositionConfigBeanStartRequestTimeMillis);
                if (highEcpmPositionConfigItem.isSuccess()) {
                    new RequestCallback(AdWorker.this, sessionId).onConfigLoaded(highEcpmPositionConfigItem);
                } else {
                    new RequestCallback(AdWorker.this, sessionId).onConfigFailed(-1, highEcpmPositionConfigItem.errorMsg);
                }
            } else {
                if (listener != null) {
                    listener.onAdFailed(StringDecoder.decode(""));
                }
            }
        });
    }

    /**
     * Notifies the close first, which sets hasDealOnAdClosed through the proxy, then destroys the
     * succeeded loader if there is one.
     */
    public void close() {
        if (listener != null) {
            listener.onAdClosed();
        }
        AdLoader succeedLoader = getSucceedLoader();
        if (succeedLoader != null) {
            destroyAdLoader(succeedLoader);
        }
    }

    /**
     * A null path is ignored; otherwise it replaces the path on the shared scene request used by
     * later loads.
     */
    public void updateAdPath(SceneAdPath sceneAdPath) {
        if (sceneAdPath == null) {
            StringDecoder.decode("");
            return;
        }
        StringDecoder.decode("");
        sceneAdPath.getActivityEntrance();
        StringDecoder.decode("");
        sceneAdPath.getActivitySource();

        mSceneAdRequest.setAdPath(sceneAdPath);
    }

    /**
     * Wraps one cached loader in a single-loader chain for the current session and starts it. A
     * loader priority of 0 gives scene type 0, any other priority gives 1. The worker that
     * produced the loader is also marked as cache mode, and its statistics are updated by that
     * worker's mode.
     */
    private void loadCacheAdLoader(PositionConfigBean positionBean, AdLoader cachedAdLoader, String sessionId) {
        StratifyConfig adLoadInfo = new StratifyConfig();
        adLoadInfo.setWorker(this);
        adLoadInfo.setAppId(adPositionID);
        adLoadInfo.setListener(listener);
        adLoadInfo.setContext(mContext);
        adLoadInfo.setParams(params);
        adLoadInfo.setLoadKey(positionBean.getStgId());
        adLoadInfo.setPriority(positionBean.getAdPositionType());
        adLoadInfo.setPlacement(sessionId);
        adLoadInfo.setSceneType(cachedAdLoader.getPriorityS() == 0 ? 0 : 1);
        AdWorker cacheWorker = cachedAdLoader.getTargetWorker();
        if (cacheWorker != null) {
            cacheWorker.isCacheMode = true;
            // Loaders from a high-ecpm or high-ecpm-pool fill keep their strategy type; only
            // loaders from the high-ecpm-pool fill get this position's module and type names.
            if (cacheWorker.isFillHighEcpmMode()
                    || cacheWorker.isFillHighEcpmPoolMode()) {
                if (cacheWorker.isFillHighEcpmPoolMode()) {
                    cachedAdLoader.getStatisticsAdBean().setAdModule(positionBean.getModuleId());
                    cachedAdLoader.getStatisticsAdBean().setAdModuleName(positionBean.getModuleName());
                    cachedAdLoader.getStatisticsAdBean().setAdPosName(positionBean.getAdPosName());
                    cachedAdLoader.getStatisticsAdBean()
                            .setAdPositionType(positionBean.getAdPositionType());
                    cachedAdLoader.getStatisticsAdBean()
                            .setAdPositionTypeName(positionBean.getAdPositionTypeName());
                }
            } else {
                // Other cached loaders get a strategy type that depends on whether the position
                // config is a local cache config.
                if (positionBean.isLocalCacheConfig()) {
                    cachedAdLoader.getStatisticsAdBean().setStgType(StringDecoder.decode(""));
                } else {
                    cachedAdLoader.getStatisticsAdBean().setStgType(StringDecoder.decode(""));
                }
            }
        }

        adLoaderStratifyGroup = StratifyGroupAdLoader.create(adLoadInfo, cachedAdLoader);
        isCacheMode = true;

        appendDebugMessage(StringDecoder.decode("") +
                cachedAdLoader.getSource().getSourceType());
        appendDebugMessage(StringDecoder.decode("") +
                cachedAdLoader.getPriorityS());
        appendDebugMessage(StringDecoder.decode("") +
                cachedAdLoader.getWeightL());
        appendDebugMessage(StringDecoder.decode(""));
        appendDebugMessage(StringDecoder.decode("") +
                cachedAdLoader.getPositionId());

        // Marks the helper as pending before the chain starts, so show statistics know a cached ad
        // is being served.
        mShowHelper.markPending();

        adLoaderStratifyGroup.startLoad();
    }

    /**
     * A wait time of -1 is passed through to showAd.
     */
    public void show(Activity activity) {
        show(activity, -1);
    }

    public void show(Activity activity, AdWorkerParams params) {
        show(activity, -1, params);
    }

    public void show(final Activity activity, final int waitDisplayTime) {
        show(activity, waitDisplayTime, null);
    }

    /**
     * @param activity        展示广告的来源Activity
     */
    public void show(final Activity activity, final int waitDisplayTime, AdWorkerParams params) {

        if (params != null) {
            this.params = params;
        }
        ThreadUtils.runInUIThread(() -> {
            if (isDestroy()) {
                return;
            }
            if (adLoaderStratifyGroup != null) {
                // Load duration and the string event are recorded just before showing, against the
                // current chain's position.
                mShowHelper.recordLoadDuration(AdWorker.this, adPositionID, adLoaderStratifyGroup.getPosition());
                AdStatisticsReporter.reportStringEvent(adPositionID, adLoaderStratifyGroup.getPosition());
                adLoaderStratifyGroup.showAd(activity, waitDisplayTime);
            }
        });
    }

    /**
     * Like loadCacheAdLoader, but the placement is the host loader's session id, and neither this
     * worker nor the host is marked as cache mode.
     */
    private void loadVAdPosIdHostSucceedLoader(
            PositionConfigBean positionBean, AdLoader vAdPosIdHostSucceedLoader) {
        StratifyConfig adLoadInfo = new StratifyConfig();
        adLoadInfo.setWorker(this);
        adLoadInfo.setAppId(adPositionID);
        adLoadInfo.setListener(listener);
        adLoadInfo.setContext(mContext);
        adLoadInfo.setParams(params);
        adLoadInfo.setLoadKey(positionBean.getStgId());
        adLoadInfo.setPriority(positionBean.getAdPositionType());
        adLoadInfo.setSceneType(vAdPosIdHostSucceedLoader.getPriorityS() == 0 ? 0 : 1);
        adLoadInfo.setPlacement(vAdPosIdHostSucceedLoader.getSessionId());

        adLoaderStratifyGroup = StratifyGroupAdLoader.create(adLoadInfo, vAdPosIdHostSucceedLoader);

        appendDebugMessage(StringDecoder.decode("") +
                vAdPosIdHostSucceedLoader.getSource().getSourceType());
        appendDebugMessage(StringDecoder.decode("") +
                vAdPosIdHostSucceedLoader.getPriorityS());
        appendDebugMessage(StringDecoder.decode("") +
                vAdPosIdHostSucceedLoader.getWeightL());

        appendDebugMessage(StringDecoder.decode(""));

        appendDebugMessage(StringDecoder.decode("") +
                vAdPosIdHostSucceedLoader.getPositionId());

        adLoaderStratifyGroup.startLoad();
    }

    private void onAdFailAndCallMShow(ErrorInfo errorInfo) {
        // Failure statistics are posted to the UI thread together with the current succeeded
        // loader.
        ThreadUtils.runInUIThread(() -> {
            mShowHelper.onLoadFailed(AdWorker.this, getSucceedLoader(), errorInfo);
        });
    }

    /**
     * Null loaders are ignored; otherwise the loader is destroyed.
     */
    private void destroyAdLoader(AdLoader loader) {
        if (loader == null) {
            return;
        }
        loader.getParentAdLoaderStratifyGroup();

        loader.destroy();
    }

    /**
     * Runs on the UI thread. The destroyed flag is set first, so callbacks still in flight stop.
     * The succeeded loader is destroyed only when this worker is registered and the ad has already
     * been shown; otherwise it is left alone, so onAdLoaded can still return it to a pool.
     */
    public void destroy() {
        ThreadUtils.runInUIThread(() -> {
            String message = String.valueOf(this) + StringDecoder.decode("");
            mIsDestroy.set(true);
            // 调用关掉方法
            if (listener != null) {
                listener.onAdDestroy(null);
            }
            AdLoader succeedLoader = getSucceedLoader();
            if (succeedLoader != null) {
                if (!AdWorkerRegistry.getInstance().isRegistered(AdWorker.this)) {
                    String message1 = String.valueOf(this)
                            + StringDecoder.decode("");
                } else if (succeedLoader.isHasTransferShow()) {
                    String message1 = String.valueOf(this) + StringDecoder.decode("") + succeedLoader;
                    destroyAdLoader(succeedLoader);
                }
            }
            // Dropping the context and params here is why newCacheAdWorker falls back to the
            // application context.
            mContext = null;
            params = null;
        }, false);
    }

    /**
     * Called from the proxy on every load result: cancels the pending timeout, clears the loading
     * flag and records that a callback arrived.
     */
    private void setIsHasLoad() {
        maxWaitingTimeTriggerHandler.removeCallbacksAndMessages(null);
        isLoading.compareAndSet(true, false);
        hasDealCallBack = true;
    }


    /**
     * True when there is no chain, or when every group in it reports all loads failed; one group
     * with a live loader makes it false.
     */
    public boolean allAdLoaderLoadError() {
        if (adLoaderStratifyGroup == null) {
            return true;
        }
        StratifyGroup currentAdLoader = adLoaderStratifyGroup;
        while (currentAdLoader != null) {
            if (!currentAdLoader.allLoadFailed()) {
                return false;
            }
            currentAdLoader = currentAdLoader.getNextGroup();
        }
        return true;
    }


    /**
     * 从各缓存池中取出候选广告，排序后返回第一个
     */
    public AdLoader autoGetCache(boolean isFillHighEcpmFilter, boolean isFillBottomAdPoolFilter) {

        final String myCacheKey = getNormalCacheKey();
        final String cachedLoaderKey = getHighEcpmPoolCacheKey();
        final String adCodeSharePoolCacheKey = getAdCodeSharePoolCacheKey();
        final String bottomAdPoolCacheKey = getBottomAdPoolCacheKey();

        List<AdLoader> loaders = new ArrayList<>();
        if (isFillHighEcpmFilter) {
            AdLoader adLoader1 = ((HighEcpmPoolCache) AbstractAdCache.getCacheSwitch()).requestLoader(cachedLoaderKey, isFillBottomAdPoolFilter);
            loaders.add(adLoader1);
        }

        AdLoader adLoader2 = ((AdLoaderCache) AbstractAdCache.getCacheControl()).obtainLoader(adCodeSharePoolCacheKey, getPosition(), getVAdPosId(), isFillBottomAdPoolFilter);
        loaders.add(adLoader2);
        AdLoader adLoader3 = ((AdLoaderCache2) AbstractAdCache.getPrimaryStrategy()).createLoader(myCacheKey, isFillBottomAdPoolFilter);
        loaders.add(adLoader3);

        PositionConfigBean currentAdPositionBean = AdCacheStore.loadPositionConfig(adPositionID);
        boolean filterBottom = BottomAdPoolManager.getInstance()
                .isSceneAllowed(adPositionID, currentAdPositionBean);
        if (filterBottom) {
            AdLoader adLoader4 = ((BottomPoolCache) AbstractAdCache.getRequestBuilder()).requestLoader(bottomAdPoolCacheKey, isFillBottomAdPoolFilter);
            loaders.add(adLoader4);
        }


        Collections.sort(loaders, new EcpmComparator());
        return loaders.get(0);
    }

    /**
     * Puts the loader into this worker's lazily created pool under the given key.
     */
    public void autoPutCache(String cacheKey, AdLoader adLoader) {
        getAdCachePool().addLoader(cacheKey, adLoader);
    }

    /**
     * Identity check against the loader the current chain hands out; false when there is no chain
     * or no loader.
     */
    public boolean isSuccessLoader(AdLoader adLoader) {
        if (adLoaderStratifyGroup != null) {
            boolean isSuccessLoader = false;
            AdLoader currentAdLoader = adLoaderStratifyGroup.obtainLoader(false);
            if (currentAdLoader != null) {
                isSuccessLoader = currentAdLoader == adLoader;
            }
            return isSuccessLoader;
        }
        return false;
    }

    public AdDetailBean getAdPrepareGetStatisticsBean() {
        return mShowHelper.getStatisticsBean();
    }

    /**
     * 上报广告请求统一方法
     */
    public synchronized void uploadAdUnitRequestEvent(String sessionId) {
        // Builds and sends the unit report for one session, once: the record's finished flag
        // blocks repeats, and the method is synchronized so two loader threads cannot both pass
        // that check. Whatever happens, this worker's pool is then flushed to the global pool.
        AdStatisticsRecord statisticsAdBeanHolder = getCurrentAdWorkerStatisticsAdBean(sessionId);

        // The counts were collected during loading: status via addAdLoadedSuccessCount, adIndex
        // via updateUnitAutoConfigWtfCount, count via addUnitRequestNum, and name via
        // initUnitRequestType.
        boolean isFinished = statisticsAdBeanHolder.isFinished();
        int fillCount = statisticsAdBeanHolder.getStatus();
        int autoConfigWtfCount = statisticsAdBeanHolder.getAdIndex();
        int unitRequestNum = statisticsAdBeanHolder.getCount();
        String unitRequestType = statisticsAdBeanHolder.getName();
        StatisticsAdBean statisticsAdBean = statisticsAdBeanHolder.getStatisticsAdBean();
        boolean isUseLocalStg = statisticsAdBean.isUseLocalStg();
        String fetchLocalStgReason = statisticsAdBean.getFetchLocalStgReason();

        statisticsAdBean.setMSessionId(mShowHelper.getSceneId());
        if (!isFinished) {
            AdLoader currentAdLoader = getSucceedLoader();
            long adFetchRequestStartTime = statisticsAdBean.getStartRequestTime();
            long currentTime = SystemClock.uptimeMillis();
            if (currentAdLoader != null) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                currentAdLoader.getPositionId();
                StringDecoder.decode("");
                currentAdLoader.getSceneAdId();
                StringDecoder.decode("");
                currentAdLoader.getEcpmByProperty();

                StatisticsAdBean cur;
                // A share-pool loader from another session keeps its own statistics; this
                // session's bean is reported instead, so the report belongs to this session.
                if (currentAdLoader.isAdCodeSharePoolCache() && !currentAdLoader.getSessionId().equals(sessionId)) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    cur = statisticsAdBean;
                } else {
                    cur = currentAdLoader.getStatisticsAdBean();
                }

                final AdDetailBean mPrepareGetStatisticsBean = getAdPrepareGetStatisticsBean();
                addParameterToUnit(cur, mPrepareGetStatisticsBean);
                // In fill-high-ecpm mode the report compares the bid info that triggered the fill
                // with the loader now available.
                if (isFillHighEcpmMode()) {
                    cur.setStgType(StringDecoder.decode(""));
                    cur.setCachePlacementId(fillHighEcpmCacheAdLoader.getName());
                    cur.setCacheSourceId(fillHighEcpmCacheAdLoader.getAdId());
                    cur.setCachePlacementEcpm(fillHighEcpmCacheAdLoader.getPrice());
                    cur.setCachePlacementPriority(fillHighEcpmCacheAdLoader.getToken());
                    cur.setCurrentPlacementId(currentAdLoader.getPositionId());
                    cur.setCurrentSourceId(currentAdLoader.getSource().getSourceType());
                    cur.setCurrentPlacementEcpm(currentAdLoader.getEcpm());
                    cur.setCurrentPlacementPriority(currentAdLoader.getStatisticsAdBean().getPriority());

                    // Cache take is the loader's cache time minus the bid's timestamp; a loader
                    // cached at 12000 for a bid stamped 10000 gives 2000.
                    long cacheTake = currentAdLoader.getCacheTime() - fillHighEcpmCacheAdLoader.getTimestamp();
                    cur.setCacheTake(cacheTake);
                } else if (isFillHighEcpmPoolMode()) {
                    cur.setStgType(StringDecoder.decode(""));
                } else if (isFillBottomAdPoolMode()) {
                    cur.setStgType(StringDecoder.decode(""));
                } else if (isStartPreLoadMode()) {
                    cur.setStgType(StringDecoder.decode(""));
                } else if (isPreloadAfterImpressionMode()) {
                    cur.setStgType(StringDecoder.decode(""));
                }

                if (currentAdLoader.getTargetWorker() != null) {
                    cur.setTargetAdWorkerHashCode(currentAdLoader.getTargetWorker().hashCode());
                }
                cur.setHasAutoConfig(statisticsAdBean.getHasAutoConfig());
                cur.setPlacementId(currentAdLoader.getPositionId());
                cur.setFillCount(fillCount);
                cur.setAutoConfigWtfCount(autoConfigWtfCount);
                cur.setUnitRequestNum(unitRequestNum);
                cur.setUnitRequestType(unitRequestType);
                cur.setOpenShare(currentAdLoader.getStatisticsAdBean().isOpenShare());
                cur.setUseLocalStg(isUseLocalStg);
                cur.setFetchLocalStgReason(fetchLocalStgReason);

                // Request time is measured from the cache time set in onConfigLoaded; if that
                // gives 0 or less, it is taken again with a fresh uptime.
                long cacheTime = statisticsAdBeanHolder.getCacheTime();
                long requestTime = currentTime - cacheTime;
                if (requestTime <= 0) {
                    requestTime = SystemClock.uptimeMillis() - cacheTime;
                }

                mShowHelper.setStartTime(requestTime);
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                cur.getPlacementId();
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                AdStatisticsReporter.reportAdStrategy(cur, cacheTime, currentTime, requestTime);
                // Marked finished before the exposure check, so any later call for this session
                // only flushes the pool.
                statisticsAdBeanHolder.setFinished(true);
                // A pending exposure flag is consumed here, and the chain's loaders are reported
                // once.
                if (statisticsAdBeanHolder.isExposed()) {
                    statisticsAdBeanHolder.setExposed(false);
                    mShowHelper.reportLoader(adLoaderStratifyGroup);
                }

                StatisticsAdBean cb = currentAdLoader.getStatisticsAdBean();
                // The bid record is notified with the true ecpm and wall-clock time, not uptime.
                BidRecordManager.getInstance().notifyLoaded(true,
                        cb.getSessionId(),
                        currentAdLoader.getSourceSessionId(),
                        cb.getAdPosId(),
                        currentAdLoader.getPositionId(),
                        currentAdLoader.getPositionType(),
                        cb.getTrueEcpm(),
                        cb.getSourceId(),
                        false,
                        System.currentTimeMillis());

            } else {
                // 没广告返回上报
                addParameterToUnit(statisticsAdBean, getAdPrepareGetStatisticsBean());
                // No loader came back: the session bean itself is reported with the same mode type
                // and counters, and its finish time is now.
                if (isFillHighEcpmMode()) {
                    statisticsAdBean.setStgType(StringDecoder.decode(""));
                } else if (isFillHighEcpmPoolMode()) {
                    statisticsAdBean.setStgType(StringDecoder.decode(""));
                } else if (isFillBottomAdPoolMode()) {
                    statisticsAdBean.setStgType(StringDecoder.decode(""));
                } else if (isStartPreLoadMode()) {
                    statisticsAdBean.setStgType(StringDecoder.decode(""));
                } else if (isPreloadAfterImpressionMode()) {
                    statisticsAdBean.setStgType(StringDecoder.decode(""));
                }
                statisticsAdBean.setTargetAdWorkerHashCode(hashCode());
                statisticsAdBean.setFillCount(fillCount);
                statisticsAdBean.setAutoConfigWtfCount(autoConfigWtfCount);
                statisticsAdBean.setUnitRequestNum(unitRequestNum);
                statisticsAdBean.setUnitRequestType(unitRequestType);

                long finishRequestTime = SystemClock.uptimeMillis();
                statisticsAdBean.setFinishRequestTime(finishRequestTime);

                // Without a loader the span starts at the config start time, and the bean's own
                // request take is used as the duration.
                AdStatisticsReporter.reportAdStrategy(statisticsAdBean, adFetchRequestStartTime, currentTime, statisticsAdBean.getAdRequestTake());
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                statisticsAdBean.getAdRequestTake();
                StringDecoder.decode("");
                StringDecoder.decode("");

                mShowHelper.setStartTime(statisticsAdBean.getAdRequestTake());
                statisticsAdBeanHolder.setFinished(true);
                if (statisticsAdBeanHolder.isExposed()) {
                    statisticsAdBeanHolder.setExposed(false);
                    mShowHelper.reportLoader(adLoaderStratifyGroup);
                }
            }
        } else {
            // Already finished: nothing is reported again, but the pool flush below still runs.
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        refreshCacheToAdCachePool(cacheKey);
    }


    /**
     * Copies the helper's session id and derives the preload type from the mode: high ecpm 3,
     * high-ecpm pool 4, push or vAdPosId fill with start preload 1, after impression 2, otherwise
     * 0. For example mask 258 gives 1.
     */
    private void addParameterToUnit(StatisticsAdBean cur, AdDetailBean mPrepareGetStatisticsBean) {
        cur.setMSessionId(mPrepareGetStatisticsBean.getSessionId());
        if (isFillHighEcpmMode()) {
            cur.setPreloadType(3);
        } else if (isFillHighEcpmPoolMode()) {
            cur.setPreloadType(4);
        } else if (isPushCacheMode() || isFillVAdPosIdCacheMode()) {
            if (isStartPreLoadMode()) {
                cur.setPreloadType(1);
            } else if (isPreloadAfterImpressionMode()) {
                cur.setPreloadType(2);
            } else {
                cur.setPreloadType(0);
            }
        } else {
            cur.setPreloadType(0);
        }
    }

    /**
     * Returns the mask in binary for statistics; mask 130 becomes "10000010".
     */
    public String getLoadMode() {
        return Integer.toBinaryString(loadMode);
    }

    /**
     * Expects the session bean to exist already, which onConfigLoaded ensures before loaders run.
     */
    public void updateUnitHasAutoConfig(String sessionId, boolean isHasAutoConfig) {
        AdStatisticsRecord statisticsAdBeanHolder = getCurrentAdWorkerStatisticsAdBean(sessionId);
        statisticsAdBeanHolder.getStatisticsAdBean().setHasAutoConfig(isHasAutoConfig);
    }

    /**
     * Stored as adIndex and reported as the auto-config count.
     */
    public void updateUnitAutoConfigWtfCount(String sessionId, int adIndex) {
        getCurrentAdWorkerStatisticsAdBean(sessionId).setAdIndex(adIndex);
    }

    /**
     * The status counts successful loads; it is reported as fillCount.
     */
    public void addAdLoadedSuccessCount(String sessionId) {
        AdStatisticsRecord statisticsAdBeanHolder = getCurrentAdWorkerStatisticsAdBean(sessionId);
        statisticsAdBeanHolder.setStatus(statisticsAdBeanHolder.getStatus() + 1);
    }

    /**
     * Copies the matched auto-strategy result into the session bean; a null result or a missing
     * bean changes nothing, and the bid level and range are copied only when the result has a
     * table.
     */
    public void updateUnitBeanByAutoConfig(String sessionId, AutoStrategyMatcher.StrategyResult strategyResult) {
        if (strategyResult == null) {
            return;
        }
        AdStatisticsRecord statisticsAdBeanHolder = getCurrentAdWorkerStatisticsAdBean(sessionId);
        StatisticsAdBean statisticsAdBean = statisticsAdBeanHolder.getStatisticsAdBean();
        if (statisticsAdBean != null) {
            statisticsAdBean.setBidSourceId(strategyResult.requestPlatform);
            statisticsAdBean.setBidPrice(strategyResult.ecpmOffset);
            statisticsAdBean.setAutoStrategyVersion(strategyResult.strategyId);
            // Auto strategy type is fixed at 2 whenever a matched result is applied.
            statisticsAdBean.setAutoStrategyType(2);
            AdIdsData.AdAutoStrategyTable dynamicStgTable = strategyResult.table;
            if (dynamicStgTable != null) {
                statisticsAdBean.setBidLevel(dynamicStgTable.getAbscissa());
                statisticsAdBean.setBidRange(strategyResult.table.getBidPriceLow(), strategyResult.table.getBidPriceHigh());
            }
        }
    }

    /**
     * Copies request ids, source, placement and ecpm fields from a share-pool loader's bean into
     * this session's bean, so the unit report shows the ad that was actually served.
     */
    public void updateUnitBeanByShareCachePoolAd(String sessionId, AdLoader currentAdLoader) {
        AdStatisticsRecord statisticsAdBeanHolder = getCurrentAdWorkerStatisticsAdBean(sessionId);
        StatisticsAdBean cb = currentAdLoader.getStatisticsAdBean();
        StatisticsAdBean cur = statisticsAdBeanHolder.getStatisticsAdBean();
        if (cur != null) {
            cur.setCsjRequestId(cb.getCsjRequestId());
            cur.setPlacementRequestId(cb.getPlacementRequestId());
            cur.setSourceId(cb.getSourceId());
            cur.setPlacementId(cb.getPlacementId());
            cur.setAdEcpm(cb.getAdEcpm());
            cur.setAdEcpmReveal(cb.getTrueEcpm());
            cur.setOpenShare(cb.isOpenShare());
        }
    }

    public boolean hasUploadUnit(String sessionId) {
        return getCurrentAdWorkerStatisticsAdBean(sessionId).isFinished();
    }

    public int getUnitRequestNum(String sessionId) {
        return getCurrentAdWorkerStatisticsAdBean(sessionId).getCount();
    }

    public String getUnitRequestType(String sessionId) {
        return getCurrentAdWorkerStatisticsAdBean(sessionId).getName();
    }

    /**
     * Reads the clicked flag, which is set to the position's sampling result when the record is
     * created.
     */
    public boolean isPositionIsSourceRequestUpload(String sessionId) {
        return getCurrentAdWorkerStatisticsAdBean(sessionId).isClicked();
    }

    /**
     * Incremented per loader request and reported as unitRequestNum.
     */
    public void addUnitRequestNum(String sessionId) {
        AdStatisticsRecord statisticsAdBeanHolder = getCurrentAdWorkerStatisticsAdBean(sessionId);
        statisticsAdBeanHolder.setCount(statisticsAdBeanHolder.getCount() + 1);
    }

    /**
     * Gets or creates the record for a session; any sessionId passed to an accessor creates an
     * entry, sampled once from AdPositionConfig at creation.
     */
    AdStatisticsRecord getCurrentAdWorkerStatisticsAdBean(String sessionId) {
        AdStatisticsRecord statisticsAdBeanHolder = null;
        if (sessionIdAdUnitRequestBean.containsKey(sessionId)) {
            statisticsAdBeanHolder = sessionIdAdUnitRequestBean.get(sessionId);
        } else {
            statisticsAdBeanHolder = new AdStatisticsRecord();
            statisticsAdBeanHolder.setClicked(AdPositionConfig.getInstance().isSampled(adPositionID));
            sessionIdAdUnitRequestBean.put(sessionId, statisticsAdBeanHolder);
        }
        return statisticsAdBeanHolder;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    /**
     * 获取广告加载器
     */
    public StratifyGroup getAdLoaderStratifyGroup() {
        return adLoaderStratifyGroup;
    }

    public AdWorkerParams getParams() {
        return params;
    }

    public long getCallShowTime(String positionID) {
        return mShowHelper.getStartTime(positionID);
    }

    public String getPosition() {
        return adPositionID;
    }

    public boolean isDestroy() {
        return mIsDestroy.get();
    }

    public boolean isCacheMode() {
        return isCacheMode;
    }

    /**
     * 从自己的缓存列表中获取缓存
     */
    public AdLoader getCache(String positionID, String sessionID, int deep) {
        return getAdCachePool().getLoader(positionID, sessionID, deep);
    }

    /**
     * Counts the groups from the head; a bidding head is first replaced by its parent group. A
     * chain of 3 groups gives 3, which onConfigLoaded uses to scale the timeout.
     */
    public int getAdLoaderStratifyGroupCount() {
        int ret = 0;
        StratifyGroup adLoader = adLoaderStratifyGroup;

        if (adLoader instanceof BiddingAdLoaderStratifyGroup) {
            BiddingAdLoaderStratifyGroup adLoaderStratifyGroup1 = (BiddingAdLoaderStratifyGroup) adLoader;
            adLoader = adLoaderStratifyGroup1.getParentGroup();
        }

        while (adLoader != null) {
            adLoader = adLoader.getNextGroup();
            ret++;
        }
        return ret;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    /**
     * 广告位上级(缓存池)
     */
    public String getBottomAdPoolCacheKey() {
        // The bottom-pool, high-ecpm-pool and share-pool keys all use the position type, so a type
        // of 3 gives "3" for each.
        return String.valueOf(adPositionType);
    }

    /**
     * 广告位上级(缓存池)
     */
    public String getHighEcpmPoolCacheKey() {
        return String.valueOf(adPositionType);
    }

    public AdInfo getAdInfo() {
        AdLoader cachedLoader = getSucceedLoader();
        // Null when there is no chain or no succeeded loader.
        if (cachedLoader != null) {
            return cachedLoader.getAdInfo();
        }
        return null;
    }

    public String getAdCodeSharePoolCacheKey() {
        return String.valueOf(adPositionType);
    }

    public boolean isSupportNativeRender() {
        // False when no loader succeeded.
        return getSucceedLoader() != null && getSucceedLoader().isSupportNativeRender();
    }

    public AdSource getAdSource() {
        AdLoader bottomAdLoader = getSucceedLoader();
        return bottomAdLoader != null ? bottomAdLoader.getSource() : null;
    }

    /**
     * Whichever loader the current chain hands out; null before any chain exists.
     */
    public AdLoader getSucceedLoader() {
        return adLoaderStratifyGroup != null ? adLoaderStratifyGroup.takeLoader() : null;
    }

    /**
     * Falls back to the position id when the config gave no virtual position id.
     */
    public String getNormalCacheKey() {
        return TextUtils.isEmpty(vAdPosId) ? adPositionID : vAdPosId;
    }

    /**
     * Null unless loadFillHighEcpm supplied bid info; the config request then carries no lowest
     * ecpm.
     */
    public Double getLowestEcmp() {
        return fillHighEcpmCacheAdLoader != null ? fillHighEcpmCacheAdLoader.getPrice() : null;
    }

    public IAdListener2 getADListener() {
        return listener;
    }

    public boolean isPushCacheMode() {
        return hasLoadMode(LOAD_MODE_PUSH_CACHE_MODE);
    }

    public boolean isNormalMode() {
        return hasLoadMode(LOAD_MODE_NORMAL);
    }

    /**
     * Null unless loadFillHighEcpmPool supplied a config item.
     */
    public Double getBidLimitEcpmWhenFillHighEcpmPoolMode() {
        return highEcpmPositionConfigItem == null ? null : highEcpmPositionConfigItem.bidLimitEcpm;
    }
}
