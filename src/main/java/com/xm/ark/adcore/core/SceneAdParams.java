/*
 * Holds the SDK's settings that the app gives at start: the ad networks' ids and keys, the
 * product, channel and account values, feature flags, and the app's own hook classes and
 * listeners. Most fields have a plain getter and setter, while a second group (versionCode to
 * whiteList) is written only by the nested Builder. Builder fills one instance and build() hands
 * back that same instance, so its getters return whatever the builder calls wrote. No value is
 * checked or copied on the way in: every field holds exactly what it was last given, and fields
 * never given keep Java's defaults of null, false or 0.
 */
package com.xm.ark.adcore.core;

import java.util.List;
import java.util.Map;

/**
 * The SDK's settings, given by the app at start.
 */
public class SceneAdParams {
    // The ad networks' app ids and keys, by network.
    private String gdtAppId;
    private String csjAppId;
    private String csjMediationAppId;
    private String mobvistaAppId;
    private String mobvistaAppKey;
    private String tongWanAppKey;
    private String adTalkAppKey;
    private String kuaiShouAppId;
    private String kuaiShouAppKey;
    private String kuaiShouAppWebKey;
    private String sigmobAppId;
    private String sigmobAppKey;
    private String plbAppKey;
    private String vloveplayerAppId;
    private String vloveplayerApiKey;
    private String hongYiAppId;
    private String mercuryMediaId;
    private String mercuryMediaKey;
    private String oneWayAppId;
    private String tuiaAppKey;
    private String tuiaAppId;
    private String baiduAppId;
    private String wangMaiAppKey;
    private String wangMaiApptoken;
    private String kleinAppId;
    private String mustangAppId;
    private String inmobiAppId;
    private String bingomobiAppId;
    private String iqiyiAppId;
    private String umAppKey;
    private String umAppSecret;
    private String mobTechAppKey;
    private String mobTechAppSecret;
    private String oppoAppId;
    private String vivoAppId;
    private String shuMengAppKey;
    /**
     * Only a getter is declared for this listener, and the Builder does not take it, so an
     * instance made with the Builder alone holds null here.
     */
    private unnamed.ResultCallback shumengInitListener;
    private String appName;
    private boolean enableMTrack;
    private boolean enableInnerAttribution;
    private boolean forceNatureUser;
    private boolean enableAdClickStatisticsInstall;
    /**
     * Maps an ad source's name to the extra ids for that source; read only through
     * getKeysByAdSource, which looks up one source at a time.
     */
    private Map<String, List<String>> keysByAdSource;
    /**
     * Held as a Class object, not an instance; the getter hands back the class itself, and nothing
     * in this class creates an instance of it.
     */
    private Class<?> beforeLogoutHint;
    private Class<?> mainActivityClass;
    /**
     * Stored and returned as given by its setter; no Builder method sets it, so it stays null
     * unless setCustomAttributionController is called.
     */
    private com.xm.ark.deviceActivate.CustomAttributionController customAttributionController;


    /**
     * Set by Builder.prdId, which writes through setPrdId.
     */
    private String prdId;
    private String channel;
    private String activityChannel;
    /**
     * A plain int with no range check here; when Builder.netMode is never called it stays 0.
     */
    private int netMode;
    /**
     * The Builder fills ak and sk from its appKey and appSecret calls, so the builder's names and
     * these field names differ for the same values.
     */
    private String ak;
    private String sk;
    /**
     * Written by Builder.isDebug, whose name reads like a getter although it sets this flag and
     * returns the builder.
     */
    private boolean debug;
    /**
     * Written by Builder.useTestServer; read through isTest.
     */
    private boolean test;
    private String companyName;
    /**
     * The setter stores the caller's list reference itself, so changes the caller later makes to
     * that list show through the getter.
     */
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

    public String getGdtAppId() {
        return gdtAppId;
    }

    public void setGdtAppId(String gdtAppId) {
        this.gdtAppId = gdtAppId;
    }

    public String getCsjAppId() {
        return csjAppId;
    }

    public void setCsjAppId(String csjAppId) {
        this.csjAppId = csjAppId;
    }

    public String getCsjMediationAppId() {
        return csjMediationAppId;
    }

    public void setCsjMediationAppId(String csjMediationAppId) {
        this.csjMediationAppId = csjMediationAppId;
    }

    public String getMobvistaAppId() {
        return mobvistaAppId;
    }

    public void setMobvistaAppId(String mobvistaAppId) {
        this.mobvistaAppId = mobvistaAppId;
    }

    public String getMobvistaAppKey() {
        return mobvistaAppKey;
    }

    public void setMobvistaAppKey(String mobvistaAppKey) {
        this.mobvistaAppKey = mobvistaAppKey;
    }

    public String getTongWanAppKey() {
        return tongWanAppKey;
    }

