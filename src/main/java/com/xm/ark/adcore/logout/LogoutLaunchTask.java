/*
 * Runnable that starts the logout flow. It sets the privacy flag, runs the configured
 * before-logout hook, then opens LogoutHintActivity.
 */
package com.xm.ark.adcore.logout;

import android.content.Context;
import android.content.Intent;

import com.xm.ark.adcore.core.AdCoreManager;

public final class LogoutLaunchTask implements Runnable {
    public final Context context;

    public LogoutLaunchTask(Context context2) {
        this.context = context2;
    }

    @Override
    public final void run() {
        Context context2 = this.context;
        LogoutHintActivity.prepareLogout();
        // Creates the hook class from SceneAdParams by reflection and runs it. Any exception, such
        // as a null class or a failed cast, is printed and skipped, so the hint screen still
        // opens.
        try {
            ((IBeforeLogoutHint) AdCoreManager.getSceneAdParams().getBeforeLogoutHint().newInstance()).run();
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        }
        Intent intent = new Intent(context2, LogoutHintActivity.class);
        // NEW_TASK is needed because the context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context2.startActivity(intent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
