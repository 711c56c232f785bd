/*
 * Package and process queries over PackageManager and ActivityManager, plus helpers that start
 * activities. A lookup of a missing package returns null or false instead of throwing. launchApp
 * and gotoInstall add FLAG_ACTIVITY_NEW_TASK so they also work from a context that is not an
 * activity. gotoInstall goes through startActivitySafely, so an intent that nothing handles is
 * only printed.
 */
package com.xm.ark.base.utils.device;

import android.app.ActivityManager;
import android.content.Context;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.quavafen.callshow.StringDecoder;

import java.io.File;

/**
 * Facts about installed packages and the running process.
 */
public class AppUtils {

    /**
     * Returns the label from the application info, the name the system shows for the app, or null
     * when the package is not installed.
     */
    public static String getAppName(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
            return packageManager.getApplicationLabel(info).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Null when the package is not installed.
     */
    public static String getAppVersionName(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Scans the running processes for this process's pid. It returns null when there is no
     * manager, the list is null or no entry matches.
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return null;
    }

    /**
     * True when PackageManager returns info for the package; the result depends on which packages
     * the system lets this app see.
     */
    public static boolean isAppInstall(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Starts the launcher activity of the given package, if it has one. */
    public static void launchApp(Context context, String packageName) {
        // Null when the package is not installed or has no launcher activity, and then nothing is
        // started.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** Opens the system installer on the APK file, shared through the app's file provider. */
    public static void gotoInstall(Context context, File file) {
        // The authority is the app's package name plus ".fileprovider". It must match a provider
        // declared in the manifest, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive");
        // Read permission on the uri lets the installer open the file.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivitySafely(context, intent);
    }

    /** Whether the Alipay app (its package name is hidden) is installed. */
    public static boolean isInstallAlipay(Context context) {
        return isAppInstall(context, StringDecoder.decode(""));
    }

    /** Starts the activity; an intent that nothing answers is dropped. */
    public static void startActivitySafely(Context context, Intent intent) {
        // Only ActivityNotFoundException is caught; other errors, such as a SecurityException,
        // still reach the caller.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
