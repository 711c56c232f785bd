/*
 * Keeps one process-wide record of device activation and channel attribution, and runs the server
 * calls that fill it. There are two result paths. The prejudge and device-activate queries answer
 * a list of PrejudgeNatureListener callbacks. The daily activation answers one AdHolder callback.
 * Lifecycle, privacy and login signals set the gating flags, and each change calls
 * requestActivateIfReady again, which only sends once foreground, permission and resumed all hold.
 * Replies are parsed with fastjson and reported to AdStatsReporter, then usually pass through
 * BlackPkgManager before callback classes call the static handlers here. Those handlers store
 * attribution in SharePrefenceUtils and answer the waiters, with code -1 for no network, -2 for
 * refused privacy and 500 after a failed retry.
 */
package com.xm.ark.deviceActivate;

import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.config.AdPositionConfig;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.AdSourceManager;
import com.xm.ark.adcore.core.AdStatusManager;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.controller.DeviceActivateNetController;
import com.xm.ark.deviceActivate.controller.DevicePrejudgeNetController;
import com.xm.ark.deviceActivate.operation.OperationManager;
import com.xm.ark.statistics.AdStatsReporter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdHolder;
import unnamed.AdPathResolver;
import unnamed.DeviceFingerprintProvider;
import unnamed.ErrorMessageBuilder;
import unnamed.MmkvPrefs;

public class DeviceActivator {
    //是否有待发起的激活请求
    private boolean isPendingDeviceActivate;
    //配置接口重试次数
    private int prejudgeRetryCount = 0;
    //激活接口重试次数
    private int activateRetryCount = 0;
    //requestActivateIfReady 激活请求重试次数
    private int customRetryCount = 0;
    //本地缓存是否已加载
    private boolean hasLoadedLocalState = false;
    //归因成功后待刷新全局配置
    private boolean pendingChannelRefresh = false;
    //主线程Handler
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set true only in onPrivacyResult when privacy is granted; it gates both
     * requestDeviceActivate and requestActivateIfReady.
     */
    private boolean isForeground = false;
    //权限是否已授予
    private boolean hasPermission = false;
    //应用是否已恢复
    private boolean isResumed = false;
    //最近一次激活接口返回
    DeviceActivateBean activateBean;
    //该 APP 设备是否激活
    private boolean isActivated;
    //激活时间戳
    private long lastActivateTime;
    //是否自然渠道
    private boolean isNatureChannel;
    //活动渠道（号）
    private String activityChannel;
    //归因类型
    public int attributionType;
    //归因是否成功
    public boolean isAttributionSuccess;
    //非空时代替 isNatureChannel 作为自然渠道判定
    public Boolean attributionSuccessOverride;
    /**
     * Preferences store opened in the constructor; holds the channel, nature flag, attribution
     * type, success flag, optional override and the persisted activated flag.
     */
    private SharePrefenceUtils sharedPrefs;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built object to
     * another thread.
     */
    private volatile static DeviceActivator instance;
    //是否正在请求 device_prejudge 接口
    private boolean isPrejudgeRunning;
    //是否正在请求 device_activate 接口
    private boolean isDeviceActivating;
    //激活接口是否正在执行
    private boolean isActivateRunning;
    //等待预判结果的回调
    private List<PrejudgeNatureListener> pendingCallbacks;
    //等待激活结果的回调
    private AdHolder pendingCallback;
    //激活延迟调度是否已生效
    private boolean isDelayedRequestPending;
    //延迟分钟数（基于设备ID分桶，范围0-9）
    private int delayMinuteBucket;
    //隐私是否已拒绝
    private boolean isActivateRejected;
    /**
     * Private so getInstance is the only way to build the singleton; it reads the permission
     * state, opens storage and loads cached attribution once.
     */
    private DeviceActivator() {
        // 检查权限是否已授予
        if (ContextCompat.checkSelfPermission(AdCoreManager.getAppContext(),
                StringDecoder.decode("")) == 0) {
            // A result of 0 is PackageManager.PERMISSION_GRANTED; otherwise hasPermission waits
            // for onLifecycleChanged with state 1 or 2.
            hasPermission = true;
        }
        sharedPrefs = new SharePrefenceUtils(AdCoreManager.getAppContext(), StringDecoder.decode(""));
        // Copy-on-write so applyPrejudge can iterate over a snapshot while other code adds
        // listeners without a ConcurrentModificationException.
        pendingCallbacks = new CopyOnWriteArrayList<PrejudgeNatureListener>();
        // Loads the cached channel before any request, so prejudge can answer from cache on first
        // use.
        loadLocalState();
    }

