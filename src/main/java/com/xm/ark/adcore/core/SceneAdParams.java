package com.xm.ark.adcore.core;

import java.util.List;

/**
 * The SDK's settings, given by the app at start.
 */
public class SceneAdParams {

    private String prdId;
    private String channel;
    private String activityChannel;
    private int netMode;
    private String ak;
    private String sk;
    private boolean debug;
    private boolean test;
    private String companyName;
    private List<String> privacyDelayCallbackChannels;
    private boolean enableProductId;
    private boolean supportGroupPackages;
    private String rewardUnit;
    private ParamResolver extraRewardParamCreator;
    private String wxAppId;
    private String wxSecret;

    public String getPrdId() {
        return prdId;
    }

    public void setPrdId(String prdId) {
        this.prdId = prdId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getActivityChannel() {
        return activityChannel;
    }

    public void setActivityChannel(String activityChannel) {
        this.activityChannel = activityChannel;
    }

    public int getNetMode() {
        return netMode;
    }

    public void setNetMode(int netMode) {
        this.netMode = netMode;
    }

    public String getAk() {
        return ak;
    }

    public void setAk(String ak) {
        this.ak = ak;
    }

    public String getSk() {
        return sk;
    }

    public void setSk(String sk) {
        this.sk = sk;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /** Whether the third-party statistics go to their test servers. */
    public boolean isTest() {
        return test;
    }

    public void setTest(boolean test) {
        this.test = test;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public List<String> getPrivacyDelayCallbackChannels() {
        return privacyDelayCallbackChannels;
    }

    public void setPrivacyDelayCallbackChannels(List<String> privacyDelayCallbackChannels) {
        this.privacyDelayCallbackChannels = privacyDelayCallbackChannels;
    }

    public boolean isEnableProductId() {
        return enableProductId;
    }

    public void setEnableProductId(boolean enableProductId) {
        this.enableProductId = enableProductId;
    }

    public boolean isSupportGroupPackages() {
        return supportGroupPackages;
    }

    public void setSupportGroupPackages(boolean supportGroupPackages) {
        this.supportGroupPackages = supportGroupPackages;
    }

    public String getRewardUnit() {
        return rewardUnit;
    }

    public void setRewardUnit(String rewardUnit) {
        this.rewardUnit = rewardUnit;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }

    public String getWxSecret() {
        return wxSecret;
    }

    public void setWxSecret(String wxSecret) {
        this.wxSecret = wxSecret;
    }

    public ParamResolver getExtraRewardParamCreator() {
        return extraRewardParamCreator;
    }

    public void setExtraRewardParamCreator(ParamResolver extraRewardParamCreator) {
        this.extraRewardParamCreator = extraRewardParamCreator;
    }
}
