/*
 * Handles broadcasts about an ongoing call. An intent whose action equals ACTION_IN_CALL returns
 * early. On Android M or later, any other intent whose string extra matches one value toggles
 * CallManager's mute state and refreshes the in-call notification view. Every other intent on M or
 * later hangs up through CallManager.
 */
package com.quavafen.callmodule.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callmodule.ui.view.InCallNotifyViewAgent;
import com.quavafen.callmodule.util.FlagStore;
import com.quavafen.callshow.StringDecoder;

public class InCallActionReceiver extends BroadcastReceiver {

    public static final String ACTION_IN_CALL = StringDecoder.decode("");

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        {
            // TextUtils.equals handles null, so an intent with no action does not throw; it falls
            // through to the mute-or-hang-up path.
            if (TextUtils.equals(ACTION_IN_CALL, intent.getAction())) {
                {
                    intent.getBooleanExtra(StringDecoder.decode(""), FlagStore.readFlagA());
                    StringDecoder.decode("");
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if ((StringDecoder.decode("")).equals(intent.getStringExtra(StringDecoder.decode("")))) {
                    // toggle mute
                    if (CallManager.getInstance().isMuted()) {
                        CallManager.getInstance().setMuted(false);
                    } else {
                        CallManager.getInstance().setMuted(true);
                    }
                    // The agent is checked for null before updateVoiceState is called, so the mute
                    // toggle still takes effect when the agent is absent.
                    if (InCallNotifyViewAgent.getInstance() != null) {
                        InCallNotifyViewAgent.getInstance().updateVoiceState();
                    }
                } else {
                    // Any intent without the matching extra, including one with no extras at all,
                    // ends the call.
                    CallManager.getInstance().hangUp();
                }
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }
}
