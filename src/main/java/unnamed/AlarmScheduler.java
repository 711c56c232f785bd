package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.sensorsdata.SensorsDataTracker;

import java.util.Objects;

import org.json.JSONObject;

public class AlarmScheduler {

    public interface AlarmCallback {
    }

    private class AlarmReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();

            if (AlarmScheduler.this.action.equals(action)) {
                // The id defaults to -1 when the extra is absent, and unknown or cancelled ids
                // find no entry, so the broadcast is ignored.
                int id = intent.getIntExtra(StringDecoder.decode(""), -1);
                AlarmEntry alarmEntry = alarms.get(id);
                if (alarmEntry != null) {
                    // One-shot entries are removed before the rest of the handling, so a later
                    // cancelAlarm for that id does nothing. Repeating entries are armed again at
                    // interval ms from now, because setExactAndAllowWhileIdle fires only once.
                    // Interval is the windowLength given to scheduleAlarm, so 60000 means the next
                    // fire comes one minute after this one is received.
                    if (!alarmEntry.repeating) {
                        alarms.remove(id);
                    } else {
                        try {
                            // setExactAndAllowWhileIdle needs API 23. Anything it throws is
                            // swallowed so that the rest of onReceive still runs.
                            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                                        System.currentTimeMillis() + alarmEntry.interval,
                                        alarmEntry.pendingIntent);
                            }
                        } catch (Throwable e) {
                        }
                    }
                    // 执行闹钟回调
                    Objects.requireNonNull(alarmEntry.callback);
                    // Dispatcher tasks and the tracking event run only once the ad core holds an
                    // Application. The log line below runs either way.
                    if (AdCoreManager.getApplication() != null) {
                        AdTaskDispatcher.getInstance().runAllTasks();
                        JSONObject properties = new JSONObject();
                        SensorsDataTracker.getInstance().track(StringDecoder.decode(""), properties);
                    }
                    TimerScheduler.logMessage(TimerScheduler.getTimestamp() + StringDecoder.decode(""));
                }
            }
        }
    }

    /**
     * Holds what one scheduled id needs: the PendingIntent to cancel or re-arm, whether it
     * repeats, and the repeat interval in ms.
     */
    private class AlarmEntry {

        PendingIntent pendingIntent;
        boolean repeating;
        long interval;
        AlarmCallback callback;

        AlarmEntry(PendingIntent pi, AlarmCallback cb, boolean repeating, int flag, long interval) {
            this.pendingIntent = pi;
            this.callback = cb;
            this.repeating = repeating;
            this.interval = interval;
        }
    }

    /**
     * Extra key under which scheduleAlarm stores the alarm id in the broadcast intent.
     */
    private final static String extraIdKey = StringDecoder.decode("");

    private Context context;
    private AlarmManager alarmManager = null;
    private AlarmReceiver receiver = null;

    private String action;
    /**
     * Live alarms keyed by the caller's id. Scheduling an id that already exists replaces its
     * entry.
     */
    private SparseArray<AlarmEntry> alarms = new SparseArray<AlarmEntry>();

    /**
     * The receiver is registered at once for the given action, so alarms fire into this instance
     * for as long as the context lives. No code here unregisters it.
     */
    public AlarmScheduler(Context context, String action) {
        this.context = context;
        alarmManager = (AlarmManager) context.getSystemService(StringDecoder.decode(""));
        receiver = new AlarmReceiver();

        this.action = action;

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(action);
        this.context.registerReceiver(receiver, intentFilter);
    }

    /**
     * Alarm times use wall-clock ms. With initialDelay 5000, the first fire is due about 5 s after
     * the call. Reusing an id with FLAG_UPDATE_CURRENT yields a matching PendingIntent, so the new
     * alarm replaces the old one both in AlarmManager and in the map.
     */
    public void scheduleAlarm(int id, long initialDelay, long windowLength, boolean repeating, AlarmScheduler.AlarmCallback callback) {
        try {
            Intent alarmIntent = new Intent(action);
            alarmIntent.putExtra(extraIdKey, id);
            // Both hooks get the same request code, intent and flags as getBroadcast, so tracking
            // sees the PendingIntent as it is created.
            PushAutoTrackHelper.hookIntentGetBroadcast(context, id, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent pi = PendingIntent.getBroadcast(context, id, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pi, context, id, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            long when = System.currentTimeMillis() + initialDelay;

            int flag = AlarmManager.RTC_WAKEUP;

            if(!repeating) {
                flag = AlarmManager.RTC;
            }

            // Below API 23, setWindow may deliver anywhere within windowLength ms after when. From
            // API 23 on, the alarm is exact and may fire while the device is idle.
            if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                alarmManager.setWindow(AlarmManager.RTC_WAKEUP, when, windowLength, pi);
            } else {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, when, pi);
            }

            // If any earlier step throws, the stack trace is printed and no entry is stored.
            alarms.put(id, new AlarmEntry(pi, callback, repeating, flag, windowLength));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An unknown id is a no-op. Cancelling uses the stored PendingIntent, which matches the one
     * AlarmManager holds.
     */
    public void cancelAlarm(int id) {
        AlarmEntry alarmEntry = alarms.get(id);
        if (alarmEntry != null) {
            alarmManager.cancel(alarmEntry.pendingIntent);
            alarms.remove(id);
        }
    }
}
