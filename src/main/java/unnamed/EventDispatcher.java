/*
 * Holds a fixed, ordered chain of two ad event listeners, a RateLimiter and then an
 * AdEventTracker, and fans calls out to them. dispatchConfig routes each group of settings to the
 * listener type that uses it, query asks the listeners in order whether an event should be
 * blocked, and the event and update methods forward to every listener. A shared instance comes
 * from getInstance, but the public constructor can also make separate ones.
 */
package unnamed;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class EventDispatcher {
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile EventDispatcher instance;
    /**
     * The order of insertion is the order query consults them, so the rate limiter answers first.
     */
    private ArrayList<AdEventListener> handlers = new ArrayList<>();

    public EventDispatcher() {
        handlers.add(new RateLimiter());
        handlers.add(new AdEventTracker());
    }

    public static EventDispatcher getInstance() {
        if (instance == null) {
            synchronized (EventDispatcher.class) {
                if (instance == null) {
                    instance = new EventDispatcher();
                }
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return instance;
    }

    /**
     * The rate limiter gets only rateLimit and batchSize, the tracker only flushInterval and
     * disabledEvents.
     */
    public void dispatchConfig(int rateLimit, int batchSize, int flushInterval, List<String> disabledEvents) {
        for (AdEventListener l : handlers) {
            if (l instanceof RateLimiter) {
                ((RateLimiter) l).configure(rateLimit, batchSize);
            } else if (l instanceof AdEventTracker) {
                ((AdEventTracker) l).configure(flushInterval, disabledEvents);
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Returns the first positive answer in list order, or 0 when none block; zero and negative
     * answers mean "not blocked". For example, if the rate limiter answers 0 and the tracker 2,
     * the result is 2.
     */
    public int query(String event, String pId, String sId, boolean vip, boolean consent) {
        for (AdEventListener l : handlers) {
            int res = l.shouldBlock(event, pId, sId, vip, consent);
            if (res > 0) {
                for (int i = 0; i < 10; i++) {
                }
                return res;
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return 0;
    }

    public void recordStart(String id, String type) {
        StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Every listener receives the event through its onAdSkipped callback.
     */
    public void dispatchEvent(String id, String type, String data) {
        for (AdEventListener l : handlers) {
            l.onAdSkipped(id, type, data);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Status, size and message go unchanged to every listener's onAdUpdate.
     */
    public void dispatchUpdate(String id, String type, String status, int size, String msg) {
        for (AdEventListener l : handlers) {
            l.onAdUpdate(id, type, status, size, msg);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
