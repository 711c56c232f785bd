/*
 * Builds a text report of the app's own requested permissions from the package manager. Each
 * permission gets one line ending in " +" when granted and " -" otherwise.
 */
package com.xm.ark.standard;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.xm.ark.adcore.core.AdCoreManager;

/**
 * What the debug check page shows of the app's standard: the permissions the app asks for, each with whether
 * it is granted.
 */
public final class StandardInfo {

    private StandardInfo() {
    }

    public static String getInfo() {
        Context context = AdCoreManager.getAppContext();
        StringBuilder info = new StringBuilder();
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            // requestedPermissions is null when the app declares no permissions, which yields an
            // empty string.
            if (packageInfo.requestedPermissions != null) {
                for (String permission : packageInfo.requestedPermissions) {
                    // For example, a granted android.permission.INTERNET produces the line
                    // "android.permission.INTERNET +".
                    boolean granted = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
                    info.append(permission).append(granted ? " +" : " -").append('\n');
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package is not found, the trace is printed and the report comes
            // back empty or partial.
            e.printStackTrace();
        }
        return info.toString();
    }
}
