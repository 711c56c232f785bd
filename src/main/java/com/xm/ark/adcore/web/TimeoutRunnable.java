package com.xm.ark.adcore.web;

/** A page of a SceneSdkWebView that has not finished loading in time shows the error view. */
final class TimeoutRunnable implements Runnable {
    private final SceneSdkWebView owner;

    TimeoutRunnable(SceneSdkWebView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (!owner.pageLoaded) {
            SceneWebViewClient.showError(owner);
        }
    }
}
