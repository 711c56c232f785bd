package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

/**
 * Stand-in for the Heytap (OPPO) push SDK, which no registry serves: there is no OPPO push service here, so the
 * notification-permission prompt it would show is not shown, and a register is taken but never answered (the
 * callback hears no register result).
 */
public class HeytapPushManager {

    public static void init(Context context, boolean needLog) {
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
    }

    public static void requestNotificationPermission() {
    }
}
