package com.quavafen.callmodule.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telecom.Call;
import android.telephony.TelephonyManager;

import com.quavafen.callmodule.util.SystemUtil;
import com.quavafen.callshow.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

/**
 * Starts the overlay call show when the app is not the default dialer: the system's phone-state broadcast
 * (ringing: show the theme over the system call screen; otherwise take it down), and the app's own broadcasts:
 * the missed-call notification's call-back button (it carries the number) dials it; the launch screen's and
 * {@link CallService}'s (OPPO ringing) show the overlay while a call rings.
 */
public class CallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        CallOverlayManager overlay = CallOverlayManager.getInstance(context.getApplicationContext());
        if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
            if (TelephonyManager.EXTRA_STATE_RINGING.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE))) {
                overlay.showCall(intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER));
            } else {
                overlay.dismiss();
            }
        } else if (intent.hasExtra(StringDecoder.decode(""))) {
            SystemUtil.dialNumber(context, intent.getStringExtra(StringDecoder.decode("")));
        } else if (CallManager.getInstance().getCallState() == Call.STATE_RINGING) {
            overlay.showCall(CallManager.getInstance().getPhoneNumber());
        }
    }
}
