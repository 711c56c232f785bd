/*
 * Runs a task periodically on a Handler bound to the Looper of the thread that creates the timer.
 * schedule stores the task, the first delay and the period, then calls stop. stop posts a message
 * that the handler turns into a delayed MSG_WORK; each MSG_WORK runs the task and reposts itself
 * after the period. start cancels pending work and runs the task once right away; periodic runs
 * resume on the next stop. schedule must come before start, because start runs the stored task.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

/**
 * 重复唤醒定时器，支持一个定时任务，且支持重复调用start方法
 */
class RepeatTimer {

    private Handler handler = new TimerHandler();

    private static final int MSG_WORK = 3;
    private static final int MSG_RESTART = 0;
    private static final int MSG_START = 2;
    private static final int MSG_STOP = 1;

    /**
     * Stores the initialized flag so that it survives process restarts and later schedules skip
     * the first delay.
     */
    private SharePrefenceUtils prefs = new SharePrefenceUtils(AdCoreManager.getAppContext(), StringDecoder.decode(""));
    //是否已经初始化，区分定时第一次唤醒和后续唤醒，只有设置为true后才表示stop前保留了唤醒信息
    private boolean initialized = prefs.getBoolean(StringDecoder.decode(""), false);
    //是否已经开始唤醒
    private boolean running = true;

    private Runnable task;
    private long delayMillis;
    private long periodMillis;

    private void markInitialized() {
        initialized = true;
        prefs.putBoolean(StringDecoder.decode(""), true);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    void start() {
        // Queued work is removed here and not reposted, so periodic runs pause until stop is
        // called again.
        handler.removeMessages(MSG_WORK);
        StringDecoder.decode("");
        StringDecoder.decode("");
        running = true;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        task.run();
        if (!initialized) {
            markInitialized();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    void stop() {
        if (running) {
            // Example with a delay of 5000 and a period of 60000: before initialization the work
            // first runs after 5 s, afterwards after 60 s, and then every 60 s.
            if (!initialized) {
                handler.sendEmptyMessage(MSG_STOP);
            } else {
                handler.sendEmptyMessage(MSG_START);
            }
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        // Clearing running makes further stop calls post nothing until start sets it again, so a
        // second chain of work messages is never started.
        running = false;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 定时任务
     *
     * @param task 任务
     * @param delayMillis 延时时间
     * @param periodMillis 间隔时长
     */
    void schedule(Runnable task, long delayMillis, long periodMillis) {
        this.task = task;
        this.delayMillis = delayMillis;
        this.periodMillis = periodMillis;

        stop();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    private class TimerHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_STOP: {
                    //还未开始调用过start
                    final Message start = Message.obtain();
                    start.what = MSG_WORK;
                    // arg1 carries the first delay so that MSG_WORK can tell this run apart;
                    // reposted work messages have arg1 set to 0.
                    start.arg1 = (int) delayMillis;//保存初始化唤醒时长
                    sendMessageDelayed(start, delayMillis);
                    break;
                }
                case MSG_START: {
                    //stop调用后start必然已经初始化
                    sendEmptyMessageDelayed(MSG_WORK, periodMillis);
                    break;
                }
                case MSG_RESTART: {
                    //start前stop才调用过，代表本次运行不是第一次初始化。
                    removeMessages(MSG_WORK);
                    sendEmptyMessageDelayed(MSG_WORK, periodMillis);
                    break;
                }
                case MSG_WORK: {
                    task.run();
                    // Matches the first delayed run, and every run when delayMillis is 0, so
                    // initialization is stored after the first delay has passed.
                    if (msg.arg1 == delayMillis) {
                        //任务完成后标记为已初始化，防止之后重启被误判为第一次初始化
                        markInitialized();
                    }
                    sendEmptyMessageDelayed(MSG_WORK, periodMillis);
                    break;
                }
            }
            for (int i = 0; i < 10; i++) {}
        }
    }
}
