package com.imusic.ringshow.accessibilitysuper.util;

import android.accessibilityservice.AccessibilityService;

/** Holds the accessibility service the one-key fix drives while a guide screen is up. */
public final class AccessibilityHelper {

    private static final AccessibilityHelper INSTANCE = new AccessibilityHelper();

    private AccessibilityService service;

    public static AccessibilityHelper getInstance() {
        return INSTANCE;
    }

    public void attach(AccessibilityService service) {
        this.service = service;
    }

    public boolean isAttached() {
        return service != null;
    }

    /** Lets go of the service when the guide screen closes. */
    public void release() {
        service = null;
    }
}
