/*
 * Tracks one ad position's load lifecycle in a single AdDetailBean and hands it to
 * AdStatisticsReporter at three points. It sends basic info when recording starts, an event when a
 * load starts, and a detail record when a worker finishes. Recording, duration, success and
 * failure calls first check the scene params' tracking flag, and the load-end calls also require a
 * scene id on the bean. A load runs onLoadStarted (directly or via recordLoadDuration), then
 * onAdSucceeded or onLoadFailed, both of which go through finishWorker. The sessionStarted and
 * loadDone flags are shared across these calls, and a worker that is not deferred clears both so
 * the next load opens a new session id.
 */
package com.xm.ark.adcore.core;

import android.os.SystemClock;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.StratifyGroupAdLoader;
import com.xm.ark.adcore.ad.loader.StratifyGroup;
import com.xm.ark.adcore.ad.loader.BiddingAdLoaderStratifyGroup;
import com.xm.ark.adcore.ad.statistics.bean.AdStatisticsRecord;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.utils.SceneUtil;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdStatisticsReporter;
import com.xm.ark.adcore.ad.statistics.bean.AdDetailBean;

/**
 * 描述: 统计上报tracker
 **/
class AdStatisticsTracker {

    public static final String DEFAULT_TAG = StringDecoder.decode("");
    /**
     * Single record reused for every load of this position; onLoadStarted clears its flag, error
     * and show state between loads.
     */
    private final AdDetailBean statisticsBean;
    /**
     * True once startSession has assigned a session id; finishWorker clears it so the next load
     * gets a new id.
     */
    private final AtomicBoolean sessionStarted;
    /**
     * Set once onLoadStarted has run for the current load; recordLoadDuration checks it with
     * sessionStarted to decide whether to run onLoadStarted itself.
     */
    private final AtomicBoolean loadDone;
    private final String adPosKey;
    /**
     * Uptime of the first recordLoadDuration call since the last reset; null means not yet
     * captured.
     */
    private Long startTime;

    AdStatisticsTracker(String adPosKey) {
        this.adPosKey = adPosKey;
        statisticsBean = new AdDetailBean();
        statisticsBean.setAdPosKey(adPosKey);
        sessionStarted = new AtomicBoolean(false);
        loadDone = new AtomicBoolean(false);
    }

    void markPending() {
        // Status 1 here, as against -1 written by recordStart.
        statisticsBean.setStatus(1);
    }

    long getStartTime(String reason) {
        // Falls back to the current uptime without storing it, so repeated calls before
        // recordLoadDuration return different values.
        long now = startTime != null ? startTime : SystemClock.uptimeMillis();
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        return now;
    }

    void reportLoader(StratifyGroup group) {
        StringDecoder.decode("");
        reportResult(group);
    }

    void resetStartTime() {
        // Clears both the bean's start time and the cached one, so the next recordLoadDuration
        // captures a fresh uptime.
        statisticsBean.setStartTime(0L);
        this.startTime = null;
    }

    AdDetailBean getStatisticsBean() {
        return statisticsBean;
    }

    void setStartTime(long startTime) {
        // Writes only the bean; the startTime field read by getStartTime keeps its value.
        statisticsBean.setStartTime(startTime);
    }

    /**
     * Walks the group chain and returns the index of the first group that finished loading or came
     * from cache. It returns -1 for a null group, a StratifyGroupAdLoader, an exhausted chain or a
     * destroyed tail group, and -2 when a bidding wrapper has no parent. E.g. group 1 (pending)
     * then group 2 (finished) yields 2.
     */
    int computeResultCode(StratifyGroup group) {
        StringDecoder.decode("");
        int code = -1;
        if (group == null) {
            StringDecoder.decode("");
            return code;
        }
        StratifyGroup last = unwrapAdLoader(group);
        if (last == null) {
            StringDecoder.decode("");
            return -2;
        }
        if (last instanceof StratifyGroupAdLoader) {
            StringDecoder.decode("");
            return -1;
        }
        do {
            StringDecoder.decode("");
            if (last.isLoadFinished()) {
                code = last.getIndex();
                StringDecoder.decode("");
                break;
            }
            // Checked before the cache test, so a destroyed tail group still yields -1 even if it
            // came from cache.
            boolean isEmpty = last.getNextGroup() == null;
            boolean destroyed = last.isDestroyed();
            if (isEmpty && destroyed) {
                StringDecoder.decode("");
                return -1;
            }
            if (last.isFromCache()) {
                code = last.getIndex();
                StringDecoder.decode("");
                break;
            }
            last = last.getNextGroup();
        } while (last != null);
        return code;
    }

