/*
 * Schedules a repeating alarm and writes timestamped log lines to a local file when the ad core
 * parameters allow it. startTimer obtains the alarm scheduler from the shared preferences manager
 * on first use. On later calls it cancels alarm 4 before scheduling it again.
 */
package unnamed;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.utils.log.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimerScheduler {
    private static AlarmScheduler timer;
    private static final String logFileName = StringDecoder.decode("");

    /**
     * A new formatter is built on each call, so no SimpleDateFormat instance is shared between
     * threads.
     */
    public static String getTimestamp() {
        Date now = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""));
        return dateFormat.format(now);
    }

    private static void writeLog(String message) {
        if (AdCoreManager.isDebugMode()) {
            StringDecoder.decode("");
        }

        // Writing is skipped when the scene ad params are null or do not allow log files.
        boolean mIsCanWriteLogFile = AdCoreManager.getSceneAdParams() != null &&
                AdCoreManager.getSceneAdParams().isCanWriteLogFile();
        if (mIsCanWriteLogFile) {
            LogUtils.saveLocal(logFileName).writeContent(message);
        }
    }

    /**
     * 启动定时任务
     */
    public static void startTimer() {
        if(timer != null) {
            timer.cancelAlarm(4);
        } else {
            SharedPrefsManager prefsManager = SharedPrefsManager.getInstance(AdCoreManager.getAppContext());
            timer = prefsManager.getPreferences(StringDecoder.decode(""));
        }

        writeLog(getTimestamp() + StringDecoder.decode(""));

        // Alarm 4 is scheduled with 300000 ms and 1500000 ms, five and twenty-five minutes, and an
        // empty callback.
        timer.scheduleAlarm(4, 300000L, 1500000L, true, new AlarmScheduler.AlarmCallback() {});
    }

    static void logMessage(String hourString) {
        writeLog(hourString);
    }
}