    public void setTongWanAppKey(String tongWanAppKey) {
        this.tongWanAppKey = tongWanAppKey;
    }

    public String getAdTalkAppKey() {
        return adTalkAppKey;
    }

    public void setAdTalkAppKey(String adTalkAppKey) {
        this.adTalkAppKey = adTalkAppKey;
    }

    public String getKuaiShouAppId() {
        return kuaiShouAppId;
    }

    public void setKuaiShouAppId(String kuaiShouAppId) {
        this.kuaiShouAppId = kuaiShouAppId;
    }

    /**
     * This getter's name begins with a lower-case k, unlike the matching setter; callers must use
     * this exact spelling.
     */
    public String getkuaiShouAppKey() {
        return kuaiShouAppKey;
    }

    public void setKuaiShouAppKey(String kuaiShouAppKey) {
        this.kuaiShouAppKey = kuaiShouAppKey;
    }

    /**
     * Same lower-case spelling as getkuaiShouAppKey; the setter below it keeps the upper-case K.
     */
    public String getkuaiShouAppWebKey() {
        return kuaiShouAppWebKey;
    }

    public void setKuaiShouAppWebKey(String kuaiShouAppWebKey) {
        this.kuaiShouAppWebKey = kuaiShouAppWebKey;
    }

    public String getSigmobAppId() {
        return sigmobAppId;
    }

    public void setSigmobAppId(String sigmobAppId) {
        this.sigmobAppId = sigmobAppId;
    }

    public String getSigmobAppKey() {
        return sigmobAppKey;
    }

    public void setSigmobAppKey(String sigmobAppKey) {
        this.sigmobAppKey = sigmobAppKey;
    }

    public String getPlbAppKey() {
        return plbAppKey;
    }

    public void setPlbAppKey(String plbAppKey) {
        this.plbAppKey = plbAppKey;
    }

    public String getVloveplayerAppId() {
        return vloveplayerAppId;
    }

    public void setVloveplayerAppId(String vloveplayerAppId) {
        this.vloveplayerAppId = vloveplayerAppId;
    }

    public String getVloveplayerApiKey() {
        return vloveplayerApiKey;
    }

    public void setVloveplayerApiKey(String vloveplayerApiKey) {
        this.vloveplayerApiKey = vloveplayerApiKey;
    }

    public String getHongYiAppId() {
        return hongYiAppId;
    }

    public void setHongYiAppId(String hongYiAppId) {
        this.hongYiAppId = hongYiAppId;
    }

    public String getMercuryMediaId() {
        return mercuryMediaId;
    }

    public void setMercuryMediaId(String mercuryMediaId) {
        this.mercuryMediaId = mercuryMediaId;
    }

    public String getMercuryMediaKey() {
        return mercuryMediaKey;
    }

    public void setMercuryMediaKey(String mercuryMediaKey) {
        this.mercuryMediaKey = mercuryMediaKey;
    }

    public String getOneWayAppId() {
        return oneWayAppId;
    }

    public void setOneWayAppId(String oneWayAppId) {
        this.oneWayAppId = oneWayAppId;
    }

    public String getTuiaAppKey() {
        return tuiaAppKey;
    }

    public void setTuiaAppKey(String tuiaAppKey) {
        this.tuiaAppKey = tuiaAppKey;
    }

    public String getTuiaAppId() {
        return tuiaAppId;
    }

    public void setTuiaAppId(String tuiaAppId) {
        this.tuiaAppId = tuiaAppId;
    }

    public String getBaiduAppId() {
        return baiduAppId;
    }

    public void setBaiduAppId(String baiduAppId) {
        this.baiduAppId = baiduAppId;
    }

    public String getWangMaiAppKey() {
        return wangMaiAppKey;
    }

    public void setWangMaiAppKey(String wangMaiAppKey) {
        this.wangMaiAppKey = wangMaiAppKey;
    }

    public String getWangMaiApptoken() {
        return wangMaiApptoken;
    }

    public void setWangMaiApptoken(String wangMaiApptoken) {
        this.wangMaiApptoken = wangMaiApptoken;
    }

    public String getKleinAppId() {
        return kleinAppId;
    }

    public void setKleinAppId(String kleinAppId) {
        this.kleinAppId = kleinAppId;
    }

    public String getMustangAppId() {
        return mustangAppId;
    }

    public void setMustangAppId(String mustangAppId) {
        this.mustangAppId = mustangAppId;
    }

    public String getInmobiAppId() {
        return inmobiAppId;
    }

    public void setInmobiAppId(String inmobiAppId) {
        this.inmobiAppId = inmobiAppId;
    }

    public String getBingomobiAppId() {
        return bingomobiAppId;
    }

