/*
 * Drives one ad source's request, display and statistics inside a group of loaders, and leaves the
 * actual SDK calls to subclasses through loadAfterInit and doShow. load() arms a main-thread
 * timeout, asks EventDispatcher whether the source may be requested, initializes the source once
 * and then calls loadAfterInit. The result comes back through the inner AdListenerWrapper, which
 * either marks the loader as loaded or calls loadNext to hand control back to the parent
 * StratifyGroup on the UI thread. show() fills statistics from whichever worker actually displays
 * the ad, calls doShow once and then refills the cache pools through checkPushCache. Two bit sets
 * hold shared state: mode records which cache or pool holds the loader, and loadingStatus records
 * s2s bidding progress. toCache() detaches a loaded instance from its page and listener, and
 * toEntity() rebinds it before a cached show.
 */
package com.xm.ark.adcore.ad.loader;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AppUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.AdViewController;
import com.xm.ark.adcore.ad.data.AdInfo;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.data.AdIdsData;
import com.xm.ark.adcore.ad.listener.AdLoadListener;
import com.xm.ark.adcore.ad.loader.cache.AbstractAdCache;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderCache;
import com.xm.ark.adcore.ad.loader.cache.AdCacheStore;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderCache2;
import com.xm.ark.adcore.ad.loader.cache.HighEcpmPoolCache;
import com.xm.ark.adcore.ad.loader.cache.StatisticsCache;
import com.xm.ark.adcore.ad.loader.config.AdPositionConfig;
import com.xm.ark.adcore.ad.loader.manager.AutoStrategyMatcher;
import com.xm.ark.adcore.ad.loader.manager.CacheAdStrategyFactory;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.ad.view.NativeInteractionDialog;
import com.xm.ark.adcore.ad.view.NativeInteractionView2;
import com.xm.ark.adcore.ad.view.style.BaseNativeAdRender;
import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.NativeAdLayFactory;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.IAdListenerProxy;
import com.xm.ark.adcore.core.ParamResolver;
import com.xm.ark.adcore.core.bean.EmptyBean;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.managers.BidRecordManager;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.statistics.AdStatsReporter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import unnamed.AdPathResolver;
import unnamed.AdStatisticsReporter;
import unnamed.ErrorMessageBuilder;
import unnamed.EventDispatcher;
import unnamed.FlagHolder;
import unnamed.AdClickInfo;
import unnamed.InstallStatTracker;
import unnamed.AdTaskDispatcher;

/**
 * Subclasses must implement loadAfterInit and doShow, and may override getAdSourceType,
 * isBiddingModeS2s, isSupportC2s and the render hooks; the loader keeps its state in fields that
 * the base methods and the inner listener wrapper read and write in turn.
 */
public abstract class AdLoader extends LifeCycleLoader {
    //  广告加载的状态
    protected static final int STATUS_NONE = 1 << 0;
    /**
     * These bits are ORed into loadingStatus through addLoadMode and removed with removeLoadMode;
     * loadNext and onAdLoaded keep S2S_HAS_LOAD_NO_AD and S2S_HAS_LOAD_AD exclusive by setting one
     * and clearing the other.
     */
    protected static final int BIDDING_STATUS_S2S_GET_PRICE_SUCCESS = 1 << 1;// 竞价：s2s已经获取价格成功
    protected static final int BIDDING_STATUS_S2S_HAS_LOAD_NO_AD = 1 << 4;// 竞价：s2s 已经加载了广告，但是未拿到广告源
    protected static final int BIDDING_STATUS_SUCCESS = 1 << 2;
    protected static final int BIDDING_STATUS_LOSS = 1 << 3;
    protected static final int BIDDING_STATUS_S2S_HAS_LOAD_AD = 1 << 5;// 竞价：s2s 已经加载了，同时拿到了广告源

    //  广告加载的属性
    protected static final int PROPERTY_IS_MULTILEVEL_MODE = 2;// 是否聚合
    /**
     * property holds a single value compared with ==, not a bit set; any value other than 2 or 5
     * counts as neither mode, so getEcpmByProperty returns the configured ecpm for it.
     */
    protected static final int PROPERTY_IS_BIDDING_MODE = 5;// 是否竞价

    //广告加载的模式
    private static final int MODE_NORMAL = 1 << 0;// 非缓存
    /**
     * Bits for the mode field, combined with addMode and removeMode; the three pool setters clear
     * the other two pool bits, so at most one pool kind is set through them.
     */
    private static final int MODE_CACHE = 1 << 1;// 缓存
    private static final int MODE_HIGH_ECPM_POOL_CACHE = 1 << 3;// 高价广告池
    private static final int MODE_VAD_POS_ID_REQUEST = 1 << 2;
    private static final int MODE_AD_CODE_SHARE_POOL_CACHE = 1 << 4;// 广告共享池
    private static final int MODE_BOTTOM_AD_POOL_CACHE = 1 << 5;// 底价广告池

    private static final int ERROR_THRESHOLD = 1;

    // GDT 竞价提示
    public static final int GDT_S2S_GET_TOKEN_FAILED = 504;
    public static final int GDT_S2S_BIDDING_FAILED = 505;
    public static final int GDT_S2S_GET_SERVER_FAILED = 510;
    /**
     * Used as the timeout code when the loader is in bidding mode and isBiddingModeS2s is true;
     * otherwise the timeout reports FAILED_AD_SOURCE_LOADING_TIMEOUT.
     */
    public static final int GDT_S2S_GET_SERVER_TIMEOUT = 511;
    public static final int GDT_S2S_GET_SERVER_PRICE_FAILED = 512;
    /**
     * getCodeMsgFromMessage falls back to this code when the error text is empty or its code part
     * does not parse as an integer.
     */
    public static final int FAILED_DEFAULT = -500;// 其它默认错误 统一：-500
    public static final int FAILED_AD_SOURCE_LOADING_TIMEOUT = 500;// 广告平台加载超时
    public static final int FAILED_NOT_CONFIGURED_SOURCE_ID = 501;// 未配置广告源id
    public static final int FAILED_NOT_SOURCE_SDK = 502;// 未加载到广告渠道sdk
    /**
     * show() reports this code both for a second show and for a show attempted before the load
     * succeeded, unless a cached loader can pass the request to its group.
     */
    public static final int FAILED_AD_HAS_SHOW = 503;// 当前广告已经展示
    public static final int FAIL_ALL_AD_LOAD_FAIL = 509;

    //场景广告SceneAd checkCanShowAd 失败的code码
    public static final int SCENEAD_AD_SHOW_CODE_ERROR = 507; //  sdk业务方展示的code码错误
    public static final int SCENEAD_AD_SHOW_IS_LOADING = 506;
    public static final int SCENEAD_AD_NOT_SUPPORT_LOADSHOW_DIFF_ACTIVITY = 509;// 未支持加载和展示不是同一个Activity
    public static final int SCENEAD_AD_NOT_SUPPORT_PRE_LOAD = 508;
    public static final int SCENEAD_AD_CONTAINER_ERROR = 601;// 容器错误

    public static int debugTimeout;

    /**
     * Delay in milliseconds for the load timeout posted in load() and startCountTime;
     * setBestWaiting can replace the configured value before load is called.
     */
    @Keep
    protected long bestWaiting;
    protected String productADId;
    /**
     * Compared in fillRealStatistics and passed to the share-pool cache lookup in checkPushCache;
     * getAdPosId returns it.
     */
    protected String vAdPosId;
    protected String positionId;
    protected Context context;
    private AdSource source;
    protected Application application;
    protected AdWorkerParams params;
    protected StatisticsAdBean mStatisticsAdBean;
    protected SceneAdRequest mSceneAdRequest;
    /**
     * Used as the mediation id in the statistics bean and compared with the displaying worker's
     * position to choose the fill type.
     */
    protected String sceneAdId;
    /**
     * The constructor and toEntity set it to an AdListenerWrapper; toCache sets it to null, so
     * every use checks for null or for the wrapper type.
     */
    public IAdListener adListener;
    protected boolean isAutoStrategy;
    protected int adType;
    protected int adStyle;
    protected int positionType;
    protected boolean hasCallBackADLoadORADFailed;//  是否已经返回广告加载的状态

    /**
     * Filled by subclasses when the SDK returns a native ad; a non-null value enables native
     * rendering, and its listener is cleared by destroy, disconnect and toCache, then reattached
     * by toEntity.
     */
    public NativeAd<?> nativeAdData;//  广告平台对象
    private AdInfo mAdInfo;//  广告展示信息对象
    @Nullable
    private AdWorker mTargetWorker;
    /**
     * Set only by toEntity when a cached loader is shown for another worker; when present it wins
     * over mTargetWorker for statistics, position lookup and cache refills.
     */
    private AdWorker showCacheAdWorker;

    protected final String ip;
    private final boolean enableShakeViewNRender;
    protected final int mutedConfig;
    protected final int property;//  广告属性：聚合或者竞价
    /**
     * Key passed to AdLoadCounter.incrementSourceCount in onAdShowed, used only when
     * needRecordShowCount is true.
     */
    private final String recordShowCountKey;// 控制展示几次的次数时需要设置的key值
    /**
     * Its running flag marks a channel timeout: onChannelTimeout sets it and isChannelTimeout
     * reads it.
     */
    protected FlagHolder channelState;
    protected boolean enablePutSharePool;
    /**
     * Set from the first two parts returned by getConfigAdIds for the configured ad id.
     */
    protected String portionId;//  广告位ID1
    protected String portionId2;//  广告位ID2
    /**
     * Configured ecpm, replaced by the reveal ecpm when the configured value is missing or zero;
     * getEcpm uses it until a real source price arrives.
     */
    protected Double thirdEcpm; // 第三方ecpm
    /**
     * Set by the wrapper's onAdLoaded; show() and the getSucceedLoader walks test it.
     */
    protected boolean loadSucceed;
    /**
     * Set by the load timeout after it has reported; once true, loadNext, loadFailStat,
     * showFailStat and the wrapper's load callbacks return early, so a late SDK result is ignored.
     */
    protected boolean isTimeOut;
    /**
     * Real price reported by the source; when non-null it overrides thirdEcpm in getEcpm,
     * getAdInfo and the transparent statistics.
     */
    protected Double curADSourceEcpmPrice; // 价格
    protected int ecpmIndex;
    protected String targetCSJPrimeId;
    protected int randomCsjSeqId;
    /**
     * Set at the end of the wrapper's onAdShowed so that show counting and reporting run at most
     * once per loader.
     */
    protected boolean mIsNotifyShowEvent;
    protected boolean mIsClick;
    protected boolean mIsClose;
    /**
     * Set when the load ends by success, loadNext or channel timeout.
     */
    protected boolean mHasLoadResult;
    /**
     * Kept beside the loadingStatus bits for callers that still read the booleans; the bit set
     * carries the same state.
     */
    @Deprecated
    protected boolean biddingS2sGetPriceSucceed;
    @Deprecated
    protected boolean biddingS2sHadLoadGetNoAD;
    private boolean isWriteLog;
    /**
     * Request-level session set from outside through setSessionId and passed to EventDispatcher
     * and the worker's unit-request queries.
     */
    private String sessionId;
    /**
     * Per-loader session id created in the constructor; it keys StatisticsCache and appears in the
     * reward extra data and transparent statistics.
     */
    private String mSessionId;
    private long mRequestConfigTimeCost;
    /**
     * Configured ecpm multiplied by 100000 and passed to every reportUroiAd call; a configured
     * 12.5 gives 1,250,000.0, and a missing ecpm gives 0.0.
     */
    private Double mEcpmPrice;
    private int priorityS;
    private int weightL;
    /**
     * Main-looper handler shared by load() and startCountTime; resetLoadAdTimeOutHandler removes
     * every callback on it, so only one timeout is pending at a time.
     */
    private final Handler timeOutHandler;
    private boolean needRecordShowCount;
    private int errorClickRate;
    private int maxCountDownTime;
    /**
     * One-shot guards: each of loadFailStat and showFailStat reports at most once per loader.
     */
    private boolean hasCallLoadFailStat;
    private boolean hadShowFailStat;
    /**
     * Random id created once per loader so that the request, fill, show and click reports made
     * through reportUroiAd share one identifier.
     */
    private String mCsjCallbackId;
    //  广告加载的状态和属性切换管理
    protected int loadingStatus;
    private long adLoadedTakeTime;
    /**
     * Group that runs this loader; loadNext and onAdLoaded post tasks to it, and toCache clears
     * it.
     */
    private StratifyGroup parentAdLoaderStratifyGroup;
    /**
     * Link in the chain of loaders; destroy cascades along it and the getSucceedLoader walks
     * follow it recursively.
     */
    private AdLoader nextLoader;
    private boolean parentHasProcess;
    /**
     * Order of display reported with show statistics and show-failure statistics.
     */
    private int impressionOrder;// 展示顺序
    /**
     * Number of references from caches; checkPushCache treats a share-pool cached loader with more
     * than one reference differently.
     */
    private int cacheQuoteCount;// 被引用次数
    /**
     * compareAndSet in destroy lets only the first call cascade destruction to nextLoader.
     */
    protected AtomicBoolean isDestroy = new AtomicBoolean(false);
    /**
     * Rebuilt from the group's log text and the source type in setParentAdLoaderStratifyGroup.
     */
    public String AD_LOG_TAG = StringDecoder.decode("");
    /**
     * Starts at 0, so no cache or pool bit is set on a new loader.
     */
    private int mode = 0;
    /**
     * Set on the first successful call of show(); later calls fail or pass to the group instead of
     * calling doShow again.
     */
    private boolean hasTransferShow;
    /**
     * Zero-based position set by the caller and reported one-based in the transparent statistics.
     */
    private int mCurrentIndex;
    /**
     * Style passed to show(activity, int); -1 means no override.
     */
    private int mSpecifyAdStyle = -1;
    private int cacheExpireTime = 30;
    protected long cacheTime;

