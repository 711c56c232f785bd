package com.xm.ark.base.common.ad;

/**
 * Where an ad scene was entered from.
 */
public class SceneAdPath {

    private String activityEntrance;
    private String activitySource;

    public SceneAdPath() {
    }

    public SceneAdPath(String activityEntrance, String activitySource) {
        this.activityEntrance = activityEntrance;
        this.activitySource = activitySource;
    }

    /** A copy of the given path. */
    public SceneAdPath(SceneAdPath other) {
        if (other != null) {
            activityEntrance = other.activityEntrance;
            activitySource = other.activitySource;
        }
    }

    public String getActivityEntrance() {
        return activityEntrance;
    }

    public void setActivityEntrance(String activityEntrance) {
        this.activityEntrance = activityEntrance;
    }

    public String getActivitySource() {
        return activitySource;
    }

    public void setActivitySource(String activitySource) {
        this.activitySource = activitySource;
    }
}