    public void setBingomobiAppId(String bingomobiAppId) {
        this.bingomobiAppId = bingomobiAppId;
    }

    public String getIqiyiAppId() {
        return iqiyiAppId;
    }

    public void setIqiyiAppId(String iqiyiAppId) {
        this.iqiyiAppId = iqiyiAppId;
    }

    public String getUmAppKey() {
        return umAppKey;
    }

    public void setUmAppKey(String umAppKey) {
        this.umAppKey = umAppKey;
    }

    public String getUmAppSecret() {
        return umAppSecret;
    }

    public void setUmAppSecret(String umAppSecret) {
        this.umAppSecret = umAppSecret;
    }

    public String getMobTechAppKey() {
        return mobTechAppKey;
    }

    public void setMobTechAppKey(String mobTechAppKey) {
        this.mobTechAppKey = mobTechAppKey;
    }

    public String getMobTechAppSecret() {
        return mobTechAppSecret;
    }

    public void setMobTechAppSecret(String mobTechAppSecret) {
        this.mobTechAppSecret = mobTechAppSecret;
    }

    public String getOppoAppId() {
        return oppoAppId;
    }

    public void setOppoAppId(String oppoAppId) {
        this.oppoAppId = oppoAppId;
    }

    public String getVivoAppId() {
        return vivoAppId;
    }

    public void setVivoAppId(String vivoAppId) {
        this.vivoAppId = vivoAppId;
    }

    public String getShuMengAppKey() {
        return shuMengAppKey;
    }

    /**
     * Returns the shumengInitListener field; it is declared between the getter and setter of
     * shuMengAppKey but belongs to a different field.
     */
    public unnamed.ResultCallback getShumengInitListener() {
        return shumengInitListener;
    }