    private StratifyGroup unwrapAdLoader(StratifyGroup group) {
        // A bidding group at index 0 is replaced by its parent, which may be null; callers map
        // null to -2.
        if (group.getIndex() == 0 && group instanceof BiddingAdLoaderStratifyGroup) {
            BiddingAdLoaderStratifyGroup stratifyGroup = (BiddingAdLoaderStratifyGroup) group;
            return stratifyGroup.getParentGroup();
        }
        return group;
    }

    private void reportResult(StratifyGroup group) {
        // The result code is computed just before sending, so it reflects the chain at report
        // time.
        statisticsBean.setResultCode(computeResultCode(group));
        StringDecoder.decode("");
        AdStatisticsReporter.reportBeanDetail(statisticsBean);
    }

    void onSceneRequest(String sceneId) {
        // Operate 0 only turns tracking on; unlike onLoadStarted it never calls recordStart.
        applySceneParams(0, sceneId);
        StringDecoder.decode("");
    }

    String getSceneId() {
        String id = statisticsBean.getSceneId();
        return id;
    }

    void fillPositionConfig(PositionConfigBean configBean, String sceneId) {
        statisticsBean.setAdPosKey(adPosKey);
        statisticsBean.setAdPosName(configBean.getAdPosName());
        statisticsBean.setAdPositionType(configBean.getAdPositionType());
        statisticsBean.setAdPositionTypeName(configBean.getAdPositionTypeName());
        statisticsBean.setVAdPosId(configBean.getVAdPosId());
        statisticsBean.setVadPosName(configBean.getVadPosName());
        statisticsBean.setStgId(configBean.getStgId());
        statisticsBean.setStgName(configBean.getStgName());
        statisticsBean.setCrowdId(configBean.getCrowdId());
        statisticsBean.setAdScene(sceneId);
        // Priority comes from the last adConfig item, so a list ending in an item with priority 3
        // gives 3, and a null or empty list gives 0.
        PositionConfigBean.PositionConfigItem lastConfig = null;
        if (configBean.getAdConfig() != null && configBean.getAdConfig().size() > 0) {
            lastConfig = configBean.getAdConfig().get(configBean.getAdConfig().size() - 1);
        }
        int priority = lastConfig != null ? lastConfig.getPriorityS() : 0;
        statisticsBean.setPriority(priority);
    }

    /**
     * Does nothing unless tracking is enabled. Otherwise it stamps the record time, sets status -1
     * and clears the record key and first load time so onLoadStarted refills them. It then opens a
     * new session and reports basic info.
     */
    void recordStart(String sceneId) {
        SceneAdParams sceneAdParams = AdCoreManager.getSceneAdParams();
        if (!sceneAdParams.isEnableMTrack()) {
            StringDecoder.decode("");
            return;
        }
        statisticsBean.setRecordTime(SystemClock.uptimeMillis());
        // An empty scene id leaves the previously set scene in place.
        if (!TextUtils.isEmpty(sceneId)) {
            statisticsBean.setScene(sceneId);
        }
        statisticsBean.setStatus(-1);
        statisticsBean.setRecordKey(null);
        statisticsBean.setFirstLoadTime(null);
        StringDecoder.decode("");
        startSession();
        AdStatisticsReporter.                   reportBasicInfo(this.statisticsBean);
    }

    void recordLoadDuration(AdWorker adWorker, String requestId, String reason) {
        SceneAdParams sceneAdParams = AdCoreManager.getSceneAdParams();
        if (!sceneAdParams.isEnableMTrack()) {
            return;
        }
        // Runs onLoadStarted with the worker's succeeded loader when no session exists or no load
        // has been started; a missing session is opened first.
        if (!sessionStarted.get() || !loadDone.get()) {
            if (!sessionStarted.get()) {
                StringDecoder.decode("");
                startSession();
            }
            else {
                StringDecoder.decode("");
            }
            AdLoader adLoader = adWorker.getSucceedLoader();
            AdWorkerParams adWorkerParams = adWorker.getParams();
            StringDecoder.decode("");
            onLoadStarted(adLoader, adWorkerParams);
        }

        // Only the first call after a reset captures the time; later calls keep the original
        // start.
        if (startTime == null) {
            long now = SystemClock.uptimeMillis();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            startTime = now;
        }
        else {
            String x = StringDecoder.decode("") + requestId + StringDecoder.decode("") + reason
                    + StringDecoder.decode("")
                    + SystemClock.uptimeMillis() + StringDecoder.decode("") + startTime;
        }
    }

