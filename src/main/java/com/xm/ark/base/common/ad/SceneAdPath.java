package com.xm.ark.base.common.ad;

/**
 * Where an ad scene was entered from.
 */
public class SceneAdPath {

    private String activityEntrance;
    private String activitySource;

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
