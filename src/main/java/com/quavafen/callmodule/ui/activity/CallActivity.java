/*
 * Runs the phone call screen. The launching intent's extras decide whether a DialFragment or an
 * InCallFragment fills the container; one branch also starts a one-second call timer, and another
 * opens a bottom sheet for picking a phone account. While the activity is stopped mid-call, it
 * shows a notification and an overlay view carrying the timer text, and resuming or finishing
 * removes both. EventBus messages handled on the main thread end the call or refresh the number
 * and state text. A proximity sensor drives a wake lock, and onDestroy tears down the sensor
 * listener, the lock and the handler.
 */
package com.quavafen.callmodule.ui.activity;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.RomUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.call.CallManager;
import com.quavafen.callmodule.call.CallOverlayManager;
import com.quavafen.callmodule.ui.adapter.PhoneSelectAdapter;
import com.quavafen.callmodule.ui.fragment.DialFragment;
import com.quavafen.callmodule.ui.fragment.InCallFragment;
import com.quavafen.callmodule.ui.view.InCallFloatView;
import com.quavafen.callmodule.ui.view.InCallNotifyViewAgent;
import com.quavafen.callmodule.util.CallLogHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.common.MessageEvent;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.tool.utils.AndroidUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiResponse;
import unnamed.AdPathResolver;

public class CallActivity extends AppCompatActivity implements SensorEventListener {

    /**
     * Used as the wake lock tag.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * Read by PhoneAccountClickListener when an account is tapped.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Runs the timer ticks; onDestroy clears its callbacks and then sets it to null.
     */
    private Handler mHandler = new Handler();

    /**
     * Created in init, so it is only usable after onCreate has finished; onCallEvent pushes the
     * number and state text into it.
     */
    private InCallNotifyViewAgent mNotifyView;
    /**
     * Non-null only while notification 1001 is posted and not yet cancelled, so updateNotify
     * treats it as the "notification is showing" flag.
     */
    private Notification mNotification;
    /**
     * Seconds counted by the timer; each startTimeCount call resets it to 0.
     */
    private int time;

    /**
     * Set when the call-ended event arrives, so the onStop that follows does not bring the
     * notification or overlay back.
     */
    private boolean isHandUp;

    private NotificationManager mNotificationManager;
    /**
     * Last formatted timer text, used as the notification body; it stays null until the first
     * tick.
     */
    private String timeTips;
    /**
     * Set in finish and cleared in onResume; onStop checks it before showing the notification and
     * overlay.
     */
    private boolean isFinish;

    /**
     * Non-null only while the overlay is attached to the window manager.
     */
    private InCallFloatView mFloatView;

    private SensorManager mSensorManager;

    private Sensor mSensor;

    private PowerManager.WakeLock mWakeLock;

    private PowerManager mPowerManager;

    /**
     * Built once on the first startTimeCount call and reused after that.
     */
    private Runnable timeCount;

    /**
     * Sets the flag and closes the notification and overlay right after super.finish, so the
     * onStop that comes next does not show them again.
     */
    @Override
    public void finish() {
        super.finish();
        isFinish = true;
        closeNotifyAndFloatWindow();
    }