    /**
     * Also set when the load times out, because the timeout calls loadNext before it sets
     * isTimeOut.
     */
    private boolean hadCallLoadNext;// 保证走一次下一步加载
    /**
     * Counts completed load() passes; a second call on the same loader skips loading and only
     * advances the chain.
     */
    private volatile int tryLoadCount = 0;
    /**
     * Lazily loaded registry entry, used when the source itself has no version code or name.
     */
    private AdSdkRegistry.SdkConfig2 mVersionInfo;
    private AdLoader preLoader;

    /**
     * Dialog created by renderNativeInteraction; destroy and the close callback dismiss it.
     */
    protected NativeInteractionDialog mNativeInteractionDialog;

    /**
     * Copies the configuration item into fields, wraps the listener, builds the statistics bean
     * and the display info, and throws when the ad source type resolves to OTHER; the item and
     * source must be non-null.
     */
    public AdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item, IAdListener listener,
            AdWorkerParams params, String sceneAdId) {
        // Stays true unless the bidding setup below decides otherwise; it only selects which bid
        // type the bean records.
        boolean isS2s = true;
        loadingStatus = STATUS_NONE;
        application = AdCoreManager.getApplication();
        this.context = context;
        this.source = source;
        adType = item.getAdType();
        // The wrapper sits between the SDK callbacks and the caller's listener, so loader
        // bookkeeping runs before each event is forwarded.
        adListener = new AdListenerWrapper(listener);
        this.params = params;
        productADId = item.getAdProductID();
        this.sceneAdId = sceneAdId;
        vAdPosId = item.getVAdPosId();
        adStyle = item.getAdStyle();
        errorClickRate = item.getErrorClickRate();
        maxCountDownTime = item.getScreenAdCountDown();
        positionId = item.getAdId();
        bestWaiting = item.getBestWaiting();
        // Auto-strategy type 2 enables the extra statistics written by fixBidAutoStatistics.
        isAutoStrategy = item.getAutoStrategyType() == 2;
        positionType = item.getAdPositionType();
        recordShowCountKey = item.getRecordShowCountKey();
        property = item.getProperty();
        enablePutSharePool = item.isOpenShare();
        ip = item.getIp();
        // portionId and portionId2 are the first two parts of the configured ad id; without a
        // separator the second part is "".
        String[] configAdIds = getConfigAdIds(item.getAdId());
        portionId = configAdIds[0];
        portionId2 = configAdIds[1];
        mRequestConfigTimeCost = 0L;
        // A missing configured ecpm is treated as 0.0 before scaling.
        mEcpmPrice = (item.getThirdEcpm() != null ? item.getThirdEcpm().doubleValue() : 0.0) * 100000.0;
        mCsjCallbackId = UUID.randomUUID().toString();
        // When the configured ecpm is null or exactly 0.0, thirdEcpm takes the reveal ecpm, which
        // may itself be null; getEcpm guards against that.
        thirdEcpm = item.getThirdEcpm() == null ? 0.0 : item.getThirdEcpm().doubleValue();
        if (thirdEcpm.doubleValue() == 0.0) {
            thirdEcpm = item.getRevealEcpm();
        }
        priorityS = item.getPriorityS();
        weightL = item.getWeightL();
        // Bound to the main looper, so timeout runnables run on the UI thread whichever thread
        // calls load().
        timeOutHandler = new Handler(Looper.getMainLooper());
        // getAdSourceType is called here while the superclass constructor is still running, so an
        // override cannot rely on fields that the subclass sets in its own constructor.
        assertAdSourceType();
        StatisticsAdBean bean = new StatisticsAdBean();
        bean.setPositionId(productADId);
        bean.setAdPosId(this.sceneAdId);
        bean.setOpenShare(enablePutSharePool);
        bean.setSingleAdOpenShare(enablePutSharePool);
        bean.setAdPosDbId(item.getCpAdPosId());
        bean.setvAdPosId(item.getVAdPosId());
        bean.setvAdPosName(item.getVadPosName());
        bean.setAdPosName(item.getAdPosName());
        bean.setAdPositionType(item.getAdPositionType());
        bean.setAdPositionTypeName(item.getAdPositionTypeName());
        bean.setSourceId(source.getSourceType());
        bean.setPlacementId(positionId);
        bean.setMediation(StringDecoder.decode(""));
        bean.setMediationId(this.sceneAdId);
        // A priority of 0 is recorded as a fixed label instead of the number.
        bean.setPriority(priorityS == 0 ? StringDecoder.decode("") : String.valueOf(priorityS));
        bean.setWeight(item.getWeightL());
        bean.setAdType(adType);
        // Non-positive styles are recorded as "".
        bean.setAdStyle(adStyle > 0 ? String.valueOf(adStyle) : "");
        bean.setAdMode(StringDecoder.decode(TextUtils.equals(source.getRealSourceType(), StringDecoder.decode(""))
                ? "" : ""));
        // The bean's ecpm is the configured value only, without the reveal fallback used for
        // thirdEcpm.
        Double adEcpm = item.getThirdEcpm() != null ? item.getThirdEcpm().doubleValue() : 0.0;
        bean.setAdEcpm(adEcpm);
        // Bidding and multilevel loaders report the configured ecpm as the reveal price; other
        // loaders report thirdEcpm, which may come from the reveal ecpm.
        if (property != PROPERTY_IS_BIDDING_MODE && property != PROPERTY_IS_MULTILEVEL_MODE) {
            bean.setAdEcpmReveal(thirdEcpm);
        } else {
            bean.setAdEcpmReveal(adEcpm);
        }
        bean.setStgType(StringDecoder.decode(""));
        bean.setStgId(item.getStgId());
        bean.setStgName(item.getStgName());
        bean.setCrowdId(item.getCrowdId());
        bean.setAdModule(item.getModuleId());
        bean.setAdModuleName(item.getModuleName());
        bean.setAdStyleName(item.getAdTypeName());
        bean.setAdSdkVersionCode(getThridPartAdSdkVc());
        bean.setAdSdkVersionName(getThridPartAdSdkVn());
        bean.setEcpmLimit(item.getEcpmLimit());
        bean.setShowLimit(item.getMaxShowCount());
        bean.setAutoStrategyVersion(item.getAutoStrategyId());
        bean.setAutoStrategyType(item.getAutoStrategyType());
        if (params != null) {
            bean.setEventDataJsonObject(params.getEventDataJsonObject());
        }
        // Each loader gets a new source session, even when it shares a request session with other
        // loaders.
        mSessionId = AdStatisticsReporter.newSessionId();
        bean.setSourceSessionId(mSessionId);
        // The bid type is recorded only for bidding or multilevel loaders; for one source type the
        // global bid type must be 1 for s2s, and for the rest the subclass's isBiddingModeS2s
        // decides.
        if (isBiddingMode() || isMultilevelMode()) {
            if (StringDecoder.decode("").equals(source.getRealSourceType())) {
                if (1 != AdPositionConfig.getInstance().getBidType()) {
                    isS2s = false;
                }
            } else {
                isS2s = isBiddingModeS2s();
            }
            // For s2s loaders the bid type also depends on both the global C2S switch and the
            // subclass's isSupportC2s.
            if (isS2s) {
                boolean c2sEnabled = AdPositionConfig.getInstance().isC2sEnabled();
                StringDecoder.decode("");
                if (c2sEnabled && isSupportC2s()) {
                    bean.setBidType(StringDecoder.decode(""));
                } else {
                    bean.setBidType(StringDecoder.decode(""));
                }
            } else {
                bean.setBidType(StringDecoder.decode(""));
            }
        }
        mStatisticsAdBean = bean;
        mAdInfo = new AdInfo();
        mAdInfo.setSourceType(source.getSourceType());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Starts with the configured or reveal ecpm; getAdInfo replaces it once a real source
        // price is known.
        mAdInfo.setEcpm(thirdEcpm);
        item.getStgId();
        for (int i = 0; i < 10; i++) {
        }
        for (int i = 0; i < 10; i++) {
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // Position type 6 starts with stimulate success false; onStimulateSuccess and
        // onStimulateFail update it later.
        if (positionType == 6) {
            mAdInfo.setStimulateSuccess(false);
        }
        // Final fields are set last; they only feed rendering and muting settings read by
        // subclasses and renderers.
        mutedConfig = item.getMuted();
        enableShakeViewNRender = item.isShakeStatus();
        channelState = new FlagHolder();
    }

    /**
     * Resolves the type through getAdSourceType, or through AdSourceTypeMapper when that returns
     * null, and throws NullPointerException for OTHER, so an unmapped loader fails at
     * construction.
     */
    private void assertAdSourceType() {
        AdSourceType adSourceType = getAdSourceType();
        if ((adSourceType == null ? AdSourceTypeMapper.resolveSourceType(this) : adSourceType) == AdSourceType.OTHER) {
            StringDecoder.decode("");
            throw new NullPointerException(StringDecoder.decode(""));
        }
    }

    /**
     * Initializes the source at most once per check of isReady: the check repeats inside the lock,
     * so a thread that waited does not run init a second time; the lock is the String returned by
     * getSourceType, shared by loaders that return the same instance.
     */
    private void checkAndInit() {
        Context appContext = context != null ? context.getApplicationContext() : AdCoreManager.getApplication();
        if (source != null && !source.isReady()) {
            // The application context is used, falling back to AdCoreManager's application when
            // context is null, as it is after destroy or toCache.
            synchronized (source.getSourceType()) {
                if (!source.isReady()) {
                    StringDecoder.decode("");
                    source.getSourceType();
                    StringDecoder.decode("");
                    source.init(appContext, AdCoreManager.getSceneAdParams());
                    StringDecoder.decode("");
                    source.getSourceType();
                    StringDecoder.decode("");
                }
            }
        }
    }

    /**
     * Subclasses return their type; null makes callers fall back to AdSourceTypeMapper.
     */
    protected AdSourceType getAdSourceType() {
        return null;
    }

    /**
     * Same resolution as in assertAdSourceType, but returns the result instead of throwing on
     * OTHER.
     */
    private AdSourceType getAdSourceTypeSafe() {
        AdSourceType adSourceType = getAdSourceType();
        if (adSourceType == null) {
            adSourceType = AdSourceTypeMapper.resolveSourceType(this);
        }
        return adSourceType;
    }

    private long getDebugDelay() {
        if (AdCoreManager.isDebugMode()) {
            return 4980L;
        }
        return 0L;
    }

    /**
     * Shows a toast only in debug mode; context must still be set, so it is meant for use before
     * destroy or toCache.
     */
    protected void debugToast(String message) {
        if (AdCoreManager.isDebugMode()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reports a video event carrying adType plus the transparent statistics; a null source skips
     * it and any exception is printed and swallowed so statistics cannot break playback callbacks.
     */
    private void doVideoAdStatistics(String adType) {
        AdSource source = getSource();
        if (source != null) {
            try {
                Map<String, Object> extra = new HashMap<>();
                extra.put(StringDecoder.decode(""), adType);
                Map<String, Object> baseExtra = getTransparentStatistics();
                if (baseExtra != null) {
                    extra.putAll(baseExtra);
                }
                AdStatsReporter.getInstance(application).reportAdEvent(sceneAdId, source.getSourceType(), positionId, adStyle, extra);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Real source price first, then thirdEcpm, then 0; unlike getEcpmByProperty this ignores the
     * bidding property.
     */
    public double getEcpm() {
        if (curADSourceEcpmPrice == null) {
            return thirdEcpm == null ? 0 : thirdEcpm;
        }
        return curADSourceEcpmPrice;
    }

    /**
     * A null price clears the field but leaves the bean's earlier ecpm values in place.
     */
    public void setCurADSourceEcpmPrice(Double curADSourceEcpmPrice) {
        this.curADSourceEcpmPrice = curADSourceEcpmPrice;
        if (mStatisticsAdBean != null && curADSourceEcpmPrice != null) {
            mStatisticsAdBean.setAdEcpm(curADSourceEcpmPrice);
            mStatisticsAdBean.setAdEcpmReveal(curADSourceEcpmPrice);
        }
    }

    /**
     * Releases page references and listeners; only the first destroy call cascades to nextLoader,
     * so a chain is torn down once even if destroy is called again.
     */
    public void destroy() {
        String positionIdT = this + StringDecoder.decode("") + portionId + StringDecoder.decode("");
        try {
            if (mNativeInteractionDialog != null) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                mNativeInteractionDialog.dismiss();
            }
        } catch (Exception e) {
        }
        // Clearing context makes checkAndInit and rendering fall back to the application.
        this.context = null;
        if (adListener instanceof AdListenerWrapper) {
            ((AdListenerWrapper) adListener).targetListener = null;
        }

        if (nativeAdData != null) {
            nativeAdData.setAdListener(null);
        }

        // compareAndSet guards the cascade, but the steps around it run on every call.
        if (isDestroy.compareAndSet(false, true)) {
            if (nextLoader != null) {
                nextLoader.destroy();
            }
        }
        // removeObserver comes from LifeCycleLoader and runs after params are cleared.
        params = null;
        removeObserver();
    }

    /**
     * Detaches the caller's listener and the native ad's listener but keeps context, params and
     * the group, so the loader can still be reused or destroyed.
     */
    public void disconnect() {
        if (adListener instanceof AdListenerWrapper) {
            ((AdListenerWrapper) adListener).targetListener = null;
        }
        if (nativeAdData != null) {
            nativeAdData.setAdListener(null);
        }
    }

    /**
     * 转为缓存对象：断开与当前页面、监听和参数的关联
     */
    public AdLoader toCache() {
        // Clears page context, listeners, group and params first, so a cached loader holds no
        // reference to the page that loaded it.
        context = null;
        if (nativeAdData != null) {
            nativeAdData.setAdListener(null);
        }
        if (adListener instanceof AdListenerWrapper) {
            ((AdListenerWrapper) adListener).targetListener = null;
        }
        adListener = null;
        parentAdLoaderStratifyGroup = null;
        params = null;
        // setIsCache swaps the normal bit for the cache bit; load() then skips loading for this
        // loader.
        setIsCache();
        getStatisticsAdBean().setStgType(StringDecoder.decode(""));
        // The first matching worker mode decides the strategy type; if none matches, the default
        // set just above stays.
        if (mTargetWorker != null) {
            if (mTargetWorker.isFillHighEcpmMode()) {
                getStatisticsAdBean().setStgType(StringDecoder.decode(""));
            } else if (mTargetWorker.isFillHighEcpmPoolMode()) {
                getStatisticsAdBean().setStgType(StringDecoder.decode(""));
            } else if (mTargetWorker.isFillBottomAdPoolMode()) {
                getStatisticsAdBean().setStgType(StringDecoder.decode(""));
            } else if (mTargetWorker.isStartPreLoadMode()) {
                getStatisticsAdBean().setStgType(StringDecoder.decode(""));
            } else if (mTargetWorker.isPreloadAfterImpressionMode()) {
                getStatisticsAdBean().setStgType(StringDecoder.decode(""));
            } else if (mTargetWorker.isCacheMode()) {
                getStatisticsAdBean().setStgType(StringDecoder.decode(""));
            }
        }
        return this;
    }

    /**
     * 从缓存取出后重新绑定页面、监听和参数
     */
    public AdLoader toEntity(Context context, AdWorker showCacheAdWorker, AdWorkerParams params, String reqSessionId,
            IAdListener2 listener) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        // The request session is recorded even when the loader is not cached and the method
        // returns early.
        mStatisticsAdBean.setReqSessionId(reqSessionId);
        // Only cached loaders and VAD-position requests are rebound; a normal loader is returned
        // unchanged.
        if (!isCache() && !isVADPosIdRequest()) {
            return this;
        }
        this.context = context;
        // A new wrapper is created instead of reusing the old one, and the native ad is pointed at
        // it so SDK callbacks reach the new listener.
        AdListenerWrapper listenerWrapper = new AdListenerWrapper(listener);
        adListener = listenerWrapper;
        if (nativeAdData != null) {
            nativeAdData.setAdListener(listenerWrapper);
        }
        this.params = params;
        this.showCacheAdWorker = showCacheAdWorker;
        // High-ecpm pool loaders record the position of the worker that shows them.
        if (isHighEcpmPoolCache() && this.showCacheAdWorker != null) {
            mStatisticsAdBean.setAdpoolAdposId(showCacheAdWorker.getPosition());
        }
        return this;
    }

    /*-----------------------广告加载 START  --------------------*/
    public void load() {
        toString();
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");

        //  缓存只会加载一次
        if (isCache()) {
            loadNext();
            loadFailStat(StringDecoder.decode(""));
            return;
        }
        // A second load() on the same loader only advances the chain; loadFailStat reports at most
        // once, so repeated calls do not add reports.
        if (tryLoadCount >= 1) {
            loadNext();
            loadFailStat(StringDecoder.decode(""));
            return;
        }

        //  超时后回调失败并进入下一个加载
        timeOutHandler.postDelayed(() -> {
            // Timeout path: dispatches the failure, calls loadNext, reports the failure and only
            // then sets isTimeOut, because loadNext and loadFailStat both return early once
            // isTimeOut is true.
            boolean isBiddingS2s = isBiddingMode() && isBiddingModeS2s();
            int code = isBiddingS2s ? GDT_S2S_GET_SERVER_TIMEOUT : FAILED_AD_SOURCE_LOADING_TIMEOUT;
            String msg = StringDecoder.decode(isBiddingS2s ? "" : "");
            EventDispatcher.getInstance().dispatchUpdate(sessionId, positionId, source.getSourceType(), code, msg);
            loadNext();
            String error = ErrorMessageBuilder.buildMessage(
                    "",
                    ErrorMessageBuilder.codeToMessage(code),
                    msg
            );
            loadFailStat(error);
            // From here on the wrapper ignores late onAdLoaded and onAdFailed calls from the SDK.
            isTimeOut = true;
            ErrorMessageBuilder.logError("", "", "");
        }, bestWaiting);
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        // Uses uptimeMillis, so request durations ignore wall-clock changes.
        mStatisticsAdBean.setStartRequestTime(SystemClock.uptimeMillis());
        boolean isMultiBidding = property == PROPERTY_IS_BIDDING_MODE || property == PROPERTY_IS_MULTILEVEL_MODE;
        boolean ecpmEmpty = mStatisticsAdBean.getAdEcpm() == 0.0D;
        // A non-zero code means this source must not be requested now: the result is reported with
        // that code and the chain moves on; loadNext also clears the timeout posted above.
        int code = EventDispatcher.getInstance().query(
                positionId,
                source.getSourceType(),
                mStatisticsAdBean.getCrowdId(),
                isMultiBidding,
                ecpmEmpty
        );
        // tryLoadCount is not incremented on this path, so a later load() call can try the source
        // again.
        if (code != 0) {
            mStatisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
            AdStatisticsReporter.reportRequestResult(mStatisticsAdBean, code);
            loadNext();
            return;
        }
        // The source is initialized before loadAfterInit, because subclasses call the SDK there.
        checkAndInit();
        loadAfterInit();
        EventDispatcher.getInstance().dispatchEvent(sessionId, positionId, source.getSourceType());
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // The ad request report goes out after loadAfterInit returns, even if the SDK answered
        // synchronously.
        if (source != null) {
            AdStatsReporter.getInstance(application).reportUroiAd(mCsjCallbackId, positionId,
                    UROIAdEnum.Operate.ad_request, source.getSourceType(), mEcpmPrice, null);
        }
        // Counted only after loadAfterInit returns; if it throws, the count stays unchanged.
        tryLoadCount++;
    }

    /**
     * The timeout armed in load() is cleared only by loadNext, startCountTime or the wrapper's
     * load callbacks, so an implementation that never reports through adListener leaves the load
     * to time out after bestWaiting.
     */
    protected abstract void loadAfterInit();

    /**
     * Sets the given bits: mode 0b0010 with m = 0b1000 gives 0b1010.
     */
    private void addMode(int m) {
        mode = mode | m;
    }

    private boolean hasMode(int m) {
        return (mode & m) == m;
    }

    /**
     * Clears the given bits: mode 0b1010 with m = 0b0010 gives 0b1000.
     */
    private void removeMode(int m) {
        mode = (~m) & mode;
    }

    public boolean isBottomAdPoolCache() {
        return hasMode(MODE_BOTTOM_AD_POOL_CACHE);
    }

    /**
     * Clears the other two pool kinds first; the cache and VAD bits are left as they are.
     */
    public void setBottomAdPoolCache() {
        removeMode(MODE_HIGH_ECPM_POOL_CACHE);
        removeMode(MODE_AD_CODE_SHARE_POOL_CACHE);
        addMode(MODE_BOTTOM_AD_POOL_CACHE);
    }

    public boolean isHighEcpmPoolCache() {
        return hasMode(MODE_HIGH_ECPM_POOL_CACHE);
    }

    public void setHighEcpmPoolCache() {
        removeMode(MODE_AD_CODE_SHARE_POOL_CACHE);
        removeMode(MODE_BOTTOM_AD_POOL_CACHE);
        addMode(MODE_HIGH_ECPM_POOL_CACHE);
    }

    public boolean isAdCodeSharePoolCache() {
        return hasMode(MODE_AD_CODE_SHARE_POOL_CACHE);
    }

    public void setAdCodeSharePoolCache() {
        removeMode(MODE_HIGH_ECPM_POOL_CACHE);
        removeMode(MODE_BOTTOM_AD_POOL_CACHE);
        addMode(MODE_AD_CODE_SHARE_POOL_CACHE);
    }

    /**
     * A loader turned into a cache object by toCache reports true here.
     */
    public boolean isCache() {
        return hasMode(MODE_CACHE);
    }

    /**
     * Drops the normal bit and adds the cache bit; the pool bits are not touched.
     */
    private void setIsCache() {
        removeMode(MODE_NORMAL);
        addMode(MODE_CACHE);
    }

    /**
     * True for the plain cache or any of the three pools.
     */
    protected boolean isOneOfCacheAd() {
        return isCache() || isHighEcpmPoolCache() || isAdCodeSharePoolCache() || isBottomAdPoolCache();
    }

    public void setVADPosIdRequest() {
        addMode(MODE_VAD_POS_ID_REQUEST);
    }

    public boolean isVADPosIdRequest() {
        return hasMode(MODE_VAD_POS_ID_REQUEST);
    }

    public void addCacheQuoteCount() {
        cacheQuoteCount++;
    }

    /**
     * Clamped at 0, so extra decrements cannot make the count negative.
     */
    void subCacheQuoteCount() {
        cacheQuoteCount--;
        if (cacheQuoteCount < 0) {
            cacheQuoteCount = 0;
        }
    }

    public int getCacheQuoteCount() {
        return cacheQuoteCount;
    }

    /**
     * Compares the single property value; bidding and multilevel cannot both be true.
     */
    public boolean isBiddingMode() {
        return property == PROPERTY_IS_BIDDING_MODE;
    }

    public boolean isMultilevelMode() {
        return property == PROPERTY_IS_MULTILEVEL_MODE;
    }

    /**
     * Runs at most once per loader: hadCallLoadNext blocks repeats, and isTimeOut blocks calls
     * after the timeout has handled the result.
     */
    public void loadNext() {
        if (isTimeOut || hadCallLoadNext) {
            return;
        }
        hadCallLoadNext = true;
        mHasLoadResult = true;
        // For s2s bidding a loader that ends here is marked as loaded without an ad, then
        // subclasses get the biddingS2sHadLoadGetNoAD hook.
        if (isBiddingMode() && isBiddingModeS2s()) {
            addLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_NO_AD);
            removeLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_AD);
            biddingS2sHadLoadGetNoAD = true;
            biddingS2sHadLoadGetNoAD();
        }
        //  清空定时器
        resetLoadAdTimeOutHandler();
        // The group is read into a local first, and the task runs on the UI thread without forcing
        // a post when already there.
        if (parentAdLoaderStratifyGroup != null) {
            StringDecoder.decode("");
            StratifyGroup group = parentAdLoaderStratifyGroup;
            ThreadUtils.runInUIThread(new BidLoadFailTask(group, this), false);
        }
    }

    /**
     * A null channelState counts as not timed out.
     */
    boolean isChannelTimeout() {
        FlagHolder channelState = this.channelState;
        return channelState != null && channelState.running;
    }

    /**
     * Marks the channel as timed out and the load as finished; isTimeOut is not set, so later SDK
     * callbacks are still handled.
     */
    void onChannelTimeout() {
        channelState.running = true;
        mHasLoadResult = true;
    }

    /**
     * Removes any pending timeout, including the one from load(), before posting a new one, so the
     * window restarts from this call.
     */
    protected void startCountTime() {
        resetLoadAdTimeOutHandler();
        timeOutHandler.postDelayed(new LoadTimeoutRunnable(this), bestWaiting);
    }

    /**
     * 加载失败时的统计上报，只会上报一次
     */
    public void loadFailStat(String error) {
        getSource().getSourceType();
        StringDecoder.decode("");
        StringDecoder.decode("");
        // The timeout check comes before the one-shot flag, so a report suppressed by a timeout
        // does not use up the flag.
        if (isTimeOut) {
            return;
        }
        if (hasCallLoadFailStat) {
            return;
        }
        hasCallLoadFailStat = true;
        // The flag is set before the source check, so a loader without a source also reports
        // nothing later.
        if (getSource() == null) {
            return;
        }
        //  获取错误码和错误信息
        Pair<Integer, String> codeMsg = getCodeMsgFromMessage(error);
        int code = codeMsg.first;
        String msg = codeMsg.second;
        //  统计上报
        fillRealStatistics();
        long finishRequestTime = SystemClock.uptimeMillis();
        mStatisticsAdBean.setFinishRequestTime(finishRequestTime);
        // For s2s bidding the price time is filled with the finish time only when no price time
        // was recorded, so an earlier real value is kept.
        if (isBiddingMode() && isBiddingModeS2s() && mStatisticsAdBean.getS2sRequestPriceTime() <= 0) {
            mStatisticsAdBean.setS2sRequestPriceTime(finishRequestTime);
        }
        mStatisticsAdBean.setS2sRequestMaterialTime(finishRequestTime);
        fixBidAutoStatistics(false);
        AdStatisticsReporter.reportSourceRequest(mStatisticsAdBean, code, msg);
        EventDispatcher.getInstance().dispatchUpdate(sessionId, positionId, getSource().getSourceType(), code, msg);
    }

    /**
     * Builds a message from the code and text, which loadFailStat then splits back into code and
     * message through getCodeMsgFromMessage.
     */
    protected void loadFailStat(int code, String msg) {
        String errorMsg = ErrorMessageBuilder.buildMessage(
                "",
                ErrorMessageBuilder.codeToMessage(code),
                msg
        );
        loadFailStat(errorMsg);
    }

    /**
     * Reports at most once and not after a timeout; it needs both a target worker and a source,
     * and otherwise sets the flag without reporting.
     */
    protected void showFailStat(String error) {
        if (!isTimeOut && !hadShowFailStat) {
            hadShowFailStat = true;
            if (mTargetWorker != null && getSource() != null) {
                Pair<Integer, String> codeMsg = getCodeMsgFromMessage(error);
                int code = codeMsg.first;
                String msg = codeMsg.second;
                fillRealStatistics();
                String imType = StringDecoder.decode(mTargetWorker.isCacheMode() ? "" : "");
                int impression = getImpressionOrder();
                mStatisticsAdBean.setImpressionType(imType);
                mStatisticsAdBean.setImpressionOrder(impression);
                mStatisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
                AdWorker showAdWorker = getShowCacheAdWorker() != null ? getShowCacheAdWorker() : mTargetWorker;
                AdStatisticsReporter.reportAdShowDetail(mStatisticsAdBean, showAdWorker.getAdPrepareGetStatisticsBean(),
                        code, msg);
            }
        }
    }

    /**
     * Hook called after the failure has been reported and before it is forwarded to the caller's
     * listener.
     */
    protected void onLoadAdFailed(String err) {
        ErrorMessageBuilder.reportLoadFailed("", "", "", "");
    }

    /**
     * Sends the detailed ErrorInfo when the listener supports IAdListener2, otherwise the plain
     * callback; a null listener, as after toCache, gets nothing.
     */
    private void onAdShowFailed(ErrorInfo errorInfo) {
        if (adListener == null) {
            return;
        }
        if (adListener instanceof IAdListener2) {
            ((IAdListener2) adListener).onAdShowFailed(errorInfo);
        } else {
            adListener.onAdShowFailed();
        }
    }

    /**
     * Removes every callback and message on the handler, not just one timeout.
     */
    protected void resetLoadAdTimeOutHandler() {
        timeOutHandler.removeCallbacksAndMessages(null);
    }

    // 用实际展示的代码位补充统计数据
    private void fillRealStatistics() {
        String position = null;
        String workerVAdPosId = null;

        // The worker that shows the ad wins over the one that loaded it; its params replace this
        // loader's params, so event data reflects the page that displays the ad.
        AdWorker showCacheAdWorker1 = getShowCacheAdWorker();
        if (showCacheAdWorker1 != null) {
            if (showCacheAdWorker1.getParams() != null) {
                params = showCacheAdWorker1.getParams();
                mStatisticsAdBean.setEventDataJsonObject(params.getEventDataJsonObject());
            }
            workerVAdPosId = showCacheAdWorker1.getVAdPosId();
            position = showCacheAdWorker1.getPosition();
            mStatisticsAdBean.setLoadMode(showCacheAdWorker1.getLoadMode());
        } else {
            AdWorker targetWorker = getTargetWorker();
            if (targetWorker != null) {
                workerVAdPosId = targetWorker.getVAdPosId();
                position = targetWorker.getPosition();
                if (targetWorker.getParams() != null) {
                    params = targetWorker.getParams();
                    mStatisticsAdBean.setEventDataJsonObject(params.getEventDataJsonObject());
                }
            }
        }

        StringDecoder.decode("");
        mStatisticsAdBean.getReqSessionId();

        // The original position is kept before being overwritten, so it can be reported as the
        // fill position.
        String adPosIdT = mStatisticsAdBean.getAdPosId();

        // A null position or missing config leaves the position-related fields and the fill type
        // unchanged.
        PositionConfigBean loadPositionConfig = AdCacheStore.loadPositionConfig(position);

        mStatisticsAdBean.setAdPosId(position);

        if (loadPositionConfig != null) {
            mStatisticsAdBean.setAdPosName(loadPositionConfig.getAdPosName());
            mStatisticsAdBean.setvAdPosId(loadPositionConfig.getVAdPosId());
            mStatisticsAdBean.setAdPosDbId(loadPositionConfig.getCpAdPosId());
            mStatisticsAdBean.setvAdPosName(loadPositionConfig.getVadPosName());
            mStatisticsAdBean.setFillAdpos(adPosIdT);

            // Share pool: 0 when the showing position is this loader's own, 1 when only the VAD
            // position matches, 2 otherwise; high-ecpm pool 3, bottom pool 4; otherwise 0 or 1.
            if (isAdCodeSharePoolCache()) {
                if (sceneAdId.equals(position)) {
                    mStatisticsAdBean.setFillType(0);
                } else if (!TextUtils.isEmpty(this.vAdPosId) && this.vAdPosId.equals(workerVAdPosId)) {
                    mStatisticsAdBean.setFillType(1);
                } else {
                    mStatisticsAdBean.setFillType(2);
                }
            } else if (isHighEcpmPoolCache()) {
                mStatisticsAdBean.setFillType(3);
            } else if (isBottomAdPoolCache()) {
                mStatisticsAdBean.setFillType(4);
            } else {
                if (!TextUtils.isEmpty(this.vAdPosId) && sceneAdId.equals(position)) {
                    mStatisticsAdBean.setFillType(0);
                } else {
                    mStatisticsAdBean.setFillType(1);
                }
            }
        }
        // Runs even when no config was found, so the style can still come from the showing worker.
        fixCacheAdStyle();
    }

    /**
     * Takes the style of the first ad config of the showing worker's position, or of its first bid
     * config when there are no ad configs; only a positive style replaces adStyle and the bean's
     * style.
     */
    private void fixCacheAdStyle() {
        int trueStyle = -1;
        AdWorker showCacheAdWorker = getShowCacheAdWorker();
        if (showCacheAdWorker != null) {
            //  根据展示代码位获取配置
            PositionConfigBean bean = AdCacheStore.loadPositionConfig(showCacheAdWorker.getPosition());
            if (bean != null) {
                // Normal ad configs are checked before bid configs; each list is read only when
                // non-null and non-empty.
                if (bean.getAdConfig() != null && bean.getAdConfig().size() > 0) {
                    trueStyle = bean.getAdConfig().get(0).getAdStyle();
                } else if (bean.getBidConfigs() != null && bean.getBidConfigs().size() > 0) {
                    trueStyle = bean.getBidConfigs().get(0).getAdStyle();
                }
            }
        }
        // The change is kept on the loader; show() saves its original style only after
        // fillRealStatistics has run.
        if (trueStyle > 0) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            mStatisticsAdBean.setAdStyle(String.valueOf(trueStyle));
            adStyle = trueStyle;
        }
    }

    // 从失败信息中拆出错误码和错误信息
    private Pair<Integer, String> getCodeMsgFromMessage(String error) {
        // Empty or null input yields FAILED_DEFAULT with an empty message.
        int code = FAILED_DEFAULT;
        String msg = "";
        if (!TextUtils.isEmpty(error)) {
            int splitIndex = error.indexOf(StringDecoder.decode(""));
            boolean isLeading = splitIndex == 0;
            // Leading separators are stripped one by one until the text no longer starts with one;
            // isLeading remembers that any were there.
            while (splitIndex == 0) {
                error = error.replaceFirst(StringDecoder.decode(""), "");
                splitIndex = error.indexOf(StringDecoder.decode(""));
            }
            String codeStr;
            // The text before the first separator becomes the code string and the rest the
            // message; without a separator the whole text is the code string and the message stays
            // "".
            if (splitIndex >= 0) {
                codeStr = (isLeading ? StringDecoder.decode("") : "") + error.substring(0, splitIndex);
                msg = error.substring(splitIndex + 1);
            } else {
                codeStr = ErrorMessageBuilder.appendTo(
                        new StringBuilder(),
                        isLeading ? StringDecoder.decode("") : "",
                        error
                );
            }
            // A code string that is not an integer leaves FAILED_DEFAULT, while the message keeps
            // its value.
            try {
                code = Integer.parseInt(codeStr);
            } catch (Exception e) {
            }
        }
        return new Pair<>(code, msg);
    }
    /*-----------------------广告加载 END  --------------------*/


    /*-----------------------广告展示 START  --------------------*/
    /**
     * 广告展示
     */
    public void show(Activity activity) {
        // -1 means no style override.
        show(activity, -1);
    }

    /**
     * Saves the current style, applies the requested one when it is 0 or more for this call only,
     * and restores it at the end, whichever branch ran.
     */
    public void show(Activity activity, int adStyle) {
        mSpecifyAdStyle = adStyle;
        // Runs before the style is saved, so a style fixed from the showing worker's config stays
        // after the call.
        fillRealStatistics();
        int originAdStyle = this.adStyle;
        // Any non-negative value overrides the style, including 0.
        if (mSpecifyAdStyle >= 0) {
            this.adStyle = mSpecifyAdStyle;
        }
        if (loadSucceed) {
            // A repeated show passes to the group when this is a cached loader with a group;
            // otherwise it reports FAILED_AD_HAS_SHOW.
            if (hasTransferShow) {
                toString();
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (isCache() && parentAdLoaderStratifyGroup != null) {
                    parentAdLoaderStratifyGroup.showAd(activity, adStyle);
                } else {
                    ErrorInfo errorInfo = new ErrorInfo();
                    errorInfo.setCode(FAILED_AD_HAS_SHOW);
                    errorInfo.setMessage(StringDecoder.decode(""));
                    onAdShowFailed(errorInfo);
                }
            } else {
                // Set before doShow, so a show triggered again from inside doShow takes the
                // repeated-show branch.
                hasTransferShow = true;
                String cacheKey = null;
                if (mTargetWorker != null) {
                    cacheKey = mTargetWorker.getCacheKey();
                    // Strategy statistics are written only when a target worker exists; cacheKey
                    // stays null otherwise, which checkPushCache passes on to the pool cache.
                    CacheAdStrategyFactory.createShowStrategy(this, mTargetWorker, AD_LOG_TAG).onAdStatistics(mStatisticsAdBean, this);
                    StringDecoder.decode("");
                    getSceneAdId();
                    StringDecoder.decode("");
                    getPositionId();
                    StringDecoder.decode("");
                    toString();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (parentAdLoaderStratifyGroup != null) {
                        String debugTag = parentAdLoaderStratifyGroup.debugTag;
                        StringDecoder.decode("");
                    } else {
                        StringDecoder.decode("");
                    }
                }
                // The showing worker wins over the target worker here as well; the call-show time
                // is taken for the position of that worker's group.
                AdWorker worker = getShowCacheAdWorker() != null ? getShowCacheAdWorker() : getTargetWorker();
                long callShowTime = worker.getCallShowTime(worker.getAdLoaderStratifyGroup().position);
                mStatisticsAdBean.setBeforeShowTime(callShowTime);
                // preDoShow runs before the subclass shows the ad, and postDoShow after it only
                // when params are still present.
                preDoShow(activity);
                doShow(activity);
                // Notifies BidRecordManager with both the request session and this loader's source
                // session.
                BidRecordManager.getInstance().notifyShowed(sessionId, mSessionId, positionType);
                if (params != null) {
                    postDoShow(params.getBannerContainer(), positionType, new AdSourceType[]{AdSourceType.BANNER, AdSourceType.FEED});
                }
                // Cache refilling runs after the ad is shown, using the key taken from the target
                // worker.
                checkPushCache(cacheKey);
            }
        } else {
            toString();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            // A loader that never loaded succeeds only if it is cached and has a group to show
            // from.
            if (isCache() && parentAdLoaderStratifyGroup != null) {
                parentAdLoaderStratifyGroup.showAd(activity, adStyle);
            } else {
                ErrorInfo errorInfo = new ErrorInfo();
                errorInfo.setCode(FAILED_AD_HAS_SHOW);
                errorInfo.setMessage(StringDecoder.decode(""));
                onAdShowFailed(errorInfo);
            }
        }
        // Restores the style saved before the override, which may already include the change from
        // fixCacheAdStyle.
        this.adStyle = originAdStyle;
    }

    /**
     * Refills caches after a show. The bottom pool fetches its config again; the high-ecpm pool
     * clears the shown key and refetches its config when that fails; other loaders check the
     * normal cache and the share pool, and may push a new load from cache, before asking the
     * preload manager to fill the high-ecpm slot.
     */
    private void checkPushCache(String cacheKey) {
        StringDecoder.decode("");
        // Bottom-pool loaders stop after fetching the config, so none of the later refills run for
        // them.
        if (isBottomAdPoolCache()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            BottomAdPoolManager.getInstance().fetchConfig();
            return;
        }
        // High-ecpm pool loaders also stop here, whether clearing succeeded or not.
        if (isHighEcpmPoolCache()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            boolean clearSucceed = ((HighEcpmPoolCache) AbstractAdCache.getCacheSwitch()).clearCache(cacheKey);
            // When the key cannot be cleared, the config is fetched from the network and the
            // listener handles the key once it arrives.
            if (!clearSucceed) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                HighEcpmPoolLoader poolLoader = HighEcpmPoolLoader.getInstance();
                poolLoader.fetchConfigFromNetwork(new HighEcpmConfigListener(poolLoader, cacheKey));
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return;
        }
        StringDecoder.decode("");
        // Without any worker, none of the refills below run.
        AdWorker worker = getShowCacheAdWorker() != null ? getShowCacheAdWorker() : getTargetWorker();
        if (worker != null) {
            //  从缓存里获取加载器
            AdLoader loaderFromCache = ((AdLoaderCache2) AbstractAdCache.getPrimaryStrategy())
                    .getOrCreateLoader(worker.getNormalCacheKey());
            StringDecoder.decode("");
            // No cached loader for the normal key: a load is pushed from cache unless a worker for
            // that key or the share-pool key is already cached.
            if (loaderFromCache == null) {
                boolean hasCached = ((AdLoaderCache) AbstractAdCache.getCacheControl())
                        .hasCachedWorker(worker.getNormalCacheKey(), worker.getAdCodeSharePoolCacheKey());
                if (hasCached) {
                    StringDecoder.decode("");
                } else {
                    StringDecoder.decode("");
                    PreloadManager2.getInstance().pushFromCache(parentAdLoaderStratifyGroup, true);
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
                // Share-pool loaders are checked against the pool for this scene and VAD position.
                if (isAdCodeSharePoolCache()) {
                    StringDecoder.decode("");
                    boolean isCacheLoader = ((AdLoaderCache) AbstractAdCache.getCacheControl())
                            .hasCachedLoader(worker.getAdCodeSharePoolCacheKey(), sceneAdId, vAdPosId);
                    StringDecoder.decode("");
                    if (!isCacheLoader) {
                        StringDecoder.decode("");
                        isCache();
                        if (isCache()) {
                            // A cached loader referenced more than once pushes a new load from the
                            // target worker's group, or from its own group when there is no target
                            // worker, and then skips the final high-ecpm fill.
                            if (cacheQuoteCount > 1) {
                                StringDecoder.decode("");
                                StringDecoder.decode("");

                                if (cacheQuoteCount > 1) {
                                    StringDecoder.decode("");
                                }
                                if (getTargetWorker() != null) {
                                    PreloadManager2.getInstance().pushFromCache(getTargetWorker().getAdLoaderStratifyGroup(), false);
                                } else {
                                    PreloadManager2.getInstance().pushFromCache(parentAdLoaderStratifyGroup, false);
                                }
                                return;
                            }
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                        } else {
                            StringDecoder.decode("");
                        }
                    } else {
                        StringDecoder.decode("");
                    }
                } else if (isVADPosIdRequest()) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // VAD-position requests push a new load from their group and skip the final
                    // high-ecpm fill.
                    PreloadManager2.getInstance().pushFromCache(parentAdLoaderStratifyGroup, false);
                    return;
                }

            } else {
                StringDecoder.decode("");
            }
        }
        // Reached by plain cache hits and by share-pool paths that did not return above.
        if (worker != null) {
            StringDecoder.decode("");
            PreloadManager2.getInstance().fillHighEcpmFromCache(worker);
        }
    }

    /**
     * Called once per loader from show(), after preDoShow and after statistics have been filled.
     */
    protected abstract void doShow(Activity activity);

    /**
     * Default answer; subclasses that can report display state override it.
     */
    public boolean isShow() {
        return false;
    }

    public boolean isHasTransferShow() {
        return hasTransferShow;
    }

   /*-----------------------广告展示 END  --------------------*/

    /*-----------------------自渲染 START  --------------------*/
    public boolean isSupportNativeRender() {
        // True as soon as a subclass has set nativeAdData.
        return nativeAdData != null;
    }

    public NativeAd<?> getNativeADData() {
        return nativeAdData;
    }

    /**
     * Passed to the native renderer as its wrap-height setting.
     */
    protected boolean isWrapHeight() {
        return false;
    }

    public void setAdWorkerParams(AdWorkerParams params) {
        this.params = params;
    }

    /**
     * Hook for subclasses to wrap the renderer; called after style and shake settings are applied.
     */
    protected INativeAdRender wrapperRender(INativeAdRender nativeAdRender) {
        return nativeAdRender;
    }

    protected IInteractionAdRender wrapperRender(IInteractionAdRender render) {
        return render;
    }

    /**
     * 自渲染插屏广告
     */
    protected void renderNativeInteraction(Activity activity) {
        // The view is built with the application context, and its listener forwards show, close
        // and video-finish events to adListener; closing also dismisses the dialog.
        NativeInteractionView2 rootView = new NativeInteractionView2(application, adStyle, params, nativeAdData, new AdLoadListener() {
            @Override
            public void onAdClosed() {
                if (mNativeInteractionDialog != null && mNativeInteractionDialog.isShowing()) {
                    mNativeInteractionDialog.dismiss();
                }
                if (AdLoader.this.adListener != null) {
                    AdLoader.this.adListener.onAdClosed();
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onAdShowed() {
                if (AdLoader.this.adListener != null) {
                    AdLoader.this.adListener.onAdShowed();
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onVideoFinish() {
                if (AdLoader.this.adListener != null) {
                    AdLoader.this.adListener.onVideoFinish();
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        }) {
            // Routes the view's render wrapping through the loader's own wrapperRender hook, so
            // subclasses customise both render kinds in one place.
            @Override
            protected IInteractionAdRender wrapRender(IInteractionAdRender renderWrap) {
                IInteractionAdRender wrapRender = AdLoader.this.wrapperRender(renderWrap);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return wrapRender;
            }
        };
        rootView.setErrorClickRate(errorClickRate);
        rootView.setTotalCountdownTime(maxCountDownTime);
        rootView.display();

        // Without an activity the view is prepared and displayed but not put into a dialog.
        if (activity != null) {
            mNativeInteractionDialog = new NativeInteractionDialog(activity);
            mNativeInteractionDialog.setContentView(rootView);
            mNativeInteractionDialog.show();
        }
    }

    protected void renderNativeView() {
        renderNativeView(null);
    }

    /**
     * Needs params and a banner container; without either it returns and nothing is rendered.
     */
    protected void renderNativeView(Activity activity) {
        if (params == null) {
            return;
        }
        ContextWrapper context = activity == null ? application : activity;
        ViewGroup bannerContainer = params.getBannerContainer();
        if (bannerContainer == null) {
            return;
        }
        INativeAdRender tempRender = null;
        // A renderer from the caller's custom factory comes first; the default factory is used
        // only when there is no factory or it returns null.
        if (params.getCusStyleRenderFactory() != null) {
            tempRender = params.getCusStyleRenderFactory().getNativeAdRender(adStyle,
                    context,
                    bannerContainer,
                    nativeAdData);
        }
        // adStyle picks the layout from the default factory.
        if (tempRender == null) {
            tempRender = NativeAdLayFactory.getNativeAdRender(adStyle,
                    context,
                    bannerContainer,
                    nativeAdData);
        }
        INativeAdRender nativeAdRender = tempRender;
        // Style and shake settings apply only to BaseNativeAdRender instances.
        if (nativeAdRender instanceof BaseNativeAdRender) {
            ((BaseNativeAdRender) nativeAdRender).setAdStyle(adStyle);
            ((BaseNativeAdRender) nativeAdRender).setShakeEnable(enableShakeViewNRender);
        }
        // Wrapping happens after the base settings, so the subclass wrapper receives a configured
        // renderer.
        nativeAdRender = wrapperRender(nativeAdRender);
        nativeAdRender.setEnableDownloadGuide(false);
        nativeAdRender.setWrapHeight(isWrapHeight());
        nativeAdRender.setDisplayMarquee(params.isDisPlayMarquee());
        // When the container already has a width, both the ad container and the banner view get
        // the same left and right bounds before being added.
        int viewWidth = bannerContainer.getWidth();
        ViewGroup adContainer = nativeAdRender.getAdContainer();
        ViewGroup bannerView2 = nativeAdRender.getBannerContainer();
        if (viewWidth > 0) {
            adContainer.setLeft(0);
            adContainer.setRight(viewWidth);

            bannerView2.setLeft(0);
            bannerView2.setRight(viewWidth);
        }
        // An Android View can have only one parent, so a container reused from an earlier render
        // is removed from its old parent before addView.
        if (adContainer.getParent() != null) {
            String parentInfo = adContainer + StringDecoder.decode("");
            if (adContainer.getParent() instanceof ViewGroup) {
                String removeInfo = adContainer + StringDecoder.decode("");
                ((ViewGroup) adContainer.getParent()).removeView(adContainer);
            }
        }
        // The ad container goes into the view before data is bound.
        bannerContainer.addView(adContainer);
        if (nativeAdRender instanceof BaseNativeAdRender) {
            StringDecoder.decode("");
            ((BaseNativeAdRender) nativeAdRender).setExtraInfos(getExtraInfos());
        }
        // Data is bound after the view is attached, and the marquee setting is applied again after
        // binding.
        nativeAdRender.setNativeDate(nativeAdData);
        nativeAdRender.setDisplayMarquee(params.isDisPlayMarquee());
        nativeAdRender.getAdContainer().setClickable(true);
        // UnregisterViewListener is attached to the banner container and the ad container
        // together.
        AdViewController.bindView(bannerContainer, adContainer, new UnregisterViewListener(this));
    }

    /**
     * Only non-empty app name and developer name are added; with neither, the map is empty.
     */
    private Map<String, String> getExtraInfos() {
        Map<String, String> extra = new HashMap<>();
        if (!TextUtils.isEmpty(mStatisticsAdBean.getAdAppName())) {
            extra.put(StringDecoder.decode(""), mStatisticsAdBean.getAdAppName());
        }
        if (!TextUtils.isEmpty(mStatisticsAdBean.getAdAppDeveloperName())) {
            extra.put(StringDecoder.decode(""), mStatisticsAdBean.getAdAppDeveloperName());
        }
        return extra;
    }

    /**
     * Copies native ad text and the first image into the bean; nothing changes when there is no
     * native ad or the image list is empty.
     */
    private void mergeAdInfoStatistcs() {
        if (nativeAdData == null) {
            return;
        }
        mStatisticsAdBean.setAdvertiser(nativeAdData.getSource());
        mStatisticsAdBean.setAdTitle(nativeAdData.getTitle());
        mStatisticsAdBean.setAdDesc(nativeAdData.getDescription());
        mStatisticsAdBean.setAdIcon(nativeAdData.getIconUrl());
        List<String> imageUrlList = nativeAdData.getImageUrlList();
        if (imageUrlList != null && imageUrlList.size() > 0) {
            mStatisticsAdBean.setAdImage(imageUrlList.get(0));
        }
    }

    /*-----------------------自渲染 END  --------------------*/
    /*-----------------------  点击 START  --------------------*/
    public SceneAdRequest getSceneAdRequest() {
        return mSceneAdRequest;
    }

    public void setSceneAdRequest(SceneAdRequest mSceneAdRequest) {
        this.mSceneAdRequest = mSceneAdRequest;
    }

    protected int getErrorClickRate() {
        return errorClickRate;
    }

    protected int getMaxCountDownTime() {
        return maxCountDownTime;
    }

    /*-----------------------  点击 END  --------------------*/
    /*-----------------------  统计 START  --------------------*/
    public void setRequestConfigTimeCost(long requestConfigTimeCost) {
        this.mRequestConfigTimeCost = requestConfigTimeCost;
    }

    /**
     * Null, empty or separator-free ids give the id plus ""; a split with more than one part
     * returns every part, and the constructor reads only the first two.
     */
    protected String[] getConfigAdIds(String positionId) {
        if (TextUtils.isEmpty(positionId)
                || !positionId.contains(StringDecoder.decode(""))) {
            return new String[]{positionId, ""};
        }
        // A string made only of separators splits into no parts, so it also falls back to the id
        // plus "".
        String[] results = positionId.split(StringDecoder.decode(""));
        if (results.length > 1) {
            return results;
        }
        return new String[]{positionId, ""};
    }

    /**
     * Hook; the default returns null.
     */
    protected Object getAdvertisersInformation() throws Throwable {
        return null;
    }

    protected void setAdvertisersEvent() {
    }

    /**
     * Records the outcome only for client-side bidding; s2s bids are settled elsewhere.
     */
    protected void trackC2SBidResult(boolean success, AdLoader winner) {
        // s2s的竞价不需要在本地统计竞价结果
        if (isBiddingMode() && !isBiddingModeS2s()) {
            // The winner's ecpm is scaled by 100 and truncated: 12.345 becomes 1234; no winner
            // reports 0.
            int ecpm = winner != null ? (int) (winner.getEcpm() * 100) : 0;
            AdStatisticsReporter.reportAdLoadResult(mStatisticsAdBean, success, ecpm);
        }
    }

    /**
     * 加载广告成功之后的统计
     */
    protected void doAdLoadStatistics() {
        // Reports code 200 for the source request and a fill event under the same callback id as
        // the request.
        if (getSource() != null) {
            AdStatisticsReporter.reportSourceRequest(mStatisticsAdBean, 200, "");
            AdStatsReporter.getInstance(application).reportUroiAd(mCsjCallbackId,
                    positionId, UROIAdEnum.Operate.ad_fill, getSource().getSourceType(), mEcpmPrice, null);
        }
    }

    /**
     * Uses this loader's position and source type; the overload lets callers report under another
     * position or type.
     */
    protected void doAdShowStatistics(SceneAdRequest sceneAdRequest) {
        doAdShowStatistics(sceneAdRequest, positionId, getSource().getSourceType());
    }

    /**
     * Each report type below is attempted in order, and any exception is printed and swallowed, so
     * a statistics failure cannot stop the show callback.
     */
    protected void doAdShowStatistics(SceneAdRequest sceneAdRequest, String positionId, String sourceType) {
        if (getSource() != null) {
            try {
                AdStatsReporter.getInstance(application).reportSceneAdEvent(
                        sceneAdRequest, sourceType, positionId, adStyle, getExtraStatistics(), getTransparentStatistics());

                // The detailed show report needs a target worker, and it prefers the showing
                // worker's pre-fetch statistics bean.
                if (mTargetWorker != null) {
                    String imType = StringDecoder.decode(mTargetWorker.isCacheMode() ? "" : "");
                    int impression = getImpressionOrder();
                    mStatisticsAdBean.setImpressionType(imType);
                    mStatisticsAdBean.setImpressionOrder(impression);
                    AdWorker showAdWorker = getShowCacheAdWorker() != null ? getShowCacheAdWorker() : mTargetWorker;
                    AdStatisticsReporter.reportAdShowDetail(mStatisticsAdBean, showAdWorker.getAdPrepareGetStatisticsBean(),
                            200, "");
                }
                // The show report always uses the loader's own position, not the positionId
                // argument.
                AdStatsReporter.getInstance(application).reportUroiAd(mCsjCallbackId,
                        this.positionId, UROIAdEnum.Operate.ad_show, getSource().getSourceType(), mEcpmPrice,
                        nativeAdData != null ? nativeAdData.getTitle() : null);

            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    public void setStatisticsAdBean(StatisticsAdBean statisticsAdBean) {
        this.mStatisticsAdBean = statisticsAdBean;
    }

    @Keep
    public StatisticsAdBean getStatisticsAdBean() {
        return mStatisticsAdBean;
    }

    /**
     * Copies strategy and prediction settings from the position config into the bean; the config
     * must be non-null.
     */
    public void setLimitConfig(PositionConfigBean positionConfig) {
        AdStatisticsReporter.applyLimitConfig(mStatisticsAdBean, positionConfig);
        mStatisticsAdBean.setUseLocalStg(positionConfig.isConfigFromCache());
        mStatisticsAdBean.setPredict(positionConfig.isAlgStrategy());
        mStatisticsAdBean.setPredictEcpm(positionConfig.getPredictEcpmMap());
        mStatisticsAdBean.setPredictId(positionConfig.getPredictId());
        mStatisticsAdBean.setAutoStrategyType(positionConfig.getAutoStrategyType());
    }

    /**
     * Read in onAdShowed to decide whether to count this show under recordShowCountKey.
     */
    public void setNeedRecordShowCount(boolean needRecordShowCount) {
        this.needRecordShowCount = needRecordShowCount;
    }

    protected void doAdClickStatistics(SceneAdRequest sceneAdRequest) {
        doAdClickStatistics(sceneAdRequest, positionId, getSource().getSourceType());
    }

    /**
     * Any exception is printed and swallowed; the click detail report needs a target worker for
     * its unit-request counts.
     */
    protected void doAdClickStatistics(SceneAdRequest sceneAdRequest, String positionId, String type) {
        if (getSource() != null) {
            try {
                AdStatsReporter.getInstance(application).reportAdRequest(sceneAdRequest, type,
                        positionId, adStyle, getExtraStatistics(), getTransparentStatistics());
                // Unit request counts are taken for the request session, not the source session.
                if (mTargetWorker != null) {
                    StatisticsAdBean statisticsAdBean = getStatisticsAdBean();
                    statisticsAdBean.setUnitRequestNum(mTargetWorker.getUnitRequestNum(sessionId));
                    statisticsAdBean.setUnitRequestType(mTargetWorker.getUnitRequestType(sessionId));
                    AdStatisticsReporter.reportAdClick(mStatisticsAdBean);
                }
                AdStatsReporter.getInstance(application).reportUroiAd(mCsjCallbackId,
                        this.positionId, UROIAdEnum.Operate.ad_click, getSource().getSourceType(), mEcpmPrice,
                        nativeAdData != null ? nativeAdData.getTitle() : null);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * STATUS_NONE plus S2S_GET_PRICE_SUCCESS is 3, reported as "11".
     */
    protected String getLoadMode() {
        return Integer.toBinaryString(loadingStatus);
    }

    /**
     * The closing entry is always added; the app flag and title are added only with a native ad.
     */
    protected Map<String, Object> getExtraStatistics() {
        Map<String, Object> extra = new HashMap<>();
        if (nativeAdData != null) {
            extra.put(StringDecoder.decode(""), nativeAdData.isIsApp());
            extra.put(StringDecoder.decode(""), nativeAdData.getTitle());
        }
        extra.put(StringDecoder.decode(""), StringDecoder.decode(""));
        return extra;
    }

    /**
     * Version, index, price, sessions, position type and source type travel with each event; the
     * price prefers the real source price over thirdEcpm and is left out when both are null.
     */
    protected Map<String, Object> getTransparentStatistics() {
        Map<String, Object> statisticsMap = new HashMap<>();
        statisticsMap.put(StringDecoder.decode(""), getThridPartAdSdkVn());
        statisticsMap.put(StringDecoder.decode(""), getThridPartAdSdkVc());
        // The index is reported one-based.
        statisticsMap.put(StringDecoder.decode(""), mCurrentIndex + 1);
        if (curADSourceEcpmPrice != null) {
            statisticsMap.put(StringDecoder.decode(""), curADSourceEcpmPrice);
        } else if (thirdEcpm != null) {
            statisticsMap.put(StringDecoder.decode(""), thirdEcpm);
        }
        statisticsMap.put(StringDecoder.decode(""), mSessionId);
        statisticsMap.put(StringDecoder.decode(""), mStatisticsAdBean.getAdPositionType());
        // The source type is resolved with the mapper fallback, so subclasses that return null
        // still report a type.
        AdSourceType adSourceType = getAdSourceTypeSafe();
        if (adSourceType != null) {
            statisticsMap.put(StringDecoder.decode(""), adSourceType.getType());
        }
        return statisticsMap;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public String getSourceSessionId() {
        return mSessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    protected boolean isBiddingStatusS2sGetPriceSuccess() {
        return hasLoadMode(BIDDING_STATUS_S2S_GET_PRICE_SUCCESS);
    }

    protected boolean isBiddingStatusS2sHasLoadNoAd() {
        return hasLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_NO_AD);
    }

    protected boolean isBiddingStatusS2sHasLoadAd() {
        return hasLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_AD);
    }

    protected boolean isBiddingStatusSuccess() {
        return hasLoadMode(BIDDING_STATUS_SUCCESS);
    }

    protected boolean isBiddingStatusLoss() {
        return hasLoadMode(BIDDING_STATUS_LOSS);
    }

    /**
     * True only when every bit of status is set.
     */
    protected boolean hasLoadMode(int status) {
        return (loadingStatus & status) == status;
    }

    protected void addLoadMode(int status) {
        loadingStatus |= status;
    }

    /**
     * Clears only the given bits; the others stay.
     */
    protected void removeLoadMode(int status) {
        loadingStatus &= ~status;
    }

    /**
     * Hook run by loadNext for s2s bidding loaders that ended without an ad.
     */
    protected void biddingS2sHadLoadGetNoAD() {
    }

    /**
     * adLoader is the winner and may be null; only the local C2S result report has an effect here.
     */
    protected void biddingECPMWin(AdLoader adLoader) {
        if (adLoader != null) {
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            getEcpmByProperty();
            StringDecoder.decode("");
            adLoader.getSource().getSourceType();
            StringDecoder.decode("");
            adLoader.getPositionId();
            StringDecoder.decode("");
            adLoader.getEcpmByProperty();
        } else {
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            getEcpmByProperty();
            StringDecoder.decode("");
        }
        trackC2SBidResult(true, adLoader);
    }

    /**
     * adLoader is the winning loader and must be non-null, since its source and position are read.
     */
    protected void biddingECPMLoss(AdLoader adLoader) {
        StringDecoder.decode("");
        getSource().getSourceType();
        StringDecoder.decode("");
        StringDecoder.decode("");
        getEcpmByProperty();
        StringDecoder.decode("");
        adLoader.getSource().getSourceType();
        StringDecoder.decode("");
        adLoader.getPositionId();
        StringDecoder.decode("");
        adLoader.getEcpmByProperty();
        trackC2SBidResult(false, adLoader);
    }

    /**
     * Marks that an s2s price arrived and hands the loader to its bidding group; a group of any
     * other kind makes this only set the flags.
     */
    protected void biddingS2SGetPriceSuccess() {
        addLoadMode(BIDDING_STATUS_S2S_GET_PRICE_SUCCESS);
        biddingS2sGetPriceSucceed = true;
        StratifyGroup adLoaderGroup = getParentAdLoaderStratifyGroup();
        if (adLoaderGroup instanceof BiddingAdLoaderStratifyGroup) {
            BiddingAdLoaderStratifyGroup biddingGroup = (BiddingAdLoaderStratifyGroup) adLoaderGroup;
            // When the group skips bidding, the price is forced to 0 before the group compares
            // loaders.
            if (biddingGroup.skipBidding) {
                setCurADSourceEcpmPrice(0D);
            }
            markParentHasProcess();
            fixBidAutoStatistics(true);
            // The group's sortByEcpm flag chooses between price-ordered handling and plain result
            // handling.
            if (biddingGroup.sortByEcpm) {
                biddingGroup.handleBiddingLoader(this);
            } else {
                biddingGroup.handleLoaderResult(this);
            }
        }
    }

    /**
     * Default false; s2s subclasses override it, and bidding checks across the class call it
     * together with isBiddingMode.
     */
    protected boolean isBiddingModeS2s() {
        return false;
    }

    protected boolean isSupportC2s() {
        return false;
    }

    /**
     * Sets the next link in the chain that destroy and the success walks follow.
     */
    public void setNextLoader(AdLoader nextLoader) {
        this.nextLoader = nextLoader;
    }

    public AdLoader getNextLoader() {
        return nextLoader;
    }

    /**
     * Walks the chain from this loader and returns the first that loaded: A (failed) then B
     * (loaded) returns B; an all-failed chain returns null.
     */
    public AdLoader getSucceedLoaderInner() {
        if (loadSucceed) {
            return this;
        }
        if (nextLoader != null) {
            return nextLoader.getSucceedLoaderInner();
        } else {
            return null;
        }
    }

    /**
     * Before walking, the chain is cut after the loader that AdLoaderPair picks, so the search
     * stops there.
     */
    public AdLoader getSucceedLoader() {
        System.nanoTime();
        // The first element of the pair is preferred and the second is used only when the first is
        // null; a null pair leaves the chain intact.
        AdLoader[] loaderPair = AdLoaderPair.resolvePair(this);
        System.nanoTime();
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (loaderPair != null) {
            AdLoader lastSucceed = loaderPair[0] != null ? loaderPair[0] : loaderPair[1];
            if (lastSucceed != null) {
                lastSucceed.setNextLoader(null);
            }
        }
        return getSucceedLoaderInner();
    }

    /**
     * 查找加载成功的加载器，s2s竞价已拿到价格且未返回空广告的也算成功
     */
    public AdLoader getSucceedLoaderConsiderS2S() {
        if (loadSucceed) {
            return this;
        }
        // An s2s bidding loader also counts once it has its price, as long as it has not been
        // marked as loaded without an ad.
        if (isBiddingMode()
                && isBiddingModeS2s()
                && isBiddingStatusS2sGetPriceSuccess()
                && !isBiddingStatusS2sHasLoadNoAd()) {
            return this;
        }
        if (nextLoader != null) {
            return nextLoader.getSucceedLoaderConsiderS2S();
        } else {
            return null;
        }
    }

    /**
     * The source's version code wins when positive; otherwise the registry entry is loaded once
     * and cached, and 0 is returned when there is none.
     */
    protected int getThridPartAdSdkVc() {
        int versionCode = source.getVersionCode();
        if (versionCode > 0) {
            return versionCode;
        }
        // A null registry result is not cached, so later calls try loadConfig again.
        if (mVersionInfo == null) {
            mVersionInfo = AdSdkRegistry.loadConfig(source.getSourceType());
        }
        if (mVersionInfo != null) {
            return mVersionInfo.getVersionCode();
        }
        return 0;
    }

    /**
     * A non-empty version name from the source wins; otherwise the registry entry's class name is
     * returned, and a fixed fallback when there is none.
     */
    protected String getThridPartAdSdkVn() {
        String versionName = source.getVersionName();
        if (!TextUtils.isEmpty(versionName)) {
            return versionName;
        }
        if (mVersionInfo == null) {
            mVersionInfo = AdSdkRegistry.loadConfig(source.getSourceType());
        }
        if (mVersionInfo != null) {
            return mVersionInfo.getClassName();
        }
        return StringDecoder.decode("");
    }

    /**
     * Set in biddingS2SGetPriceSuccess before the group handles the loader.
     */
    public void markParentHasProcess() {
        parentHasProcess = true;
    }

    public boolean isParentHasProcess() {
        return parentHasProcess;
    }

    public int getPriorityS() {
        return priorityS;
    }

    /**
     * Takes effect on the next load() or startCountTime; a timeout already posted keeps its delay.
     */
    public void setBestWaiting(long bestWaiting) {
        this.bestWaiting = bestWaiting;
    }

    public void setCurrentIndex(int index) {
        mCurrentIndex = index;
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    public void setImpressionOrder(int order) {
        impressionOrder = order;
    }

    public int getImpressionOrder() {
        return impressionOrder;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getRecordShowCountKey() {
        return recordShowCountKey;
    }

    public String getSceneAdId() {
        return sceneAdId;
    }

    public String getAdPosId() {
        return vAdPosId;
    }

    public int getWeightL() {
        return weightL;
    }

    /**
     * The index reported here is the configured weight.
     */
    public int getIndex() {
        return getWeightL();
    }

    public int getCacheExpireTime() {
        return cacheExpireTime;
    }

    public void setCacheExpireTime(int cacheExpireTime) {
        this.cacheExpireTime = cacheExpireTime;
    }

    /**
     * Bidding and multilevel loaders return only the real source price, or 0 while none is known;
     * other loaders return the configured ecpm, or 0 when it is null.
     */
    public double getEcpmByProperty() {
        if (property == PROPERTY_IS_BIDDING_MODE ||
                property == PROPERTY_IS_MULTILEVEL_MODE) {
            return curADSourceEcpmPrice == null ? 0 : curADSourceEcpmPrice;
        }
        return thirdEcpm == null ? 0 : thirdEcpm;
    }

    public int getAdType() {
        return adType;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public int getPositionType() {
        return positionType;
    }

    public boolean isEnablePutSharePool() {
        return enablePutSharePool;
    }

    public StratifyGroup getParentAdLoaderStratifyGroup() {
        return parentAdLoaderStratifyGroup;
    }

    /**
     * The group must be non-null, because its log text is read to rebuild the log tag.
     */
    public void setParentAdLoaderStratifyGroup(StratifyGroup parentAdLoaderStratifyGroup) {
        this.parentAdLoaderStratifyGroup = parentAdLoaderStratifyGroup;
        StringBuilder builder = new StringBuilder();
        ErrorMessageBuilder.appendTag(builder, parentAdLoaderStratifyGroup.logText, "");
        AD_LOG_TAG = builder.append(source.getSourceType()).toString();
    }

    /**
     * Records the requesting worker and writes its strategy type, identity, load mode,
     * source-request flag and lowest ecpm into the bean; the worker must be non-null.
     */
    public void setTargetWorker(AdWorker mTargetWorker, String position) {
        this.mTargetWorker = mTargetWorker;

        if (mTargetWorker.isFillHighEcpmMode()) {
            mStatisticsAdBean.setStgType(
                    StringDecoder.decode(""));
        } else if (mTargetWorker.isFillHighEcpmPoolMode()) {
            mStatisticsAdBean.setStgType(
                    StringDecoder.decode(""));

        } else if (mTargetWorker.isFillBottomAdPoolMode()) {
            mStatisticsAdBean.setStgType(StringDecoder.decode(""));
        } else if (mTargetWorker.isStartPreLoadMode()) {
            mStatisticsAdBean.setStgType(StringDecoder.decode(""));
        } else if (mTargetWorker.isPreloadAfterImpressionMode()) {
            mStatisticsAdBean.setStgType(
                    StringDecoder.decode(""));
        } else {
            mStatisticsAdBean.setStgType(
                    StringDecoder.decode(""));
        }

        // The worker's hash code is stored so reports can group loaders by requesting worker.
        mStatisticsAdBean.setTargetAdWorkerHashCode(mTargetWorker.hashCode());
        mStatisticsAdBean.setLoadMode(mTargetWorker.getLoadMode());
        mStatisticsAdBean.setSourceRequestUpload(mTargetWorker.isPositionIsSourceRequestUpload(position));
        mStatisticsAdBean.setCachePrice(mTargetWorker.getLowestEcmp());
    }

    public AdWorker getTargetWorker() {
        return mTargetWorker;
    }

    public AdWorker getShowCacheAdWorker() {
        return showCacheAdWorker;
    }

    public AdSource getSource() {
        return source;
    }

    /**
     * Returns the caller's listener inside the wrapper, or null after toCache or when the listener
     * is not a wrapper.
     */
    protected IAdListener getSourceListener() {
        if (adListener != null && (adListener instanceof AdListenerWrapper)) {
            return ((AdListenerWrapper) adListener).getSourceListener();
        }
        return null;
    }

    /**
     * True after load() has run loadAfterInit at least once.
     */
    protected boolean hasCallLoad() {
        return tryLoadCount > 0;
    }

    /**
     * Refreshes the ecpm and package name on each call, so the returned object reflects the latest
     * price and statistics.
     */
    public AdInfo getAdInfo() {
        if (curADSourceEcpmPrice != null) {
            mAdInfo.setEcpm(curADSourceEcpmPrice);
        }
        getAdSourceTypeSafe();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        StatisticsAdBean statisticsAdBean = getStatisticsAdBean();
        mAdInfo.setPackageName(statisticsAdBean.getAdAppPackageName());
        return mAdInfo;
    }

    /**
     * Applies only to auto-strategy loaders in bidding or multilevel mode; success uses the
     * current price and failure passes -1.0 to the strategy lookup.
     */
    void fixBidAutoStatistics(boolean isSuccess) {
        if (!isAutoStrategy) {
            return;
        }
        if (!isBiddingMode() && !isMultilevelMode()) {
            return;
        }
        System.currentTimeMillis();
        // -1.0 marks a failed load to the strategy matcher.
        double realPrice = isSuccess ? getEcpmByProperty() : -1.0;
        String sourceType = getSource() == null
                ? StringDecoder.decode("")
                : getSource().getSourceType();
        AutoStrategyMatcher.StrategyResult result = AutoStrategyMatcher.findOrCreateStrategyResult(
                mStatisticsAdBean.getAutoStrategyVersion(), realPrice, sourceType);
        if (LogUtils.isLogEnable()) {
            StringDecoder.decode("");
            getPositionId();
            StringDecoder.decode("");
            StringDecoder.decode(isSuccess ? "" : "");
            StringDecoder.decode("");
            JSON.toJSONString(result);
        }
        appendAutoStrategyStatistics(result, null);
        StringDecoder.decode("");
        System.currentTimeMillis();
        StringDecoder.decode("");
    }

    /**
     * 补充自动化分流的一些统计
     */
    void appendAutoStrategyStatistics(AutoStrategyMatcher.StrategyResult result, @Nullable AdIdsData.AdAutoStrategyDetail ecpmGapResult) {
        // The request platform is preferred, and the result's platform is used when it is empty.
        String bidSourceId =
                !TextUtils.isEmpty(result.requestPlatform) ? result.requestPlatform : result.platform;
        mStatisticsAdBean.setBidSourceId(bidSourceId);
        mStatisticsAdBean.setBidPrice(result.ecpmOffset);
        mStatisticsAdBean.setAutoStrategyVersion(result.strategyId);
        // The type is forced to 2 whatever setLimitConfig wrote earlier.
        mStatisticsAdBean.setAutoStrategyType(2);
        AdIdsData.AdAutoStrategyTable table = result.table;
        if (table != null) {
            mStatisticsAdBean.setBidLevel(table.getAbscissa());
            mStatisticsAdBean.setBidRange(result.table.getBidPriceLow(), result.table.getBidPriceHigh());
        }
        if (ecpmGapResult != null) {
            mStatisticsAdBean.setWtfLevel(ecpmGapResult.getOrdinate());
            mStatisticsAdBean.setWtfRange(ecpmGapResult.getEcpmGapLow(), ecpmGapResult.getEcpmGapHigh());
        }
    }

    /**
     * Marks the bean as algorithm strategy type 4 and stores the waiting time the group used.
     */
    void fixBidAlgorithmStatistics(long sdkBestWaiting) {
        mStatisticsAdBean.setAutoStrategyType(4);
        mStatisticsAdBean.setStratifyBestWaiting(sdkBestWaiting);
    }

    /*-----------------------  统计 END  --------------------*/
    /*-----------------------  工具 START  --------------------*/
    protected boolean isVideo() {
        // Uses getAdSourceType without the mapper fallback, so a subclass returning null is not
        // treated as video.
        AdSourceType sourceType = getAdSourceType();
        return sourceType == AdSourceType.REWARD_VIDEO || sourceType == AdSourceType.FULL_VIDEO;
    }

    /**
     * Formats the product id and the device's Android id into the user id sent with reward
     * callbacks.
     */
    protected String makeRewardCallbackUserid() {
        return String.format(StringDecoder.decode(""),
                AdCoreManager.getProductId(), Machine.getAndroidId(application));
    }

    protected String makeRewardCallbackExtraData() {
        return makeRewardCallbackExtraData(false);
    }

    //  返回业务方
    protected String makeRewardCallbackExtraData(boolean complete) {
        // A resolver from the host's parameters may supply the text from a variable map; only a
        // non-empty result is used, and otherwise a JSON object is built.
        ParamResolver paramResolver = AdCoreManager.getSceneAdParams().getExtraRewardParamCreator();
        String returnExtra = null;
        if (paramResolver != null) {
            Map<String, String> variableMap = new HashMap<>();
            variableMap.put(StringDecoder.decode(""), source.getSourceType());
            variableMap.put(StringDecoder.decode(""), sceneAdId);
            variableMap.put(StringDecoder.decode(""), positionId);
            variableMap.put(StringDecoder.decode(""), String.valueOf(getEcpm()));
            variableMap.put(StringDecoder.decode(""), mSessionId);
            returnExtra = paramResolver.resolve(variableMap);
            if (!TextUtils.isEmpty(returnExtra)) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                return returnExtra;
            }
        }
        // If building the JSON fails the exception is printed and "" is returned, never null.
        returnExtra = null;
        try {
            JSONObject extra = new JSONObject();
            extra.put(StringDecoder.decode(""), Machine.getAndroidId(application));
            extra.put(StringDecoder.decode(""), AdCoreManager.getMdidInfo().getCdid());
            extra.put(StringDecoder.decode(""), getEcpm());
            extra.put(StringDecoder.decode(""), positionId);
            extra.put(StringDecoder.decode(""), positionType);
            extra.put(StringDecoder.decode(""), mSessionId);
            extra.put(StringDecoder.decode(""),
                    mStatisticsAdBean.getSessionId());
            extra.put(StringDecoder.decode(""), makeRewardCallbackUserid());
            returnExtra = extra.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnExtra == null ? "" : returnExtra;
    }

    public boolean isSupportCalculateECPM() {
        return false;
    }

    /**
     * Follows isSupportCache unless a subclass overrides it separately.
     */
    public boolean isSupportPreLoad() {
        return isSupportCache();
    }

    public boolean isSupportCache() {
        return true;
    }

    /*-----------------------  工具 END  --------------------*/
    private class AdListenerWrapper implements IAdListenerProxy {
        /**
         * Cleared by destroy, disconnect and toCache, so events arriving afterwards update the
         * loader but reach no caller.
         */
        IAdListener targetListener;

        AdListenerWrapper(IAdListener targetListener) {
            this.targetListener = targetListener;
        }

        /**
         * Exposes the caller's listener for getSourceListener.
         */
        @Override
        public IAdListener getSourceListener() {
            IAdListener listener = targetListener;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return listener;
        }

        /**
         * Handles a successful SDK load: ignored after a timeout; otherwise clears the timeout,
         * marks the loader as loaded, fills and reports statistics, and notifies the group on the
         * UI thread.
         */
        @Override
        public void onAdLoaded() {
            if (LogUtils.isLogEnable()) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                getEcpm();
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                source.getRealSourceType();
                StringDecoder.decode("");
            }
            // A load that finishes after the timeout has already moved the chain on is dropped
            // without any report.
            if (isTimeOut) {
                if (LogUtils.isLogEnable()) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
                for (int i = 0; i < 10; i++) {
                }
                return;
            }
            // Dispatches success with code 200 before the timeout is cleared.
            EventDispatcher.getInstance().dispatchUpdate(sessionId, positionId,
                    getSource().getSourceType(), 200, "");
            //  清空定时器
            resetLoadAdTimeOutHandler();
            mHasLoadResult = true;
            // loadSucceed is set before the statistics calls, so getSucceedLoader already finds
            // this loader while they run.
            loadSucceed = true;
            setAdvertisersEvent();

            mergeAdInfoStatistcs();

            long finishRequestTime = SystemClock.uptimeMillis();
            mStatisticsAdBean.setFinishRequestTime(finishRequestTime);
            mStatisticsAdBean.setS2sRequestMaterialTime(finishRequestTime);

            fixBidAutoStatistics(true);

            doAdLoadStatistics();

            AdLoader.this.toString();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            // For s2s bidding the loaded-with-ad bit replaces the no-ad bit that an earlier
            // loadNext may have set.
            if (isBiddingMode() && isBiddingModeS2s()) {
                addLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_AD);
                removeLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_NO_AD);
            }
            // The group is told through an AdLoadFailureTask posted to the UI thread; a loader
            // without a group skips this step.
            if (parentAdLoaderStratifyGroup != null) {
                StratifyGroup group = parentAdLoaderStratifyGroup;
                ThreadUtils.runInUIThread(new AdLoadFailureTask(group, AdLoader.this), false);
            }

            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        /**
         * Handles an SDK load failure: ignored after a timeout; otherwise clears the timeout,
         * advances the chain, reports once, runs the hook and forwards the message.
         */
        @Override
        public void onAdFailed(String message) {
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            // Once the timeout has reported, a late failure is neither counted nor forwarded.
            if (isTimeOut) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
            //  清空定时器
            resetLoadAdTimeOutHandler();
            // The chain moves on before the failure is reported, so the next loader starts without
            // waiting for statistics.
            loadNext();
            loadFailStat(message);
            onLoadAdFailed(message);

            // 转发
            if (targetListener != null) {
                targetListener.onAdFailed(message);
            }

            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        /**
         * Forwards the click first, then stores the click time in shared preferences, marks an
         * already installed app, and reports the click.
         */
        @Override
        public void onAdClicked() {
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (targetListener != null) {
                targetListener.onAdClicked();
            }
            // 记录点击广告的时间
            Application application = AdCoreManager.getApplication();
            // The application context is used so the write still works after the page context has
            // been cleared.
            SharePrefenceUtils sharePrefenceUtils = new SharePrefenceUtils(application, StringDecoder.decode(""));
            sharePrefenceUtils.putLong(StringDecoder.decode(""), System.currentTimeMillis());
            for (int i = 0; i < 10; i++) {
            }

            // The install flag is set only when the package name is known and that app is
            // installed.
            String adAppPackageName = mStatisticsAdBean.getAdAppPackageName();
            if (!TextUtils.isEmpty(adAppPackageName) && AppUtils.isAppInstalled(adAppPackageName)) {
                mStatisticsAdBean.setInstall(true);
            }
            // Uses the scene request stored through setSceneAdRequest, which may be null.
            doAdClickStatistics(mSceneAdRequest);
            InstallStatTracker.getInstance().recordInstallClick(AdClickInfo.fromBean(mStatisticsAdBean));
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        /**
         * Marks the close, reports it when a target worker exists, forwards it, then stops
         * observing the page lifecycle.
         */
        @Override
        public void onAdClosed() {
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            mIsClose = true;

            // Unit request counts are refreshed for the request session just before the close is
            // reported.
            if (mTargetWorker != null) {
                StatisticsAdBean statisticsAdBean = getStatisticsAdBean();
                statisticsAdBean.setUnitRequestNum(mTargetWorker.getUnitRequestNum(sessionId));
                statisticsAdBean.setUnitRequestType(mTargetWorker.getUnitRequestType(sessionId));
                AdStatisticsReporter.reportAdClose(mStatisticsAdBean);
            }

            if (targetListener != null) {
                targetListener.onAdClosed();
            }
            // removeObserver runs after the caller has received onAdClosed.
            removeObserver();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * Counts and reports the first show only: load counters and frequency records are updated,
         * queued tasks run, the bean is cached by source session, and then the caller is told.
         */
        @Override
        public void onAdShowed() {
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            SystemClock.uptimeMillis();
            // mIsNotifyShowEvent blocks a repeated show from the SDK; it is set only at the end,
            // so a re-entrant call during forwarding is not blocked.
            if (mIsNotifyShowEvent) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
            mStatisticsAdBean.getIsSameResource();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            //  展示次数统计
            AdLoadCounter.getInstance().recordLoad(AdLoader.this);
            // Today's and total impression counts are read after this show has been recorded, so
            // they include it.
            mStatisticsAdBean.setTodayImpTimes(
                    AdLoadCounter.getInstance().getPositionLoadCount(positionType));
            mStatisticsAdBean.setTotalImpTimes(
                    AdLoadCounter.getInstance().getPositionShowCount(positionType));
            AdFrequencyLimiter.recordLoadTime(AdLoader.this);
            AdTaskDispatcher.getInstance().runTasksWithLoader(AdLoader.this);
            // The per-key show count increases only when the caller asked for it through
            // setNeedRecordShowCount.
            if (needRecordShowCount) {
                AdLoadCounter.getInstance().incrementSourceCount(recordShowCountKey);
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            // The start time is set before the bean is cached, so StatisticsCache holds it for
            // later close or reward reports.
            mStatisticsAdBean.setStartShowTime(SystemClock.uptimeMillis());
            StatisticsCache.getInstance().putBean(mSessionId, mStatisticsAdBean);
            // 转发
            if (targetListener != null) {
                targetListener.onAdShowed();
            }

            // Video sources send an extra video event in addition to the normal show statistics.
            if (isVideo()) {
                doVideoAdStatistics(StringDecoder.decode(""));
            }
            doAdShowStatistics(mSceneAdRequest);
            // Set only after every step above, so an exception before this point lets a later
            // onAdShowed run again.
            mIsNotifyShowEvent = true;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        /**
         * Forwards without reporting; the detailed variant below carries the error info.
         */
        @Override
        public void onAdShowFailed() {
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (targetListener != null) {
                targetListener.onAdShowFailed();
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * Only a listener that supports IAdListener2 receives the error info; plain listeners get
         * nothing from this path.
         */
        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            errorInfo.toString();
            // A null or plain target listener drops the event.
            if (targetListener != null && (targetListener instanceof IAdListener2)) {
                ((IAdListener2) targetListener).onAdShowFailed(errorInfo);
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        /**
         * Marks the reward as earned on the display info, reports it with fresh unit counts when a
         * target worker exists, then forwards.
         */
        @Override
        public void onStimulateSuccess() {
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            // Set before forwarding, so getAdInfo inside the caller's callback already shows
            // success.
            mAdInfo.setStimulateSuccess(true);
            if (mTargetWorker != null) {
                StatisticsAdBean statisticsAdBean = getStatisticsAdBean();
                statisticsAdBean.setUnitRequestNum(mTargetWorker.getUnitRequestNum(sessionId));
                statisticsAdBean.setUnitRequestType(
                        mTargetWorker.getUnitRequestType(sessionId));
                AdStatisticsReporter.reportAdReward(mStatisticsAdBean);
            }
            // 转发
            if (targetListener != null) {
                targetListener.onStimulateSuccess();
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        /**
         * Reports the error, which may be null, marks the reward as not earned, and forwards only
         * to IAdListener2 listeners.
         */
        @Override
        public void onStimulateFail(ErrorInfo errorInfo) {
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");

            if (errorInfo != null) {
                errorInfo.toString();
            } else {
                StringDecoder.decode("");
            }
            // The report runs even when errorInfo is null.
            AdStatisticsReporter.reportAdError(mStatisticsAdBean, errorInfo);
            mAdInfo.setStimulateSuccess(false);

            //  转发
            if (targetListener != null && targetListener instanceof IAdListener2) {
                ((IAdListener2) targetListener).onStimulateFail(errorInfo);
            }
            for (int i = 0; i < 10; i++) {
            }
        }

        /**
         * Reports the extra reward through reportAdRequest with fresh unit counts, then forwards
         * it to IAdListener2 listeners only.
         */
        @Override
        public void onAdExtraReward(EmptyBean emptyBean) {
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (mTargetWorker != null) {
                StatisticsAdBean statisticsAdBean = getStatisticsAdBean();
                statisticsAdBean.setUnitRequestNum(mTargetWorker.getUnitRequestNum(sessionId));
                statisticsAdBean.setUnitRequestType(mTargetWorker.getUnitRequestType(sessionId));
                // Needs a target worker; a loader without one forwards the event without
                // reporting.
                AdStatisticsReporter.reportAdRequest(mStatisticsAdBean);
            }
            if (targetListener != null && (targetListener instanceof IAdListener2)) {
                ((IAdListener2) targetListener).onAdExtraReward(emptyBean);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * Forwards first, then sends a video event only for video sources.
         */
        @Override
        public void onRewardFinish() {
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (targetListener != null) {
                targetListener.onRewardFinish();
            }
            // isVideo ignores the mapper fallback, so this depends on getAdSourceType being
            // overridden.
            if (isVideo()) {
                doVideoAdStatistics(StringDecoder.decode(""));
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * Same order as onRewardFinish: forward, then a video event for video sources.
         */
        @Override
        public void onVideoFinish() {
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (targetListener != null) {
                targetListener.onVideoFinish();
            }
            if (isVideo()) {
                doVideoAdStatistics(StringDecoder.decode(""));
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * Unlike the other video callbacks, the skip event is reported whatever the source type.
         */
        @Override
        public void onSkippedVideo() {
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (targetListener != null) {
                targetListener.onSkippedVideo();
            }
            // Sent after forwarding; doVideoAdStatistics returns early when there is no source.
            doVideoAdStatistics(StringDecoder.decode(""));
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
    }

    /**
     * Link to the loader set before this one in a chain; this class only stores it.
     */
    public AdLoader getPreLoader() {
        return preLoader;
    }

    public void setPreLoader(AdLoader preLoader) {
        this.preLoader = preLoader;
    }
}
