package com.xm.ark.adcore.ad.data;

/** What the app is told about the ad that a loader holds: its network, eCPM, reward state and app package. */
public class AdInfo {

    private String sourceType;
    private double ecpm;
    private boolean stimulateSuccess;
    private String packageName;

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public double getEcpm() {
        return ecpm;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public boolean isStimulateSuccess() {
        return stimulateSuccess;
    }

    public void setStimulateSuccess(boolean stimulateSuccess) {
        this.stimulateSuccess = stimulateSuccess;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
