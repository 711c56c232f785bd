/*
 * Runnable that opens AppStopOperationActivity from the context it holds; OperationManager posts
 * it to the UI thread.
 */
package com.xm.ark.deviceActivate.operation;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * 启动停止界面的任务
 */
public final class StopActivityLauncher implements Runnable {

    public final Context context;


    public StopActivityLauncher(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        final Context context = this.context;
        final Intent intent = new Intent(context, AppStopOperationActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a non-Activity
        // context, such as an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }

    }
}
