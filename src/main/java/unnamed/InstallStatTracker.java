/*
 * Remembers packages whose ad was clicked in a synchronized map saved as JSON in MMKV, and reports
 * each one as an install once the device has it. recordInstallClick and checkPendingInstalls feed
 * schedulePoll, which starts one HandlerThread on first use and posts the poll task to it. Each
 * poll cycle drops expired records, reports and drops installed ones, saves the map on a shared
 * executor, and reposts itself while anything is left. Every iteration and serialization of the
 * map locks it, and the handler keeps at most one poll queued.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Tracks ad-click installs: clicked apps are kept as pending, persisted to MMKV
 * and polled on a background thread until they are installed.
 *
 * Architecture:
 *   InstanceHolder (class-load lazy, thread-safe)
 *       ↓
 *   pendingInstalls map ← recordInstallClick() adds entries
 *       ↓  persisted to MMKV via CommonCachedExecutors
 *   DelayedWorker background thread
 *       ↓  polls AppUtils.isAppInstalled() every 60 s
 *   reportAdInstall() fired once per confirmed install
 */
public class InstallStatTracker {

    private static final String label = StringDecoder.decode("");
    /**
     * Key under which persist writes the JSON of the pending map.
     */
    private static final String storageKey;

    static {
        StringDecoder.decode("");
        storageKey = StringDecoder.decode("");
    }

    // ── Data ────────────────────────────────────────────────────────────────

    private final Map<String, PendingInstall> pendingInstalls = Collections.synchronizedMap(new HashMap<>());
    private final MMKV kvStore;

    /**
     * Created on the first schedulePoll call and reused after that, so all polls share one thread
     * and one handler.
     */
    private DelayedWorker pollWorker;

    // ── Construction ─────────────────────────────────────────────────────────

    InstallStatTracker(PendingInstallsTypeToken initial) {
        kvStore = StatsReporter2.getMmkv(StringDecoder.decode(""));
        // Restores records saved by an earlier process; a missing or empty value leaves the map
        // empty.
        String serialized = kvStore.decodeString(StringDecoder.decode(""));
        if (!TextUtils.isEmpty(serialized)) {
            // The token's getType supplies the generic target type, so Gson builds a map of
            // package name to PendingInstall rather than raw maps.
            Map<String, PendingInstall> saved = GsonUtils.fromJson(serialized, new PendingInstallsTypeToken(this).getType());
            if (saved != null) {
                pendingInstalls.putAll(saved);
            }
        }
    }

    /**
     * The instance is built when InstanceHolder is first loaded, so the first call here also pays
     * for the MMKV read in the constructor.
     */
    public static InstallStatTracker getInstance() {
        return InstanceHolder.INSTANCE;
    }

    // ── Background worker ────────────────────────────────────────────────────

    private void schedulePoll() {
        if (pollWorker == null) {
            Runnable pollTask = () -> {
                // With nothing pending the task returns without reposting, so polling stops until
                // schedulePoll is called again.
                if (pendingInstalls.isEmpty()) {
                    StringDecoder.decode("");
                    return;
                }
                StringDecoder.decode("");
                if (AdCoreManager.isDebugMode()) {String msg = StringDecoder.decode("") + pendingInstalls;
                }

                // Iterating a Collections.synchronizedMap needs an explicit lock on the map;
                // persist takes the same lock, so it never serializes a map that is being changed
                // here.
                synchronized (pendingInstalls) {
                    Iterator<String> keys = pendingInstalls.keySet().iterator();
                    // Keys are collected and removed after the loop, because removing through the
                    // map while its key iterator is open would throw
                    // ConcurrentModificationException.
                    ArrayList<String> finished = new ArrayList<>();

                    while (keys.hasNext()) {
                        String pkg = keys.next();
                        PendingInstall record = pendingInstalls.get(pkg);

                        // Expired records are dropped without any report.
                        if (record.isExpired()) {
                            StringDecoder.decode("");
                            finished.add(pkg);
                            continue;
                        }

                        // Once installed, the stored ad JSON is turned back into a
                        // StatisticsAdBean, marked as installed and reported; the record is then
                        // removed, so each click yields at most one report. A record without JSON
                        // is removed unreported.
                        if (AppUtils.isAppInstalled(pkg)) {
                            StringDecoder.decode("");
                            String rawJson = pendingInstalls.get(pkg).getAdJson();
                            if (rawJson != null) {
                                StatisticsAdBean adData =
                                        GsonUtils.fromJson(rawJson, StatisticsAdBean.class);
                                adData.setInstall(true);
                                AdStatisticsReporter.reportAdInstall(adData);
                            }
                            finished.add(pkg);
                        } else {
                            StringDecoder.decode("");
                        }
                    }

                    for (String pkg : finished) {
                        pendingInstalls.remove(pkg);
                    }
                }
                // Saving after every cycle makes the stored copy reflect the removals above.
                persist();

                // Example: two packages pending, one now installed, leaves one entry, so the task
                // posts itself again; when the last one installs or expires the map is empty and
                // no repost happens.
                if (!pendingInstalls.isEmpty()) {
                    StringDecoder.decode("");
                    DelayedWorker.postDelayed(pollWorker, 60 * 1000L);
                } else {
                    StringDecoder.decode("");
                }
            };

            pollWorker = new DelayedWorker(pollTask);
            // startWorker must run before any postDelayed, because the handler only exists once
            // the thread's looper is ready.
            DelayedWorker.startWorker(pollWorker);
        }

        // A delay of zero runs a cycle as soon as the looper is free; because postDelayed clears
        // the queue first, this replaces a waiting delayed cycle instead of adding a second one.
        if (!pendingInstalls.isEmpty()) {
            StringDecoder.decode("");
            DelayedWorker.postDelayed(pollWorker, 0L);
        }
    }

