/*
 * Decides whether to ask for a runtime permission and runs the request alongside the delayed
 * statement banner. A lazily built singleton loads two timestamps from shared preferences, and
 * saveRequestTime stores a new timestamp and refreshes the matching cached field.
 * requestPermission reports each outcome to DeviceActivator as code 1 or 2.
 * requestPermissionWithCallbacks hands each outcome to the caller's runnables and may open the
 * app's settings page. Every real request schedules the banner, and the result callback cancels
 * it.
 */
package com.xm.ark.standard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.deviceActivate.DeviceActivator;

import java.util.List;

public class PermissionManager {


    /**
     * Uses double-checked locking. The constructor reads preferences through the application
     * context, so AdCoreManager must be set up before the first call.
     */
    public static PermissionManager getInstance() {
        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new PermissionManager();
                }
            }
        }
        return instance;
    }

    private static PermissionManager instance;

    private static final String prefsName = StringDecoder.decode("");
    /**
     * Both fields hold times in epoch milliseconds, and the one-day checks treat a value of 0 as
     * never asked.
     */
    private long lastDeniedAt;

    private long lastRequestedAt;

    private PermissionManager() {
        SharePrefenceUtils sp = new SharePrefenceUtils(AdCoreManager.getAppContext(), StringDecoder.decode(""));
        this.lastDeniedAt = sp.getLong(StringDecoder.decode(""));
        this.lastRequestedAt = sp.getLong(StringDecoder.decode(""));
        launcher = new DelayedPermissionLauncher();
    }

    private DelayedPermissionLauncher launcher;

    /**
     * Stores the current time under key. If key matches either of the two names compared below,
     * the cached field is also updated, so the one-day checks see the new time without reloading;
     * any other key is only stored.
     */
    public void saveRequestTime(String key) {
        long now = System.currentTimeMillis();
        SharePrefenceUtils sp = new SharePrefenceUtils(AdCoreManager.getAppContext(), StringDecoder.decode(""));
        sp.putLong(key, now);
        if (StringDecoder.decode("").equals(key)) {
            lastDeniedAt = now;
        } else if (StringDecoder.decode("").equals(key)) {
            lastRequestedAt = now;
        }
    }

    public void cancelPendingLaunch() {
        launcher.cancelPendingLaunch();
    }

    /**
     * The checks run in order and the first match ends the call: a matching channel, an SDK below
     * M, an SDK of 29 or higher, an already granted permission, or a time recorded less than a day
     * ago. Each of these reports straight to DeviceActivator without prompting.
     */
    public void requestPermission(Context context) {
        String channel = AdCoreManager.getChannel();
        if (StringDecoder.decode("").equals(channel)) {

            DeviceActivator.getInstance().activateOnMainThread(1);

            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            StringDecoder.decode("");

            DeviceActivator.getInstance().activateOnMainThread(1);

            return;
        }

        // API 29 is Android 10; from that level on, no prompt is shown and code 2 is reported.
        if (Build.VERSION.SDK_INT >= 29) {
            StringDecoder.decode("");

            DeviceActivator.getInstance().activateOnMainThread(2);

            return;
        }

        int state = ContextCompat.checkSelfPermission(context, StringDecoder.decode(""));
        if (state == PackageManager.PERMISSION_GRANTED) {
            StringDecoder.decode("");

            DeviceActivator.getInstance().activateOnMainThread(1);

            return;
        }

        // Ask at most once a day.
        long denied = this.lastDeniedAt;
        long now = System.currentTimeMillis();
        // 86400000 ms is 24 hours. A time stored 10 hours ago gives 36000000, which is under the
        // limit, so the user is not asked again.
        if (denied != 0 && now - denied < 86400000) {
            StringDecoder.decode("");

            DeviceActivator.getInstance().activateOnMainThread(2);

            return;
        }

        StringDecoder.decode("");
        // The time is recorded before the prompt appears, so it is stored whatever the user
        // answers.
        saveRequestTime(StringDecoder.decode(""));

        // The message is empty, so the statement screen keeps its layout's default wording,
        // because that screen replaces only text that is not empty.
        launcher.scheduleLaunch("");

        PermissionUtils.permission(StringDecoder.decode(""))
                .rationale(new PermissionUtils.OnRationaleListener() {

                    @Override
                    public void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest) {
                        // Continues the request without a separate rationale step.
                        shouldRequest.again(true);
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        // Cancelling before reporting removes the banner whether it is still
                        // queued or already visible.
                        cancelPendingLaunch();

                        DeviceActivator.getInstance().activateOnMainThread(1);

                    }

                    @Override
                    public void onDenied(List<String> permissionsGranted, List<String> permissionsDeniedForever) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        cancelPendingLaunch();

                        DeviceActivator.getInstance().activateOnMainThread(2);
                    }
                })
                .theme(ScreenUtils::setFullScreen)
                .request();
    }

    /**
     * Applies the same kind of gate as requestPermission but ends each path with grantedCallback
     * or deniedCallback. Its one-day check reads lastRequestedAt rather than lastDeniedAt.
     */
    public void requestPermissionWithCallbacks(Activity context, String message, Runnable grantedCallback, Runnable deniedCallback) {
        int state = ContextCompat.checkSelfPermission(context, StringDecoder.decode(""));

        if (state == PackageManager.PERMISSION_GRANTED) {
            grantedCallback.run();
            return;
        }

        // Asked within the last day: send the user to the app settings instead.
        long denied = this.lastRequestedAt;
        long now = System.currentTimeMillis();
        if (denied != 0 && now - denied < 86400000) {
            StringDecoder.decode("");

            // deniedCallback runs first; then a toast is shown and the details page for context's
            // package is opened.
            deniedCallback.run();

            ToastUtils.showLong(StringDecoder.decode(""));
            Intent intent = new Intent(StringDecoder.decode(""));
            intent.setData(Uri.fromParts(StringDecoder.decode(""), context.getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

            return;
        }

        saveRequestTime(StringDecoder.decode(""));

        // A null or empty message falls back to a default string, so the banner is not blank.
        if (TextUtils.isEmpty(message)) {
            message = StringDecoder.decode("");
        }
        this.launcher.scheduleLaunch(message);

        // The library expands a group name into its member permissions, so the result lists can be
        // partly granted.
        String[] permissions = PermissionConstants.getPermissions(StringDecoder.decode(""));
        long startedAt = System.currentTimeMillis();

        PermissionUtils.permission(permissions)
                .rationale(new PermissionUtils.OnRationaleListener() {

                    @Override
                    public void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest) {
                        shouldRequest.again(true);
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        PermissionManager.this.cancelPendingLaunch();

                        grantedCallback.run();
                    }

                    @Override
                    public void onDenied(List<String> permissionsGranted, List<String> permissionsDeniedForever) {
                        PermissionManager.this.cancelPendingLaunch();

                        // halfGranted means at least one permission was granted, and halfDenied
                        // means at least one was denied permanently, so the system will not prompt
                        // for it again.
                        boolean halfGranted = false;
                        if (permissionsGranted != null && permissionsGranted.size() > 0) {
                            halfGranted = true;
                        }

                        boolean halfDenied = false;
                        if (permissionsDeniedForever != null && permissionsDeniedForever.size() > 0) {
                            halfDenied = true;
                        }

                        long finishedAt = System.currentTimeMillis();

                        // A denial within 500 ms means no system prompt was shown.
                        if (halfGranted && halfDenied && finishedAt - startedAt < 500) {
                            ToastUtils.showLong(StringDecoder.decode(""));
                            Intent intent = new Intent(StringDecoder.decode(""));
                            intent.setData(Uri.fromParts(StringDecoder.decode(""), context.getPackageName(), null));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }

                        deniedCallback.run();
                    }
                })
                .theme(ScreenUtils::setFullScreen)
                .request();
    }
}