    /**
     * Records a failed load; nothing is written when the bean has no scene id or tracking is off.
     */
    void onLoadFailed(AdWorker worker, AdLoader loader, ErrorInfo errorInfo) {
        String sceneId = statisticsBean.getSceneId();
        if (sceneId != null) {
            SceneAdParams sceneAdParams = AdCoreManager.getSceneAdParams();
            if (sceneAdParams.isEnableMTrack()) {
                if (loader != null) {
                    statisticsBean.setEcpm(loader.getStatisticsAdBean().getAdEcpm());
                    statisticsBean.setEcpmReveal(loader.getStatisticsAdBean().getAdEcpmReveal());
                }
                statisticsBean.setSucceed(false);
                int errorCode = errorInfo.getCode();
                statisticsBean.setErrorCode(errorCode);
                // Maps the code to a type: 501-504, 506 and 507 give 1; 500, 505 and 509 give 2;
                // any other code below 1000 gives 4 (e.g. 508 or a negative code); 1000 and above
                // give 3.
                if (errorCode == 503
                        || errorCode == 501
                        || errorCode == 502
                        || errorCode == 504
                        || errorCode == 507
                        || errorCode == 506) {
                    statisticsBean.setErrorType(1);
                }
                else if (errorCode == 500
                        || errorCode == 509
                        || errorCode == 505) {
                    statisticsBean.setErrorType(2);
                }
                else if (errorCode < 1000) {
                    statisticsBean.setErrorType(4);
                }
                else {
                    statisticsBean.setErrorType(3);
                }
                statisticsBean.setErrorMessage(errorInfo.getMessage());
                StringDecoder.decode("");
                finishWorker(worker);
            }
            else {
                StringDecoder.decode("");
            }
        }
        else {
            StringDecoder.decode("");
        }
    }

    /**
     * May start a record through applySceneParams, then returns early if the bean still has no
     * scene id, leaving loadDone and the load times untouched.
     */
    void onLoadStarted(AdLoader loader, AdWorkerParams adWorkerParams) {
        String sceneId = null;
        if (adWorkerParams != null) {
            sceneId = adWorkerParams.getAdScene();
        }
        applySceneParams(1, sceneId);
        if (statisticsBean.getSceneId() == null) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }

        // Marks the load started so recordLoadDuration won't call this again until finishWorker
        // clears it.
        loadDone.set(true);

        long startTime = SystemClock.uptimeMillis();
        statisticsBean.setLoadStartTime(startTime);
        // First load time is kept across loads until recordStart clears it.
        if (statisticsBean.getFirstLoadTime() == null) {
            statisticsBean.setFirstLoadTime(startTime);
        }

        statisticsBean.clearAdFlags();
        statisticsBean.clearErrorState();
        statisticsBean.clearShowState();

        StringDecoder.decode("");
        StringDecoder.decode("");
        if (loader != null) {
            statisticsBean.setHasLoader(true);
            statisticsBean.setEcpm(loader.getStatisticsAdBean().getAdEcpm());
            statisticsBean.setEcpmReveal(loader.getStatisticsAdBean().getAdEcpmReveal());
        }
        else {
            statisticsBean.setHasLoader(false);
        }
        // The record key defaults to the session id current at this point and stays once set until
        // recordStart clears it.
        if (statisticsBean.getRecordKey() == null) {
            statisticsBean.setRecordKey(statisticsBean.getSessionId());
        }

        // compareAndSet lets only the caller that flips the flag open a new session.
        if (sessionStarted.compareAndSet(false, true)) {
            StringDecoder.decode("");
            startSession();
        }

