package com.xm.ark.adcore.global;

/**
 * What kind of ad a loader brings: feed, reward video, splash and so on.
 */
public enum AdSourceType {
    FEED, REWARD_VIDEO, SPLASH, INTERACTION, BANNER, FULL_VIDEO, OTHER, ERROR;

    /** The kind's name, as the statistics report it. */
    public String getType() {
        return name();
    }
}
