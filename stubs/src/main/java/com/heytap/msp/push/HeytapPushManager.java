package com.heytap.msp.push;

/**
 * Stand-in for the Heytap (OPPO) push SDK, which no registry serves: there is no OPPO push service here, so the
 * notification-permission prompt it would show is not shown.
 */
public class HeytapPushManager {

    public static void requestNotificationPermission() {
    }
}
