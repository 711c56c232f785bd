package com.xm.ark.deviceActivate;

/**
 * The server's attribution verdict: organic ("nature") user or campaign user, with the channel.
 */
public class PrejudgeNatureBean {

    public int code;
    public String activityChannel;
    public boolean isNatureChannel;
    public int attributionType;
    public boolean isAttributionSuccess;
    public long tongDunTimeout;

    public boolean isNature() {
        return isNatureChannel;
    }
}
