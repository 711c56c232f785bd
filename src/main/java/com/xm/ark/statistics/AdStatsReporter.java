/*
 * Collects analytics events from several entry points, puts their fields into JSON objects and
 * routes them through enqueueEvent. enqueueEvent either holds each event in memory or hands it to
 * StatsNetController, which adds it to the event cache. Ad lifecycle calls are forwarded unchanged
 * to AdEventTracker. UROI ad reports are built with UroiAdEvent.Builder, and only after the
 * scene-ad service says the UROI SDK is initialised. While that service reports Android ID use as
 * disabled, events build up in pendingEvents; flushPendingEvents(false) replays them and then
 * flushes the cache.
 */
package com.xm.ark.statistics;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Md5Utils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.statistics.third_party.StatisticsProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdEventTracker;
import unnamed.ConfigFactory;
import unnamed.EventCache;
import unnamed.UroiAdEvent;
import unnamed.UroiReportLock;

public class AdStatsReporter {

    private StatsNetController netController;
    private Context context;

    /**
     * Stays null until the first event has to be held back. Entries keep their arrival order and
     * are replayed in that order.
     */
    private List<PendingEvent> pendingEvents;

    private static AdStatsReporter instance;
    /**
     * Compares the type against three decoded constants in turn. The first match wins, and
     * anything unmatched, including null, stays other.
     */
    private UROIAdEnum.ADN parseAdnType(String type) {
        UROIAdEnum.ADN adnType = UROIAdEnum.ADN.other;
        if (StringDecoder.decode("").equals(type)) {
            adnType = UROIAdEnum.ADN.bytedance_pangle;
        } else if (StringDecoder.decode("").equals(type)) {
            adnType = UROIAdEnum.ADN.gdt;
        } else if (StringDecoder.decode("").equals(type)) {
            adnType = UROIAdEnum.ADN.baidu;
        }
        return adnType;
    }
    private class PendingEvent {
        String eventName;
        JSONObject params;

        public PendingEvent(String eventName, JSONObject params) {
            this.eventName = eventName;
            this.params = params;
        }
    }

    /**
     * Stores a one-shot value that reportAndUpload attaches to its next payload and then clears.
     * The field is volatile so a value set on one thread is visible to the thread that reports.
     */
    public static void setExtraInfo(String extraInfo) {
        AdStatsReporter.extraInfo = extraInfo;
    }

    private static volatile String extraInfo;

