/*
 * Holds the start-up settings that Builder fills through chained setters. AppConfigStore, in the
 * same package, reads them straight from the package-private fields. Any field never set keeps its
 * Java default: null, false or 0. Each Builder owns exactly one AppConfig, so every setter call on
 * that builder, before or after build, changes the same config.
 */
package com.obraren.tool.bucket;

import android.app.Activity;

import java.util.List;

/** The base SDK settings that the app gives at start (SdkInitializer, Noya). */
public final class AppConfig {

    /**
     * AppConfigStore answers this as the app id.
     */
    String appKey;
    /**
     * AppConfigStore.getNetMode turns this into a net mode: true gives 0, false gives 1.
     */
    boolean debugLog;
    String serverUrl;
    String channelName;
    String userAgent;
    /**
     * AppConfigStore answers this as the token.
     */
    String secretKey;
    String privacyUrl;
    String termsUrl;
    String appName;
    int iconRes;
    /**
     * AppConfigStore answers this as the region code.
     */
    String tag;
    String baseUrl;
    String statsUrl;
    /**
     * AppConfigStore answers this as the ad user id.
     */
    String accountKey;
    String deviceKey;
    /**
     * AppConfigStore answers this as both the product id and the prd id.
     */
    String platform;
    /**
     * AppConfigStore hands this out wrapped read-only but not copied, so later changes to the
     * caller's list still show through; null stays null.
     */
    List<Class<? extends Activity>> whitelistActivities;
    /**
     * AppConfigStore answers this as the SDK type.
     */
    int mode;
    /**
     * While this is false, AppConfigStore.isBlocked reports true, so only a config marked as the
     * main process is unblocked.
     */
    boolean mainProcess;
    Class<? extends Activity> launchActivity;
    boolean autoStart;
    String processName;

    public static final class Builder {

        private final AppConfig config = new AppConfig();

        public Builder setAppKey(String appKey) {
            config.appKey = appKey;
            return this;
        }

        public Builder setDebugLog(boolean debugLog) {
            config.debugLog = debugLog;
            return this;
        }

        public Builder setServerUrl(String serverUrl) {
            config.serverUrl = serverUrl;
            return this;
        }

        public Builder setChannelName(String channelName) {
            config.channelName = channelName;
            return this;
        }

        public Builder setUserAgent(String userAgent) {
            config.userAgent = userAgent;
            return this;
        }

        public Builder setSecretKey(String secretKey) {
            config.secretKey = secretKey;
            return this;
        }

        public Builder setPrivacyUrl(String privacyUrl) {
            config.privacyUrl = privacyUrl;
            return this;
        }

        public Builder setTermsUrl(String termsUrl) {
            config.termsUrl = termsUrl;
            return this;
        }

        public Builder setAppName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder setIconRes(int iconRes) {
            config.iconRes = iconRes;
            return this;
        }

        public Builder setTag(String tag) {
            config.tag = tag;
            return this;
        }

        public Builder setBaseUrl(String baseUrl) {
            config.baseUrl = baseUrl;
            return this;
        }

        public Builder setStatsUrl(String statsUrl) {
            config.statsUrl = statsUrl;
            return this;
        }

        public Builder setAccountKey(String accountKey) {
            config.accountKey = accountKey;
            return this;
        }

        public Builder setDeviceKey(String deviceKey) {
            config.deviceKey = deviceKey;
            return this;
        }

        public Builder setPlatform(String platform) {
            config.platform = platform;
            return this;
        }

        public Builder setWhitelistActivities(List<Class<? extends Activity>> whitelistActivities) {
            config.whitelistActivities = whitelistActivities;
            return this;
        }

        public Builder setMode(int mode) {
            config.mode = mode;
            return this;
        }

        public Builder setMainProcess(boolean mainProcess) {
            config.mainProcess = mainProcess;
            return this;
        }

        public Builder setLaunchActivity(Class<? extends Activity> launchActivity) {
            config.launchActivity = launchActivity;
            return this;
        }

        public Builder setAutoStart(boolean autoStart) {
            config.autoStart = autoStart;
            return this;
        }

        public Builder setProcessName(String processName) {
            config.processName = processName;
            return this;
        }

        /**
         * Returns the builder's own config rather than a copy, so calling build twice gives the
         * same object.
         */
        public AppConfig build() {
            return config;
        }
    }
}
