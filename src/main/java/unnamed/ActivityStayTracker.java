/*
 * Measures time against a start mark for a target activity and reports that duration together with
 * a per-day open count. The constructor loads the count and its day of year from preferences.
 * onActivityResumed bumps the count for the target activity, onActivityVisible creates a repeating
 * timer once and records or measures the mark, and onActivityPaused starts that timer when the
 * caller reports no started activities. Each timer tick reports through StayDurationReportTask on
 * a worker thread and then resets the mark on the UI thread.
 */
package unnamed;

import android.app.Activity;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.common.StayDurationReportTask;

import java.util.Calendar;

public class ActivityStayTracker {

    public static final String TAG = StringDecoder.decode("");
    private final static String PREF_KEY = StringDecoder.decode("");
    private final static String PREF_KEY_DAILY_COUNT = StringDecoder.decode("");
    private final static String PREF_KEY_DAILY_DAY = StringDecoder.decode("");
    /**
     * Entries match by substring of an activity's simple name, not by exact name; a matching
     * activity never sets the start mark or starts the timer.
     */
    public final static String[] EXCLUDED_ACTIVITY_NAMES = new String[]{
    };

    private final Runnable timerRunnable;
    private final String targetActivityName;
    private int dailyCount;
    /**
     * Zero means no start mark is set; otherwise this holds the epoch milliseconds that
     * computeElapsedMillis subtracts from now.
     */
    private long lastActiveTime;
    private long elapsedMillis;
    /**
     * Day of year to which dailyCount belongs; the two are always saved together in saveState.
     */
    private int dayOfYear;
    private RepeatTimer timer;
    /**
     * Set on going to the background so the next tick clears the start mark instead of renewing
     * it.
     */
    private boolean pendingReset;
    private SharePrefenceUtils prefs;

    public ActivityStayTracker(String targetActivityName) {
        this.targetActivityName = targetActivityName;
        this.timerRunnable = () -> resetTimer();
        this.lastActiveTime = 0L;
        this.elapsedMillis = 0L;
        this.pendingReset = false;
        prefs = new SharePrefenceUtils(AdCoreManager.getAppContext(), PREF_KEY);
        dailyCount = prefs.getInt(PREF_KEY_DAILY_COUNT);
        dayOfYear = prefs.getInt(PREF_KEY_DAILY_DAY);
        int nowDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (dayOfYear != nowDay) {
            // 跨天啦
            dailyCount = 0;
            // For example, saved day 40 and today 41 give a count of 0 here, which is written to
            // preferences only at the next saveState.
            dayOfYear = nowDay;
        }
    }

    private static void reportStayDuration(ActivityStayTracker activityStayTracker) {
        // 计算驻留时长，更新并保存当日计数后上报
        activityStayTracker.elapsedMillis = activityStayTracker.computeElapsedMillis();
        // Passing false means a timer tick never adds to the count; only onActivityResumed does.
        activityStayTracker.updateDailyCount(false);
        activityStayTracker.saveState();
        CommonCachedExecutors.runInThread(new StayDurationReportTask(activityStayTracker.elapsedMillis, activityStayTracker.dailyCount));
    }

    private void updateDailyCount(boolean added) {
        int nowDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (dayOfYear == nowDay) {
            // 这是今天
            if (added) {
                dailyCount++;
            }
        } else {
            // 跨天啦
            // 当天的第一次
            dailyCount = 1;
            dayOfYear = nowDay;
        }
    }

    /**
     * 计算计时器计数时间，单位 毫秒
     */
    private long computeElapsedMillis() {
        return System.currentTimeMillis() - this.lastActiveTime;
    }

    private boolean isExcludedActivity(String simpleName) {
        for (String excludedName : EXCLUDED_ACTIVITY_NAMES) {
            if (simpleName.contains(excludedName)) {
                return true;
            }
        }
        return false;
    }

    private boolean hasTimer() {
        return this.timer != null;
    }

    private void resetTimer() {
        if (this.pendingReset) {
            this.pendingReset = false;
            this.lastActiveTime = 0L;
        } else {
            // A normal tick restarts the interval, so the next report covers only the time since
            // this tick.
            this.lastActiveTime = System.currentTimeMillis();
        }
        this.elapsedMillis = 0L;
    }

    private void saveState() {
        prefs.putInt(PREF_KEY_DAILY_COUNT, dailyCount);
        prefs.putInt(PREF_KEY_DAILY_DAY, dayOfYear);
    }

    private boolean isTargetActivity(Activity activity) {
        // 统计指定页面
        return activity.getClass().getCanonicalName().equals(targetActivityName);
    }

    /**
     * 定时上报驻留时长，并在主线程重置计时
     */
    private class StayTimerTask implements Runnable {
        @Override
        public void run() {
            ActivityStayTracker.reportStayDuration(ActivityStayTracker.this);
            // The reset runs after the report in the same run and is posted to the UI thread,
            // where the lifecycle callbacks also change these fields.
            ThreadUtils.runInUIThread(timerRunnable);
        }
    }

    public void onActivityResumed(Activity activity) {
        if (!isTargetActivity(activity)) {
            return;
        }
        updateDailyCount(true);
        saveState();
    }

    public void onActivityVisible(Activity activity) {
        // The timer is created only once per tracker, on the first visible target activity; later
        // calls reuse it.
        if (timer == null && isTargetActivity(activity)) {
            timer = new RepeatTimer();
            // 1分钟后开始，每3分钟执行1次
            timer.schedule(new StayTimerTask(), 60_000L, 3 * 60 * 1000L);
        }
        if (hasTimer()) {
            if (this.lastActiveTime != 0) {
                // 当前计时器已有数据，需要计算一下已计时长
                this.elapsedMillis = computeElapsedMillis();
            } else if (!isExcludedActivity(activity.getClass().getSimpleName())) {
                // returning to the foreground
                this.lastActiveTime = System.currentTimeMillis();
                // Paired with timer.start in onActivityPaused; on the first visit lastActiveTime
                // is still 0, so a just-scheduled timer is stopped here at once.
                if (this.timer != null) {
                    this.timer.stop();
                }
            }
        }
    }

    public void onActivityPaused(Activity activity, int startedActivityCount) {
        if (!hasTimer()) {
            return;
        }
        this.elapsedMillis = computeElapsedMillis();
        if (startedActivityCount == 0) {
            // entering the background
            if (isExcludedActivity(activity.getClass().getSimpleName())) {
                return;
            }
            // The next tick sees this flag in resetTimer and sets lastActiveTime to 0, so the
            // following onActivityVisible takes the branch that sets a fresh mark.
            this.pendingReset = true;
            this.timer.start();
        }
    }
}
