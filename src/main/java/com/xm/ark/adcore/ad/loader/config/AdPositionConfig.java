/*
 * Keeps one process-wide ad configuration object. It maps product IDs to ad position IDs and
 * applies the remote global config: request sampling rate, frequency settings, win/loss prices,
 * per-ad-type configs and bid cache size. loadPositionMap seeds a default map from the local cache
 * or a bundled asset, then, when product IDs are enabled, fetches the remote map after 3 seconds.
 * fetchGlobalConfig and fetchPositionIds start network requests whose callbacks write the shared
 * fields, and isSampled triggers them again once a result is older than 12 hours. Lookups prefer
 * the remote map whenever it is non-empty, and the lookups and callback writes to the maps share
 * one read/write lock.
 */
package com.xm.ark.adcore.ad.loader.config;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ResourceUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.GlobalConfigController;
import com.xm.ark.adcore.ad.controller.AdConfigController;
import com.xm.ark.adcore.ad.controller.AdStrategyManager;
import com.xm.ark.adcore.ad.data.AdIdsData;
import com.xm.ark.adcore.ad.loader.cache.AdCacheStore;
import com.xm.ark.adcore.ad.loader.AdFrequencyLimiter;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.AdSourceManager;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.base.utils.thread.ThreadUtils;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.AdConfigCenter;
import unnamed.AdStatisticsReporter;
import unnamed.EventDispatcher;
import unnamed.ConfigHolder;

public class AdPositionConfig {

    /**
     * Keys for which registerKey has already started a position fetch; it is static and only ever
     * added to, so each key starts at most one fetch per process.
     */
    private static final Set<String> pendingKeys = new HashSet<>();
    /**
     * Guards both position maps in getPositionId, containsPosition and the callback writes in
     * loadProductPositions and loadPositionMap.
     */
    private final ReadWriteLock cacheLock = new ReentrantReadWriteLock();
    /**
     * Product ID to position ID pairs from the server; once non-empty it fully hides
     * defaultPositionMap for lookups.
     */
    private final Map<String, String> remotePositionMap = new HashMap();
    /**
     * Fallback product ID to position ID pairs from the local cache or bundled asset; cleared as
     * soon as the remote map holds any entry.
     */
    private final Map<String, String> defaultPositionMap = new HashMap();
    /**
     * Per-ad-type configs keyed by adType; entries are only added or overwritten, so a type
     * dropped from a later config keeps its old entry.
     */
    private final Map<Integer, GlobalConfigBean.PositionAdTypeConfig> configsById = new HashMap<>();
    /**
     * Position IDs listed in the frequency config; null until a config with a frequency section is
     * applied.
     */
    private List<String> filteredPositions;
    private String projectId;
    /**
     * 竞价类型
     */
    private Integer bidType;
    /**
     * 优化是否开启
     */
    private boolean frequencyEnabled;
    /**
     * 强制开启
     */
    private boolean forceEnabled;
    /**
     * -1 means never fetched, 0 means the last fetch failed, and a positive value is the
     * elapsedRealtime of the last success; isSampled refetches only when this is 0 or more and
     * over 12 hours old.
     */
    private long configFetchTime = -1;
    /**
     * Same encoding as configFetchTime, but isSampled refetches immediately on 0, so a failed
     * position fetch is retried on the next sampling call.
     */
    private long positionFetchTime = -1;
    /**
     * Set only by a successful global config request; a failure that falls back to the cached
     * config leaves it false.
     */
    private final AtomicBoolean frequencyLoaded = new AtomicBoolean(false);
    /**
     * True while a global config request is in flight; it is reported but does not block a second
     * request.
     */
    private final AtomicBoolean configLoading = new AtomicBoolean(false);
    /**
     * Lets only one position strategy request run at a time through compareAndSet in
     * fetchPositionIds.
     */
    private final AtomicBoolean positionLoading = new AtomicBoolean(false);
    /**
     * Null until a config with parseable prices is applied; the getters replace null with 1.
     */
    private BigDecimal lossPrice;
    private BigDecimal winPrice;


    //adsource请求的概率设置
    public int sourceRequestRate = 100;
    //adsource bid缓存池容量
    public int bidCacheLimit = 3;
    //需要强制请求的position
    public List<String> uploadMissPositions;

    /**
     * The only instance is created by InstanceHolder.
     */
    private AdPositionConfig() {

    }