        StringDecoder.decode("");
        AdStatisticsReporter.reportBeanEvent(statisticsBean);
    }

    /**
     * Records a success as error type 0, code 200 and an empty message, then finishes the worker;
     * nothing is written without a scene id or with tracking off.
     */
    void onAdSucceeded(AdWorker worker, AdLoader loader) {
        String sceneId = statisticsBean.getSceneId();
        if (sceneId == null) {
            StringDecoder.decode("");
            return;
        }

        SceneAdParams sceneAdParams = AdCoreManager.getSceneAdParams();
        if (sceneAdParams.isEnableMTrack()) {
            if (loader != null) {
                statisticsBean.setEcpm(loader.getStatisticsAdBean().getAdEcpm());
                statisticsBean.setEcpmReveal(loader.getStatisticsAdBean().getAdEcpmReveal());
            }
            statisticsBean.setSucceed(true);
            statisticsBean.setErrorType(0);
            statisticsBean.setErrorCode(200);
            statisticsBean.setErrorMessage("");
            StringDecoder.decode("");
            finishWorker(worker);
        }
        else {
            StringDecoder.decode("");
        }
    }

    /**
     * Skips stopped groups and groups where checkNoCycle is true, and returns the index of the
     * first other group. A group from cache stops the walk leaving -1, as does an exhausted chain
     * or a null group; a bidding wrapper without a parent gives -2. E.g. group 1 (stopped) then
     * group 2 (active) yields 2.
     */
    private int resolveStatusCode(StratifyGroup group) {
        StringDecoder.decode("");
        int statusCode = -1;
        if (group == null) {
            StringDecoder.decode("");
            return -1;
        }

        StratifyGroup last = unwrapAdLoader(group);
        if (last == null) {
            StringDecoder.decode("");
            return -2;
        }

        do {
            StringDecoder.decode("");
            if (last.isFromCache()) {
                StringDecoder.decode("");
                break;
            }

            if (last.isStopped()) {
                last = last.getNextGroup();
            }
            else if (last.checkNoCycle()) {
                last = last.getNextGroup();
            }
            else {
                statusCode = last.getIndex();
                StringDecoder.decode("");
                break;
            }
        } while (last != null);

        return statusCode;
    }

    /**
     * Each call replaces the session id with a new one from SceneUtil and marks the session
     * started.
     */
    private void startSession() {
        statisticsBean.setSessionId(SceneUtil.newSessionId());
        StringDecoder.decode("");
        statisticsBean.getSceneId();
        sessionStarted.set(true);
    }

    private void applySceneParams(int operate, String loadSceneId) {
        String sceneId = loadSceneId;
        SceneAdParams sceneAdParams = AdCoreManager.getSceneAdParams();
        // When the scene params exist and the core is initialized, tracking is forced on; with
        // operate 1 and no scene id yet, a record is also started.
        if (sceneAdParams != null && AdCoreManager.isInitialized()) {
            sceneAdParams.setEnableMTrack(true);
            if (operate == 1) {
                if (TextUtils.isEmpty(statisticsBean.getSceneId())) {
                    recordStart(sceneId);
                }
            }
        }
    }

    private void finishWorker(AdWorker adWorker) {
        // Reads the result code already on the bean, before reportResult recomputes it.
        boolean isLoad = statisticsBean.getResultCode() == 500;
        boolean needFinish = true;
        if (isLoad) {
            String loaderKey = statisticsBean.getLoaderKey();
            if (!TextUtils.isEmpty(loaderKey)) {
                AdStatisticsRecord currentRecord = adWorker.getCurrentAdWorkerStatisticsAdBean(loaderKey);
                // An unfinished record for the loader key is marked exposed and the report is held
                // back, leaving both flags set.
                if (!currentRecord.isFinished()) {
                    currentRecord.setExposed(true);
                    needFinish = false;
                }
            }
        }
        // The status code is stored whether or not the report goes out.
        int statusCode = resolveStatusCode(adWorker.getAdLoaderStratifyGroup());
        statisticsBean.setStatusCode(statusCode);
        if (!needFinish) {
            StringDecoder.decode("");
        }
        else {
            // Clearing both flags makes the next recordLoadDuration or onLoadStarted open a new
            // session.
            loadDone.set(false);
            sessionStarted.set(false);
            reportResult(adWorker.getAdLoaderStratifyGroup());
        }
    }
}
