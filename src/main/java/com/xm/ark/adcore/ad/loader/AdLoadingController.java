/*
 * Controls an ad load: start, cancel, readiness check, task creation, release.
 */
package com.xm.ark.adcore.ad.loader;

public interface AdLoadingController {
    void start();

    void cancel();

    boolean isReady();

    Runnable createTask();

    void release();
}