    public void setShuMengAppKey(String shuMengAppKey) {
        this.shuMengAppKey = shuMengAppKey;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public boolean isEnableMTrack() {
        return enableMTrack;
    }

    public void setEnableMTrack(boolean enableMTrack) {
        this.enableMTrack = enableMTrack;
    }

    public boolean isEnableInnerAttribution() {
        return enableInnerAttribution;
    }

    public void setEnableInnerAttribution(boolean enableInnerAttribution) {
        this.enableInnerAttribution = enableInnerAttribution;
    }

    public boolean isForceNatureUser() {
        return forceNatureUser;
    }

    public void setForceNatureUser(boolean forceNatureUser) {
        this.forceNatureUser = forceNatureUser;
    }

    public boolean isEnableAdClickStatisticsInstall() {
        return enableAdClickStatisticsInstall;
    }

    public void setEnableAdClickStatisticsInstall(boolean enableAdClickStatisticsInstall) {
        this.enableAdClickStatisticsInstall = enableAdClickStatisticsInstall;
    }

    /** The ids that the app gives for one ad network besides its app id (e.g. extra app ids for its sources). */
    public List<String> getKeysByAdSource(String adSource) {
        // Null comes back in two cases: the map was never set, or it has no entry for the source.
        // For example, with the map set to {"X": [a, b]}, asking for "X" gives [a, b], asking for
        // "Y" gives null, and before setKeysByAdSource is called any source gives null.
        return keysByAdSource == null ? null : keysByAdSource.get(adSource);
    }

    public void setKeysByAdSource(Map<String, List<String>> keysByAdSource) {
        // Stores the map reference as given; an entry added to the caller's map later is also seen
        // by getKeysByAdSource.
        this.keysByAdSource = keysByAdSource;
    }

    /** The app's class (implementing IBeforeLogoutHint) that runs before the account-cancellation page opens. */
    public Class<?> getBeforeLogoutHint() {
        return beforeLogoutHint;
    }

    public void setBeforeLogoutHint(Class<?> beforeLogoutHint) {
        this.beforeLogoutHint = beforeLogoutHint;
    }

    public Class<?> getMainActivityClass() {
        return mainActivityClass;
    }

    public void setMainActivityClass(Class<?> mainActivityClass) {
        this.mainActivityClass = mainActivityClass;
    }

    /** The app's launch-page filter, a unnamed.Filter class (LaunchChecker); the app gives none. */
    private Class<?> launchPageChecker;
    /**
     * Only a getter is declared; an instance from the Builder keeps false here.
     */
    private boolean canWriteLogFile;

    public Class<?> getLaunchPageChecker() {
        return launchPageChecker;
    }

    public boolean isCanWriteLogFile() {
        return canWriteLogFile;
    }

    public com.xm.ark.deviceActivate.CustomAttributionController getCustomAttributionController() {
        return customAttributionController;
    }

    public void setCustomAttributionController(com.xm.ark.deviceActivate.CustomAttributionController controller) {
        this.customAttributionController = controller;
    }

    /**
     * These fields have no setters; only the nested Builder writes them, reaching the private
     * fields directly as a nested class may.
     */
    private int versionCode;
    private String userIdentify;
    private String appPackageName;
    private ICommonParamsHandler commonParamsHandler;
    private boolean enableStatistics;
    private String bizKey;
    private boolean enableAdPreload;
    /**
     * Read through isAgreePrivacy; false until Builder.agreePrivacy(true) is called.
     */
    private boolean agreePrivacy;
    private int specialChannel;
    private boolean enableAutoInit;
    /**
     * The Builder stores the given list reference itself, not a copy of it.
     */
    private List<String> whiteList;
    /**
     * Set and read through the privacy policy listener accessors below; nothing in this class
     * calls it.
     */
    private unnamed.ActionCallback privacyPolicyListener;

    /** Called when the user has answered the privacy policy. */
    public unnamed.ActionCallback getPrivacyPolicyListener() {
        return privacyPolicyListener;
    }

    public void setPrivacyPolicyListener(unnamed.ActionCallback privacyPolicyListener) {
        this.privacyPolicyListener = privacyPolicyListener;
    }

    public boolean isAgreePrivacy() {
        return agreePrivacy;
    }

    /**
     * Each call gives a fresh Builder with its own new SceneAdParams, so two builders never share
     * settings.
     */
    public static Builder builder() {
        return new Builder();
    }

    /** The common request parameters that the app adds to the SDK's requests. */
    public interface ICommonParamsHandler {
        /**
         * Returns the parameters as a JSON object; this class only declares the hook, and a
         * commonParamsHandler may be left null when the app gives none.
         */
        org.json.JSONObject getCommonParams();
    }

    /** The app's settings for the SDK, as the app's start gives them. */
    public static final class Builder {

        /**
         * Created once per Builder and never replaced; every builder call writes into this one
         * object, and build() returns it.
         */
        private final SceneAdParams params = new SceneAdParams();

        /**
         * Despite the getter-like name, this sets the debug flag and returns the builder so calls
         * can be chained.
         */
        public Builder isDebug(boolean debug) { params.setDebug(debug); return this; }

        public Builder netMode(int netMode) { params.setNetMode(netMode); return this; }

        public Builder prdId(String prdId) { params.setPrdId(prdId); return this; }

        /**
         * The app key lands in the ak field through setAk; appSecret below does the same for sk.
         */
        public Builder appKey(String appKey) { params.setAk(appKey); return this; }

        public Builder appSecret(String appSecret) { params.setSk(appSecret); return this; }

        public Builder wxAppId(String wxAppId) { params.setWxAppId(wxAppId); return this; }

        public Builder wxSecret(String wxSecret) { params.setWxSecret(wxSecret); return this; }

        public Builder csjAppId(String csjAppId) { params.setCsjAppId(csjAppId); return this; }

        public Builder channel(String channel) { params.setChannel(channel); return this; }

        public Builder gdtAppId(String gdtAppId) { params.setGdtAppId(gdtAppId); return this; }

        /**
         * Writes the private field directly, since versionCode has no setter.
         */
        public Builder versionCode(int versionCode) { params.versionCode = versionCode; return this; }

        public Builder appName(String appName) { params.setAppName(appName); return this; }

        public Builder userIdentify(String userIdentify) { params.userIdentify = userIdentify; return this; }

        public Builder appPackageName(String appPackageName) { params.appPackageName = appPackageName; return this; }

        /**
         * Stores the handler as given; a null handler is accepted and simply leaves the field
         * null.
         */
        public Builder commonParamsHandler(ICommonParamsHandler handler) { params.commonParamsHandler = handler; return this; }

        /**
         * Sets the test flag that isTest reads.
         */
        public Builder useTestServer(boolean test) { params.setTest(test); return this; }

        public Builder enableStatistics(boolean enable) { params.enableStatistics = enable; return this; }

        public Builder bizKey(String bizKey) { params.bizKey = bizKey; return this; }

        public Builder enableAdPreload(boolean enable) { params.enableAdPreload = enable; return this; }

        /**
         * Defaults to false when not called, and isAgreePrivacy then reports false.
         */
        public Builder agreePrivacy(boolean agree) { params.agreePrivacy = agree; return this; }

        /**
         * Stored as given with no range check.
         */
        public Builder specialChannel(int specialChannel) { params.specialChannel = specialChannel; return this; }

        public Builder enableAutoInit(boolean enable) { params.enableAutoInit = enable; return this; }

        public Builder whiteList(List<String> whiteList) { params.whiteList = whiteList; return this; }

        /**
         * Performs no checks and makes no copy: it returns the builder's own instance, so calling
         * build() twice gives the same object, and builder calls made after build() still change
         * the settings that object holds.
         */
        public SceneAdParams build() {
            return params;
        }
    }
}
