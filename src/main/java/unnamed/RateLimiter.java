/*
 * Limits ad requests inside a sliding time window through three hooks. onAdSkipped records a
 * request key as pending, onAdUpdate turns a pending key into a timestamp of a confirmed request,
 * and shouldBlock counts confirmed timestamps still inside the window plus pending keys against
 * the cap. All three hooks do nothing until configure has set a positive window and cap, and they
 * act only when their requested argument equals a decoded marker string.
 */
package unnamed;

import android.os.Build;
import android.os.SystemClock;

import com.quavafen.callshow.StringDecoder;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

/**
 * 在时间窗口内限制广告请求次数；窗口时长或次数上限不大于 0 时不限流。
 */
public class RateLimiter implements AdEventListener {

    /**
     * Keys added by onAdSkipped and not yet matched by onAdUpdate; they count toward the limit
     * while they wait.
     */
    private Set pendingKeys;

    /**
     * Elapsed-realtime milliseconds of confirmed requests, oldest first, because offer appends at
     * the tail and poll removes from the head.
     */
    private LinkedList<Long> timestamps;

    private int windowSeconds;

    private int maxRequests;

    /**
     * True only when the last configure call got both values above zero.
     */
    private boolean enabled;

    /**
     * Starts disabled, so every hook returns early until configure is called.
     */
    public RateLimiter() {
        windowSeconds = 0;
        maxRequests = 0;
        pendingKeys = new HashSet();
        timestamps = new LinkedList();
        enabled = false;
    }

    /**
     * Both hooks must build the key from the same pair of values, or onAdUpdate's remove finds
     * nothing and the pending entry never becomes a timestamp.
     */
    private String buildKey(String adLocationId, String requestId) {
        String formatted = ErrorMessageBuilder.format("", ErrorMessageBuilder.sanitize(adLocationId), requestId);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return formatted;
    }

    /**
     * Drops timestamps from the head while the oldest is at least windowSeconds*1000 ms old, then
     * stops at the first younger entry. Example: window 60, entries at 0 and 50000, now 65000: the
     * first entry's age of 65000 is removed, and the second's age of 15000 stays.
     */
    private void evictExpired() {
        for (Long firstTimestamp = timestamps.peekFirst(); firstTimestamp != null && SystemClock.elapsedRealtime() - firstTimestamp >= windowSeconds * 1000; firstTimestamp = timestamps.peekFirst()) {
            timestamps.poll();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onAdUpdate(String event_name, String adLocationId, String requested, int result, String requestId) {
        if (!enabled) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        String decode = StringDecoder.decode("");
        if (!decode.equals(requested)) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        Object key = buildKey(event_name, adLocationId);
        Set pendingKeysToRemove = pendingKeys;
        // Set.remove returns false for a key that was not pending, so a repeated update for the
        // same request adds no second timestamp.
        if (pendingKeysToRemove.remove(key)) {
            timestamps.offer(SystemClock.elapsedRealtime());
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onAdSkipped(String adLocationId, String requestId, String requested) {
        if (!enabled) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        String decode = StringDecoder.decode("");
        if (!decode.equals(requested)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // The cast holds because the constructor creates a HashSet; adding an existing key changes
        // nothing, so one request counts once.
        HashSet<String> key = (HashSet<String>) pendingKeys;
        key.add(buildKey(adLocationId, requestId));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Changes the limits without clearing timestamps or pending keys, so counts taken before
     * reconfiguration still apply. The settings are reported to EventDispatcher.
     */
    public void configure(int windowSeconds, int maxRequests) {
        this.windowSeconds = windowSeconds;
        this.maxRequests = maxRequests;
        this.enabled = windowSeconds > 0 && maxRequests > 0;
        EventDispatcher.getInstance().recordStart(StringDecoder.decode(""), new StringBuilder().append(StringDecoder.decode("")).append(windowSeconds).append(StringDecoder.decode("")).append(maxRequests).append(StringDecoder.decode("")).append(StringDecoder.decode(enabled ? "" : "")).append(StringDecoder.decode("")).toString());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 请求数已达上限时返回 6，否则返回 0。
     */
    @Override
    public int shouldBlock(String adLocationId, String requested, String requestId, boolean result, boolean userSessionId) {
        if (!enabled) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return 0;
        }
        String decode = StringDecoder.decode("");
        if (!decode.equals(requested)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return 0;
        }
        if (result) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return 0;
        }
        evictExpired();
        int currentCount = timestamps.size() + pendingKeys.size();
        // The diagnostic text holds the location and both counts, and it is sent to
        // EventDispatcher whether or not the request is blocked.
        StringBuffer rateSig = new StringBuffer(StringDecoder.decode(""));
        rateSig.append(adLocationId);
        rateSig.append(StringDecoder.decode(""));
        rateSig.append(timestamps.size());
        rateSig.append(StringDecoder.decode(""));
        rateSig.append(StringDecoder.decode(""));
        rateSig.append(pendingKeys.size());
        rateSig.append(StringDecoder.decode(""));
        if (currentCount >= maxRequests) {
            rateSig.append(StringDecoder.decode(""));
            EventDispatcher.getInstance().recordStart(StringDecoder.decode(""), rateSig.toString());
            for (int i = 0; i < 10; i++) {
            }
            return 6;
        }
        EventDispatcher.getInstance().recordStart(StringDecoder.decode(""), rateSig.toString());
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return 0;

    }
}
