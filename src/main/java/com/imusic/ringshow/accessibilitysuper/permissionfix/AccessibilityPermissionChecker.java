package com.imusic.ringshow.accessibilitysuper.permissionfix;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import java.lang.reflect.Method;

/**
 * Reads the state of one ROM permission item of the guide: 3 = granted, 2 = not granted.
 * Types: 1 floating window, 31 write system settings (ringtone), 2 notifications; the ROM-private
 * items (3 auto-start, 32 lock-screen display, 100 background pop-up) are read from the ROM's own
 * app-op codes where the ROM has them.
 */
public final class AccessibilityPermissionChecker {

    public static final int GRANTED = 3;
    public static final int DENIED = 2;

    private AccessibilityPermissionChecker() {
    }

    public static int checkOpMode(Context context, int type, int source) {
        boolean granted;
        switch (type) {
            case 1:
                granted = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
                break;
            case 31:
                granted = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context);
                break;
            case 2:
                granted = NotificationManagerCompat.from(context).areNotificationsEnabled();
                break;
            case 3:
                granted = romOpAllowed(context, 10008);
                break;
            case 32:
                granted = romOpAllowed(context, 10020);
                break;
            case 100:
                granted = romOpAllowed(context, 10021);
                break;
            default:
                granted = false;
                break;
        }
        return granted ? GRANTED : DENIED;
    }

    /** Whether the app may write the system settings (item 31: the ringtone). */
    public static boolean isSystemSettingGranted(Context context) {
        return checkOpMode(context, 31, 2) == GRANTED;
    }

    /** Reads each item's state again (1 granted, 0 not yet) and hands the list back. */
    public static java.util.ArrayList<com.test.rommatch.entity.AutoPermission> checkPermissions(
            java.util.ArrayList<com.test.rommatch.entity.AutoPermission> permissions) {
        Context context = com.blankj.utilcode.util.Utils.getApp();
        for (com.test.rommatch.entity.AutoPermission permission : permissions) {
            permission.setState(checkOpMode(context, permission.getId(), 2) == GRANTED ? 1 : 0);
        }
        return permissions;
    }

    public static int checkPermission(Context context, int type, int source) {
        return checkOpMode(context, type, source);
    }

    /** The ROM keeps these items as extra app-op codes; a ROM without them reports not granted. */
    private static boolean romOpAllowed(Context context, int op) {
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Method method = AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class);
            Object mode = method.invoke(manager, op, Process.myUid(), context.getPackageName());
            return mode instanceof Integer && (Integer) mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return false;
        }
    }
}
