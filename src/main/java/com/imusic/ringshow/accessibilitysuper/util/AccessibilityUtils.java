package com.imusic.ringshow.accessibilitysuper.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/** The floating-window check of the permission guides. */
public final class AccessibilityUtils {

    private AccessibilityUtils() {
    }

    /** Whether the app may draw over other apps (item 1 of the guides). */
    public static boolean isFloatWindowGranted(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }
}
