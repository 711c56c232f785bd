/*
 * Shows at most one long toast at a time from a lazily made singleton bound to the application
 * context. getIns is synchronized, so two threads never build two instances. showTip always
 * cancels the previous toast before it shows a new one, and hideTip cancels and forgets it.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/** The tip shown while a video ad plays (the caller's text, from AdWorkerParams), gone when the video ends. */
public final class VideoAdFloatController {

    private static VideoAdFloatController instance;
    private final Context context;
    private Toast tip;

    private VideoAdFloatController(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized VideoAdFloatController getIns(Context context) {
        if (instance == null) {
            instance = new VideoAdFloatController(context);
        }
        return instance;
    }

    public void showTip(String text) {
        // Cancels first, so a call with empty or null text still removes the old tip and then
        // returns without showing anything.
        hideTip();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        tip = Toast.makeText(context, text, Toast.LENGTH_LONG);
        tip.show();
    }

    public void hideTip() {
        if (tip != null) {
            tip.cancel();
            tip = null;
        }
    }
}
