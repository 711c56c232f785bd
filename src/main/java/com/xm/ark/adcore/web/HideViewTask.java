/*
 * Hides the given activity's progressBar through ViewUtils each time it runs.
 */
package com.xm.ark.adcore.web;

import com.xm.ark.adcore.utils.common.ViewUtils;

class HideViewTask implements Runnable {
    final CommonWebViewActivity activity;

    HideViewTask(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ViewUtils.hide(activity.progressBar);
    }
}