    // ── Persistence ──────────────────────────────────────────────────────────

    private void persist() {
        // Serialization and the MMKV write run off the calling thread, which matters when persist
        // is called from the poll task.
        CommonCachedExecutors.getInstance().execute(() -> {
            synchronized (pendingInstalls) {
                kvStore.encode(storageKey, GsonUtils.toJson(pendingInstalls));
            }
        });
    }

    // ── Public API ───────────────────────────────────────────────────────────

    /**
     * Registers the clicked ad's app as a pending install.
     * The poller reports it once the app is present on the device.
     *
     * @param clickEvent wrapper containing package name and original ad statistics
     */
    public void recordInstallClick(AdClickInfo clickEvent) {
        // When the scene parameters disable click install statistics, nothing is tracked and no
        // poll is scheduled.
        if (!AdCoreManager.getSceneAdParams().isEnableAdClickStatisticsInstall()) {
            StringDecoder.decode("");
            return;
        }

        if (clickEvent == null) {
            return;
        }

        PendingInstall record = new PendingInstall();
        String pkg = clickEvent.getPackageName();

        // Apps that are already installed at click time are not tracked.
        if (AppUtils.isAppInstalled(pkg)) {
            StringDecoder.decode("");
            return;
        }

        record.setPackageName(pkg);
        record.setClickTime(clickEvent.getClickTime());
        record.setAdJson(GsonUtils.toJson(clickEvent.adBean));
        // Keyed by package name, so a later click on the same app replaces the earlier record and
        // its ad data.
        pendingInstalls.put(pkg, record);

        schedulePoll();
    }

    /** Runs a poll cycle if any installs are pending. */
    public void checkPendingInstalls() {
        // Same switch as recordInstallClick, so turning statistics off stops new cycles from here
        // too.
        if (!AdCoreManager.getSceneAdParams().isEnableAdClickStatisticsInstall()) {
            StringDecoder.decode("");
            return;
        }
        if (pendingInstalls.isEmpty()) {
            StringDecoder.decode("");
            return;
        }
        // Pending records restored from MMKV get their first poll this way, since loading them in
        // the constructor schedules nothing.
        schedulePoll();
    }

    // ── Lazy holder singleton (class loading guarantees thread safety) ───────

    private static class InstanceHolder {
        private static final InstallStatTracker INSTANCE = new InstallStatTracker(null);
    }

    // ── Background thread with self-posting handler ──────────────────────────

    private static class DelayedWorker extends HandlerThread {

        private final Runnable task;
        /**
         * Null until startWorker runs; postDelayed relies on it being set.
         */
        private Handler handler;

        public DelayedWorker(Runnable task) {
            super(StringDecoder.decode(""));
            this.task = task;
        }

        static void postDelayed(DelayedWorker w, long delayMs) {
            // Passing null removes every callback and message on this handler, so at most one run
            // of the task is ever queued.
            w.handler.removeCallbacksAndMessages(null);
            w.handler.postDelayed(w.task, delayMs);
        }

        static void startWorker(DelayedWorker w) {
            // getLooper blocks until the started thread has prepared its looper, so the handler is
            // bound to the worker thread.
            w.start();
            if (w.handler == null) {
                w.handler = new Handler(w.getLooper());
            }
        }
    }
}
