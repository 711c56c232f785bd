package com.xm.ark.adcore.ad.cacheNoty;

/** Posted on the EventBus when the cache notices are wanted (a callback registered) or no longer (none left). */
public class CacheStateEvent {
    private final boolean enabled;

    public CacheStateEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
