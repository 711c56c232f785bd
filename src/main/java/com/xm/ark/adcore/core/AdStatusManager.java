package com.xm.ark.adcore.core;

/** The device's ad status that the activation answer gives. */
public class AdStatusManager {

    private static final AdStatusManager INSTANCE = new AdStatusManager();

    private volatile int status;

    public static AdStatusManager getInstance() {
        return INSTANCE;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
