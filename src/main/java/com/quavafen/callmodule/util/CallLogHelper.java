/*
 * Finds today's calls in the system call log and turns a missed call that has not yet been
 * notified into a notification. showMissedCalls starts the flow: MissedCallSubscriber, on an IO
 * thread, checks permission, gets today's rows from queryRecentCalls and drops already-handled
 * calls through isCallIdSaved. MissedCallConsumer, on the main thread, then passes the chosen call
 * to showMissedCallNotification. That method posts the notification and stores the call in the
 * ObjectBox box, which is the shared state that keeps one call from being notified twice. Both
 * callbacks hold the context only through a WeakReference.
 */
package com.quavafen.callmodule.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.CallLog;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.call.CallReceiver;
import com.quavafen.callmodule.data.local.ObjectBox;
import com.quavafen.callmodule.data.model.CallLogEntity;
import com.quavafen.callmodule.data.model.CallLogEntity_;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.bucket.AppConfigStore;

import io.objectbox.Box;
import io.objectbox.query.Query;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CallLogHelper {

    public final static int ZERO = 0;
    private final static Uri callLogUri = CallLog.Calls.CONTENT_URI;
    /**
     * Six columns read back by queryRecentCalls; the cursor returns only these, so every column
     * looked up there must be one of them.
     */
    private final static String[] projection = new String[] {
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
    };

    /**
     * Returns the calls of the current calendar day whose number passes the pattern test, as
     * entities in cursor order; a null cursor gives an empty list, never null.
     */
    static List<CallLogEntity> queryRecentCalls(Context context){
        Cursor cursor = context.getContentResolver().query(callLogUri, projection, null, null, StringDecoder.decode(""));
        List<CallLogEntity> recentCallList = new ArrayList<>();
        if (cursor == null){
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return recentCallList;
        }

        while (cursor.moveToNext()) {
            String callerName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
            String number = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
            long date = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode("")));
            int duration = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("")));
            int type = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("")));
            int callId = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("")));

            // A row whose number fails this pattern is skipped entirely and never ends the scan.
            Pattern pattern = Pattern.compile(StringDecoder.decode(""));
            Matcher isNum = pattern.matcher(number);
            boolean matches = isNum.matches();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            if (matches){
                // 小于1天
                Date oldDate = new Date(date);
                Date nowDate = new Date();
                Calendar oldCal = Calendar.getInstance();
                oldCal.setTime(oldDate);
                // Both dates are cut to midnight so the difference counts calendar days, not
                // elapsed hours.
                oldCal.set(Calendar.HOUR_OF_DAY, oldCal.getMinimum(Calendar.HOUR_OF_DAY));
                oldCal.set(Calendar.MINUTE, oldCal.getMinimum(Calendar.MINUTE));
                oldCal.set(Calendar.SECOND, oldCal.getMinimum(Calendar.SECOND));
                oldCal.set(Calendar.MILLISECOND, oldCal.getMinimum(Calendar.MILLISECOND));

                Calendar nowCal = Calendar.getInstance();
                nowCal.setTime(nowDate);
                nowCal.set(Calendar.HOUR_OF_DAY, oldCal.getMinimum(Calendar.HOUR_OF_DAY));
                nowCal.set(Calendar.MINUTE, oldCal.getMinimum(Calendar.MINUTE));
                nowCal.set(Calendar.SECOND, oldCal.getMinimum(Calendar.SECOND));
                nowCal.set(Calendar.MILLISECOND, oldCal.getMinimum(Calendar.MILLISECOND));

                // Example: a call at 23:50 yesterday checked at 00:10 today has midnights one day
                // apart, so time is 1 and the call counts as old; a call at 00:05 checked at 23:00
                // the same day gives 0 and is kept.
                long time = Math.abs((nowCal.getTime().getTime() - oldCal.getTime().getTime()) / (1000 * 60 * 60 * 24));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

                if (time < 1) {
                    CallLogEntity callLog = new CallLogEntity();
                    callLog.setCallId(callId);
                    callLog.setName(callerName);
                    // Spaces are removed only from the stored number; the pattern test above ran
                    // on the number with its spaces.
                    callLog.setNumber(number.replace(" ", ""));
                    callLog.setDate(date);
                    callLog.setTime(duration);
                    callLog.setType(type);
                    recentCallList.add(callLog);
                } else {
                    // The first matching row from an earlier day ends the scan, so no later row is
                    // read; the list holds every call of the day only when rows arrive newest
                    // first. The cursor is closed on this path as well as after the loop.
                    cursor.close();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return recentCallList;
                }

            }
        }
        cursor.close();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return recentCallList;
    }

    /**
     * Cached box of calls already notified, filled on first use by callLogBox().
     */
    private static Box<CallLogEntity> callLogBox;

    /** The store's box of notified missed calls, opened on first use. */
    private static Box<CallLogEntity> callLogBox() {
        if (callLogBox == null) {
            callLogBox = ObjectBox.INSTANCE.getStore().boxFor(CallLogEntity.class);
        }
        return callLogBox;
    }

    /**
     * True when an entity with this call-log id was stored by showMissedCallNotification, which is
     * what lets a missed call be notified only once.
     */
    public static boolean isCallIdSaved(long id){
        Box<CallLogEntity> box = callLogBox();
        // If no box could be obtained, the call counts as not saved.
        if (box != null){
            Query<CallLogEntity> query = box.query().equal(CallLogEntity_.callId, id).build();
            boolean saved = query.count() > 0;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            return saved;
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return false;
    }

    /**
     * A null context gives false; this is the case when the weakly held context has already been
     * collected.
     */
    static boolean hasCallLogPermission(Context context){
        if (context == null){
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return false;
        }
        // From Android 6.0 the permission is granted at runtime and must be checked; earlier
        // versions grant it at install, so true is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return false;
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return true;
        } else {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return true;
        }
    }

    /**
     * Returns at once; the query runs later on an IO thread and the notification on the main
     * thread. The context is wrapped weakly so the pending work does not keep it alive.
     */
    public static void showMissedCalls(Context context){
        WeakReference<Context> contextRef = new WeakReference<>(context);

        Observable.create(new MissedCallSubscriber(contextRef))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MissedCallConsumer(contextRef))
                .isDisposed();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Posts one missed-call notification under the fixed id 10294 and records the call. An
     * exception while building or posting is printed, and the call is then not stored, so a later
     * run may offer it again.
     */
    static void showMissedCallNotification(CallLogEntity callLogEntity, Context context){
        NotificationManager manager = (NotificationManager) context.getSystemService(StringDecoder.decode(""));
        // Cancelling the same id first removes the previous missed-call notification, so at most
        // one is on screen.
        manager.cancel(10294);
        try {
            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Android 8.0 and later require a channel; its id is the package name plus a fixed
                // suffix, and it is set up with no vibration, lights or sound.
                String id = AppConfigStore.getApplication().getPackageName().concat(StringDecoder.decode(""));
                NotificationChannel channel = new NotificationChannel(id, StringDecoder.decode(""), NotificationManager.IMPORTANCE_DEFAULT);
                channel.enableVibration(false);
                channel.enableLights(false);
                channel.setVibrationPattern(new long[]{ 0 });
                channel.setSound(null, null);
                manager.createNotificationChannel(channel);

                builder = new Notification.Builder(context, id);
            } else {
                builder = new Notification.Builder(context);
            }
            RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.view_miss_call_remote_view);
            // Tapping the view's tel button sends a broadcast to CallReceiver with the call's
            // number as an extra.
            Intent intent = new Intent(context, CallReceiver.class);
            intent.setAction(StringDecoder.decode(""));
            intent.putExtra(StringDecoder.decode(""), callLogEntity.getNumber());
            // The PushAutoTrackHelper calls around getBroadcast and notify pass the same arguments
            // as the real calls on to the analytics SDK.
            PushAutoTrackHelper.hookIntentGetBroadcast(context, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Request code 2 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so each new
            // notification replaces the number carried by the earlier one.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            rv.setOnClickPendingIntent(R.id.tel, pendingIntent);
            // The custom view shows the caller name, or the number when the log has no name.
            rv.setTextViewText(R.id.title, TextUtils.isEmpty(callLogEntity.getName()) ? callLogEntity.getNumber() : callLogEntity.getName());
            rv.setTextViewText(R.id.sub_title, StringDecoder.decode("") + new SimpleDateFormat(StringDecoder.decode("")).format(callLogEntity.getDate()));

            String title = callLogEntity.getName();
            // A name longer than 7 characters is cut to 6 plus a suffix: a 9-letter name keeps its
            // first 6 letters, while a 7-letter name stays whole.
            if (title != null && title.length() > 7){
                title = title.substring(0, 6) + StringDecoder.decode("");
            }

            builder
                    .setTicker(StringDecoder.decode(""))
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setAutoCancel(true)
                    .setContentTitle(TextUtils.isEmpty(title) ? callLogEntity.getNumber() : title)
                    .setContentText(StringDecoder.decode("") + new SimpleDateFormat(StringDecoder.decode("")).format(callLogEntity.getDate()))
                    .setOnlyAlertOnce(true);
            // setCustomContentView takes over from setContent from API 24.
            if (Build.VERSION.SDK_INT >= 24) {
                builder.setCustomContentView(rv);
            } else {
                builder.setContent(rv);
            }
            Notification myNotification = builder.build();

            manager.notify(10294, myNotification);
            PushAutoTrackHelper.onNotify(manager, 10294, myNotification);

            // Stored only after notify has succeeded; this entry makes isCallIdSaved return true
            // for the call on later runs.
            CallLogHelper.callLogBox().put(callLogEntity);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
