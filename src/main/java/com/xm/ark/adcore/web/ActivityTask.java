/*
 * Runnable that, when run, passes its activity to CommonWebViewActivity.clearFileCallbacks.
 */
package com.xm.ark.adcore.web;

import android.os.Build;

class ActivityTask implements Runnable {
    /**
     * Fixed at construction; run() always works on this same activity.
     */
    final CommonWebViewActivity activity;

    ActivityTask(CommonWebViewActivity activity) { this.activity = activity; }

    @Override
    public void run() {
        CommonWebViewActivity.clearFileCallbacks(activity);
        if (Build.BRAND.equals("noah")  && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
