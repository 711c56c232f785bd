/*
 * Gets a device fingerprint string (the blackBox) from the Tongdun FMAgent SDK and hands it to
 * callers through ResultCallback. init starts the SDK on a worker thread, and the blackBox arrives
 * by two routes: the direct FMAgent.onEvent call after init, and the FMCallback. Each route stores
 * its own Pair and goes through postDeliver to deliverResult on the UI thread. requestFingerprint
 * answers at once from a cached or recently stored value, or it queues the callback until
 * deliverResult or a delayed timeout flushes the queue. Static flags shared by all of these track
 * whether the queue was answered and whether the duration was reported.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import cn.tongdun.android.shell.FMAgent;
import cn.tongdun.android.shell.TDOption;
import cn.tongdun.android.shell.inter.FMCallback;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.controller.BlackPkgNetController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 设备指纹服务 - tongdun
 */
public class DeviceFingerprintProvider {

    public static final String tag = StringDecoder.decode("");
    /**
     * Callbacks waiting for a fingerprint. A copy-on-write list lets the UI-thread loops iterate
     * while requestFingerprint adds from the caller's thread.
     */
    private static final List<ResultCallback> pendingCallbacks = new CopyOnWriteArrayList<>();
    /**
     * requestFingerprint clears this flag for each new request, and delivery sets it.
     * deliverResult and the timeout both check it, so a queued batch is answered by only one of
     * them.
     */
    private static final AtomicBoolean resultDelivered = new AtomicBoolean(false);
    /**
     * Set on the first deliverResult, so the duration is reported once per process.
     */
    private static final AtomicBoolean reported = new AtomicBoolean(false);
    /**
     * Reset by init; every elapsed-time report measures from this point.
     */
    public static long startTime = SystemClock.elapsedRealtime();

    /**
     * Result of the direct onEvent call after init, tagged with source code 1.
     */
    public static Pair<String, Integer> initResult;
    /**
     * Result from the SDK callback, tagged with source code 0; getCachedResult prefers it over
     * initResult.
     */
    public static Pair<String, Integer> callbackResult;

    public static void init(final Context context) {
        String initTag = StringDecoder.decode("");
        startTime = SystemClock.elapsedRealtime();

        // Turns on production mode and turns off installed-package and sensor collection; the
        // callback below is the asynchronous delivery route.
        final TDOption option = new FMAgent.Builder()
                .production(true)
                .disableInstallPackageList()
                .disableSensor()
                .callback(new FMCallback() {
                    @Override
                    public void onEvent(final String blackBox) {
                        String callbackTag = StringDecoder.decode("");
                        String logTag3 = StringDecoder.decode("");
                        long curTime2 = SystemClock.elapsedRealtime();
                        long diff2 = curTime2 - startTime;
                        String szEvent2 = StringDecoder.decode("");
                        callbackResult = new Pair<>(blackBox, 0);
                        postDeliver(blackBox, 0, startTime);
                        if (!TextUtils.isEmpty(blackBox)) {
                            // Only a non-empty value is persisted, so requestFingerprint's
                            // stored-text fallback never picks up an empty result from here.
                            MmkvPrefs.saveText(blackBox);
                        }
                        // The blackBox is passed to reportPkg even when it is empty.
                        new BlackPkgNetController(context).reportPkg(blackBox, null, null);
                        for(int i = 0; i < 10; i++){}
                    }
                })
                .build();

        // Init and the first fetch run off the caller's thread. If init throws, the exception is
        // printed and onEvent is still called.
        ThreadUtils.runInGlobalWorkThread(() -> {
            try {
                FMAgent.init(context, option);
            } catch (Exception e) {
                String errTag = StringDecoder.decode("");
                e.printStackTrace();
            }
            String blackBox = FMAgent.onEvent(context);
            StringDecoder.decode("");
            long curTime1 = SystemClock.elapsedRealtime();
            long diff1 = curTime1 - startTime;
            String szEvent1 = StringDecoder.decode("");
            initResult = new Pair<>(blackBox, 1);
            postDeliver(blackBox, 1, startTime);
        });

        String endTag = StringDecoder.decode("");
    }

