package com.obraren.tool.bucket;

import android.app.Application;

import java.util.Collections;
import java.util.List;

import unnamed.AppIdProvider;

/** Holds the {@link AppConfig} given at start and answers the values the tool library reads from it. */
public final class AppConfigStore {

    private static AppConfigStore instance;
    private static Application application;

    private final AppConfig config;

    private AppConfigStore(AppConfig config) {
        this.config = config;
    }

    public static void init(Application app, AppConfig config) {
        application = app;
        instance = new AppConfigStore(config);
    }

    public static AppConfigStore getInstance() {
        return instance;
    }

    public static Application getApplication() {
        return application;
    }

    public String getProductId() {
        return config.platform;
    }

    public String getPrdId() {
        return config.platform;
    }

    public String getAppId() {
        return config.appKey;
    }

    public String getToken() {
        return config.secretKey;
    }

    public String getAdUserId() {
        return config.accountKey;
    }

    public String getChannelId() {
        return config.channelName;
    }

    public String getRegionCode() {
        return config.tag;
    }

    public String getUserAgent() {
        return config.userAgent;
    }

    public int getSdkType() {
        return config.mode;
    }

    public int getNetMode() {
        return config.debugLog ? 0 : 1;
    }

    public String getServerUrl() {
        return config.serverUrl;
    }

    public String getStatsUrl() {
        return config.statsUrl;
    }

    public String getDeviceKey() {
        return config.deviceKey;
    }

    public String getDeviceId() {
        return AppIdProvider.getAppId(application);
    }

    /** Blocked: this is not the app's main process, which alone runs the activation steps. */
    public boolean isBlocked() {
        return !config.mainProcess;
    }

    /** The activities that stay in the recent-tasks list (the config's whitelist). */
    public List<Class<?>> getExcludedActivityClasses() {
        return config.whitelistActivities == null ? null : Collections.unmodifiableList(config.whitelistActivities);
    }

    /** The settings are given once, at start: there is nothing to read again. */
    public void refreshConfig() {
    }
}