    /**
     * Called at the end of onCreate, after setContentView, so the notification agent exists before
     * any event or timer tick uses it.
     */
    public void init(Bundle savedInstanceState) {
        //修改状态栏颜色
        AndroidUtils.setStatusBarTransparent(this, false);
        mNotifyView = new InCallNotifyViewAgent(new RemoteViews(getPackageName(), R.layout.notification_layout), CallActivity.this);
        //关闭悬浮窗
        CallOverlayManager.getInstance(this).dismiss();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    /**
     * Delivered on the main thread because both cases touch views and the window manager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallEvent(MessageEvent event) {
        switch (event.getWhat()) {
            case 3:
                // The flag is set before finish so that onStop skips the overlay and notification.
                isHandUp = true;
                CallManager.getInstance().handleHangUp();
                //显示未接电话
                CallLogHelper.showMissedCalls(this);
                closeNotifyAndFloatWindow();
                finish();
                CallOverlayManager.getInstance(getApplicationContext()).dismiss();
                break;
            case 8:
                // The event data is shown as the number; the state text depends on whether
                // getCallState returns 2.
                mNotifyView.setNumber(event.getData());
                mNotifyView.setState(CallManager.getInstance().getCallState() == 2 ? StringDecoder.decode("") : StringDecoder.decode(""));
                if (mFloatView != null) {
                    mFloatView.updateTime(CallManager.getInstance().getCallState() == 2 ? StringDecoder.decode("") : StringDecoder.decode(""));
                }
                break;
        }
    }

    /**
     * Window flags: on vivo devices with a matching model and an accessibility check result other
     * than 3, only FLAG_TURN_SCREEN_ON is added; every other device also gets
     * FLAG_SHOW_WHEN_LOCKED.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (RomUtils.isVivo() && Build.MODEL.equals(StringDecoder.decode("")) && (AccessibilityPermissionChecker.checkPermission(this, 32, 4) != 3)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
        EventBus.getDefault().register(this);

        handleIntent();
        // If no sensor manager or proximity sensor is returned, mSensor stays null and onResume
        // skips registration.
        mSensorManager = (SensorManager) getSystemService(StringDecoder.decode(""));
        if (mSensorManager != null) {
            // 距离感应器
            mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        }

        //唤醒锁
        mPowerManager = (PowerManager) (getSystemService(StringDecoder.decode("")));
        if (mPowerManager != null) {
            // The lock is created here but only acquired in onSensorChanged; if mPowerManager is
            // null, onSensorChanged returns early.
            mWakeLock = mPowerManager.newWakeLock(32, TAG);
        }
        // The window feature must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_call);
        init(savedInstanceState);
    }

    /**
     * Unregisters EventBus and the sensor, and releases the lock only if it is held.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        //用于关闭手机屏幕，贴耳点亮屏幕
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }

        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }

        if (mHandler != null) {
            // A null token removes every pending callback, which stops the timer chain before the
            // handler reference is dropped.
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
        mWakeLock = null;
        mPowerManager = null;
    }

    /**
     * Returning true consumes HOME and BACK, so these keys do not close the call screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_HOME:
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AdPathResolver.recordEvent(StringDecoder.decode(""), "");
        // setIntent comes first because handleIntent reads getIntent; the new extras are handled
        // 400 ms later on the UI thread.
        setIntent(intent);
        ThreadUtils.runInUIThreadDelayed(() -> {
            handleIntent();
        }, 400);
    }

    /**
     * The screen is visible again, so the notification and overlay shown in onStop are removed and
     * the proximity listener is registered.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isFinish = false;
        //关闭消息通知和悬浮窗
        closeNotifyAndFloatWindow();
        //关闭手机屏幕，贴耳点亮屏幕
        if (mSensor != null) {
            mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Ignores readings when there is no wake lock or the event carries no values.
        if (mWakeLock == null || event.values == null || event.values.length == 0) {
            return;
        }
        // A reading of exactly 0.0 acquires the lock with a 600000 ms timeout (10 × 60 × 1000);
        // any other reading releases it. The isHeld checks pair each acquire with one release.
        if (event.values[0] == 0.0) { // 贴近手机
            if (!mWakeLock.isHeld()) {
                mWakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);
            }
        } else { // 远离手机
            if (mWakeLock.isHeld()) {
                mWakeLock.release();
            }
        }

    }

    /**
     * The notification and overlay appear only while the call is still active and the activity is
     * neither finishing nor destroyed.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (!isHandUp && !isFinish && !isDestroyed() && !isFinishing()) {
            showFloatWindow();
            showNotify();
        }
    }

    /**
     * mNotificationManager is set whenever mNotification is, because showNotify fetches the
     * manager before building. Clearing both fields lets the next onStop create fresh ones.
     */
    private void closeNotifyAndFloatWindow() {
        if (mNotification != null) {
            mNotificationManager.cancel(1001);
            mNotification = null;
        }
        if (mFloatView != null) {
            WindowManager windowManager = (WindowManager) getSystemService(StringDecoder.decode(""));
            windowManager.removeViewImmediate(mFloatView);
            mFloatView = null;
        }
    }

    /**
     * The extras are checked in order and the first match wins; if none matches, the container is
     * left as it is. commitAllowingStateLoss lets the replace run even after state has been saved,
     * for example when it is delayed from onNewIntent.
     */
    private void handleIntent() {
        Intent intent = getIntent();
        if (intent.hasExtra(StringDecoder.decode(""))) {
            startTimeCount();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_call_container, new DialFragment(), StringDecoder.decode(""))
                    .commitAllowingStateLoss();
            // The timer starts only on this branch.
            AdPathResolver.recordEvent(StringDecoder.decode(""), "");
        } else if (intent.hasExtra(StringDecoder.decode(""))) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_call_container, new DialFragment(), StringDecoder.decode("")).commitAllowingStateLoss();
            AdPathResolver.recordEvent(StringDecoder.decode(""), "");
            //弹出选择双卡
            showSelect();
        } else if (intent.hasExtra(StringDecoder.decode(""))) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_call_container, new InCallFragment(), StringDecoder.decode("")).commitAllowingStateLoss();
        } else if (intent.hasExtra(StringDecoder.decode(""))) {
            getSupportFragmentManager().beginTransaction().
                    replace(R.id.fragment_call_container, new DialFragment(), StringDecoder.decode(""))
                    .commitAllowingStateLoss();
            AdPathResolver.recordEvent(StringDecoder.decode(""), "");
        }
    }

    /**
     * Returns without any dialog if the permission check fails. The dialog cannot be cancelled, so
     * only picking an account or pressing cancel closes it.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void showSelect() {
        TelecomManager telecomManager = (TelecomManager) getSystemService(StringDecoder.decode(""));
        if (checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        List<PhoneAccountHandle> phoneAccounts = telecomManager.getCallCapablePhoneAccounts();

        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        //禁用返回键
        dialog.setCancelable(false);
        //禁用旁区
        dialog.setCanceledOnTouchOutside(false);

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_phone_select, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The same account list goes to the adapter and the click listener, so a row index maps
        // directly to its handle.
        PhoneSelectAdapter adapter = new PhoneSelectAdapter(phoneAccounts, this);
        adapter.setOnItemClickListener(new PhoneAccountClickListener(phoneAccounts, dialog));
        recyclerView.setAdapter(adapter);
        TextView textView = view.findViewById(R.id.btn_cancel);
        textView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Cancel hangs up and finishes the activity before dismissing the sheet.
                CallManager.getInstance().hangUp();
                finish();
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * 开始通话计时
     */
    private void startTimeCount() {
        // Resets the count and posts an initial event 21 before the first tick.
        time = 0;
        EventBus.getDefault().post(new MessageEvent(21, StringDecoder.decode("")));
        if (timeCount == null) {
            timeCount = () -> {
                // Example: at time 65, min is 1 and sec is 5. Each part of 9 or less gets a
                // decoded prefix, and a decoded separator joins the two parts. The text goes to
                // EventBus as event 21, the notification and the overlay.
                time++;
                int sec = time % 60;
                int min = time / 60;
                timeTips = (min > 9 ? min : StringDecoder.decode("") + min) + StringDecoder.decode("") + (sec > 9 ? sec : StringDecoder.decode("") + sec);
                EventBus.getDefault().post(new MessageEvent(21, timeTips));
                updateNotify();
                if (mFloatView != null) {
                    mFloatView.updateTime(timeTips);
                }
                // Each tick schedules the next one a second later through TimeCountPoster on the
                // current mHandler.
                ApiResponse.ofNullable(mHandler).ifPresent(new TimeCountPoster(timeCount));
            };
        }
        // The first tick is posted 1000 ms after the start.
        ApiResponse.ofNullable(mHandler).ifPresent(handler -> {
            handler.postDelayed(timeCount, 1000);
        });
    }

    /**
     * Refreshes the notification only if it is already showing, so ticks in the foreground do not
     * create one.
     */
    private void updateNotify() {
        if (mNotificationManager != null && mNotification != null) {
            showNotify();
        }
    }

    private void showNotify() {
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) getSystemService(StringDecoder.decode(""));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, this.getPackageName());

        Intent intent = new Intent(this, CallActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings back the existing CallActivity, so tapping the
        // notification arrives through onNewIntent.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PushAutoTrackHelper.hookIntentGetActivity(this, 0, intent, 0);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                intent, 0);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, this, 0, intent, 0);
        // setOnlyAlertOnce keeps the once-per-second refreshes from alerting again.
        builder.setContentTitle(StringDecoder.decode(""))
                .setContentText(timeTips)
                .setContentIntent(pendingIntent)
                .setPriority(3)
                .setChannelId(getPackageName())
                .setTicker(StringDecoder.decode(""))
                .setWhen(System.currentTimeMillis())
                .setDefaults(Notification.DEFAULT_ALL)
                .setOnlyAlertOnce(true)
                .setSmallIcon(R.mipmap.ic_launcher);

        // From Android O, a notification needs a channel, so one is created whose id and name are
        // both the package name, matching setChannelId.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(getPackageName(),
                    getPackageName(),
                    NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationManager.createNotificationChannel(mChannel);
        }

        mNotification = builder.build();
        // FLAG_AUTO_CANCEL removes the notification when it is tapped.
        mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
        // Reusing id 1001 replaces the previous notification, so each tick updates it in place,
        // and closeNotifyAndFloatWindow cancels the same id.
        mNotificationManager.notify(1001, mNotification);
        PushAutoTrackHelper.onNotify(mNotificationManager, 1001, mNotification);
    }

    private void showFloatWindow() {
        // The early return keeps repeated onStop calls from adding a second overlay.
        if (mFloatView != null) {
            return;
        }
        mFloatView = new InCallFloatView(this);
        mFloatView.updateTime(StringDecoder.decode(
                CallManager.getInstance().getCallState() == 2 ?
                        "" : ""));
        WindowManager wm = (WindowManager) getSystemService(StringDecoder.decode(""));

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // From Android O, overlays must use TYPE_APPLICATION_OVERLAY; older releases use
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // The overlay never takes focus, and touches outside it reach the windows underneath. It
        // sits in the top-end corner at its content size.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.format = PixelFormat.RGBA_8888;
        params.gravity = Gravity.TOP | Gravity.END;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Tapping the overlay removes it and brings CallActivity back to the front.
        mFloatView.setOnClickListener(v -> {
            if (mFloatView != null && !isFinishing() && !isDestroyed()) {
                wm.removeViewImmediate(mFloatView);
                mFloatView = null;
                startActivity(new Intent(CallActivity.this, CallActivity.class));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // If addView throws, the field is reset so that close logic never tries to remove a view
        // that was never attached.
        try {
            wm.addView(mFloatView, params);
        } catch (Exception e) {
            e.printStackTrace();
            mFloatView = null;
        }
    }

}