    /**
     * Returns the callback result first, then the init result, otherwise "". A hit is reported as
     * success with its source code even when its string is empty. Example: if only initResult is
     * set, this reports (true, 1, elapsed) and returns initResult.first.
     */
    private static String getCachedResult() {
        if (callbackResult != null) {
            AdPathResolver.reportResult(true, callbackResult.second, SystemClock.elapsedRealtime() - startTime);
            String str = callbackResult.first;
            for(int i = 0; i < 10; i++){}
            return str;
        }
        if (initResult != null) {
            AdPathResolver.reportResult(true, initResult.second, SystemClock.elapsedRealtime() - startTime);
            String str2 = initResult.first;
            for(int i = 0; i < 10; i++){}
            return str2;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return "";
    }

    /**
     * Needs init to have run for a fresh result. Otherwise it relies on the stored value or the
     * timeout.
     */
    public static void requestFingerprint(final ResultCallback callback) {
        String tag1 = StringDecoder.decode("") + callback;
        // Cleared here so a new request can be answered even after an earlier batch was delivered.
        resultDelivered.set(false);
        String bestResult = getCachedResult();
        if (TextUtils.isEmpty(bestResult)) {
            long ts = MmkvPrefs.getTimestamp();
            long now = System.currentTimeMillis();
            long sevenDays = 7L * 24 * 60 * 60 * 1000;
            // Stored text is used only if its timestamp is under 604,800,000 ms (seven days) old.
            // For example, a value stored three days ago is used, while one stored eight days ago
            // leaves bestResult empty.
            if (now - ts < sevenDays) {
                bestResult = MmkvPrefs.getText();
                String tag2 = StringDecoder.decode("");
            }
            else {
                String tag3 = StringDecoder.decode("");
            }
        }
        // A delay of 0 means don't wait: the callback below is answered at once, even with an
        // empty string.
        long delayMs = MmkvPrefs.getValue();
        String tag4 = StringDecoder.decode("");
        // The immediate path answers on the caller's thread and reports with source -1.
        if (!TextUtils.isEmpty(bestResult) || delayMs == 0L) {
            resultDelivered.set(true);
            callback.onResult(bestResult);
            AdPathResolver.reportResult(!TextUtils.isEmpty(bestResult), -1, SystemClock.elapsedRealtime() - startTime);
            String tag5 = StringDecoder.decode("");
        }
        else {
            // Queues the callback. A later non-empty deliverResult or this timeout answers it.
            pendingCallbacks.add(callback);
            ThreadUtils.runInGlobalWorkThreadDelay(() -> {
                // After delayMs, if nothing has been delivered yet, the whole queue is answered on
                // the UI thread with whatever getCachedResult holds, which may be "".
                if (!resultDelivered.get() && pendingCallbacks.size() >= 1) {
                    ThreadUtils.runInUIThread(() -> {
                        resultDelivered.set(true);
                        String finalResult = getCachedResult();
                        for (ResultCallback cb : pendingCallbacks) {
                            cb.onResult(finalResult);
                        }
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        pendingCallbacks.size();
                        // Clearing the list keeps a later deliverResult from answering the same
                        // callbacks again.
                        pendingCallbacks.clear();
                        AdPathResolver.reportResult(!TextUtils.isEmpty(finalResult), -1, SystemClock.elapsedRealtime() - startTime);
                        for(int i = 0; i < 10; i++){}
                    });
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }, delayMs);
        }
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Runs delivery on the UI thread, where the timeout flush also runs, so the two don't
     * interleave over the shared queue and flag.
     */
    private static void postDeliver(final String blackBox, final int src, final long start) {
        ThreadUtils.runInUIThread(() -> deliverResult(blackBox, start, src));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Answers queued callbacks only when blackBox is non-empty, the queue has entries and nothing
     * was delivered yet. An empty result leaves the queue for the other route or the timeout.
     */
    static void deliverResult(String blackBox, long start, int src) {
        if (!TextUtils.isEmpty(blackBox) && pendingCallbacks.size() > 0 && !resultDelivered.get()) {
            resultDelivered.set(true);
            for(ResultCallback cb : pendingCallbacks){
                cb.onResult(blackBox);
            }
            pendingCallbacks.clear();
            AdPathResolver.reportResult(!TextUtils.isEmpty(blackBox), -1, SystemClock.elapsedRealtime() - start);
            String logTag2 = StringDecoder.decode("");
            String tag3 = StringDecoder.decode("");
        }
        // The duration report below runs only for the first call. The init and callback routes
        // each call this method, so the report comes from whichever route arrives first.
        if (reported.get()) {
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        reported.set(true);
        long duration = SystemClock.elapsedRealtime() - start;
        AdPathResolver.reportDuration(StringDecoder.decode(""), duration);
        if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        if(Math.floorDiv(12,10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public interface ResultCallback {
        void onResult(String result);
    }
}
