/*
 * Drives the config request for one bidding stratify group and turns the reply into chained loader
 * groups. requestRequestAds runs at most once per controller. It gathers the best eCPM per source
 * type from the group's bidding and multilevel loaders, asks AdConfigController for the position
 * config with this object as listener, and arms a 5-second timeout on the group's handler. The
 * reply lands in onConfigLoaded or onConfigFailed, and the timeout itself routes into
 * onConfigFailed. Handled outcomes end in release, which either starts the parent loader once
 * config is ready or marks the group done so it schedules or dispatches.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.AdConfigController;
import com.xm.ark.adcore.ad.controller.AdRequestParams;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdLoadListener2;
import com.xm.ark.adcore.ad.loader.config.AdPositionConfig;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdStatisticsReporter;

/**
 * One controller serves one task and writes several of that task's flags directly (started,
 * fromCache, skipBidding, dataReady), so the task's state changes as these methods run.
 */
class AdLoadController implements AdLoadingController, AdLoadListener2 {
    private final BiddingAdLoaderStratifyGroup task;
    /**
     * Flips to true on the first requestRequestAds call; compareAndSet makes any later or
     * concurrent call return without sending a second config request.
     */
    private final AtomicBoolean loadingStarted;
    /**
     * Set only when a non-empty config arrives and the parent group is an AbstractAdLoader;
     * release uses it to choose between starting the parent and finishing the task.
     */
    private volatile boolean configReady;
    private String requestId;
    /**
     * Uptime in ms taken just before the config request; used for the config cost stored on the
     * parent and as the start time in failure statistics.
     */
    private long startTime;
    private final String positionId;
    private final AdWorker adWorker;
    /**
     * A single Runnable instance, so the same object that is posted can later be removed from
     * task.timeoutHandler.
     */
    private final Runnable timeoutTask;
    /**
     * Becomes true once the timeout has fired; later config callbacks then skip their work.
     */
    private volatile boolean timedOut;

    public AdLoadController(BiddingAdLoaderStratifyGroup task) {
        this.task = task;
        this.positionId = task.position;
        this.adWorker = task.worker;
        this.loadingStarted = new AtomicBoolean(false);
        this.timedOut = false;
        this.timeoutTask = () -> onTimeout();
    }

