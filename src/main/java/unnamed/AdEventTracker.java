/*
 * Keeps a per-day set of ad ids from ad update events and uses it, with a sampling percentage and
 * a position allow list given to configure, to decide in shouldBlock whether to return 5 for a
 * scene. It also forwards ad statistics to the sensors tracker and ad records to EventDispatcher.
 * onAdUpdate adds an id on event type 20001 with a matching source tag and removes it on other
 * events. Before either method reads the set, resetDailyIfNeeded empties it when the day changes.
 * Until configure gets a non-empty list, both listener methods return at once. getInstance hands
 * out one shared instance.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import android.content.Context;

import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.sensorsdata.SensorsDataTracker;

import org.json.JSONObject;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

// 监控广告事件
public class AdEventTracker implements AdEventListener {

    /**
     * Compared with the sourceTag argument of onAdUpdate, which shadows this field, so that method
     * must read it through this.
     */
    private final String sourceTag = StringDecoder.decode("");
    /**
     * -1 means no day seen yet, so the first call only stores today and clears nothing.
     */
    private int lastDay = -1;

    private int samplePercent; // 采样率
    private List<String> allowList; // 广告位白名单列表
    /**
     * Cleared whenever resetDailyIfNeeded sees a new day, so entries never outlive the day they
     * were added on.
     */
    private Set<String> reportedKeys = new HashSet<>(); // 当天已经上报的记录 id

    /**
     * Set only by configure, so both listener methods stay inert until a non-empty whitelist
     * arrives.
     */
    private boolean enabled = false;

    /**
     * Returns the key unchanged; every reportedKeys access goes through it.
     */
    private String traceKey(String key) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
        return key;
    }

    private void resetDailyIfNeeded() {
        // Calendar.DATE is the day of the month, compared with the last day seen.
        int today = Calendar.getInstance().get(Calendar.DATE);
        if (lastDay == -1) {
            lastDay = today;
        } else {
            if (lastDay != today) {
                reportedKeys.clear();
                lastDay = today;
            }
        }
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void onAdUpdate(String posId, String adId, String source, int eventType, String sourceTag) {
        // No whitelist yet, so events are ignored and the set stays as it is.
        if (!this.enabled) {
            // 策略未设置，等于不开启行为逻辑
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("");
            }
            return;
        }
        if (!StringDecoder.decode("").equals(source)) {
            // 仅统计指定来源的广告
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("");
            }
            return;
        }
        // Reset before touching the set so ids from an earlier day are not matched or removed.
        resetDailyIfNeeded();
        // add returns false for an id already present, so each id is recorded at most once per
        // day; any other event type or tag removes the id and records only when it was present.
        if (eventType == 20001 && this.sourceTag.equals(sourceTag)) {
            if (reportedKeys.add(traceKey(adId))) {
                EventDispatcher.getInstance().recordStart(StringDecoder.decode(""), StringDecoder.decode("") + adId + "   " + posId);
            }
        } else {
            if (reportedKeys.remove(traceKey(adId))) {
                EventDispatcher.getInstance().recordStart(StringDecoder.decode(""), StringDecoder.decode("") + adId + "   " + posId + eventType + "  " + sourceTag);
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
    }

    /**
     * percent is not clamped: against nextInt(100), which yields 0 to 99, a value of 30 blocks
     * about 30 in 100 repeats, 0 blocks none and 100 or more blocks every repeat.
     */
    public void configure(int percent, List<String> whitelist) {
        this.samplePercent = percent;
        this.allowList = whitelist;
        // A null or empty whitelist turns the tracker off, even after an earlier non-empty one.
        this.enabled = whitelist != null && whitelist.size() > 0;
        String listStr = whitelist != null ? whitelist.toString() : StringDecoder.decode("");
        EventDispatcher.getInstance().recordStart(StringDecoder.decode(""), new StringBuilder().append(StringDecoder.decode("")).append(percent).append(StringDecoder.decode("")).append(listStr).append(StringDecoder.decode("")).append(StringDecoder.decode(enabled ? "" : "")).append(StringDecoder.decode("")).toString());

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
    }

    /**
     * Returns 0 from every early exit; 5 only when the scene is in today's set and the random draw
     * falls below samplePercent.
     */
    @Override
    public int shouldBlock(String scene, String source, String posId, boolean signed, boolean autoPiece) {
        if (!this.enabled) {
            // 策略未设置，等于不开启行为逻辑
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("");
            }
            return 0;
        }
        if (!StringDecoder.decode("").equals(source)) {
            // 仅统计指定来源的广告
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("");
            }
            return 0;
        }
        // Either flag being true skips blocking before the whitelist is checked.
        if (signed || autoPiece) {
            // 任一标记为真时无需拦截
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("");
            }
            return 0;
        }
        // 广告位不在白名单中
        if (TextUtils.isEmpty(posId) || allowList == null || !allowList.contains(posId)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("");
            }
            return 0;
        }

        // Reset first so a scene seen on an earlier day does not count as a repeat.
        resetDailyIfNeeded();
        // The set holds ad ids added by onAdUpdate, so blocking happens only when the scene string
        // equals one of those ids.
        if (reportedKeys.contains(traceKey(scene))) {
            // 当天存在相同广告上报的记录
            if (new Random().nextInt(100) < samplePercent) {
                // 命中采样率
                EventDispatcher.getInstance().recordStart(StringDecoder.decode(""), StringDecoder.decode("") + scene);
                for (int i = 0; i < 10; i++) {}
                return 5;
            } else {
                // A sampling miss is still recorded, then falls through to return 0.
                EventDispatcher.getInstance().recordStart(StringDecoder.decode(""), StringDecoder.decode("") + scene);
            }
        }
        for (int i = 0; i < 10; i++) {}
        return 0;
    }

    @Override
    public void onAdSkipped(String scene, String source, String posId) {
        for (int i = 0; i < 10; i++) {}
    }

    // ── The ad-stats reporter's side: events go to the sensors tracker, records to the event handlers ──

    private static AdEventTracker reporterTracker;

    /**
     * Synchronized so concurrent first calls share one instance; the context argument is not used.
     */
    public static synchronized AdEventTracker getInstance(Context context) {
        if (reporterTracker == null) {
            reporterTracker = new AdEventTracker();
        }
        return reporterTracker;
    }

    /**
     * Only eventName and event reach the tracker; the other arguments are ignored.
     */
    public void trackAdEvent(String eventName, String adName, String adStatisticsExtra, int showAdTimesInSession, Map<String, Object> event) {
        SensorsDataTracker.getInstance().track(eventName, toProperties(event, null));
    }

    public void trackAdRequest(SceneAdRequest request, String eventName, String adName, int showAdTimesInSession,
                               Map<String, Object> event, Map<String, Object> eventMap) {
        // event and eventMap are merged into one property object.
        SensorsDataTracker.getInstance().track(eventName, toProperties(event, eventMap));
    }

    public void trackSceneAdEvent(SceneAdRequest request, String scene, String name, int count,
                                  Map<String, Object> event, Map<String, Object> eventMap) {
        // The scene string is used as the event name.
        SensorsDataTracker.getInstance().track(scene, toProperties(event, eventMap));
    }

    /** An ad record (request, fill, filter...) goes to every event handler, this tracker's daily counts among them. */
    public void trackAdRecord(int type, String id, String name, String tag, String filterFrom) {
        // Arguments are reordered for dispatchUpdate, with type moved to fourth place.
        EventDispatcher.getInstance().dispatchUpdate(id, name, tag, type, filterFrom);
    }

    /**
     * eventMap is copied second, so its value wins on a duplicate key; null maps are skipped, and
     * two nulls give an empty JSON object.
     */
    private static JSONObject toProperties(Map<String, Object> event, Map<String, Object> eventMap) {
        Map<String, Object> all = new HashMap<>();
        if (event != null) {
            all.putAll(event);
        }
        if (eventMap != null) {
            all.putAll(eventMap);
        }
        return new JSONObject(all);
    }
}