    /**
     * States 1 and 2 grant permission, and states 3 and 4 mark the app as resumed. Neither flag is
     * set back to false anywhere here, so each branch acts at most once. Other state values change
     * nothing.
     */
    private void onLifecycleChanged(int appState) {
        switch (appState) {
            case 1:
            case 2:
                if (!hasPermission) {
                    hasPermission = true;
                    requestActivateIfReady();
                }
                break;
            case 3:
            case 4:
                if (!isResumed) {
                    isResumed = true;
                    // 如果有待处理的激活请求则执行
                    if (isPendingDeviceActivate) {
                        // A request deferred by prejudge is replayed on the first resume. In
                        // prejudge mode it goes out at once; otherwise it also needs privacy
                        // granted (isForeground), or onPrivacyResult will send it later.
                        if (DeviceActivateManager.getInstance().isPrejudgeMode()) {
                            requestPrejudge();
                        } else {
                            if (isForeground) {
                                requestDeviceActivate();
                            }
                        }
                    }
                    // Resumed is one of the three gates of requestActivateIfReady, so the daily
                    // activation is retried here as well.
                    requestActivateIfReady();
                }
                break;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * The stored values are read only on the first call. The push into SceneAdParams runs on every
     * call, so a call made after the params exist still copies the cached channel into them.
     */
    public void loadLocalState() {
        if (!hasLoadedLocalState) {
            String savedChannel = sharedPrefs.getString(StringDecoder.decode(""));
            // Defaults to true, so a device with nothing stored counts as a natural-channel user.
            boolean savedNatureChannel = sharedPrefs.getBoolean(StringDecoder.decode(""), true);
            activityChannel = savedChannel;
            isNatureChannel = savedNatureChannel;
            attributionType  = sharedPrefs.getInt(StringDecoder.decode(""));
            isAttributionSuccess = sharedPrefs.getBoolean(StringDecoder.decode(""));
            // The override is read only when its key exists; otherwise it stays null and
            // isNatureChannelResolved falls back to isNatureChannel.
            if (sharedPrefs.contains(StringDecoder.decode(""))) {
                attributionSuccessOverride = sharedPrefs.getBoolean(StringDecoder.decode(""));
            }
            hasLoadedLocalState = true;
        }
        if (!TextUtils.isEmpty(activityChannel) && AdCoreManager.getSceneAdParams() != null) {
            AdCoreManager.getSceneAdParams().setActivityChannel(activityChannel);
        }
    }
    //获取预判归因结果，结果通过 listener 回调
    public void prejudge(PrejudgeNatureListener listener, boolean forceRefresh) {
        // With inner attribution switched off, the method returns without ever calling the
        // listener.
        if (AdCoreManager.getSceneAdParams() != null && !AdCoreManager.getSceneAdParams().isEnableInnerAttribution()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {

            }
            return;
        }
        // A non-empty cached channel answers at once with code 200 unless forceRefresh is set, so
        // no request goes out.
        if (!forceRefresh && !TextUtils.isEmpty(activityChannel)) {
            PrejudgeNatureBean resultBean = new PrejudgeNatureBean();
            resultBean.code = 200;
            resultBean.activityChannel = activityChannel;
            resultBean.isNatureChannel = isNatureChannel;
            resultBean.attributionType = attributionType;
            resultBean.isAttributionSuccess = isAttributionSuccess;
            listener.onResult(resultBean);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        // Without network the listener gets code -1 straight away and is not kept for later.
        if (!Machine.isNetworkOK(AdCoreManager.getAppContext().getApplicationContext())) {
            PrejudgeNatureBean resultBean = new PrejudgeNatureBean();
            resultBean.code = -1;
            listener.onResult(resultBean);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // In prejudge mode the listener is queued and requestPrejudge runs; its single-flight flag
        // keeps parallel calls down to one request that answers every queued listener.
        if (DeviceActivateManager.getInstance().isPrejudgeMode()) {
            addCallback(listener);
            if (!isResumed) {
                AdPathResolver.resolve();
            }
            requestPrejudge();
        } else {
            // A refused privacy answer makes every later call in activate mode return code -2
            // immediately.
            if (isActivateRejected) {
                PrejudgeNatureBean resultBean = new PrejudgeNatureBean();
                resultBean.code = -2;
                listener.onResult(resultBean);
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return;
            }
            // The listener waits in pendingCallbacks; the query is sent now only when privacy is
            // granted and the app is resumed, otherwise isPendingDeviceActivate lets
            // onLifecycleChanged or onPrivacyResult send it.
            addCallback(listener);
            if (isForeground && isResumed) {
                requestDeviceActivate();
            } else {
                isPendingDeviceActivate = true;
                // While privacy is not granted, a login by ad head is started; the shown listeners
                // take no action on its result.
                if (!isForeground) {
                    // 主动登录
                    IUserService userService = ModuleService.getService(IUserService.class);
                    userService.loginByAdHead(new Response.Listener() {
                        @Override
                        public void onResponse(Object obj) {
                            WxUserLoginResult wxUserLoginResult = (WxUserLoginResult) obj;
                            for (int i = 0; i < 10; i++) {

                            }
                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("no, I am going to eat launch");
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }
                        }
                    });
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    /**
     * 获取激活结果，已激活时直接回调，否则保存回调并发起激活流程
     * @param appState 在主线程分发的应用状态
     */
    public void activate(int appState, AdHolder callback) {
        // isActivated holds across a date change until requestActivateIfReady clears it, so this
        // can return the previous day's bean.
        if (isActivated) {
            DeviceActivateBean cachedBean = activateBean;
            callback.config.onActivateResult(cachedBean);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        if (!Machine.isNetworkOK(AdCoreManager.getAppContext().getApplicationContext())) {
            DeviceActivateBean resultBean = new DeviceActivateBean();
            resultBean.code = -1;
            callback.config.onActivateResult(resultBean);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        if (isActivateRejected) {
            DeviceActivateBean resultBean = new DeviceActivateBean();
            resultBean.code = -2;
            callback.config.onActivateResult(resultBean);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // The callback is answered by handleActivateSuccess, by the final error branch of
        // requestActivateIfReady, or by onPrivacyResult on refusal.
        pendingCallback = callback;
        // appState goes through onLifecycleChanged on the UI thread first, and the readiness check
        // below is also sent to the UI thread, so it sees the updated flags.
        activateOnMainThread(appState);
        ThreadUtils.runInUIThread(this::requestActivateIfReady);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    /**
     * Public entry for passing a lifecycle state; the state handling always runs on the UI thread,
     * whatever thread calls this.
     */
    public void activateOnMainThread(int appState) {
        ThreadUtils.runInUIThread(
                () -> onLifecycleChanged(appState)
        );
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    //激活缓存
    /** The last activation answer, or null when none has come (the debug tool's information page shows it). */
    public DeviceActivateBean getActivateBean() {
        return activateBean;
    }

    /**
     * Reads the persisted flag written by markActivated, defaulting to false; unlike isActivated
     * it survives a process restart.
     */
    public boolean hasActivatedFlag() {
        boolean activated = sharedPrefs.getBoolean(StringDecoder.decode(""), false);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return activated;
    }
    /**
     * Null or empty until a response or the stored value supplies a channel.
     */
    public String getActivityChannel() {
        String channel = activityChannel;
        for (int i = 0; i < 10; i++) {

        }
        return channel;
    }
    /**
     * 保存归因信息
     * @param channel 获取到的活动渠道号
     * @param isNature 用户是否为自然用户
     * @param type 归因类型
     * @param success 归因是否成功
     * @param persist 是否持久化保存
     * @param tkResource 自然渠道判定覆盖值
     */
    private void saveAttribution(String channel, boolean isNature, int type, boolean success, boolean persist, Boolean tkResource) {
        // 保存来源渠道
        activityChannel = channel;
        // In-memory fields are replaced on every call, whether or not persist is set.
        isNatureChannel = isNature;
        attributionType = type;
        // The old isAttributionSuccess is tested before the assignment below, so the global config
        // is fetched only when success first turns true or a refresh is still owed. Example:
        // stored false, success true, device not activated, so fetchGlobalConfig runs and the debt
        // is cleared. If the device is activated, pendingChannelRefresh stays true and the next
        // successful save tries again.
        if (success && (!isAttributionSuccess || pendingChannelRefresh)) {
            if (AdCoreManager.isDeviceActivated()) {
                pendingChannelRefresh = true;
            } else {
                AdPositionConfig.getInstance().fetchGlobalConfig();
                pendingChannelRefresh = false;
            }
        }
        isAttributionSuccess = success;
        // Replaced even with null, which clears any override loaded from storage for the rest of
        // the process.
        attributionSuccessOverride = tkResource;

        // 同步更新 SceneAdParams
        if (!TextUtils.isEmpty(channel) && AdCoreManager.getSceneAdParams() != null) {
            AdCoreManager.getSceneAdParams().setActivityChannel(channel);
        }

        // 本地持久化
        if (persist) {
            // An empty channel is not written, so the previously stored channel survives on disk.
            if (!TextUtils.isEmpty(channel)) {
                sharedPrefs.putString(StringDecoder.decode(""), channel);
            }
            sharedPrefs.putBoolean(StringDecoder.decode(""), isNature);
            sharedPrefs.putInt(StringDecoder.decode(""), type);
            sharedPrefs.putBoolean(StringDecoder.decode(""), success);
            // A null override is not written, so a stored override stays on disk and comes back on
            // the next loadLocalState.
            if (tkResource != null) {
                sharedPrefs.putBoolean(StringDecoder.decode(""), tkResource);
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    /**
     * 将 PrejudgeNatureBean 信息回显调用方
     * @param resultBean 结果bean
     */
    private void applyPrejudge(PrejudgeNatureBean resultBean) {
        // Clears the deferred-request flag, since this result is the answer that request was
        // waiting for.
        isPendingDeviceActivate = false;
        // Only a code-200 non-natural result updates the manager; error beans (-2, 500) and
        // natural results leave it alone.
        if (DeviceActivateManager.getInstance().isEnabled()
                && resultBean.code == 200 && !resultBean.isNature()) {
            DeviceActivateManager.getInstance().update(false, true);
        }
        // 通知所有等待中的回调
        if (pendingCallbacks != null) {
            // Every queued listener gets the same bean once, then the list is emptied so later
            // results don't reach them again.
            for (PrejudgeNatureListener callback : pendingCallbacks) {
                callback.onResult(resultBean);
            }
            pendingCallbacks.clear();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
    //activate 接口调用成功时
    static void handleActivateSuccess(DeviceActivator activator, DeviceActivateBean activateBean, Boolean attributionSuccessOverride) {
        DeviceActivator current = DeviceActivator.getInstance();
        current.isActivated = true;
        // This timestamp drives the same-date check that stops a second activation on the same
        // day.
        current.lastActivateTime = System.currentTimeMillis();
        //激活
        final String MODEL = Build.BRAND;
        if (MODEL.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // The bean goes to OperationManager before attribution is saved and the activated flag is
        // persisted.
        OperationManager.getInstance().handleActivateBean(activateBean);
        activator.saveAttribution(activateBean.activityChannel, activateBean.isNatureChannel,
                activateBean.attributionType, activateBean.isAttributionSuccess, true, null);
        // 持久化激活标记
        activator.markActivated();

        // 处理二次转化归因时间戳
        IUserService custom = ModuleService.getService(IUserService.class);
        if (custom != null && activateBean.secondaryAttribution != null) {
            custom.saveUserSecondAttributionTime(activateBean.secondaryAttribution.reCallTime);
        }

        // 通知等待中的激活回调
        if (activator.pendingCallback != null) {
            // The waiting activation callback is answered once and dropped, so a repeated success
            // won't answer it twice.
            activator.pendingCallback.config.onActivateResult(activateBean);
            activator.pendingCallback = null;
        }

        // Cleared only after the callback runs, so requestActivateIfReady can run again next time.
        activator.isActivateRunning = false;

        // 非自然渠道时执行初始化
        if (!activateBean.isNatureChannel) {
            // Uses the raw isNatureChannel from the bean; the checks below use the override-aware
            // method, which here gives the same answer.
            AdCoreManager.legacyInit();
        }

        // 同步设备状态
        AdStatusManager.getInstance().setStatus(activateBean.status);

        if (!activator.isNatureChannelResolved()) {
            AdCoreManager.initWithApplication(AdCoreManager.getAppContext());
        }

        // 非自然渠道时初始化广告源
        if (activator.isNatureChannelResolved()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            if (AdCoreManager.getSceneAdParams() != null) {
                AdSourceManager.getOrCreate(AdCoreManager.getSceneAdParams()).initAllSources();
            }

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

        }

        if (MODEL.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * 请求 device_prejudge 接口
     */
    private void requestPrejudge() {
        if (isPrejudgeRunning) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        isPrejudgeRunning = true;
        DevicePrejudgeNetController
                netController = new DevicePrejudgeNetController(AdCoreManager.getAppContext().getApplicationContext());
        netController.postPrejudgeInfo(
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        JSONObject result = (JSONObject) response;
                        ErrorMessageBuilder.newBuilder("").append(StringDecoder.decode("")).append(result).toString();
                        PrejudgeNatureBean resultBean =
                                JSON.parseObject(result.toString(), PrejudgeNatureBean.class);
                        // The code is set to 200 after parsing, so listeners can tell a parsed
                        // reply from the local -1, -2 and 500 beans.
                        resultBean.code = 200;
                        // 上报归因上报
                        reportAttribution(DeviceActivator.this, StringDecoder.decode(""),
                                resultBean.activityChannel, resultBean.isNatureChannel,
                                resultBean.attributionType, resultBean.isAttributionSuccess);

                        // 黑包检测
                        if (AdPathResolver.isResolved()) {
                            dispatchCustomAttribution(DeviceActivator.this, resultBean);
                        } else {
                            BlackPkgManager.getInstance().request(AdCoreManager.getAppContext().getApplicationContext(), new PrejudgeNatureCallback(DeviceActivator.this, resultBean));
                        }


                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }

                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        volleyError.getMessage();
                        reportError(StringDecoder.decode(""), volleyError.getMessage());
                        // The first error ever sends one retry; the running flag is cleared first
                        // so the guard at the top lets it through. The counter is not reset on
                        // success, so after one retry later errors go straight to code 500.
                        if (prejudgeRetryCount == 0) {
                            prejudgeRetryCount++;
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            isPrejudgeRunning = false;
                            requestPrejudge();
                        } else {
                            // 重试后仍失败，以 code=500 通知回调
                            PrejudgeNatureBean noNatureBean = new PrejudgeNatureBean();
                            // Final failure: every queued listener gets a bean with only code 500
                            // set.
                            noNatureBean.code = 500;
                            applyPrejudge(noNatureBean);
                            isPrejudgeRunning = false;
                        }

                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }

                    }
                });

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
    /**
     * A configured custom attribution controller gets the bean and a CustomAttributionCallback;
     * without one the result is applied here with no override.
     */
    static void dispatchCustomAttribution(DeviceActivator activator, PrejudgeNatureBean resultBean) {
        if (AdCoreManager.getSceneAdParams() != null
                && AdCoreManager.getSceneAdParams().getCustomAttributionController() != null) {
            AdCoreManager.getSceneAdParams().getCustomAttributionController().requestAttribution(resultBean, new CustomAttributionCallback(activator, resultBean));
        } else {
            activator.handlePrejudgeResult(resultBean, null);
        }

        for (int i = 0; i < 10; i++) {

        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Natural results are saved only in memory (persist is !isNatureChannel), so after a restart
     * the stored value or the true default comes back. The tongDunTimeout goes to MmkvPrefs before
     * the listeners are answered.
     */
    void handlePrejudgeResult(PrejudgeNatureBean resultBean, Boolean attributionSuccessOverride) {
        saveAttribution(resultBean.activityChannel, resultBean.isNatureChannel,
                resultBean.attributionType, resultBean.isAttributionSuccess, !resultBean.isNatureChannel, null);
        long cachedTongDunTimeout = resultBean.tongDunTimeout;
        String tongDunTag = DeviceFingerprintProvider.tag;
        StringDecoder.decode("");
        MmkvPrefs.saveValue(cachedTongDunTimeout);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        applyPrejudge(resultBean);
        // Cleared after the listeners run, ending the single flight started in requestPrejudge.
        isPrejudgeRunning = false;

        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    private void addCallback(PrejudgeNatureListener prejudgeNatureListener) {
        // A null listener is ignored, so callers may pass null to only trigger the request.
        if (prejudgeNatureListener == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // The constructor already created the list, so this only covers a list set to null
        // elsewhere.
        if (pendingCallbacks == null) {
            pendingCallbacks = new ArrayList<PrejudgeNatureListener>();
        }
        pendingCallbacks.add(prejudgeNatureListener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    /**
     * 请求 device_activate 接口，结果通知预判回调
     */
    private void requestDeviceActivate() {
        if (isDeviceActivating) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        isDeviceActivating = true;
        DeviceActivateNetController
                netController = new DeviceActivateNetController(AdCoreManager.getAppContext().getApplicationContext());
        netController.sendDeviceInfo(
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        JSONObject noNatureResult = (JSONObject) response;
                        ErrorMessageBuilder.newBuilder("").append(StringDecoder.decode("")).append(noNatureResult).toString();
                        DeviceActivateBean noNatureBean =
                                JSON.parseObject(noNatureResult.toString(), DeviceActivateBean.class);
                        // Fixed to 200 so listeners and the package check can tell this apart from
                        // the local error codes.
                        noNatureBean.code = 200;
                        // 上报归因上报
                        reportAttribution(DeviceActivator.this, StringDecoder.decode(""),
                                noNatureBean.activityChannel, noNatureBean.isNatureChannel,
                                noNatureBean.attributionType, noNatureBean.isAttributionSuccess);

                        BlackPkgManager.getInstance().request(AdCoreManager.getAppContext().getApplicationContext(), new DeviceActivateCallback(DeviceActivator.this, noNatureBean));

                        for (int i = 0; i < 10; i++) {

                        }

                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        volleyError.getMessage();
                        reportError(StringDecoder.decode(""), volleyError.getMessage());
                        // activateRetryCount is separate from the other two counters, so each
                        // request path gets its own one retry per process.
                        if (activateRetryCount == 0) {
                            activateRetryCount++;
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            isDeviceActivating = false;
                            requestDeviceActivate();
                        } else {
                            // 重试后仍失败，以 code=500 通知回调
                            PrejudgeNatureBean noNatureBean = new PrejudgeNatureBean();
                            noNatureBean.code = 500;
                            applyPrejudge(noNatureBean);
                            isDeviceActivating = false;
                        }

                        for (int i = 0; i < 10; i++) {

                        }

                    }
                });

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Completes the device-activate path started by requestDeviceActivate. It persists the
     * activated flag but does not set isActivated or lastActivateTime, so requestActivateIfReady
     * still runs its daily activation. The bean is passed to applyPrejudge, so DeviceActivateBean
     * must be a subtype of PrejudgeNatureBean.
     */
    static void handleCachedActivate(DeviceActivator activator, DeviceActivateBean cachedBean, Boolean attributionSuccessOverride) {
        OperationManager.getInstance().handleActivateBean(cachedBean);
        activator.markActivated();

        // 保存归因信息到本地
        activator.saveAttribution(cachedBean.activityChannel, cachedBean.isNatureChannel,
                cachedBean.attributionType, cachedBean.isAttributionSuccess, !cachedBean.isNatureChannel, null);

        // 处理二次转化归因时间戳
        IUserService custom = ModuleService.getService(IUserService.class);
        if (custom != null && cachedBean.secondaryAttribution != null) {
            custom.saveUserSecondAttributionTime(cachedBean.secondaryAttribution.reCallTime);
        }

        // 回显预判结果给等待中的回调
        activator.applyPrejudge(cachedBean);

        // Cleared after the listeners are answered, ending the single flight of
        // requestDeviceActivate.
        activator.isDeviceActivating = false;

        String TV = Build.BRAND;
        if (TV.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        if (TV.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    //检查是否需要激活
    public void requestActivateIfReady() {
        StringDecoder.decode("");
        StringDecoder.decode("");
        // 未开启内部归因时不请求
        if (AdCoreManager.getSceneAdParams() != null && !AdCoreManager.getSceneAdParams().isEnableInnerAttribution()) {
            if (67108864L > ErrorMessageBuilder.lookupLong("", "")) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        if (isActivateRunning) {

            for (int i = 0; i < 10; i++) {

            }
            return;
        }
        // 检查是否需要重新激活（日期变更）
        if (isActivated) {
            // Being activated on the same formatted date means nothing to do. A different date
            // clears isActivated, so the code continues and activates again for the new day.
            if (isSameFormattedDate(System.currentTimeMillis(), lastActivateTime)) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            } else {
                isActivated = false;
            }
        }

        // 隐私、权限、恢复状态均满足后才发起
        if (!isForeground || !hasPermission || !isResumed) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // Cleared in handleActivateSuccess or the error branch; while set, repeated triggers are
        // ignored.
        isActivateRunning = true;
        DeviceActivateNetController netController = new DeviceActivateNetController(AdCoreManager.getAppContext().getApplicationContext());
        netController.sendDeviceInfo(
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        JSONObject result = (JSONObject) response;
                        ErrorMessageBuilder.newBuilder("").append(StringDecoder.decode("")).append(result).toString();
                        // Stored in the field before the package check, so getActivateBean and
                        // prejudgeWithCode see this reply even before handleActivateSuccess runs.
                        activateBean = JSON.parseObject(result.toString(), DeviceActivateBean.class);
                        activateBean.code = 200;
                        // 上报归因上报
                        reportAttribution(DeviceActivator.this, StringDecoder.decode(""),
                                activateBean.activityChannel, activateBean.isNatureChannel,
                                activateBean.attributionType, activateBean.isAttributionSuccess);

                        // 黑包检测
                        BlackPkgManager.getInstance().request(AdCoreManager.getAppContext().getApplicationContext(), new PkgCheckCallback(DeviceActivator.this));

                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }

                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        volleyError.getMessage();
                        reportError(StringDecoder.decode(""), volleyError.getMessage());
                        // Cleared before the retry so the running guard doesn't block it; the
                        // retry goes through every gate again.
                        isActivateRunning = false;
                        if (customRetryCount == 0) {
                            customRetryCount++;
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            requestActivateIfReady();
                        } else {
                            // 重试后仍失败，以 code=500 通知激活回调
                            if (pendingCallback != null) {
                                DeviceActivateBean errorBean = new DeviceActivateBean();
                                errorBean.code = 500;
                                pendingCallback.config.onActivateResult(errorBean);
                                pendingCallback = null;
                            }
                        }

                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }

                    }
                });

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    //用户统计数据上报 - 归因结果数据
    static void reportAttribution(DeviceActivator activator, String source, String activityChannel,
                                  boolean isNatureChannel, int attributionType, boolean isAttributionSuccess) {
        JSONObject customResult = new JSONObject();
        try {
            customResult.put(StringDecoder.decode(""), source);
            customResult.put(StringDecoder.decode(""), StringDecoder.decode(""));
            customResult.put(StringDecoder.decode(""), activityChannel);
            customResult.put(StringDecoder.decode(""), isNatureChannel);
            customResult.put(StringDecoder.decode(""), attributionType);
            customResult.put(StringDecoder.decode(""), isAttributionSuccess);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        StringDecoder.decode("");
        StringDecoder.decode("");
        customResult.toString();

        AdStatsReporter.getInstance(AdCoreManager.getAppContext()).enqueueEvent(StringDecoder.decode(""), customResult);

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
    //统计上报 - 接口请求失败
    private void reportError(String apiPath, String errorMsg) {
        JSONObject customResult = new JSONObject();
        try {
            customResult.put(StringDecoder.decode(""), apiPath);
            // A null error message is replaced by a fixed default text so the field is always
            // present.
            String succeedMsg = errorMsg == null ? StringDecoder.decode("") : errorMsg;
            customResult.put(StringDecoder.decode(""), succeedMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        StringDecoder.decode("");
        StringDecoder.decode("");
        customResult.toString();

        AdStatsReporter.getInstance(AdCoreManager.getAppContext()).enqueueEvent(StringDecoder.decode(""), customResult);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    //持久化保存激活完成标识
    private void markActivated() {
        sharedPrefs.putBoolean(StringDecoder.decode(""), true);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
    //登录结果：登录成功后再检查是否需要激活
    public void setLoginSuccess(boolean loginSuccess) {
        // A failed login does nothing; success is one more trigger for the gated activation check.
        if (loginSuccess) {
            requestActivateIfReady();
        }
    }
    //隐私授权结果
    public void onPrivacyResult(boolean isGranted) {
        // Granting sets the isForeground gate, replays a deferred query if already resumed, then
        // tries the daily activation.
        if (isGranted) {
            isForeground = true;
            if (isPendingDeviceActivate && isResumed) {
                requestDeviceActivate();
            }
            requestActivateIfReady();
        } else {
            // 未同意隐私，返回code=-2
            isActivateRejected = true;
            // 已注册的prejudge回调返回code=-2
            PrejudgeNatureBean noNatureBean = new PrejudgeNatureBean();
            noNatureBean.code = -2;
            // All queued listeners get -2 and the list is emptied, so none waits for a request
            // that will not be sent.
            applyPrejudge(noNatureBean);
            // 注册的激活回调返回code=-2
            DeviceActivateBean noActivateBean = new DeviceActivateBean();
            noActivateBean.code = -2;
            if (pendingCallback != null) {
                pendingCallback.config.onActivateResult(noActivateBean);
                pendingCallback = null;
            }
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    /**
     * 是否自然渠道，覆盖值优先
     * @return true=自然用户
     */
    public boolean isNatureChannelResolved() {
        if (attributionSuccessOverride != null) {
            boolean overridden = attributionSuccessOverride;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return overridden;
        }
        boolean value = isNatureChannel;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }
    /**
     * Double-checked locking: the unsynchronized read is the fast path, and the locked second
     * check stops two threads from each building an instance.
     */
    public static DeviceActivator getInstance() {
        if (instance == null) {
            synchronized (DeviceActivator.class) {
                if (instance == null) {
                    instance = new DeviceActivator();
                }
            }
        }
        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return instance;
    }
    /**
     * 0:00-0:10 内按设备分桶延迟发起激活，其余时间直接发起
     */
    public void scheduleDelayedPrejudge() {
        if (isActivated && isSameFormattedDate(System.currentTimeMillis(), lastActivateTime)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        Calendar currentCalendar = Calendar.getInstance();
        int currentHour = currentCalendar.get(Calendar.HOUR_OF_DAY);
        int currentMinute = currentCalendar.get(Calendar.MINUTE);
        // Minute 10 counts as inside the window, since only minutes above 10 go straight through.
        if (currentHour != 0 || currentMinute > 10) {
            // 不在延迟激活窗口期，直接激活
            requestActivateIfReady();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        if (isDelayedRequestPending) {
            if (67108864L > ErrorMessageBuilder.lookupLong("", "")) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // 计算延迟：基于设备ID分桶（0-9分钟）
        if (delayMinuteBucket == 0) {
            // abs of a remainder by 10 gives 0 to 9; a bucket of 0 is simply worked out again on
            // each call.
            delayMinuteBucket = Math.abs(Machine.getAndroidId(
                    AdCoreManager.getAppContext()).hashCode() % 10);
        }
        currentCalendar.get(Calendar.SECOND);
        // Only whole minutes are compared, so the wait starts from now. Example: bucket 7 at
        // 00:03:40 gives 4 × 60000 = 240000 ms and fires near 00:07:40; at 00:08 the value is
        // negative and is set to 0.
        long delay = (delayMinuteBucket - currentMinute) * 60 * 1000L;
        if (delay < 0) {
            delay = 0; // 已过分桶分钟则立即执行
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");

        mainHandler.postDelayed(() -> {
            onDelayedRequest();
        }, delay);
        // Set after posting; onDelayedRequest clears it before checking again.
        isDelayedRequestPending = true;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }
    /**
     * 延迟激活定时器触发回调
     */
    private void onDelayedRequest() {
        // Cleared first so a later scheduleDelayedPrejudge call can post a new timer.
        isDelayedRequestPending = false;
        requestActivateIfReady();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
    /**
     * 通过预判接口上报 code
     * @param code 上报的 code
     * @param message 附带的描述文本
     */
    public void prejudgeWithCode(int code, String message) {
        Application ctx = AdCoreManager.getAppContext();
        if (ctx == null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        // customizeCodeList 非空时只上报其中的 code
        if (activateBean != null) {
            List<String> supported = activateBean.customizeCodeList;
            if (supported != null && !supported.isEmpty()
                    && !activateBean.customizeCodeList.contains(String.valueOf(code))) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return;
            }
        }
        DevicePrejudgeNetController netController = new DevicePrejudgeNetController(ctx);
        netController.reportPrejudge(code, message);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    // 按同一日期格式比较两个时间戳
    private boolean isSameFormattedDate(long time1, long time2) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
        boolean sameDay = sdf.format(time1).equals(sdf.format(time2));

        for (int i = 0; i < 10; i++) {

        }

        return sameDay;
    }

}