    /**
     * Uses double-checked locking on the class. Only the first caller's context is used; contexts
     * passed on later calls are ignored.
     */
    public static AdStatsReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (AdStatsReporter.class) {
                if (instance == null) {
                    instance = new AdStatsReporter(context);
                }
            }
        }
        return instance;
    }

    private AdStatsReporter(Context context) {
        this.context = context.getApplicationContext();
        netController = new StatsNetController(this.context);
    }

    /**
     *
     * 统计数据对上报
     * @param key
     * @param value
     */
    public void reportPair(String key, String value) {

        // If a put throws, the exception is only printed and the event is still enqueued with
        // whatever fields were already set.
        JSONObject o = new JSONObject();
        try {
            o.put(StringDecoder.decode(""), key);
            o.put(StringDecoder.decode(""), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        enqueueEvent(StringDecoder.decode(""), o);

    }

    public void reportAdEvent(String eventName, String adName, String adStatisticsExtra, int showAdTimesInSession, @Nullable Map<String, Object> event) {
        AdEventTracker.getInstance(context).trackAdEvent(eventName, adName, adStatisticsExtra, showAdTimesInSession, event);
    }

    public void reportAdRequest(SceneAdRequest request, String eventName, String adName, int showAdTimesInSession, @Nullable Map<String, Object> event, Map<String, Object> eventMap) {
        AdEventTracker.getInstance(context).trackAdRequest(request, eventName, adName, showAdTimesInSession, event, eventMap);
    }

    /**
     * The service flag is read on every call. While Android ID use is disabled, the event is
     * buffered and never reaches the network controller. Otherwise sending is handed to
     * CommonCachedExecutors.runInThread.
     */
    public void enqueueEvent(String eventName, JSONObject o) {
        IModuleSceneAdService sceneAdSdkService = ModuleService.getService(IModuleSceneAdService.class);
        if (sceneAdSdkService.isDisableAndroidId()) {
            if (pendingEvents == null) {
                pendingEvents = new ArrayList<>();
            }
            pendingEvents.add(new PendingEvent(eventName, o));
            return;
        }
        CommonCachedExecutors.runInThread(() -> netController.sendEvent(eventName, o));
    }

    public void reportAdRecord(int type, String id, String name, String tag, String filterFrom) {
        AdEventTracker.getInstance(context).trackAdRecord(type, id, name, tag, filterFrom);
    }

    public void reportSceneAdEvent(SceneAdRequest request, String scene, String name, int count, @Nullable Map<String, Object> event, Map<String, Object> eventMap) {
        AdEventTracker.getInstance(context).trackSceneAdEvent(request, scene, name, count, event, eventMap);
    }

    public void reportUroiAd(String title, @NonNull String adId, @NonNull UROIAdEnum.Operate operate, @NonNull String adnType,
                             @Nullable Double price, @Nullable String uroi) {
        IModuleSceneAdService sceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        // If the UROI SDK is not initialised, the report is dropped rather than buffered.
        if (!sceneAdService.hasCsjUroiSdkInit()) {
            return;
        }
        UroiAdEvent.Builder builder = new UroiAdEvent.Builder();
        builder.setAdId(adId);
        builder.setOperate(operate);
        builder.setAdn(parseAdnType(adnType));
        // isShow is derived from the operation, so only ad_show is marked as a show.
        builder.setIsShow(operate == UROIAdEnum.Operate.ad_show);
        builder.setTitle(title);
        builder.setSdkVersion(String.valueOf(sceneAdService.getSDKVersionCode()));
        // The uroi value is sent only as its MD5 hash. A null or empty value leaves the encoded id
        // unset.
        if (!TextUtils.isEmpty(uroi)) {
            builder.setEncodedId(Md5Utils.MD5Encode(uroi));
        }
        // Price data is attached only for clicks and shows. A price of 1.5 gives waterfall_target
        // with price "1.5"; null or 0.0 gives unknown_price and no price. The null check comes
        // first so that unboxing cannot fail.
        if (operate == UROIAdEnum.Operate.ad_click || operate == UROIAdEnum.Operate.ad_show) {
            if (price == null || price == 0) {
                builder.setUnionType(UROIAdEnum.UnionType.unknown_price);
            } else {
                builder.setUnionType(UROIAdEnum.UnionType.waterfall_target);
                builder.setPrice(String.valueOf(price));
            }
        }
        builder.report();
        // acquires and releases the reporter lock once the event has been handed over
        synchronized (UroiReportLock.class) {}
    }

    /**
     *
     * 统计数据对上报
     * @param prefix 消息前缀
     * @param serializedObject 序列化后的字符串
     */
    public void reportWithExtras(String prefix, String serializedObject, String extra) {
        // Empty payloads are dropped. Extra and prefix are added only when they are non-empty.
        if (TextUtils.isEmpty(serializedObject)) {
            return;
        }
        JSONObject o = new JSONObject();
        try {
            o.put(StringDecoder.decode(""), serializedObject);
            if (!TextUtils.isEmpty(extra)) {
                o.put(StringDecoder.decode(""), extra);
            }
            if (!TextUtils.isEmpty(prefix)) {
                o.put(StringDecoder.decode(""), prefix);
            }
            // This call sits inside the try, so if any put fails, no event is sent at all.
            enqueueEvent(StringDecoder.decode(""), o);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     *
     * 统计数据对上报
     * @param value value1
     */
    public void reportSingle(String value) {

        JSONObject o = new JSONObject();
        try {
            o.put(StringDecoder.decode(""), value);
            // If the put fails, the event is not enqueued.
            enqueueEvent(StringDecoder.decode(""), o);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     *
     * 统计数据对上报
     * @param eventName 事件名称
     * @param params hash数据
     */
    public void reportMap(String eventName, Map<?, ?> params) {

        try {
            // Any exception from converting the map is printed, and the event is then dropped.
            enqueueEvent(eventName, new JSONObject(params));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 上报所有数据
     */
    public void flushEvents() {
        // Builds a fresh config on each call and asks the event cache to upload what it holds.
        // Events still waiting in pendingEvents are not included.
        EventCache.getInstance(context).upload(new ConfigFactory().createConfig());
    }

    /**
     * 立即上报
     * @param serializedObject 序列化后的字符串
     */
    public void reportAndUpload(String serializedObject) {
        JSONObject o = new JSONObject();
        try {
            o.put(StringDecoder.decode(""), serializedObject);
            // The value is consumed here: it is attached once and then reset, so the next call
            // leaves the field out.
            if (!TextUtils.isEmpty(extraInfo)) {
                o.put(StringDecoder.decode(""), extraInfo);
                extraInfo = null;
            }
            enqueueEvent(StringDecoder.decode(""), o);
            // The same object is both queued and passed to StatisticsProvider for immediate
            // upload.
            StatisticsProvider.getInstance().execUpload(context, StringDecoder.decode(""), o);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public void flushPendingEvents(boolean disableAndroidId) {
        // When called with true this does nothing, and buffered events stay held.
        if (disableAndroidId) {
            return;
        }
        if (pendingEvents != null) {
            // Each buffered event goes back through enqueueEvent, which checks the service flag
            // again. The list is cleared afterwards and the cache is flushed.
            for (PendingEvent event : pendingEvents) {
                enqueueEvent(event.eventName, event.params);
            }
            pendingEvents.clear();
        }
        EventCache.getInstance(context).flush();
    }

    public void reportActivityShow(String activityPage, String clz) {
        JSONObject o = new JSONObject();
        try {
            o.put(StringDecoder.decode(""), activityPage);
            o.put(StringDecoder.decode(""), clz);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        enqueueEvent(StringDecoder.decode(""), o);

        // 活动启动, 需要检测激活页面注册了该活动
        ActivityWhitelist.getInstance().register(clz);
        ActivityWhitelist.getInstance().checkValid(clz);
    }
}
