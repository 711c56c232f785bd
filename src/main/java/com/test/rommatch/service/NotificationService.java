package com.test.rommatch.service;

import android.service.notification.NotificationListenerService;

/**
 * The notification listener that the user enables in the system settings; while enabled, the app may read the
 * active media sessions ({@code MediaSessionCallEnder} ends a call through the in-call session's headset button).
 */
public class NotificationService extends NotificationListenerService {
}
