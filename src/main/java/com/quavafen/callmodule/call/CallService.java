/*
 * Receives the telecom framework's in-call callbacks and turns them into app actions. On bind it
 * registers itself with the CallManager singleton, and on unbind it clears that, so CallManager
 * holds the service only while it is bound. When a call is added, it broadcasts to
 * InCallActionReceiver and stores the call and its state in CallManager. Depending on that state
 * it then opens CallActivity or, for ringing calls on OPPO ROMs, broadcasts to CallReceiver. When
 * a call is removed, it drops the call from CallManager, marks the state disconnected, posts an
 * EventBus message and broadcasts to InCallActionReceiver again.
 */
package com.quavafen.callmodule.call;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.InCallService;

import androidx.annotation.RequiresApi;


import com.blankj.utilcode.util.RomUtils;
import com.quavafen.callmodule.ui.activity.CallActivity;
import com.quavafen.callmodule.util.FlagStore;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.utils.AndroidUtils;
import com.xm.ark.base.common.BaseEvent;
import com.xm.ark.base.common.MessageEvent;

import org.greenrobot.eventbus.EventBus;

@RequiresApi(api = Build.VERSION_CODES.M)
public class CallService extends InCallService {

    @Override
    public IBinder onBind(Intent intent) {
        // Set before super.onBind runs, and set back to null in onUnbind, so CallManager's
        // reference covers the whole bound period.
        CallManager.getInstance().setInCallService(this);
        IBinder iBinder = super.onBind(intent);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return iBinder;
    }

    @Override
    public void onBringToForeground(boolean showDialer) {
        super.onBringToForeground(showDialer);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onCallAdded(Call call) {
        super.onCallAdded(call);
        if (RomUtils.isOppo()) {
            // wake the screen on OPPO devices
            PowerManager.WakeLock mWakeLock = ((PowerManager) getApplicationContext().getSystemService(StringDecoder.decode(""))).newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager
                    .SCREEN_DIM_WAKE_LOCK, StringDecoder.decode(""));

            // The 60000 ms timeout makes the wake lock release itself after one minute; the lock
            // is a local and is kept nowhere else, so nothing here releases it.
            mWakeLock.acquire(60000L);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        {
            // Sent for every added call, whatever its state, with its boolean extra fixed to
            // false; onCallRemoved sends the same kind of intent with the value from
            // FlagStore.readFlagA() instead.
            Intent intent = new Intent(this, InCallActionReceiver.class);
            intent.setAction(StringDecoder.decode(""));
            intent.putExtra(StringDecoder.decode(""), false);
            sendBroadcast(intent);
        }

        // The state is read once and used both for CallManager and for the branches below.
        // Example: a call added in STATE_RINGING opens CallActivity on most devices, but on OPPO
        // it only broadcasts to CallReceiver.
        int state = call.getState();
        StringDecoder.decode("");
        CallManager.getInstance().addCall(call);
        CallManager.getInstance().setCallState(state);
        if (state == Call.STATE_RINGING) {
            if (RomUtils.isOppo()) {
                Intent intent = new Intent(this, CallReceiver.class);
                intent.setAction(StringDecoder.decode(""));
                sendBroadcast(intent);
            } else {
                // incoming
                Intent intent = new Intent(this, CallActivity.class);
                // NEW_TASK is needed to start an activity from a service context, and CLEAR_TOP
                // reuses an existing CallActivity by finishing activities above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra(StringDecoder.decode(""), true);
                AndroidUtils.startActivitySafely(this, intent);
            }
        } else if (state == Call.STATE_DIALING || state == Call.STATE_CONNECTING) {
            // outgoing
            Intent intent1 = new Intent(this, CallActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent1.putExtra(StringDecoder.decode(""), true);
            AndroidUtils.startActivitySafely(this, intent1);

        } else if (state == Call.STATE_SELECT_PHONE_ACCOUNT) {
            // Launched the same way as a dialing call; a call added in any state not matched
            // above, such as STATE_ACTIVE or STATE_HOLDING, opens no screen.
            Intent intent1 = new Intent(this, CallActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent1.putExtra(StringDecoder.decode(""), true);
            AndroidUtils.startActivitySafely(this, intent1);
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onCallAudioStateChanged(CallAudioState audioState) {
        super.onCallAudioStateChanged(audioState);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onCallRemoved(Call call) {
        super.onCallRemoved(call);
        StringDecoder.decode("");

        CallManager.getInstance().removeCall(call);
        // Set to STATE_DISCONNECTED without checking whether CallManager still holds other calls.
        CallManager.getInstance().setCallState(Call.STATE_DISCONNECTED);
        //eventbus
        BaseEvent<String> event = new MessageEvent();
        event.setWhat(3);
        EventBus.getDefault().post(event);
        {
            Intent intent = new Intent(this, InCallActionReceiver.class);
            intent.setAction(StringDecoder.decode(""));
            intent.putExtra(StringDecoder.decode(""), (boolean) FlagStore.readFlagA());
            sendBroadcast(intent);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
    }

    @Override
    public void onCanAddCallChanged(boolean canAddCall) {
        super.onCanAddCallChanged(canAddCall);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onConnectionEvent(Call call, String event, Bundle extras) {
        super.onConnectionEvent(call, event, extras);
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void onSilenceRinger() {
        super.onSilenceRinger();
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Cleared before super.onUnbind, so CallManager stops reaching this service as soon as the
        // framework unbinds it.
        CallManager.getInstance().setInCallService(null);
        boolean b = super.onUnbind(intent);
        for (int i = 0; i < 10; i++) {
        }
        return b;
    }
}