    /**
     * Reads the cached global config on every call and returns its shareEcpm, or null when there
     * is no cached config or no frequency section.
     */
    public static Double getFrequencyRate() {
        GlobalConfigBean globalConfig = AdCacheStore.loadGlobalConfig();
        if (globalConfig != null) {
            GlobalConfigBean.FrequencyConfig frequencyConfig = globalConfig.adFrequencyConfig;
            if (frequencyConfig != null) {
                Double shareEcpm = frequencyConfig.shareEcpm;
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return shareEcpm;
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return null;
    }

    /**
     * 加载产品ID对应的广告位ID
     */
    private void loadProductPositions() {
        // Records request timing for statistics; the finish time is set in whichever callback
        // runs.
        StatisticsAdBean adBean = new StatisticsAdBean();
        adBean.setStartRequestTime(SystemClock.uptimeMillis());
        // Asynchronous: the maps change only when a callback runs, so lookups made before then
        // still use the defaults.
        AdConfigController.getInstance(AdCoreManager.getAppContext()).fetchProdIdMappings(new ICommonRequestListener() {
            @Override
            public void onSuccess(Object data) {
                // An empty response returns early, leaves both maps untouched and records no
                // finish time or result code.
                List<AdProdID2PosAdIDBean> beans = (List<AdProdID2PosAdIDBean>) data;
                if (beans.isEmpty()) {
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return;
                }
                adBean.setFinishRequestTime(SystemClock.uptimeMillis());
                adBean.setConfigResultCode(0);

                AdStatisticsReporter.checkEnvironment();
                try {
                    getInstance().cacheLock.writeLock().lock();
                    // Entries are merged into the existing remote map, not replacing it; for a
                    // duplicate productID the later bean wins.
                    for (int i = 0; i < beans.size(); i++) {
                        AdProdID2PosAdIDBean bean = beans.get(i);
                        getInstance().remotePositionMap.put(bean.productID, bean.positionId);
                    }


                    // The defaults are dropped only when the remote map has content, and that
                    // content is persisted through AdCacheStore.saveAdSourceMap.
                    if (!getInstance().remotePositionMap.isEmpty()) {
                        getInstance().defaultPositionMap.clear();
                        AdCacheStore.saveAdSourceMap(getInstance().remotePositionMap);
                    }


                } finally {
                    getInstance().cacheLock.writeLock().unlock();
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            }

            @Override
            public void onFail(String errMsg) {
                // A failed request records -1 and leaves both maps as they were.
                adBean.setConfigResultCode(-1);
                adBean.setFinishRequestTime(SystemClock.uptimeMillis());
                AdStatisticsReporter.checkEnvironment();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Applies a global config, falling back to defaults when it is null.
     */
    private void applyConfig(GlobalConfigBean config) {
        if (config != null) {
            uploadMissPositions = config.sourceRequestUploadMissPosition;
            Integer requestRate = config.sourceRequestRate;
            // A missing rate falls back to 100, which makes isSampled pass every request because
            // its random value never exceeds 98.
            sourceRequestRate = requestRate != null ? requestRate : 100;
            GlobalConfigBean.FrequencyConfig frequencyConfig = config.adFrequencyConfig;
            // Without a frequency section, filteredPositions and frequencyEnabled keep whatever a
            // previous config set.
            if (frequencyConfig != null) {
                filteredPositions = frequencyConfig.filterPositions;
                frequencyEnabled = frequencyConfig.frequencyEnable;
            }
            try {
                // The win price is assigned before the loss price is parsed, so if only the loss
                // price is malformed the win price is already updated.
                winPrice = new BigDecimal(config.winPrice);
                lossPrice = new BigDecimal(config.lossPrice);
            } catch (Exception e) {
                // malformed prices keep the previous values
            }
            String appSourceConfig = config.appSourceConfig;
            projectId = config.projectId;
            // Only a non-empty source list is saved and triggers the reload; it is saved before
            // AdConfigCenter.reload and source registration, and loadBidType runs last so it reads
            // the center after the reload.
            if (!TextUtils.isEmpty(appSourceConfig)) {
                AdCacheStore.saveAdSourceList(appSourceConfig);
                AdConfigCenter.reload();
                try {
                    AdSourceManager.getInstance().registerAllSources();
                    loadBidType();
                } catch (Exception e) {
                    // ignored, the bid type is reloaded on demand
                }
            }
            List<GlobalConfigBean.PositionAdTypeConfig> configs = config.configs;
            // Entries with the same adType overwrite one another, so the last one in the list is
            // kept.
            if (configs != null && !configs.isEmpty()) {
                for (GlobalConfigBean.PositionAdTypeConfig typeConfig : config.configs) {
                    configsById.put(typeConfig.adType, typeConfig);
                }
            }
            AdFrequencyLimiter.updateImpressionLimits(config);
            bidCacheLimit = config.bidCacheLimit;
        } else {
            // A null config resets only the miss list and the sampling rate; prices, frequency
            // fields, bid type and per-type configs keep their earlier values.
            uploadMissPositions = new ArrayList<>();
            sourceRequestRate = 100;
        }
        // Posted for null configs too, so subscribers hear about both the applied and the fallback
        // outcome.
        EventBus.getDefault().post(new ConfigHolder(config));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The instance is built when InstanceHolder is first loaded, which happens on the first call
     * here.
     */
    public static AdPositionConfig getInstance() {
        AdPositionConfig instance = InstanceHolder.INSTANCE;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return instance;
    }

    /**
     * Reads the cached global config on every call and returns its shareStatus, or false when
     * there is no config or no frequency section.
     */
    public static boolean isFrequencyOpen() {
        GlobalConfigBean globalConfig = AdCacheStore.loadGlobalConfig();
        if (globalConfig != null) {
            GlobalConfigBean.FrequencyConfig frequencyConfig = globalConfig.adFrequencyConfig;
            if (frequencyConfig != null) {
                boolean shareStatus = frequencyConfig.shareStatus;
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return shareStatus;
            }
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return false;
    }


    /**
     * Copies bidType from the ad source config that AdConfigCenter holds; when that lookup returns
     * null, bidType keeps its previous value.
     */
    private void loadBidType() {
        AdSourceIDConfig config = AdConfigCenter.getInstance().getAdSourceConfig(StringDecoder.decode(""));
        if (config != null) {
            bidType = config.bidType;
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    /**
     * Refreshes stale global config or position IDs in the background first, then decides from the
     * current settings whether this request goes ahead.
     */
    public boolean isSampled(String mPositionId) {
        if (configFetchTime >= 0 && SystemClock.elapsedRealtime() - configFetchTime > TimeUnit.HOURS.toMillis(12)) {
            fetchGlobalConfig();
        }
        // -1 never triggers a fetch here; only a failed fetch (0) or a success older than 12 hours
        // does.
        if (positionFetchTime == 0 || (positionFetchTime > 0 && SystemClock.elapsedRealtime() - positionFetchTime > TimeUnit.HOURS.toMillis(12))) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            fetchPositionIds();
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        // Positions on the upload-miss list are always sampled, whatever the rate.
        if (uploadMissPositions != null && uploadMissPositions.contains(mPositionId)) {
            String missTag = AdStatisticsReporter.defaultTag;
            StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return true;
        }
        Random rnd = new Random();
        // nextInt(99) yields 0 to 98; with sourceRequestRate 50, the values 0 to 49 pass, 50 of
        // 99, about 50.5%, and a rate of 0 never passes.
        int r = rnd.nextInt(99);

        System.out.println(r);
        String tag = AdStatisticsReporter.defaultTag;
        StringDecoder.decode("");

        if (r < sourceRequestRate) {
            tag = AdStatisticsReporter.defaultTag;
            StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return true;
        }

        tag = AdStatisticsReporter.defaultTag;
        StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return false;
    }

    public boolean isConfigLoading() {
        boolean loading = configLoading.get();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return loading;
    }

    /**
     * 强制开启,以优先模式使用
     */
    public void forceEnable() {
        forceEnabled = true;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Returns the mapped position ID, or the product ID itself when the chosen map lacks it or
     * maps it to an empty value; with remote {p1→a1} and default {p2→b2}, p2 yields "p2" because a
     * non-empty remote map hides the defaults.
     */
    public String getPositionId(String productId) {
        try {
            cacheLock.readLock().lock();
            String result;
            Map<String, String> positionIdMap = defaultPositionMap;
            if (remotePositionMap != null && !remotePositionMap.isEmpty()) {
                positionIdMap = remotePositionMap;
            }
            if (positionIdMap != null && positionIdMap.containsKey(productId)) {
                result = positionIdMap.get(productId);
                if (!TextUtils.isEmpty(result)) {
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return result;
                }
            }
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return productId;
        } finally {
            cacheLock.readLock().unlock();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
    }

    /**
     * Retries loadBidType on every call while bidType is still null and returns 1 in that case.
     */
    public int getBidType() {
        if (bidType == null) {
            loadBidType();
        }
        if (bidType == null) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return 1;
        }
        int result = bidType;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    /**
     * compareAndSet lets only the first caller start a request; later calls return until a
     * callback clears positionLoading.
     */
    public void fetchPositionIds() {
        if (positionLoading.compareAndSet(false, true)) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            AdStrategyManager.getInstance().requestStrategy(new ICommonRequestListener() {
                @Override
                public void onSuccess(Object data) {
                    AdIdsData bean = (AdIdsData) data;
                    if (LogUtils.isLogEnable()) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        bean.formatIds();
                    }
                    // The flag is cleared before the strategy is saved, so a new fetch may start
                    // while this result is still being stored.
                    positionLoading.set(false);
                    AdCacheStore.saveStrategy(bean);
                    positionFetchTime = SystemClock.elapsedRealtime();
                }

                @Override
                public void onFail(String errMsg) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    positionLoading.set(false);
                    // Recording 0 makes the next isSampled call retry at once.
                    positionFetchTime = 0;
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            });
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public boolean isFrequencyEnabled() {
        boolean enable = frequencyEnabled;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return enable;
    }

    /**
     * The default of 1 is stored in the field, so later calls return the same object until
     * applyConfig parses a new price.
     */
    public BigDecimal getLossPrice() {
        if (lossPrice == null) {
            lossPrice = BigDecimal.valueOf(1L);
        }
        BigDecimal result = lossPrice;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    public BigDecimal getWinPrice() {
        if (winPrice == null) {
            winPrice = BigDecimal.valueOf(1L);
        }
        BigDecimal result = winPrice;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    public void fetchGlobalConfig() {
        // Set without checking, so overlapping calls each start a request.
        configLoading.set(true);
        GlobalConfigController.getInstance(AdCoreManager.getAppContext()).requestGlobalConfig(new ICommonRequestListener() {
            @Override
            public void onFail(String errMsg) {
                // On failure the cached config is applied instead, or the null defaults when
                // nothing is cached, and configFetchTime becomes 0.
                configLoading.set(false);

                GlobalConfigBean config = AdCacheStore.loadGlobalConfig();
                applyConfig(config);
                configFetchTime = 0;

                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onSuccess(Object data) {
                GlobalConfigBean config = (GlobalConfigBean) data;
                StringDecoder.decode("");
                StringDecoder.decode("");

                // Marked loaded before applyConfig runs, so an isFrequencyLoaded check during the
                // apply already sees true.
                frequencyLoaded.set(true);
                configLoading.set(false);

                applyConfig(config);

                // The config is cached only after it has been applied, and the refresh timestamp
                // is set last.
                AdCacheStore.saveGlobalConfig(config);
                configFetchTime = SystemClock.elapsedRealtime();
                // The frequency limits are forwarded to EventDispatcher only when the response has
                // a frequency section.
                if (config.adFrequencyConfig != null) {
                    int freqTime = config.adFrequencyConfig.freqTime;
                    int freqAdIdCeil = config.adFrequencyConfig.freqAdIdCeil;
                    int fillSkipRate = config.adFrequencyConfig.fillSkipRate;
                    ArrayList<String> fillAudiences = config.adFrequencyConfig.fillAudiences;

                    EventDispatcher.getInstance().dispatchConfig(freqTime,freqAdIdCeil,fillSkipRate,fillAudiences);

                }

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


    public boolean isFrequencyLoaded() {
        boolean loaded = frequencyLoaded.get();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return loaded;
    }


    /**
     * Returns the stored config for this ad type, or a fresh PositionAdTypeConfig.defaultConfig()
     * when none was applied.
     */
    public GlobalConfigBean.PositionAdTypeConfig getConfigById(int positionType) {
        if (configsById.containsKey(positionType)) {
            GlobalConfigBean.PositionAdTypeConfig result = configsById.get(positionType);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return result;
        }
        GlobalConfigBean.PositionAdTypeConfig result = GlobalConfigBean.PositionAdTypeConfig.defaultConfig();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    /**
     * Starts a position fetch the first time a key is seen; synchronized on the instance because
     * it checks and updates the static pendingKeys.
     */
    public synchronized void registerKey(String key) {
        if (StringDecoder.decode("").equals(key)) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        // A key already recorded never starts another fetch.
        if (pendingKeys.contains(key)) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;

        }
        // The key is not recorded while a fetch is running or the network is down, so a later call
        // with the same key can still start one.
        if (positionLoading.get()) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        if (!Machine.isNetworkOK(AdCoreManager.getAppContext())) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        // The key is recorded before the fetch starts, so a failed fetch is not retried through
        // this key.
        pendingKeys.add(key);
        fetchPositionIds();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


    /**
     * False for an empty ID or when no filter list has been applied; otherwise true only for exact
     * list membership.
     */
    public boolean isFilteredPosition(String mPositionId) {
        if (TextUtils.isEmpty(mPositionId)) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return false;
        }
        if (filteredPositions != null && filteredPositions.size() > 0) {
            final boolean result = filteredPositions.contains(mPositionId);
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return result;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return false;
    }

    /**
     * A forceEnable call wins; otherwise the cached config's bidCacheStatus decides, and false
     * when there is no config or no frequency section.
     */
    public boolean isForceEnabled() {
        if (forceEnabled) {
            String tag = AdStatisticsReporter.defaultTag;
            StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return true;
        }
        GlobalConfigBean globalConfig = AdCacheStore.loadGlobalConfig();
        if (globalConfig != null) {
            GlobalConfigBean.FrequencyConfig frequencyConfig = globalConfig.adFrequencyConfig;
            if (frequencyConfig != null) {
                boolean bidCacheStatus = frequencyConfig.bidCacheStatus;
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return bidCacheStatus;
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return false;
    }

    /** Whether the global config lets the client bid (C2S) where a network supports it. */
    public boolean isC2sEnabled() {
        // Reads the cached config on every call, so it reflects the last saved config, not the one
        // in memory.
        GlobalConfigBean globalConfig = AdCacheStore.loadGlobalConfig();
        return globalConfig != null && globalConfig.adFrequencyConfig != null && globalConfig.adFrequencyConfig.clientBid;
    }

    public String getProjectId() {
        String projectId = this.projectId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return projectId;
    }

    /**
     * Call once at start-up: initialises AdConfigCenter, then fills the default map and may
     * schedule the remote product mapping fetch.
     */
    public void loadPositionMap() {
        AdConfigCenter.init();

        // A cached map is copied into the defaults synchronously on the calling thread.
        Map<String, String> localMap = AdCacheStore.loadAdSourceMap();

        if (!(localMap == null || localMap.isEmpty())) {
            defaultPositionMap.putAll(localMap);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        } else {
            // Without a cached map the bundled asset is read on a background thread, so until it
            // finishes getPositionId returns product IDs unchanged.
            CommonCachedExecutors.runInThread(() -> {
                String json = ResourceUtils.readAssets2String(StringDecoder.decode(""));
                List<AdProdID2PosAdIDBean> beans = null;
                // A missing asset or a parse error leaves the defaults empty; the parse exception
                // is only printed.
                if (json != null) {
                    try {
                        beans = JSON.parseArray(json, AdProdID2PosAdIDBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (beans != null) {
                        try {
                            getInstance().cacheLock.writeLock().lock();
                            for (int i = 0; i < beans.size(); i++) {
                                AdProdID2PosAdIDBean bean = beans.get(i);
                                defaultPositionMap.put(bean.productID, bean.positionId);
                            }
                        } finally {
                            AdPositionConfig.getInstance().cacheLock.writeLock().unlock();
                            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                        }
                    }
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            });
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        // The remote mapping is fetched on the UI thread after 3 seconds, and only when product
        // IDs are enabled in the scene parameters.
        if (AdCoreManager.getSceneAdParams().isEnableProductId()) {
            ThreadUtils.runInUIThreadDelayed(() -> {

                getInstance().loadProductPositions();
            }, TimeUnit.SECONDS.toMillis(3));
        }
    }


    /**
     * Picks the map the same way as getPositionId, but returns true for a key mapped to an empty
     * value, where getPositionId would return the product ID itself.
     */
    public boolean containsPosition(String productId) {
        try {
            cacheLock.readLock().lock();
            Map<String, String> positionIdMap = defaultPositionMap;
            if (remotePositionMap != null && !remotePositionMap.isEmpty()) {
                positionIdMap = remotePositionMap;
            }

            if (positionIdMap != null) {
                boolean contains = positionIdMap.containsKey(productId);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return contains;
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return false;
        } finally {
            cacheLock.readLock().unlock();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
    }


    /**
     * Holds the single instance; the class loads, and so creates it, only when getInstance first
     * reads INSTANCE.
     */
    private static class InstanceHolder {

        private static final AdPositionConfig INSTANCE = new AdPositionConfig();
    }
}
