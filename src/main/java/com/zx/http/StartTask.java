package com.zx.http;

/** Starts the device-id job; it throws while the user has not consented. */
public class StartTask implements Runnable {
    public final SdkStarter starter;

    public StartTask(SdkStarter starter) {
        this.starter = starter;
    }

    @Override
    public void run() {
        starter.running.set(true);
        SdkCore.getAuthorizedInstance().start();
    }
}