    /**
     * Flags the task as having no current loader and its data as ready; called whenever the task
     * ends without handing off to a parent loader.
     */
    private void markLoadDone() {
        task.currentLoaderMissing = true;
        task.dataReady = true;
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() >= Build.VERSION.SDK_INT) {
                return;
            }
            System.out.println("code to eat roast chicken");
        }

    }

    /**
     * Returns an empty string when the map is null or logging is off, so serialization cost is
     * only paid while logs are enabled; otherwise fastjson renders the map.
     */
    private String toJson(Map<?, ?> source) {
        if (source == null || !LogUtils.isLogEnable()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return "";
        }

        String json = JSON.toJSONString(source);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return json;
    }

    /**
     * onConfigFailed runs before timedOut is set, so the timeout failure (code 500) is still
     * reported and released; once the flag is true, a late onConfigLoaded or onConfigFailed does
     * nothing beyond removing the callback.
     */
    private void onTimeout() {
        onConfigFailed(500, StringDecoder.decode(""));
        timedOut = true;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Returns false and ends the task once task.isLoadFinished() is true, after marking it done
     * and releasing; otherwise returns true. A task without a parent group is marked done first
     * either way, which only sets flags and does not stop the check.
     */
    @Override
    public boolean isReady() {
        requestId = task.position;
        if (task.parentGroup == null) {
            markLoadDone();
        }

        StringDecoder.decode("");
        final boolean needRetry = task.isLoadFinished();
        if (needRetry) {
            StringDecoder.decode("");
            markLoadDone();
            release();
            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis() >= Build.VERSION.SDK_INT) {
                    return false;
                }
                System.out.println("code to eat roast chicken");
            }
            return false;
        }

        for (int i = 0; i < 10; i++) {
        }
        return true;
    }

    /**
     * Sends the config request only if the task has not started; setting task.started first makes
     * a second call do nothing, and requestRequestAds keeps its own once-only guard as well.
     */
    @Override
    public void cancel() {
        if (!task.started) {
            task.started = true;
            StringDecoder.decode("");
            requestRequestAds();
        }

        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * A reply after the timeout is dropped; a null or empty item list, or a parent that is not an
     * AbstractAdLoader, becomes a -500 failure; a usable config is stored on the parent before
     * release starts it.
     */
    @Override
    public void onConfigLoaded(PositionConfigBean positionConfig) {
        StringDecoder.decode("");
        // Cancel the pending timeout first so it cannot fire while this reply is handled.
        task.timeoutHandler.removeCallbacks(timeoutTask);
        if (timedOut) {
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        if ((positionConfig != null && positionConfig.getAdConfig() != null) && positionConfig.getAdConfig().size() != 0) {
            if (!(task.parentGroup instanceof AbstractAdLoader)) {
                StringDecoder.decode("");
                onConfigFailed(-500, StringDecoder.decode(""));
            } else {
                StringDecoder.decode("");
                configReady = true;
                // Time from request to reply in uptime ms: sent at 10000 and answered at 10350
                // gives 350, which is stored on the parent's adConfig and later passed into each
                // loader request.
                long costTime = SystemClock.uptimeMillis() - this.startTime;
                AbstractAdLoader abstractAdLoader = (AbstractAdLoader) task.parentGroup;
                abstractAdLoader.adConfig.setTimestamp(costTime);
                abstractAdLoader.positionConfig = positionConfig;
                // Loader groups are built only when the parent is the group with index 1; for
                // other parents the config is just stored before release.
                if (abstractAdLoader.index == 1 && (positionConfig.getAdConfig() != null ? abstractAdLoader.positionConfig.getAdConfig().size() : 0) != 0) {
                    // prepareLoader gets a filter only in debug mode, otherwise null.
                    BiddingFilter biddingFilter = null;
                    if (AdCoreManager.isDebugMode()) {
                        biddingFilter = new BiddingFilter();
                    }

                    // priorLoader is the group that receives loaders; it moves forward along the
                    // chain as new groups are linked.
                    StratifyGroup priorLoader = abstractAdLoader;
                    // Collects whether prepareLoader blocked any item, so one toast follows the
                    // loop instead of one per item.
                    boolean intercept = false;

                    for (PositionConfigBean.PositionConfigItem positionConfigBaseItem : abstractAdLoader.positionConfig.getAdConfig()) {
                        // Looked up by the parent's max count, so every item in the loop gets the
                        // same type config.
                        GlobalConfigBean.PositionAdTypeConfig adTypeConfig = AdPositionConfig.getInstance().getConfigById(abstractAdLoader.getMaxCount());
                        CsjSequenceTagger tagger = new CsjSequenceTagger(abstractAdLoader.position);
                        AdLoaderHelper.LoaderRequest request = new AdLoaderHelper.LoaderRequest();
                        request.sessionId = abstractAdLoader.position;
                        request.preLoad = abstractAdLoader.biddingEnabled;
                        request.context = abstractAdLoader.context;
                        request.positionConfig = abstractAdLoader.positionConfig;
                        request.worker = abstractAdLoader.worker;
                        request.sceneRequest = abstractAdLoader.adConfig.getRequest();
                        request.requestTimeCost = abstractAdLoader.adConfig.getTimestamp();
                        AdLoaderHelper.LoadResult loadResult = AdLoaderHelper.prepareLoader(request, positionConfigBaseItem, adTypeConfig, biddingFilter);
                        AdLoader loader = loadResult.loader;
                        // Items with no prepared loader are left out of the groups but can still
                        // set intercept.
                        if (loader == null) {
                            TextUtils.isEmpty(loadResult.message);
                        } else {
                            tagger.tagLoader(loader);
                        }

                        intercept = intercept | loadResult.blocked;
                        if (loadResult.loader != null) {
                            // With priorities 1, 1, 2, the first two loaders go into the parent
                            // (index 1) and the third opens a new group linked after it.
                            int sceneType = positionConfigBaseItem.getPriorityS();
                            // a new stratify group starts whenever the priority changes
                            if (sceneType != priorLoader.index) {
                                // The new group copies the parent's context with this item's
                                // priority as scene type, and its loading flag follows whether the
                                // config uses bid strategy.
                                boolean biddingRecord = abstractAdLoader.positionConfig.isBidStrategy();
                                StratifyConfig stratifyConfig = abstractAdLoader.adContext.copy();
                                stratifyConfig.setSceneType(sceneType);
                                stratifyConfig.setLoading(biddingRecord);
                                AbstractAdLoader nextLoader;
                                // Bidding-enabled parents yield CacheSupportAdLoader groups,
                                // others CacheShowLoader groups.
                                if (abstractAdLoader.biddingEnabled) {
                                    nextLoader = new CacheSupportAdLoader(stratifyConfig);
                                } else {
                                    nextLoader = new CacheShowLoader(stratifyConfig);
                                }

                                // Share the parent's start time and config so timing lines up
                                // across the chain.
                                nextLoader.startTime = abstractAdLoader.startTime;
                                nextLoader.positionConfig = abstractAdLoader.positionConfig;

                                // Observers on the parent's registry are copied onto the new
                                // group, whose registry is created lazily only when at least one
                                // observer exists.
                                List<Observer> observers = abstractAdLoader.chainObservable != null ? abstractAdLoader.chainObservable.getObservers() : null;
                                if ((observers != null) && (observers.size() > 0)) {
                                    for (Observer observer : observers) {
                                        if (nextLoader.chainObservable == null) {
                                            nextLoader.chainObservable = new ObserverRegistry();
                                        }
                                        nextLoader.chainObservable.addObserver(observer);
                                    }
                                }
                                // Link the new group after the current one and make it the target
                                // for this and following loaders.
                                priorLoader.setNextGroup(nextLoader);
                                priorLoader = nextLoader;
                            }

                            // Each loader gets the start time of the group it lands in before
                            // being appended.
                            loadResult.loader.fixBidAlgorithmStatistics(priorLoader.startTime);
                            priorLoader.appendLoader(loadResult.loader);
                        }
                    }

                    if (intercept) {
                        Toast.makeText(AdCoreManager.getAppContext(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                    }
                }

                // configReady is true here, so release starts the parent loader.
                release();
            }
        } else {
            // Null config, a null item list and an empty list all take this path.
            StringDecoder.decode("");
            onConfigFailed(-500, StringDecoder.decode(""));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Reuses a cached result when any loader has already succeeded; otherwise the task first runs
     * releaseFirst(true). Loading is scheduled in both cases.
     */
    @Override
    public void start() {
        AdLoader loader = task.findHighestSucceedLoader();
        task.fromCache = (null != loader);
        if (!task.fromCache) {
            task.releaseFirst(true);
        }

        task.scheduleLoad();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Returns, without running it, a task that turns bidding off for this task and then sends the
     * config request; the once-only guard in requestRequestAds still applies when it runs.
     */
    @Override
    public Runnable createTask() {
        Runnable runnable = () -> {
            task.skipBidding = true;
            StringDecoder.decode("");
            requestRequestAds();
            for (int i = 0; i < 10; i++) {
            }
        };

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return runnable;
    }

    /**
     * Sends the position config request at most once and arms the timeout; the reply comes back
     * through this object's listener methods.
     */
    public void requestRequestAds() {
        if (!loadingStarted.compareAndSet(false, true)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        // highest ecpm per source type among bidding and multilevel loaders
        HashMap<String, Double> lastEcpmMap = new HashMap<>();
        // Walks the task's loader chain through getNextLoader; loaders in neither bidding nor
        // multilevel mode are skipped.
        AdLoader loader = task.firstLoader;
        while (loader != null) {
            if (!loader.isBiddingMode() && !loader.isMultilevelMode()) {
                loader = loader.getNextLoader();
            } else {
                String channel = loader.getSource().getSourceType();
                boolean biddingData = loader.isBiddingStatusS2sGetPriceSuccess();
                // A loader counts with its eCPM only if its server-side price fetch succeeded or
                // it loaded, otherwise as -1; for two loaders of one type at 2.0 and -1, the map
                // keeps 2.0.
                double ecpm = biddingData || loader.loadSucceed ? loader.getEcpmByProperty() : -1.0d;
                if (!lastEcpmMap.containsKey(channel)) {
                    lastEcpmMap.put(channel, ecpm);
                } else {
                    Double storedEcpm = lastEcpmMap.get(channel);
                    // A stored null counts as -1, so any real eCPM replaces it.
                    double lastEcpm = storedEcpm != null ? storedEcpm : -1.0d;
                    if (ecpm > lastEcpm) {
                        lastEcpmMap.put(channel, ecpm);
                    }
                }

                loader = loader.getNextLoader();
            }
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        StringDecoder.decode("");
        toJson(lastEcpmMap);
        AdRequestParams.Builder builder = AdRequestParams.builder();
        builder.setPoolKey(task.poolKey);
        builder.setSharePoolKey(task.sharePoolKey);
        builder.setPosition(task.position);
        builder.setLowestEcpm(task.worker.getLowestEcmp());
        builder.setRequestStgType(task.worker.getRequestStgType());
        builder.setLoadType(1);
        builder.setEcpmMap(lastEcpmMap);
        // Registers this controller so the reply reaches onConfigLoaded or onConfigFailed.
        builder.setListener(this);
        AdRequestParams request = builder.build();

        // Taken right before the request so the stored config cost covers only the request itself.
        startTime = SystemClock.uptimeMillis();
        AdConfigController.getInstance(task.context).loadPositionConfig(request);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // fails the request if no config arrives within 5 seconds
        task.timeoutHandler.postDelayed(timeoutTask, 5000L);
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() >= Build.VERSION.SDK_INT) {
                return;
            }
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * With a parent and a ready config, the parent starts loading; otherwise the task finishes
     * here: cache use is cleared, it is marked done, and it calls scheduleLoad when sortByEcpm is
     * set, else postDispatch.
     */
    @Override
    public void release() {
        if (task.parentGroup != null && configReady) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            StringDecoder.decode("");
            task.parentGroup.startLoad();
        } else {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            if (!configReady) {
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
            }

            task.fromCache = false;
            markLoadDone();
            if (task.sortByEcpm) {
                task.scheduleLoad();
            } else {
                task.postDispatch();
            }
        }

        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() >= Build.VERSION.SDK_INT) {
                return;
            }
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * The codes passed in from this class are 500 for the timeout and -500 for an empty or
     * unusable config. Nothing is reported or released when the timeout already fired or the
     * worker is missing or destroyed.
     */
    @Override
    public void onConfigFailed(int code, String message) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        task.timeoutHandler.removeCallbacks(timeoutTask);
        if ((timedOut || adWorker == null || adWorker.isDestroy())) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        } else {
            long endTime = SystemClock.uptimeMillis();
            // The statistics bean carries the request window from startTime to now, the result
            // code and message, and the worker's position and load mode, with auto strategy type
            // 4.
            StatisticsAdBean bean = new StatisticsAdBean();
            bean.setTargetAdWorkerHashCode(adWorker.hashCode());
            bean.setSessionId(task.position);
            bean.setAdPosId(adWorker.getPosition());
            bean.setStartRequestTime(startTime);
            bean.setFinishRequestTime(endTime);
            bean.setStgType(StringDecoder.decode(""));
            bean.setConfigResultCode(code);
            bean.setConfigResultMessage(message);
            bean.setAdError(StringDecoder.decode(""));
            bean.setLoadMode(adWorker.getLoadMode());
            bean.setAutoStrategyType(4);
            AdStatisticsReporter.reportConfigResult(bean);
            // Release after reporting so a failed request still moves the task on.
            release();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }
}
