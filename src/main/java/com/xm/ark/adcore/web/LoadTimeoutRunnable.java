package com.xm.ark.adcore.web;

/** Posted when the page starts loading: a page that has not loaded in time shows the error view. */
final class LoadTimeoutRunnable implements Runnable {
    private final CommonWebViewActivity activity;

    LoadTimeoutRunnable(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CommonWebViewActivity.onLoadTimeout(activity);
    }
}
